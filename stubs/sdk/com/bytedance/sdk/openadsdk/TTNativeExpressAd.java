/*
 * Plain stand-in for the Pangolin ad SDK (com.bytedance.sdk.openadsdk), not the SDK:
 * only the members this app calls. The ad is a placeholder: a solid orange TextView with the
 * word 广告. render() answers onRenderSuccess later on the main looper; showing it as an
 * interstitial calls onAdShow and closes it at once (onAdDismiss).
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TTNativeExpressAd {
    private final Context context;
    private final float widthDp;
    private final float heightDp;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ExpressAdInteractionListener listener;
    private View view;

    TTNativeExpressAd(Context context, float widthDp, float heightDp) {
        this.context = context;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The placeholder offers no dislike choice, so the callback is never called.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    /**
     * The placeholder is never a download ad, so the listener is never called.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    /**
     * This always succeeds. The real SDK can answer onRenderFail, and it calls onAdClicked on a
     * tap, which this placeholder never does.
     */
    public void render() {
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            listener.onRenderSuccess(getView(), widthDp, heightDp);
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        if (listener == null) {
            return;
        }
        listener.onAdShow(getView(), getInteractionType());
        if (listener instanceof AdInteractionListener) {
            ((AdInteractionListener) listener).onAdDismiss();
        }
    }

    /**
     * No callback comes after this.
     */
    public void destroy() {
        listener = null;
    }

    private View getView() {
        if (view == null) {
            TextView textView = new TextView(context);
            textView.setText("广告");
            textView.setTextColor(Color.WHITE);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundColor(0xFFFF8C00);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                    context.getResources().getDisplayMetrics());
            textView.setPadding(padding, padding, padding, padding);
            int height = heightDp > 0
                    ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp,
                    context.getResources().getDisplayMetrics())
                    : ViewGroup.LayoutParams.WRAP_CONTENT;
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            view = textView;
        }
        return view;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
