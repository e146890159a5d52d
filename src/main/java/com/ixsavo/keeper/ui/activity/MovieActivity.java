package com.ixsavo.keeper.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavo.keeper.R;
import com.ixsavo.keeper.ui.adapter.ShuziAdapter;
import com.ixsavo.keeper.ui.dialog.HongwaiDialog;

/**
 * TV remote: the projector screen with the TV's device id, type and title word, plus the digit
 * keys 1..9 (key n sends code 12 + n).
 */
public class MovieActivity extends ProjctorActivity {

    {
        deviceId = 2;
        remoteType = 1;
        deviceWord = "电视";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView rvShuzi = findViewById(R.id.rv_shuzi);
        rvShuzi.setVisibility(View.VISIBLE);
        rvShuzi.setLayoutManager(new GridLayoutManager(this, 3));
        ShuziAdapter shuziAdapter = new ShuziAdapter(this);
        // The adapter reports the zero-based position, so key n is position + 1.
        shuziAdapter.setOnListener(pos -> {
            if (isStart) {
                requestData(String.valueOf(12 + pos + 1));
            } else {
                new HongwaiDialog(this, "请先开启遥控器").show();
            }
        });
        rvShuzi.setAdapter(shuziAdapter);
    }
}
