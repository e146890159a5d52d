/*
 * Plain stand-in for the Baidu ad SDK (com.baidu.mobads), not the SDK:
 * only the members this app calls.
 */
package com.baidu.mobads;

public class AdSettings {

    private AdSettings() {
    }

    public static void setSupportHttps(boolean supportHttps) {
    }
}
