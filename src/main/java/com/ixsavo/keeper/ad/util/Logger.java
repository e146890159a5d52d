/*
 * Sends messages to the Android error log through Log.e only while isDebug is on.
 */
package com.ixsavo.keeper.ad.util;

import android.util.Log;

/**
 * 设定是否打印日志
 */

public class Logger {

    private static boolean isDebug = true;// 在release记得修改字段为false，以便测试不打印log

    public static void outPut(String TAG, String msg) {
        if (isDebug) {
            Log.e(TAG, msg);
        }
    }


}
