/*
 * Asks the user a yes/no question and shows a native ad inside the dialog. A yes opens
 * RewardVideoActivity and then calls onYesClick; a no calls onNoClick; both then close the dialog.
 * When no listener is given, both buttons only close the dialog and no activity starts. Views and
 * listeners are wired in onCreate, so the dialog works only once shown.
 */
package com.ixsavo.keeper.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.ixsavo.keeper.R;
import com.ixsavo.keeper.ad.activity.RewardVideoActivity;
import com.ixsavo.keeper.ad.helper.InformationFlowHelper;
import com.ixsavo.keeper.ad.util.Tool;

public class IsCorrectDialog extends Dialog implements View.OnClickListener {
    /**
     * Optional pair of callbacks; when it is null, the button handlers skip the callbacks and the
     * activity launch.
     */
    private final OnClickListener listener;
    private final Context context;
    private Activity activity;
    private FrameLayout mAdLayout;
    public IsCorrectDialog(@NonNull Context context, OnClickListener listener) {
        super(context);
        this.listener = listener;
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_iscorrect);
        // The setCancelable(false) that follows overrides the cancelable flag turned on here,
        // leaving the two buttons as the only way to close.
        setCanceledOnTouchOutside(true);
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        initView();
        // Subtracts 120 from the pixel screen width before Tool.px2dip converts it.
        InformationFlowHelper.create(context).showInfoAd(mAdLayout, Tool.px2dip(context, Tool.getScreenWidth(context)-120), 0, activity);
    }

    private void initView() {
        findViewById(R.id.tv_yes).setOnClickListener(this);
        mAdLayout = findViewById(R.id.frame_ad);
        findViewById(R.id.tv_no).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The no path calls the callback first and then dismisses, the same order as yes.
            case  R.id.tv_no:
                if (listener != null) {
                    listener.onNoClick();
                }
                IsCorrectDialog.this.dismiss();
                break;
            case R.id.tv_yes:
                if (listener != null) {
                    // The reward activity is started before onYesClick, and only when a listener
                    // exists.
                    context.startActivity(new Intent(context, RewardVideoActivity.class));
                    listener.onYesClick();
                }
                IsCorrectDialog.this.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
    /**
     * Exactly one of the two methods is called per button tap, before the dialog closes.
     */
    public interface OnClickListener{
        void onYesClick();
        void onNoClick();
    }
}
