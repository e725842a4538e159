/*
 * Stand-in for the app's hybrid web library, which can't be had here: loads the "bean" extra's
 * url in a WebView, under a title bar when its pageStyle is 1.
 */
package com.wsy.hybrid.jsbridge.view;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wsy.hybrid.bean.QuickBean;

public class QuickWebLoaderActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QuickBean bean = (QuickBean) getIntent().getSerializableExtra("bean");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (bean.pageStyle == 1) {
            TextView bar = new TextView(this);
            bar.setText(getTitle());
            root.addView(bar);
        }
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        root.addView(webView, new LinearLayout.LayoutParams(-1, -1));
        setContentView(root);
        webView.loadUrl(bean.url);
    }
}
