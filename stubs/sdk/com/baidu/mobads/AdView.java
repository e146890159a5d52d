/*
 * Plain stand-in for the Baidu ad SDK (com.baidu.mobads), not the SDK:
 * only the members this app calls. A new AdView answers later on the main looper: onAdReady,
 * then it shows the placeholder (a solid red TextView with the word 广告), then onAdShow; with an
 * empty placement id it answers onAdFailed instead.
 */
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.json.JSONObject;

public class AdView extends FrameLayout {
    private AdViewListener listener;

    public AdView(Context context, String adPlaceId) {
        super(context);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (TextUtils.isEmpty(adPlaceId)) {
                listener.onAdFailed("stand-in: no placement id");
                return;
            }
            listener.onAdReady(this);
            TextView textView = new TextView(getContext());
            textView.setText("广告");
            textView.setTextColor(Color.WHITE);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundColor(0xFFE53935);
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            listener.onAdShow(new JSONObject());
        });
    }

    public static void setAppSid(Context context, String appSid) {
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }
}
