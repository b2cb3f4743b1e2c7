/*
 * Wraps a lazily created singleton behind static entry points; each one creates the instance on
 * first use and then stores listeners, title settings or a context on it. ShowOfferwall clears the
 * stored token and starts OfferwallActivity with the current TitleBanner as the "style" extra, so
 * SetTitle and SetTitleImage must be called before it to take effect. GetRewardList and SetReward
 * store the context, create the shared AoaHttpClient bound to the static RewardResponseHandler on
 * first use, and start a RequestThread with a request type and data. The parameter builders read
 * instance.context, so they rely on one of those two calls having set it.
 */
package com.solvatia.aoa_sdk.api;

import android.content.Context;
import android.content.Intent;

import com.solvatia.aoa_sdk.model.TitleBanner;
import com.solvatia.aoa_sdk.network.AoaHttpClient;
import com.solvatia.aoa_sdk.network.RequestParam;
import com.solvatia.aoa_sdk.network.ResultListener;
import com.solvatia.aoa_sdk.util.SdkUtils;

import java.util.ArrayList;

public class OfferwallSdk
{
	/**
	 * Created only once; later GetRewardList or SetReward calls update context but keep the client
	 * built with the first context.
	 */
	AoaHttpClient apiClient;
	Context context;
    private CloseListener eventListener;
    RewardCallback rewardListener;

	/**
	 * Shared by all static entry points; getInstance ignores its context argument.
	 */
	static OfferwallSdk instance = null;
	private TitleBanner settings = new TitleBanner();
	
	/**
	 * One static result handler receives the responses of every request made through this SDK's
	 * client.
	 */
	private static ResultListener responseListener = new RewardResponseHandler();

    public static OfferwallSdk getInstance(Context context)
	{
		if (instance == null)
			instance = new OfferwallSdk();

        return instance;
    }

    public static void GetRewardList(Context context)
    {
        if (instance == null)
            instance = new OfferwallSdk();

        instance.context = context;

        if (instance.apiClient == null)
            instance.apiClient = new AoaHttpClient(instance.context, responseListener);

        // The token request carries no payload, so data is an empty string.
        instance.startRequest(AoaHttpClient.REQ_AOA_GET_TOKEN, "");
    }

    public static void SetUserId(Context context, String nouserId)
    {
        SdkUtils.setPref_UserInfoUserId(context, nouserId);
    }

    /**
     * 오퍼월 이벤트 리스너 설정
     * @param listener
     */
    public static void SetOnEventListener(CloseListener listener)
    {
        if (instance == null)
            instance = new OfferwallSdk();

        instance.eventListener = listener;
    }

	/**
	 * 지급 호출
	 * @param callback
	 */
	public static void SetOnRewardListener(RewardCallback callback)
	{
		if (instance == null)
            instance = new OfferwallSdk();

		instance.rewardListener = callback;
	}
	
    /**
     * 오퍼월 호출 함수
     * @param context
     */
    public static void ShowOfferwall(Context context)
	{
		if (instance == null)
            instance = new OfferwallSdk();
		
        SdkUtils.clearPref_Token(context);

        Intent intent = new Intent(context, OfferwallActivity.class);
        // The activity reads this extra in onCreate and needs it non-null to build its header.
        intent.putExtra("style", instance.settings);
        context.startActivity(intent);
	}

	/**
	 * Stores the context, which the parameter builders read, as GetRewardList does.
	 */
	public static void SetReward(Context context, String data)
	{
		if (instance == null)
            instance = new OfferwallSdk();

        instance.context = context;

		if (instance.apiClient == null)
            instance.apiClient = new AoaHttpClient(context, responseListener);

        instance.startRequest(AoaHttpClient.REQ_AOA_GET_REWARDS_WITHDRAW, data);
	}
	
	public static void SetTitle(String title)
	{
		if (instance == null)
            instance = new OfferwallSdk();

        instance.settings.setTitle(title);
	}
	

	/* 제목 색변경 진행 */
	public static void SetTitleImage(int types)
	{
		if (instance == null)
            instance = new OfferwallSdk();

        instance.settings.setTitleImage(types);
	}

	/**
	 * Each request runs on its own new RequestThread.
	 */
	final void startRequest(int dataType, String data)
	{
		new RequestThread(this, dataType, data).start();
	}

    /**
     * Read by OfferwallActivity.onDestroy; null until SetOnEventListener is called.
     */
    public CloseListener GetOnEventListener() {
        return eventListener;
    }
    /* 디바이스 정보
	 */
	final ArrayList<RequestParam> buildBaseParams() // RequestParam 클래스이며 arrayList 객체이다.
	{
		ArrayList<RequestParam> formParams = new ArrayList<RequestParam>(); // RequestParam 클래스이며 arrayList 객체이다.
		
		RequestParam gaIdParam = new RequestParam();
		gaIdParam.argName = "gaId";
		gaIdParam.argValue = SdkUtils.getGaId(instance.context);
		formParams.add(gaIdParam);
		
		gaIdParam = new RequestParam();
		gaIdParam.argName = "ipAddr";
		gaIdParam.argValue = SdkUtils.getIP();
		formParams.add(gaIdParam);
		
		gaIdParam = new RequestParam();
		gaIdParam.argName = "androidId";
		gaIdParam.argValue = SdkUtils.getAndroidId(instance.context);
		formParams.add(gaIdParam);
		
		return formParams;
	}
	
	/* 디바이스 정보, transactionId
	 */
	final ArrayList<RequestParam> buildTransactionParams(String transactionId)
	{
		ArrayList<RequestParam> formParams = new ArrayList<RequestParam>(); // RequestParam 클래스이며 arrayList 객체이다.
		
		RequestParam params = new RequestParam();
		params.argName = "gaId";
		params.argValue = SdkUtils.getGaId(instance.context);
		formParams.add(params);
		
		params = new RequestParam();
		params.argName = "ipAddr";
		params.argValue = SdkUtils.getIP();
		formParams.add(params);
		
		params = new RequestParam();
		params.argName = "androidId";
		params.argValue = SdkUtils.getAndroidId(instance.context);
		formParams.add(params);
		
		params = new RequestParam();
		params.argName = "transactionId";
		params.argValue = transactionId;
		formParams.add(params);
		
		return formParams;
	}

	/* 디바이스 정보
	 */
	final ArrayList<RequestParam> buildDefaultParams() // RequestParam 클래스이며 arrayList 객체이다.
	{
		ArrayList<RequestParam> formParams = new ArrayList<RequestParam>(); // RequestParam 클래스이며 arrayList 객체이다.

		RequestParam gaIdParam = new RequestParam();
		gaIdParam.argName = "gaId";
		gaIdParam.argValue = SdkUtils.getGaId(instance.context);
		formParams.add(gaIdParam);

		gaIdParam = new RequestParam();
		gaIdParam.argName = "ipAddr";
		gaIdParam.argValue = SdkUtils.getIP();
		formParams.add(gaIdParam);

		gaIdParam = new RequestParam();
		gaIdParam.argName = "androidId";
		gaIdParam.argValue = SdkUtils.getAndroidId(instance.context);
		formParams.add(gaIdParam);

		return formParams;
	}
}
