/*
 * Plain stand-in for the OAID SDK (com.bun.miitmdid, 移动安全联盟 MSA), not the SDK:
 * only the members this app calls. There is no native library to load.
 */
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {

    private JLibrary() {
    }

    public static void InitEntry(Context context) {
    }
}
