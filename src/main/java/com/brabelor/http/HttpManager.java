/*
 * Keeps one shared base URL and optional OkHttp client, and builds a fresh Retrofit service for
 * AdSyncApiService from them on every getApiService call. Setters must run before that call,
 * because setter changes affect only services created afterwards. With no client set, Retrofit
 * uses its own default client.
 */
package com.brabelor.http;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.brabelor.http.api.AdSyncApiService;

import java.io.IOException;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpManager {

    private static HttpManager sHttpManager = null;

    private OkHttpClient mClient;

    private String mBaseUrl;

    private HttpManager() {}

    /**
     * Creates the instance on first call, so every caller shares the same URL and client.
     */
    public static HttpManager getInstance() {
        if (sHttpManager == null) {
            sHttpManager = new HttpManager();
        }
        return sHttpManager;
    }

    public AdSyncApiService getApiService() {
        // A null URL falls back to the production host and is stored, so getServerUrl then returns
        // that host too.
        if (mBaseUrl == null) {
            mBaseUrl = CSyncApi.API_HOST;
        }

        Retrofit retrofit;
        if (mClient == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(mBaseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        } else {
            retrofit = new Retrofit.Builder()
                    .baseUrl(mBaseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(mClient)
                    .build();
        }

        return retrofit.create(AdSyncApiService.class);
    }

    // Getter

    public OkHttpClient getClient() {
        return mClient;
    }

    public String getServerUrl() {
        return mBaseUrl;
    }

    // Setter

    public void setClient(OkHttpClient client) {
        this.mClient = client;
    }

    /**
     * Installs a client whose interceptor replaces each request's headers with exactly the map's
     * entries, keeping method and body. It does nothing if a client already exists, whether from
     * setClient or an earlier call, so a second map is ignored.
     */
    public void setHeader(final Map<String, String> map) {
        if (mClient == null) {
            mClient = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Interceptor.Chain chain) throws IOException {
                            Request originalReq = chain.request();
                            Request headerAddedReq = originalReq.newBuilder().headers(
                                    Headers.of(map)
                                    ).method(originalReq.method(), originalReq.body()).build();

                            return chain.proceed(headerAddedReq);
                        }
                    }).build();
        }
    }

    public void setServerUrl(String url) {
        this.mBaseUrl = url;
    }

    public void setServerUrl(boolean isDebug) {
        this.mBaseUrl = isDebug ? CSyncApi.API_HOST_DEV : CSyncApi.API_HOST;
    }
}
