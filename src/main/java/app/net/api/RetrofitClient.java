/*
 * Builds one lazily created Retrofit service for the backend, using Gson to decode responses and
 * RxJava2 call adapters, over an OkHttp client with 15 s connect and 30 s read timeouts. The base
 * URL starts from a system property with a local default. setBaseUrl replaces the URL and drops
 * the cached instance, so the next getInstance builds a new client. The synchronized statics share
 * the class lock, so a rebuild never sees a half-changed URL.
 */
package app.net.api;

import java.util.concurrent.TimeUnit;

import app.prefs.UserPrefs;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 唯一的 OkHttp/Retrofit 客户端；后端地址取系统属性 app.base.url，或由 setBaseUrl 设置
 */
public class RetrofitClient {

    /**
     * Read once when the class loads, so later changes to the system property are ignored.
     * Retrofit rejects a base URL whose path lacks a trailing slash, so values must end with /.
     */
    private static String baseUrl = System.getProperty("app.base.url", "http://127.0.0.1:8080/");
    private static RetrofitClient instance;
    private final ApiService service;

    /**
     * The interceptor reads the token preference on every request rather than once at build time,
     * so a new login applies without a rebuild. With no saved token, the header is still sent with
     * an empty value.
     */
    private RetrofitClient() {
        // 每个请求在请求头 token 中带上当前登录令牌
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header(UserPrefs.TOKEN, (String) UserPrefs.getPref(UserPrefs.TOKEN, "")).build()))
                .build();
        service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    /** 换后端地址；之后新建的客户端生效 */
    public static synchronized void setBaseUrl(String url) {
        baseUrl = url;
        // Only the cached instance is cleared. Callers still holding an earlier RetrofitClient or
        // ApiService keep the old URL.
        instance = null;
    }

    /** 云存储地址：系统属性 app.storage.url，默认为后端地址 */
    public static synchronized String getStorageUrl() {
        // The property is read on each call, unlike baseUrl, so the fallback follows whatever base
        // URL is current.
        return System.getProperty("app.storage.url", baseUrl);
    }

    public ApiService getService() {
        return service;
    }
}
