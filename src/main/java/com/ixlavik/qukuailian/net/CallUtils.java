/*
 * Retrofit service interfaces for the backend: two form-encoded POSTs to index.php, told apart by
 * the m and a fields, and a GET whose @Url argument replaces the base URL for downloads. The int
 * constants share names with the nested interfaces, which Java allows because fields and types
 * live in separate namespaces.
 */
package com.ixlavik.qukuailian.net;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 用于定义网络数据请求
 */
public class CallUtils {
    public static final int advShowType = 2;
    public static final int index = 1;

    public interface index {
        //首页下发接口
        @FormUrlEncoded
        @POST("index.php")
        Call<ResponseBody> getCall(@Field("m") String m, @Field("a") String a
        );
    }

    public interface advShowType {
        //广告展示类型接口
        @FormUrlEncoded
        @POST("index.php")
        Call<ResponseBody> getCall(@Field("m") String m, @Field("a") String a, @Field("id") String id,
                                   @Field("type") String type, @Field("sign") String sign);
    }

    public interface DownloadApiService {
        //下载文件
        @GET
        Call<ResponseBody> downloadFile(@Url String url);
    }
}
