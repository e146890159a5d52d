/*
 * Shows one Pangolin rewarded video over this screen. onCreate starts a load for one ad of the
 * JRTT_VIDEO_ID slot, and a successful load attaches a listener and plays the video at once. Both
 * a load error and closing the video finish the activity. No layout is ever set, so the activity
 * lives only while the video loads or plays.
 */
package com.ixsavo.keeper.ad.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.ixsavo.keeper.ad.config.TTAdManagerHolder;
import com.ixsavo.keeper.ad.util.Constants;
import com.ixsavo.keeper.ad.util.Logger;

/**
 * 穿山甲激励视频：加载一个视频，加载好就播放，关闭或出错时结束本页
 */
public class RewardVideoActivity extends AppCompatActivity {
    private String TAG = "RewardVideoActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadAd();
    }

    private void loadAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.JRTT_VIDEO_ID)
                .setAdCount(1)
                .build();
        TTAdManagerHolder.get().createAdNative(this).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.outPut(TAG, "pangolin onError : code = " + code + " message = " + message);
                // With no ad to play, the activity would otherwise stay open with nothing on
                // screen, so it closes.
                finish();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Logger.outPut(TAG, "pangolin onRewardVideoAdLoad");
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Logger.outPut(TAG, "pangolin onAdShow");
                    }

                    @Override
                    public void onAdClose() {
                        Logger.outPut(TAG, "pangolin onAdClose");
                        // Closing the video is the only way out of this page besides a load error.
                        finish();
                    }
                });
                // The video is shown over this activity, which the listener above finishes when
                // the video is closed.
                ad.showRewardVideoAd(RewardVideoActivity.this);
            }
        });
    }
}
