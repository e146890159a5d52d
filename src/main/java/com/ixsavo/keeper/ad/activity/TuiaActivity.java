/*
 * Hosts a campaign page. It inflates the activity_tuia layout, binds the toolbar with ButterKnife
 * and gives it a white background, a title and a back icon that finishes the activity. It then
 * loads Constants.Url_TUIA into the layout's WebView.
 */
package com.ixsavo.keeper.ad.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsavo.keeper.R;
import com.ixsavo.keeper.ad.util.Constants;

/**
 * 推啊活动页：toolbar加一个打开Constants.Url_TUIA的WebView
 */
public class TuiaActivity extends AppCompatActivity {

    @BindView(R.id.toolBar)
    Toolbar toolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuia);
        // Binding has to follow setContentView, or toolBar stays null and initToolbar fails.
        ButterKnife.bind(this);
        initToolbar();

        WebView webView = findViewById(R.id.webView);
        // Links open inside this WebView instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(Constants.Url_TUIA);
    }

    public void initToolbar() {
        toolBar.setBackgroundResource(R.color.colorWhite);
        toolBar.setTitle("活动");
        toolBar.setNavigationIcon(R.mipmap.on_back_black);
        toolBar.setNavigationOnClickListener(v -> finish());
    }
}
