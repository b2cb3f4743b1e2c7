package com.brabelor.http.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 광고 서버 API
 */
public interface AdSyncApiService {

    /**
     * 광고, 배너, 완료 광고 리스트와 총 적립 포인트
     */
    @GET("ad_list")
    Call<ResAdList> getAdList(@Query("partner_id") String partnerId, @Query("uid_num") String uid, @Query("pub_idx") String pubIdx);

    /**
     * 설치형 광고 참여(CPI) 등록
     */
    @FormUrlEncoded
    @POST("set_cpi")
    Call<BaseResult> setCpi(@Field("ad_no") String adNo, @Field("uid_num") String uid, @Field("partner_id") String partnerId,
                            @Field("device_id") String deviceId, @Field("adid") String adId);

    /**
     * 설치 패키지 확인: 서버가 확인할 패키지 리스트를 주면 설치 여부 문자열로 답한다
     */
    @FormUrlEncoded
    @POST("packages")
    Call<PackagesRes> getPackages(@Field("uid_num") String uid, @Field("adid") String adId, @Field("json") String json);
}
