/*
 * Displays a web page inside this activity, with the title and address taken from the launching
 * Intent. initView binds the header views, wires the back icons to close the screen and hands the
 * address to initWebView, which sets up scaling, text size and JavaScript and keeps link
 * navigation inside the same WebView.
 */
package com.ixlavik.qukuailian.module.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.ixlavik.qukuailian.R;
import com.easyder.wrapper.base.presenter.MvpBasePresenter;
import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;

import me.winds.widget.autolayout.utils.AutoUtils;
import me.winds.widget.usage.TitleView;

public class WebViewActivity extends WrapperMvpActivity<MvpBasePresenter> {

    WebView mwebView;
    ImageView nbLeftIv1;
    ImageView nbLeftIv2;
    TextView nbTitle2;


    private String title;
    private String urls;

    public static Intent getIntent(Context context, String title, String urls) {
        return new Intent(context, WebViewActivity.class).putExtra("title", title).putExtra("urls", urls);
    }

    @Override
    protected boolean isUseTitle() {
        return false;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_anchor_agreement;
    }

    @Override
    protected void initView(Bundle bundle, TitleView title, Intent intent) {
        this.title = getIntent().getStringExtra("title");
        urls = getIntent().getStringExtra("urls");
        title.setTitle(this.title);
        mwebView = findViewById(R.id.mWebView);
        nbLeftIv1 = findViewById(R.id.nbLeftIv1);
        nbLeftIv2 = findViewById(R.id.nbLeftIv2);
        nbTitle2 = findViewById(R.id.nbTitle2);
        // The two back icons get the listener directly; tv_agree is reached only through the
        // @OnClick annotation.
        nbLeftIv1.setOnClickListener(this::onClick);
        nbLeftIv2.setOnClickListener(this::onClick);
        nbTitle2.setText(this.title);
        initWebView(mwebView, urls);
    }

    @Override
    protected void loadData(Bundle bundle, Intent intent) {

    }

    @Override
    public void showContentView(String url, BaseVo vo) {

    }


    @OnClick({R.id.nbLeftIv1, R.id.tv_agree,R.id.nbLeftIv2})
    public void onClick(View v) {
        // Every handled id just finishes the activity; other ids are ignored.
        switch (v.getId()) {
            case R.id.nbLeftIv1:
            case R.id.nbLeftIv2:
            case R.id.tv_agree:
                finish();
                break;
        }
    }



    private void initWebView(WebView mWebView, String url) {
        WebSettings mWebSettings = mWebView.getSettings();
        // Wide viewport plus overview mode lays the page out at its declared width and then zooms
        // it out to fit the screen width.
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // Text zoom is a percentage: 60 times the screen scale factor, truncated, so a factor of
        // 1.5 gives 90, that is 90% of normal text size.
        mWebSettings.setTextZoom((int) (60 * AutoUtils.getPercentHeight1px()));
        mWebView.getSettings().setJavaScriptEnabled(true);// 设置支持javascript脚本
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setFocusable(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.requestFocus();
        mWebView.setFocusableInTouchMode(true);
        // Transparent, so the layout background shows through.
        mWebView.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
        mWebView.loadUrl(url);
    }
}
