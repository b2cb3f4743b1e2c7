package com.brabelor.http;

import b.am;
import b.at;
import b.au;
import b.az;
import b.bb;
import b.bh;
import b.bo;

import com.brabelor.http.api.AdSyncApiService;

import java.io.IOException;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpManager {

    private static HttpManager sHttpManager = null;

    private az mClient;

    private String mBaseUrl;

    private HttpManager() {}

    public static HttpManager getInstance() {
        if (sHttpManager == null) {
            sHttpManager = new HttpManager();
        }
        return sHttpManager;
    }

    public AdSyncApiService getApiService() {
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

    public az getClient() {
        return mClient;
    }

    public String getServerUrl() {
        return mBaseUrl;
    }

    // Setter

    public void setClient(az client) {
        this.mClient = client;
    }

    public void setHeader(final Map<String, String> map) {
        if (mClient == null) {
            mClient = new bb()
                    .addInterceptor(new at() {
                        @Override
                        public bo intercept(au chain) throws IOException {
                            bh originalReq = chain.request();
                            bh headerAddedReq = originalReq.newBuilder().headers(
                                    am.of(map)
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
