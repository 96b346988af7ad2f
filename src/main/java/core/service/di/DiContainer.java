/*
 * Builds one Retrofit instance when first needed and hands out one cached implementation for each
 * API interface. resolve is synchronized, so concurrent first calls build Retrofit once and never
 * write the map at the same time. The base URL is read only when Retrofit is built, so setting the
 * system property after the first resolve has no effect.
 */
package core.service.di;

import app.api.ChannelCodes;
import app.api.UrlConfig;
import app.util.UserSession;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络服务容器：按接口类型创建并缓存 Retrofit 服务。
 * The system property "app.base.url" points the app at another server (the backend stand-in);
 * without it the app talks to UrlConfig.BASE_URL.
 */
public class DiContainer {

    public static final String BASE_URL_PROPERTY = "app.base.url";

    /**
     * The instance is created when the class loads, so getInstance never returns null.
     */
    private static final DiContainer INSTANCE = new DiContainer();

    public Retrofit retrofit;
    public Map<Class<?>, Object> services = new HashMap<>();

    public static DiContainer getInstance() {
        return INSTANCE;
    }

    public static String getBaseUrl() {
        // The default applies only when the property is unset, not when it is set to an empty
        // string.
        return System.getProperty(BASE_URL_PROPERTY, UrlConfig.BASE_URL);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T resolve(Class<T> type) {
        if (retrofit == null) {
            // 每个请求都带上登录后的 token
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .header(ChannelCodes.TOKEN_HEADER, UserSession.getToken()).build()))
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(getBaseUrl())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        // Later calls with the same Class get the same service object.
        Object service = services.get(type);
        if (service == null) {
            service = retrofit.create(type);
            services.put(type, service);
        }
        return (T) service;
    }
}
