/*
 * Loads the "URL" extra into a WebView under a toolbar titled by the "TITLE" extra; back presses
 * step through the page history before closing, and the WebView is destroyed with the screen.
 */
package com.hikvision.ivms87a0.function.msgcenter.view;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;

/**
 * Shows the web page of a notice. Extras: "URL" (the page) and "TITLE" (the toolbar title).
 * Links open inside this screen.
 */
public class MsgCenterWebAct extends BaseAct {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msgcenter_web_act);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setCustomToolbar(toolbar);
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.white_back_st));
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        setCustomTitle(tvTitle);
        tvTitle.setText(getIntent().getStringExtra("TITLE"));

        webView = (WebView) findViewById(R.id.webView);
        // Without a WebViewClient, link clicks would be handed to an outside browser app; the
        // default client keeps them in this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("URL"));
    }

    @Override
    public void onBackPressed() {
        // Only when no earlier page remains does the back press close the activity.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy so the WebView's resources are released as part of
        // tearing down this screen.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
