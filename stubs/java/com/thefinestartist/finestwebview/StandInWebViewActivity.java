// Stand-in for FinestWebView's browser screen: a WebView that loads the URL it is given and keeps
// following links inside itself.
package com.thefinestartist.finestwebview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class StandInWebViewActivity extends Activity {

    static final String EXTRA_URL = "com.thefinestartist.finestwebview.url";
    static final String EXTRA_JAVASCRIPT = "com.thefinestartist.finestwebview.javascript";

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(getIntent().getBooleanExtra(EXTRA_JAVASCRIPT, false));
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
