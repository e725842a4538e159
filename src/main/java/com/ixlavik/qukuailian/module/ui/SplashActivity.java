/*
 * Shows a full-screen splash ad, then hands off to the hybrid web page. initView reads the
 * serialized config and a platform code from the launching Intent. Code 0 goes through show(),
 * which builds the ad object, makes sure its permissions are granted (directly or later in
 * onRequestPermissionsResult) and calls fetchSplashAD to load the ad into container. The ad
 * listener callbacks for timeout, countdown end, dismissal and error each end in startWebView,
 * which opens the web loader and finishes this activity.
 */
package com.ixlavik.qukuailian.module.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlavik.qukuailian.R;
import com.ixlavik.qukuailian.util.BCUtil;
import com.ixlavik.qukuailian.vo.GetIndexVo;
import com.easyder.wrapper.base.presenter.MvpBasePresenter;
import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSplashAd;
import com.zj.zjsdk.ad.ZjSplashAdListener;

import me.winds.widget.usage.TitleView;

/**
 * 展示开屏广告的activity
 */
public class SplashActivity extends WrapperMvpActivity<MvpBasePresenter> implements ZjSplashAdListener {

    private ViewGroup container;
    private TextView tv_ww;
    private ZjSplashAd splashAd;
    private String zj_adId;
    /**
     * Picks between loading only and loading plus showing in fetchSplashAD; initView resets it to
     * false, so the shown flow always displays the ad in container.
     */
    private boolean loadAdOnly = false;
    private boolean isAdClicked;
    private int platform;

    private GetIndexVo.JuheJsonDTO juhe_json;

    /**
     * This overload adds no platform extra, so initView reads the default 0 and takes the show()
     * path.
     */
    public static Intent getIntent(Context context, GetIndexVo.JuheJsonDTO juhe_json) {
        return new Intent(context, SplashActivity.class).putExtra("juhe_json", juhe_json);
    }

    public static Intent getIntent(Context context, int platform, GetIndexVo.JuheJsonDTO juhe_json) {
        return new Intent(context, SplashActivity.class).putExtra("platform", platform).putExtra("juhe_json", juhe_json);
    }

    @Override
    protected boolean isUseTitle() {
        return false;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView(Bundle bundle, TitleView title, Intent intent) {
        // The juhe_json extra is required: its android_ad_id is read a few lines below without a
        // null check.
        juhe_json = (GetIndexVo.JuheJsonDTO) getIntent().getSerializableExtra("juhe_json");
        container = findViewById(R.id.splash_container);
        tv_ww = findViewById(R.id.tv_ww);
        loadAdOnly = false;
        platform = getIntent().getIntExtra("platform", 0);
        zj_adId = juhe_json.android_ad_id;
        // Code 3 goes to loadSplash; any other value starts nothing here.
        if (platform == 0) {
            show();
        } else if (platform == 3) {
            loadSplash();
        }
    }

    @Override
    protected void loadData(Bundle bundle, Intent intent) {

    }

    @Override
    public void showContentView(String url, BaseVo vo) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reached after checkAndRequestPermission in show() has asked for permissions, so splashAd
        // is already set by then; on refusal the user is sent to this app's settings screen and
        // the splash closes.
        if (splashAd.hasAllPermissionsGranted(requestCode, grantResults)) {
            //权限修改后直接获取广告
            fetchSplashAD();
        } else {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();

            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            showStatus("没权限");
            finish();
        }
    }

    @Override
    public void onZjAdLoaded() {
        showStatus("onZjAdLoaded:");
    }

    @Override
    public void onZjAdLoadTimeOut() {
        showStatus("onZjAdLoadTimeOut:");
        startWebView();
    }

    @Override
    public void onZjAdShow() {
        showStatus("onZjAdShow:");
    }

    @Override
    public void onZjAdClicked() {
        showStatus("onZjAdClicked:");
    }

    @Override
    public void onZjAdTickOver() {
        Log.d("test:", "onZjAdTickOver:");
        showStatus("onZjAdTickOver:");
        startWebView();
    }

    @Override
    public void onZjAdDismissed() {
        showStatus("onZjAdDismissed:");
        Log.d("test:", "onZjAdDismissed:");
        showStatus("onZjAdDismissed:");
        startWebView();
    }

    @Override
    public void onZjAdError(ZjAdError error) {
        // The SDK error text is shown on screen and logged before leaving.
        tv_ww.setText(error.getErrorMsg());
        showStatus("onZjAdError1:" + error.getErrorMsg());
        startWebView();
    }

    /**
     * 开屏广告加载
     */
    private void show() {

        // 创建开屏广告实例
        // 设置开屏广告的负责的Activity
        // 设置广告广告位标识 ID
        if (TextUtils.isEmpty(zj_adId)) {
            // With no ad id in the config (null or empty), a fixed literal id is used.
            zj_adId = "YOUR_ZJ_SPLASH_AD_ID";
        }
        splashAd = new ZjSplashAd(this, this, zj_adId, 3);
        // Runtime permissions exist only from API 23; there, fetching waits unless
        // checkAndRequestPermission reports everything already granted, and otherwise resumes in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (splashAd.checkAndRequestPermission()) {
                //权限之前已经全部通过，直接获取广告
                fetchSplashAD();
            }
        } else {
            fetchSplashAD();
        }
    }

    private void fetchSplashAD() {
        if (loadAdOnly) {
            splashAd.fetchAdOnly();
        } else {
            splashAd.fetchAndShowIn(container);
        }
    }

    private void loadSplash() {
    }

    private void showStatus(String msg) {
        Log.i("dev", "msg==" + msg + "当前包名" + getPackageName());
    }

    private void startWebView() {
        // Several callbacks can arrive for one ad, such as countdown end followed by dismissal;
        // the isFinishing check keeps the web page from being opened twice.
        if (!isFinishing()) {
            BCUtil.toQuickWebLoader(mActivity, "https://h5.example/web/h5_entrance.php");
            finish();
        }
    }
}
