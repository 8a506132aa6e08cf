/*
 * Reads the title and url extras in initView, shows the title in the header and loads the url into
 * the WebView with JavaScript on. The back area finishes the screen.
 */
package com.camera.scanning.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.camera.scanning.R;
import com.camera.scanning.base.BaseActivity;

/**
 * Shows the page in extra "url" under the title in extra "title". Links open inside the WebView.
 */
public class WebActivity extends BaseActivity {
    private LinearLayout backLl;
    private TextView titleTv;
    private WebView webView;

    @Override
    public int initLayout() {
        return R.layout.activity_web;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        backLl = findViewById(R.id.back_ll);
        titleTv = findViewById(R.id.title_tv);
        webView = findViewById(R.id.web_wv);

        titleTv.setText(getIntent().getStringExtra("title"));
        backLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // JavaScript is switched on before loadUrl so that scripts on the first page already run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
