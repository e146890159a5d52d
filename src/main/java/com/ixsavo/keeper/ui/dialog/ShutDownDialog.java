/*
 * Asks the user to confirm a shutdown action and shows a native ad inside the dialog. Confirming
 * runs the caller's optional callback and then closes the dialog; declining only closes it. Views
 * are bound in onCreate, so the callback can only fire after show.
 */
package com.ixsavo.keeper.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.ixsavo.keeper.R;
import com.ixsavo.keeper.ad.helper.InformationFlowHelper;
import com.ixsavo.keeper.ad.util.Tool;

public class ShutDownDialog extends Dialog implements View.OnClickListener {
    /**
     * May be null, in which case confirming only closes the dialog.
     */
    private final OnClickListener listener;
    private final Context context;
    private Activity activity;
    private FrameLayout mAdLayout;

    public ShutDownDialog(@NonNull Context context, OnClickListener listener) {
        super(context);
        this.listener = listener;
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shoudown);
        // Because setCancelable(false) follows, an outside tap or the back key does not close the
        // dialog; only the buttons do.
        setCanceledOnTouchOutside(true);
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // initView has to run first so the ad gets a non-null container in mAdLayout.
        initView();
        // The ad width is the screen width through Tool.px2dip, minus 40.
        InformationFlowHelper.create(context).showInfoAd(mAdLayout, Tool.px2dip(context, Tool.getScreenWidth(context)) - 40, 0, activity);
    }

    private void initView() {
        findViewById(R.id.tv_yes).setOnClickListener(this);
        mAdLayout = findViewById(R.id.frame_ad);
        findViewById(R.id.tv_no).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case  R.id.tv_no:
                ShutDownDialog.this.dismiss();
                break;
            case R.id.tv_yes:
                // The callback runs while the dialog is still showing, and dismiss follows whether
                // or not a listener exists.
                if (this.listener != null) {
                    listener.onClick();
                }
                ShutDownDialog.this.dismiss();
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
     * Has a single no-argument method, called only from the confirm button.
     */
    public interface OnClickListener{
        void onClick();
    }
}
