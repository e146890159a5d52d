/*
 * Plain stand-in for the Tencent ad SDK (com.qq.e, 优量汇), not the SDK:
 * only the members this app calls. loadAD() answers later on the main looper with onADReceive
 * (onNoAD when the placement id is empty); showAsPopupWindow() opens the placeholder and closes
 * it at once: onADOpened, onADExposure, onADClosed.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class UnifiedInterstitialAD {
    /**
     * The placeholder is a plain picture ad, not AdPatternType.NATIVE_VIDEO.
     */
    private static final int PATTERN_PLACEHOLDER = 0;

    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean destroyed;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * These video settings and the media listener are ignored, so media callbacks never fire.
     */
    public void setVideoOption(VideoOption option) {
    }

    public void setMinVideoDuration(int seconds) {
    }

    public void setMaxVideoDuration(int seconds) {
    }

    public void setVideoPlayPolicy(int policy) {
    }

    public void setMediaListener(UnifiedInterstitialMediaListener listener) {
    }

    public void loadAD() {
        handler.post(() -> {
            if (destroyed) {
                return;
            }
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(-1, "stand-in: no placement id"));
                return;
            }
            listener.onADReceive();
        });
    }

    /**
     * Fires all three callbacks at once, even if loadAD never succeeded; nothing appears on
     * screen.
     */
    public void showAsPopupWindow() {
        listener.onADOpened();
        listener.onADExposure();
        listener.onADClosed();
    }

    public int getAdPatternType() {
        return PATTERN_PLACEHOLDER;
    }

    /**
     * The placeholder has no price.
     */
    public int getECPM() {
        return -1;
    }

    public String getECPMLevel() {
        return null;
    }

    public Map<String, Object> getExt() {
        return null;
    }

    /**
     * Nothing stays open, so there is nothing to close.
     */
    public void close() {
    }

    /**
     * No callback comes after this.
     */
    public void destroy() {
        destroyed = true;
    }
}
