/*
 * Plain stand-in for the OAID SDK (com.bun.miitmdid, 移动安全联盟 MSA), not the SDK:
 * only the members this app calls. It answers at once, before InitSdk returns, with a stable
 * OAID: the name-based UUID (with dashes) of the device's Settings.Secure.ANDROID_ID.
 */
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class MdidSdkHelper {

    private MdidSdkHelper() {
    }

    /**
     * Calls listener.OnSupport(true, ...) and then returns 0.
     */
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String oaid = UUID.nameUUIDFromBytes((androidId == null ? "" : androidId).getBytes(StandardCharsets.UTF_8)).toString();
        listener.OnSupport(true, () -> oaid);
        return 0;
    }
}
