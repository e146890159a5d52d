/*
 * Asks the user to confirm deleting a named item, showing a question built from the title, with a
 * native ad below it. Confirming calls the caller's callback and then closes the dialog; declining
 * only closes it. The layout and views are set up in onCreate, so they exist only once the dialog
 * is shown.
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
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixsavo.keeper.R;
import com.ixsavo.keeper.ad.helper.InformationFlowHelper;
import com.ixsavo.keeper.ad.util.Tool;

public class DeleteDialog extends Dialog implements View.OnClickListener {
    /**
     * Optional callback run when the user confirms; it may be null, and then confirming only
     * closes the dialog.
     */
    private final OnClickListener listener;
    private final Context context;
    private TextView mTv_title;
    private String title;
    private Activity activity;
    private FrameLayout mAdLayout;

    /**
     * The title is stored and not shown until onCreate builds the views.
     */
    public DeleteDialog(@NonNull Context context, OnClickListener listener,String title) {
        super(context);
        this.listener = listener;
        this.context=context;
        this.title=title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete);
        // setCancelable(false) runs after this, which clears the cancelable flag that this call
        // turns on, so neither an outside tap nor back closes the dialog; only the two buttons do.
        setCanceledOnTouchOutside(true);
        setCancelable(false);
        // A transparent window background leaves only the layout's own drawing visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The views must exist before the ad call, since it needs mAdLayout from initView.
        initView();
        // The ad width is the screen width passed through Tool.px2dip, minus 40.
        InformationFlowHelper.create(context).showInfoAd(mAdLayout, Tool.px2dip(context, Tool.getScreenWidth(context)) - 40, 0, activity);
    }

    private void initView() {
        findViewById(R.id.tv_yes).setOnClickListener(this);
        mAdLayout = findViewById(R.id.frame_ad);
        findViewById(R.id.tv_no).setOnClickListener(this);
        mTv_title = findViewById(R.id.tv_delete_title);
        // The title is wrapped in quotes inside a fixed question string.
        mTv_title.setText("确定要删除'"+title+"'吗？");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case  R.id.tv_no:
                DeleteDialog.this.dismiss();
                break;
            case R.id.tv_yes:
                // The callback runs before dismiss, so it can still use the dialog's context while
                // the dialog is open.
                if (this.listener != null) {
                    listener.onClick();
                }
                DeleteDialog.this.dismiss();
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
     * Has one method, invoked only when the confirm button is tapped.
     */
    public interface OnClickListener{
        void onClick();
    }
}
