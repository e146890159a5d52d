/*
 * Asks the MSA OAID SDK for the device's OAID and hands it to the AppIdsUpdater when the device
 * supports it. Then records the support flag and the SDK's init code in App.
 */
package com.ixsavo.keeper.ui.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.ixsavo.keeper.ad.application.App;

/**
 * 通过移动安全联盟OAID SDK取设备的OAID
 */
public class MiitHelper {
    private final AppIdsUpdater appIdsUpdater;
    private boolean isSupport;

    public MiitHelper(AppIdsUpdater appIdsUpdater) {
        this.appIdsUpdater = appIdsUpdater;
    }

    public void getDeviceIds(Context context) {
        // The SDK answers through the listener before InitSdk returns its code.
        int code = MdidSdkHelper.InitSdk(context, true, (support, supplier) -> {
            isSupport = support;
            if (support) {
                appIdsUpdater.OnIdsAvalid(supplier.getOAID());
            }
        });
        // isSupport is whatever the listener set, or false if the listener has not run.
        App.setIsSupportOaid(isSupport, code);
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(@NonNull String ids);
    }
}
