/*
 * Sets up the RxHttp client with cookie persistence, ten-second timeouts, debug logging and a
 * response cache that is read when the network request fails.
 */
package com.branonix.photo.bianji.utils;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

public class HttpConfig {

    static {
        new OkHttpClient.Builder().build();
    }

    public static void init(Application application) {
        File cacheDir = new File(application.getExternalCacheDir(), "RxHttpCookie");
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .cookieJar(new CookieStore(cacheDir))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS);

        OkHttpClient client = builder.build();
        // RxHttp requests made elsewhere, such as in BaiduOcr, go through this client once init
        // has run.
        RxHttp.init(client);

        RxHttp.setDebug(true, true);

        // 设置缓存路径
        File httpCacheDirectory = new File(application.getExternalCacheDir(), "RxHttpCache");
        // 设置缓存大小
        int cacheSize = 100000;
        // 设置缓存文件夹、大小、缓存模式
        RxHttpPlugins.setCache(httpCacheDirectory, cacheSize, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);

        // A request parameter named time is left out of the cache key, so requests differing only
        // in it share one cached response.
        RxHttpPlugins.setExcludeCacheKeys("time");
    }

}
