/*
 * Plain stand-in for the Tencent ad SDK (com.qq.e, 优量汇), not the SDK:
 * only the members this app calls.
 */
package com.qq.e.comm.managers.setting;

public class GlobalSetting {

    private GlobalSetting() {
    }

    /**
     * The channel is ignored.
     */
    public static void setChannel(int channel) {
    }
}
