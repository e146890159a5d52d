/*
 * Plain stand-in for the Baidu ad SDK (com.baidu.mobads), not the SDK:
 * only the members this app calls. The placeholder ads open no landing page, so the theme
 * changes nothing.
 */
package com.baidu.mobads;

public class AppActivity {

    private AppActivity() {
    }

    public static void setActionBarColorTheme(ActionBarColorTheme theme) {
    }

    public enum ActionBarColorTheme {
        ACTION_BAR_BLUE_THEME
    }
}
