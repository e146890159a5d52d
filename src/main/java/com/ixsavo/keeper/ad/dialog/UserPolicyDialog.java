/*
 * Shows a full-window consent dialog with four clickable views. Agreeing dismisses it, stores
 * Constants.IS_FIRST_START as true in shared preferences and asks the listener to show an ad.
 * Refusing ends the process. The two policy links open yinsiActivity with a title and a numeric
 * flag. The listener comes in through the constructor and may be null, in which case agreeing only
 * dismisses and stores the flag.
 */
package com.ixsavo.keeper.ad.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.ixsavo.keeper.R;
import com.ixsavo.keeper.ad.util.Constants;
import com.ixsavo.keeper.ad.util.SharedPreUtils;
import com.ixsavo.keeper.ui.activity.yinsiActivity;

public class UserPolicyDialog extends Dialog implements View.OnClickListener {

    private String TAG = "UserPolicyDialog";
    private final Context context;
    public UserPolicyDialog(@NonNull Context context, OnDialogDismissListener listener) {
        super(context);
        this.context=context;
        this.listener=listener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_policy);
        setCanceledOnTouchOutside(true);
        // Must stay after setCanceledOnTouchOutside(true), which switches cancelable on; turning
        // it off here means neither the back key nor a touch outside closes the dialog, so the
        // user has to pick an answer.
        setCancelable(false);
        // A transparent window background at full size leaves only the layout's own drawing
        // visible across the whole window.
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        initView();
    }

    private void initView() {
        findViewById(R.id.tv_dialog_disagree).setOnClickListener(this);
        findViewById(R.id.tv_dialog_agree).setOnClickListener(this);
        findViewById(R.id.tv_yonghu).setOnClickListener(this);
        findViewById(R.id.tv_yinsi).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_agree:
                // 处理允许操作
                dismiss();
                // Stored before the listener runs, so anything displayAd starts already sees the
                // flag set.
                SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START,true);
                if (listener != null) {
                    listener.displayAd();
                }
                break;
            case R.id.tv_dialog_disagree:
                // 处理拒绝操作
                System.exit(0);
                break;
            case R.id.tv_yinsi:
                //处理隐私政策
                Intent yinsiIntent=new Intent(context,yinsiActivity.class);
                yinsiIntent.putExtra("title","隐私声明");
                // Flag 1 goes with the privacy statement title here; the user agreement below
                // sends 2.
                yinsiIntent.putExtra("flg",1);
                context.startActivity(yinsiIntent);

                break;
            case R.id.tv_yonghu:
                //处理用户政策
                Intent yonghuIntent=new Intent(context,yinsiActivity.class);
                yonghuIntent.putExtra("title","用户协议");
                yonghuIntent.putExtra("flg",2);
                context.startActivity(yonghuIntent);
                break;
        }
    }

        public interface OnDialogDismissListener {
        void displayAd();
    }

    private OnDialogDismissListener listener;

}
