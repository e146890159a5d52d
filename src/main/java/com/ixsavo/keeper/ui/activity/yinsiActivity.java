/*
 * Shows one of two text screens under a title passed in the "title" extra. An "flg" extra of 1
 * shows mTvYinsi and hides mTvYonghu. Any other value, including a missing extra that defaults to
 * 0, shows mTvYonghu instead.
 */
package com.ixsavo.keeper.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsavo.keeper.R;

public class yinsiActivity extends AppCompatActivity {
    @BindView(R.id.tv_yinsi_title)
    TextView mTvYinsiTitle;
    @BindView(R.id.tv_yinsi)
    TextView mTvYinsi;
    @BindView(R.id.tv_yonghu)
    TextView mTvYonghu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yinsi);
        ButterKnife.bind(this);
        mTvYinsiTitle.setText(getIntent().getStringExtra("title"));
        if (getIntent().getIntExtra("flg",0)==1){
            mTvYinsi.setVisibility(View.VISIBLE);
            mTvYonghu.setVisibility(View.GONE);
        }else{
            mTvYonghu.setVisibility(View.VISIBLE);
            mTvYinsi.setVisibility(View.GONE);
        }
    }
}
