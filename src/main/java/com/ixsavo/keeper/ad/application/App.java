/*
 * Sets up the application process: attachBaseContext starts JLibrary, then onCreate keeps the
 * instance for static access, asks MiitHelper for device ids, and initialises Umeng analytics, the
 * Tencent ad SDK and the Pangolin ad holder. The OAID arrives later through appIdsUpdater and is
 * kept in static state read by getOaid. The support flag and error code are also static and change
 * only through the setIsSupportOaid overloads.
 */
package com.ixsavo.keeper.ad.application;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.JLibrary;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.ixsavo.keeper.ad.config.TTAdManagerHolder;
import com.ixsavo.keeper.ad.util.Constants;
import com.ixsavo.keeper.ui.util.MiitHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class App extends Application {

    private static Context sInstance;

    /**
     * MiitHelper callback: when Constants.mac is still null it is filled from the OAID with dashes
     * removed, e.g. "ab-cd" gives "abcd"; the raw OAID is stored either way, so getOaid returns
     * null until this runs.
     */
    private MiitHelper.AppIdsUpdater appIdsUpdater = new MiitHelper.AppIdsUpdater() {
        @Override
        public void OnIdsAvalid(@NonNull String oaid) {
            Log.e("kd", oaid);
            if (Constants.mac == null || Constants.mac.equals(null)) {
                Constants.mac = oaid.replaceAll("-", "");
            }
            App.oaid = oaid;
        }
    };
    private static String oaid;
    private static boolean isSupportOaid = true;
    private static int errorCode;


    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the SDK setup below, which passes it to the Tencent SDK; getContext returns
        // null until this line has run.
        sInstance = this;


        MiitHelper miitHelper = new MiitHelper(appIdsUpdater);
        miitHelper.getDeviceIds(getApplicationContext());

/**
 * 初始化common库
 * 1. deviceType：UMConfigure.DEVICE_TYPE_PHONE为手机
 * 2. pushSecret：Push消息加密使用的密钥，暂不使用
 */
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);


        UMConfigure.setLogEnabled(false);
        UMConfigure.setEncryptEnabled(false);//关闭加密传输

        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        GlobalSetting.setChannel(Constants.ChannelId);
        // 初始化优量汇SDK
        GDTADManager.getInstance().initWith(sInstance, "YOUR_GDT_APP_ID");


//初始化穿山甲广告
        TTAdManagerHolder.init(this);

    }

    public static String getOaid() {
        return oaid;
    }

    /**
     * Returns "0" until the two-argument setIsSupportOaid stores a code, since errorCode starts at
     * zero.
     */
    public static String getErrorCode() {
        return String.valueOf(errorCode);
    }

    public static boolean isSupportOaid() {
        return isSupportOaid;
    }

    public static void setIsSupportOaid(boolean isSupport) {
        isSupportOaid = isSupport;
    }

    public static void setIsSupportOaid(boolean isSupport, int code) {
        isSupportOaid = isSupport;
        errorCode = code;
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Android calls this before onCreate, so JLibrary is initialised before MiitHelper asks
        // for device ids.
        JLibrary.InitEntry(base);

    }

    public static Context getContext() {
        return sInstance;
    }

}
