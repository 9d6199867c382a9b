/*
 * Shows the url in a WebView under the system title bar, and the back view finishes the activity.
 */
package com.evtario.patientbase;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galberex.center.R;

/**
 * Shows the page of the "url" extra under the "title" extra.
 */
public class WebViewActivity extends PatientBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        String title = getIntent().getStringExtra("title");
        // A missing title extra shows as an empty title.
        decodeSystemTitle(title == null ? "" : title, backClickListener);
        WebView webView = (WebView) findViewById(R.id.web_view);
        // A plain WebViewClient keeps link clicks inside this WebView instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
