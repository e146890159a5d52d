package com.ixsavo.keeper.ad.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixsavo.keeper.ad.dialog.UserPolicyDialog;
import com.ixsavo.keeper.ad.util.Constants;
import com.ixsavo.keeper.ad.util.SharedPreUtils;
import com.ixsavo.keeper.db.RemoteDb;
import com.ixsavo.keeper.https.RequestManager;
import com.ixsavo.keeper.listener.OnOFFListener;
import com.ixsavo.keeper.ui.activity.AddListActivity;
import com.ixsavo.keeper.ui.activity.ChooseActivity;

/**
 * Launcher: registers the device, asks the off switch whether the JRTT network is on, shows the
 * policy dialog on a first start, then opens the saved list or, with nothing saved, the type grid.
 */
public class SplashActivity extends AppCompatActivity implements UserPolicyDialog.OnDialogDismissListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RequestManager.getInstance().requestMAC(this);
        RequestManager.getInstance().requestOFF(new OnOFFListener() {
            @Override
            public void onOffSuccess(int id) {
                Constants.AD_JRTT_OFF = id == 1;
            }

            @Override
            public void onOffFail(int code, String msg) {
            }
        });
        if (SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_START, false)) {
            displayAd();
        } else {
            new UserPolicyDialog(this, this).show();
        }
    }

    @Override
    public void displayAd() {
        if (RemoteDb.getInstance(this).searAll().size() > 0) {
            startActivity(new Intent(this, AddListActivity.class));
        } else {
            startActivity(new Intent(this, ChooseActivity.class));
        }
        finish();
    }
}
