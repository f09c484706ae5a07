/*
 * Shows a web page full-screen under a toolbar: the intent's "Title" extra becomes the toolbar
 * title, the "Link_URL" extra is loaded into the web view, and the toolbar's up arrow acts as the
 * back button.
 */
package com.telsalio.kboltgo.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.telsalio.kboltgo.R;

/**
 * Shows the page of the "Link_URL" extra under the "Title" extra.
 */
public class TermsAndConditions extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_conditions);
        Toolbar toolbar = findViewById(R.id.toolbarlayout);
        toolbar.setTitle(getIntent().getStringExtra("Title"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        WebView webView = findViewById(R.id.webview);
        // A plain WebViewClient makes links open inside this web view instead of being handed to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("Link_URL"));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
