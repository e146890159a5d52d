/*
 * Asks the user to confirm leaving the app, showing a native ad inside the dialog. Confirming
 * dismisses the dialog and ends the process with System.exit(0); declining only dismisses it.
 * Views are wired in onCreate, so the buttons work only once the dialog is shown.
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

public class ExitDialog extends Dialog implements View.OnClickListener {
    private Activity activity;
    private FrameLayout mAdLayout;
    private final Context context;
    /**
     * Tag string kept on the instance; nothing shown here reads it.
     */
    private String TAG = "ExitDialog";

    public ExitDialog(@NonNull Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit);
        // setCancelable(false) on the next line overrides the cancelable flag this call sets, so
        // only the buttons close the dialog.
        setCanceledOnTouchOutside(true);
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.colorTrans)));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // mAdLayout must be found before the ad call below uses it as its container.
        initView();
        // Here 60 is subtracted from the pixel width before it goes to Tool.px2dip, whereas the
        // other dialogs subtract from the result.
        InformationFlowHelper.create(getContext()).showInfoAd(mAdLayout, Tool.px2dip(getContext(), Tool.getScreenWidth(getContext())-60), 0, activity);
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
                ExitDialog.this.dismiss();
                break;
            case R.id.tv_yes:
                // Dismissing first lets the window go before System.exit stops the process, and no
                // code after the exit runs.
                ExitDialog.this.dismiss();
                System.exit(0);
                break;
            default:
                break;
        }
    }
}
