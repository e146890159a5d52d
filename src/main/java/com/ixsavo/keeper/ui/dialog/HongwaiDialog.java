/*
 * Shows an information dialog with a caller-supplied title, a close icon and a native ad. Unlike
 * the confirm dialogs it has no callback: the close icon or the back key dismisses it, while taps
 * outside it do not.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixsavo.keeper.R;
import com.ixsavo.keeper.ad.helper.InformationFlowHelper;
import com.ixsavo.keeper.ad.util.Tool;

public class HongwaiDialog extends Dialog  {
    private Activity activity;
    private FrameLayout mAdLayout;
    private final Context context;
    /**
     * Holds the tag string "ExitDialog"; nothing shown here reads it.
     */
    private String TAG = "ExitDialog";
    private ImageView mIv_close;
    private TextView mTv_title;
    private String title;

    /**
     * The title is kept until onCreate puts it into the title view.
     */
    public HongwaiDialog(@NonNull Context context,String title) {
        super(context);
        this.context=context;
        this.title=title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hongwai);
        // Outside taps are ignored, but setCancelable(true) lets the back key close the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.colorTrans)));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mAdLayout = findViewById(R.id.frame_ad);
        mIv_close = findViewById(R.id.iv_close);
        mTv_title = findViewById(R.id.tv_title);
        // The title view is found just before this, so the text can only be set after
        // setContentView.
        mTv_title.setText(title);
        mIv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HongwaiDialog.this.dismiss();
            }
        });
        // The ad width is the screen width through Tool.px2dip, minus 50.
        InformationFlowHelper.create(getContext()).showInfoAd(mAdLayout, Tool.px2dip(getContext(), Tool.getScreenWidth(getContext())) - 50, 0, activity);
    }

}
