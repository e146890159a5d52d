/*
 * Plain stand-in for the Tencent ad SDK (com.qq.e, 优量汇), not the SDK:
 * only the members this app calls. loadAD() answers later on the main looper: onADReceive,
 * then the view shows the placeholder (a solid blue TextView with the word 广告), then
 * onADExposure; with an empty placement id it answers onNoAD instead.
 */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

import java.util.Map;

public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean destroyed;

    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * The placeholder never changes, so there is nothing to refresh.
     */
    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        handler.post(() -> {
            // A post still pending at destroy() is dropped, so no callback follows destroy().
            if (destroyed) {
                return;
            }
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(-1, "stand-in: no placement id"));
                return;
            }
            // No request is made: receive, filling the view and exposure all happen in one
            // main-looper turn.
            listener.onADReceive();
            TextView textView = new TextView(getContext());
            textView.setText("广告");
            textView.setTextColor(Color.WHITE);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundColor(0xFF1E88E5);
            removeAllViews();
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            listener.onADExposure();
        });
    }

    /**
     * The placeholder carries no extra data.
     */
    public Map<String, Object> getExt() {
        return null;
    }

    /**
     * Clears the view; no callback comes after this.
     */
    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
