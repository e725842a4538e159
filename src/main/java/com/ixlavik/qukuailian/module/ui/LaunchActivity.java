/*
 * Fetches the index data from the app's server with Retrofit over an OkHttp client, then opens
 * SplashActivity with the juhe_json part and finishes. Callbacks arrive on the main thread through
 * the callback executor, so the Toast and the activity calls run there. Any failure, whether
 * network, empty body or bad JSON, shows a Toast and finishes.
 */
package com.ixlavik.qukuailian.module.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ixlavik.qukuailian.net.CallUtils;
import com.ixlavik.qukuailian.net.NetConfiguration;
import com.ixlavik.qukuailian.vo.GetIndexVo;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 启动页：取首页数据后打开开屏广告
 */
public class LaunchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Connect and read timeouts both use NetConfiguration.TIMEOUT, in milliseconds.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(NetConfiguration.TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(NetConfiguration.TIMEOUT, TimeUnit.MILLISECONDS)
                .build();
        new Retrofit.Builder().baseUrl(NetConfiguration.server_api_baseurl).client(client)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post).build()
                .create(CallUtils.index.class).getCall("index", "index").enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // For an answer outside 2xx, body() is null. The resulting exception
                            // goes to onFailure like a network error.
                            startActivity(SplashActivity.getIntent(LaunchActivity.this, new GetIndexVo(response.body().string()).juhe_json));
                            finish();
                        } catch (Exception e) {
                            onFailure(call, e);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Toast.makeText(LaunchActivity.this, "无法连接服务器", Toast.LENGTH_LONG).show();
                        finish();
                    }
                });
    }
}
