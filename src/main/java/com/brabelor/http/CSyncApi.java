package com.brabelor.http;

/**
 * 광고 서버 주소 (Retrofit base URL, '/'로 끝나야 함)
 */
public class CSyncApi {
    public static final String API_HOST = "http://adsync.example/";
    public static final String API_HOST_DEV = "http://adsync.example/dev/";
}
