/*
 * Client for the app's HTTP backend: almost every public method builds a string-to-string
 * parameter map, usually led by "ui", "ki", "di" and "av" values read from AppPreferences, and
 * posts it through sendHttpPostMsg to baseUrl plus an endpoint name. The JSON reply's "re" code,
 * and sometimes its "ms" text, comes back in a fresh NetworkResult, while payload fields are
 * written into ServiceManager fields or list setters and into AppPreferences. A transport failure
 * makes sendHttpPostMsg return an empty string, so the methods that parse the reply report
 * ERR_JSON_EXCEPTION, and lastErrorCode separately records whether the last exchange got HTTP 200.
 * Several ad and point calls set AppPreferences' all-stop flag on reply code 6, and while that
 * flag is set sendHttpPostMsg returns an empty string without any network traffic.
 */
package com.teldelio.app.data;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.teldelio.app.classes.AdInstallInfo;
import com.teldelio.app.classes.NonRewardAdItem;
import com.teldelio.app.classes.AdPointInfo;
import com.teldelio.app.classes.GameInfo;
import com.teldelio.app.classes.ItemRequest;
import com.teldelio.app.classes.MessageItem;
import com.teldelio.app.classes.NetworkResult;
import com.teldelio.app.classes.RankingEntry;
import com.teldelio.app.classes.ChatMessage;
import com.teldelio.app.classes.ShopItem;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each network method blocks the calling thread for the whole request, so callers must run these
 * methods off the Android main thread. The results reach the rest of the app through the
 * ServiceManager and AppPreferences singletons as well as through the returned NetworkResult.
 */
public class NetworkManager {
    private static NetworkManager instance = null;
    /**
     * Creates the single instance on the first call and returns that same object afterwards.
     * Because the constructor is private and runs only here, the static baseUrl prefix is extended
     * exactly once per instance that gets created.
     */
    public static NetworkManager getInstance() {
        if (instance == null) {
            instance = new NetworkManager();
        }
        return  instance;
    }

    /**
     * Static prefix for every request URL, completed by the constructor from the host, port and
     * path fields. Each method then appends a bare endpoint name, for example baseUrl + "login",
     * so serverPath must end with "/" or the endpoint name would be glued onto the last path
     * segment.
     */
    private static String baseUrl = "http://";
    /**
     * Charset for the request body writer. The response reader does not use it; it decodes with
     * the platform default charset instead.
     */
    private static String encodingName = "UTF-8";
    private static String keyValueSeparator = "=";
    private static String lineSeparator = "\n";

    /**
     * ERR_SUCCESS doubles as the "re" value that every parsing method compares against to decide
     * whether the payload is read. ERR_JSON_EXCEPTION is assigned locally whenever the reply is
     * empty, is not JSON, or lacks a key read with getInt or getString.
     */
    public static final int ERR_FAIL = 0;
    public static final int ERR_SUCCESS = 1;
    public static final int ERR_JSON_EXCEPTION = 6000;
    /**
     * Outcome of the most recent sendHttpPostMsg exchange only, independent of the "re" code
     * inside the reply. It keeps its previous value when the all-stop flag skips the request.
     */
    private int lastErrorCode = ERR_SUCCESS;

    /**
     * Joined by the constructor as scheme, host, ":" then port, followed by the path; the port is
     * kept as a string because it is only concatenated.
     */
    String serverHost = "server.example";
    String serverPort = "18180";
    String serverPath = "/app/TeldeLio/public/";

    private NetworkManager() {
        // Runs once through getInstance and appends host, port and path to the static scheme
        // prefix, giving the base that all endpoint names are added to.
        baseUrl = baseUrl + serverHost + ":" + serverPort + serverPath;
    }

    public void setLastErrorCode(int errorCode) {
        lastErrorCode = errorCode;
    }
    public int getLastErrorCode() {
        return lastErrorCode;
    }

    /**
     * Posts params as an application/x-www-form-urlencoded body to urlTo and returns the response
     * body as one string. It returns an empty string when the all-stop flag is set, when the
     * status is not 200, or when any exception occurs, so callers cannot tell these cases apart
     * from the string alone and instead see JSON parsing fail.
     */
    public String sendHttpPostMsg(String urlTo, HashMap<String, String> params) {
        // Checked before any connection is opened; once a reply code of 6 has set this flag
        // through one of the ad or point methods, every later request becomes an empty reply until
        // the flag is cleared elsewhere.
        if (AppPreferences.getInstance().getAllStop()) {
            return "";
        }

        boolean dbgFlag = false;
        UtilManager.getInstance().printLog(dbgFlag, "NetworkManager", "[sendHttpPostMsg]");

        StringBuilder rtnMsg = new StringBuilder();
        HttpURLConnection conn = null;
        try {
            URL url = new URL( urlTo );
            conn = (HttpURLConnection)url.openConnection();
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setRequestMethod("POST");
            // Connect and read timeouts are each 5000 ms; a timeout surfaces as an exception and
            // takes the catch path below.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.connect();

            OutputStream out = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out, encodingName) );

            // Joins the pairs as key=value separated by "&", the counter keeping a "&" from being
            // put before the first pair. HashMap order is unspecified, so the pairs may arrive in
            // any order, for example {ui=5, nn="a b"} can become "nn=a+b&ui=5".
            int i=0;
            String tmpQuery = "";
            Iterator iter = params.keySet().iterator();
            while(iter.hasNext()) {
                Object key = iter.next();
                if (i != 0) {
                    tmpQuery += "&";
                }
                // Only the value is URL-encoded, so a space becomes "+" and non-ASCII text is
                // percent-encoded as UTF-8; keys are written raw and must already be form-safe. A
                // null value fails inside URLEncoder.encode, which the general catch turns into an
                // empty return.
                tmpQuery += key + "=" + URLEncoder.encode(params.get(key), "UTF-8");
                i++;
            }
            writer.write( tmpQuery );

            writer.flush();
            writer.close();
            out.close();

            // Only status 200 reads the body and records ERR_SUCCESS; any other status leaves
            // rtnMsg empty and records ERR_FAIL, so the caller still gets an empty string.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream in = conn.getInputStream();
                // No charset is passed here, so the body is decoded with the platform default,
                // which is UTF-8 on Android.
                BufferedReader br = new BufferedReader(new InputStreamReader(in));
                String line = null;
                // readLine drops line terminators, so a multi-line body is concatenated into a
                // single line; JSON parsing is unaffected because newlines are only whitespace
                // there.
                while ((line = br.readLine()) != null) {
                    rtnMsg.append(line);
                }

                br.close();
                in.close();

                setLastErrorCode(ERR_SUCCESS);
            } else {
                setLastErrorCode(ERR_FAIL);
            }
            conn.disconnect();
        } catch (Exception e) {
            // Catches every exception, including malformed URLs, timeouts, I/O failures and a null
            // parameter value, records ERR_FAIL and returns an empty string; the finally block
            // still disconnects.
            UtilManager.getInstance().printLog(dbgFlag, "NetworkManager", "[sendHttpPostMsg] exception occured : " + e.getMessage());

            setLastErrorCode(ERR_FAIL);
            e.printStackTrace();
            return "";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        UtilManager.getInstance().printLog(dbgFlag, "NetworkManager", "[sendHttpPostMsg] response : " + rtnMsg.toString());
        return rtnMsg.toString();
    }

    // values of "st" returned by login
    int stateActive = 1;
    /**
     * checkLoginState reads profile fields for st 1 and 2, the deactivation date for 9 and the
     * migration cash for 3.
     */
    int stateNewUser = 2;
    int stateMigration = 3;
    /**
     * These states have no branch in checkLoginState, so a login reply carrying them only updates
     * ServiceManager.check_login_state and leaves the stored profile untouched.
     */
    int stateBlocked = 6;
    int stateSuspended = 7;
    int stateDeactivated = 9;

    // values of "st" returned by register_user_info
    int codeUnused1000 = 1000;
    /**
     * In registerUserInfo, 1001 keeps the nickname the caller passed while 1002 takes the nickname
     * from the reply; both also save the user id and referrer code.
     */
    int stateRegistered = 1001;
    int stateRegisteredAlt = 1002;

    int codeUnused1066 = 1066;
    int codeUnused1067 = 1067;
    int codeUnused1060 = 1060;
    int codeUnused1061 = 1061;

    int codeSuccessAlt = 1;
    int codeFailAlt = 2;

    /**
     * Sends gcmState as "ty" together with the stored ids and the stored GCM id to "update_gcm",
     * and returns only the reply's "re" code without touching shared state.
     */
    public NetworkResult updateGCMID(int gcmState) {
        NetworkResult networkResult = new NetworkResult();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ty", String.valueOf(gcmState));
        params.put("ki", String.valueOf(AppPreferences.getInstance().getKakaoId()));
        params.put("ui", String.valueOf(AppPreferences.getInstance().getUserId()));
        params.put("di", AppPreferences.getInstance().getDeviceId());
        params.put("gcm", AppPreferences.getInstance().getGcmId());

        String rtnResult = sendHttpPostMsg(baseUrl + "update_gcm", params);
        try {
            JSONObject jsonObj = new JSONObject(rtnResult);

            networkResult.network_code = jsonObj.getInt("re");

        } catch (JSONException e) {
            e.printStackTrace();
            networkResult.network_code = ERR_JSON_EXCEPTION;
            return networkResult;
        }

        return networkResult;
    }

    /**
     * Logs in with the given account credentials and device details, then stores the account state
     * and, depending on it, profile fields in ServiceManager and AppPreferences. Callers should
     * read ServiceManager.check_login_state only after a result of ERR_SUCCESS, because on failure
     * it keeps its previous value.
     */
    public NetworkResult checkLoginState(String kakaoId, String kakaoKey, String phoneNums, String appVersion, String installId,
                                          String netVersion, String deviceFlag, String androidVersion) {
        NetworkResult networkResult = new NetworkResult();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("di", AppPreferences.getInstance().getDeviceId());
        params.put("ki", kakaoId);
        params.put("kk", kakaoKey);

        // On the two device models matched by Build.MODEL, an empty phoneNums is replaced by a
        // fixed literal; on any other model phoneNums is sent as given, even when empty. On the
        // matched models phoneNums must not be null, because length() is called on it outside any
        // catch.
        if (Build.MODEL.contains("SM-G720N") || Build.MODEL.contains("D2533")) {
            if (Build.MODEL.contains("SM-G720N") || Build.MODEL.contains("D2533")) {
                if (phoneNums.length() > 0) {
                    params.put("pn", phoneNums);
                } else {
                    params.put("pn", "01011111111");
                }
            }
        } else {
            params.put("pn", phoneNums);
        }

        params.put("av", appVersion);
        params.put("ii", installId);
        params.put("nv", netVersion);
        params.put("df", deviceFlag);
        params.put("ov", androidVersion);

        String rtnResult = sendHttpPostMsg(baseUrl + "login", params);
        try {
            JSONObject jsonObj = new JSONObject(rtnResult);

            // "ms" is read with getString before the success check, so a reply without "ms"
            // becomes ERR_JSON_EXCEPTION even when "re" was 1.
            networkResult.network_code = jsonObj.getInt("re");
            networkResult.network_result_msg = jsonObj.getString("ms");

            if (networkResult.network_code == ERR_SUCCESS) {
                // check_login_state is stored before the state-specific fields are read, so if one
                // of those reads fails the state is already updated while the returned code is
                // ERR_JSON_EXCEPTION.
                ServiceManager.getInstance().check_login_state = jsonObj.getInt("st");
                // For st 1 or 2 the reply must contain "nn", "id" and "rc"; for st 9 it must
                // contain "dd"; and for st 3 it must contain "nn" and "ca". A missing key gives
                // ERR_JSON_EXCEPTION after the earlier setters in that branch have already run.
                if (ServiceManager.getInstance().check_login_state == stateActive || ServiceManager.getInstance().check_login_state == stateNewUser) {
                    AppPreferences.getInstance().setNickname(jsonObj.getString("nn"));
                    AppPreferences.getInstance().setUserId(jsonObj.getInt("id"));
                    AppPreferences.getInstance().setReferrerCode(jsonObj.getString("rc"));
                } else if (ServiceManager.getInstance().check_login_state == stateDeactivated) {
                    ServiceManager.getInstance().deactivate_date = jsonObj.getString("dd");
                } else if (ServiceManager.getInstance().check_login_state == stateMigration) {
                    AppPreferences.getInstance().setNickname(jsonObj.getString("nn"));
                    ServiceManager.getInstance().migration_cash_info = jsonObj.getInt("ca");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            networkResult.network_code = ERR_JSON_EXCEPTION;
            return networkResult;
        }

        return networkResult;
    }

    /**
     * Registers a new account by posting the nickname, recommender code, device details and
     * account credentials to "register_user_info". On success it stores the returned state and,
     * for st 1001 or 1002, the nickname, user id and referrer code.
     */
    public NetworkResult registerUserInfo(int registerType, String nickName, String recommenderCode, String phoneNums, String netVersion,
                                           String deviceFlag, String installId, String appVersion, String androidVersion,
                                           String adKey, String kakaoId, String kakaoKey) {
        NetworkResult networkResult = new NetworkResult();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ty", String.valueOf(registerType));
        params.put("nn", nickName);
        params.put("rn", recommenderCode);
        params.put("di", AppPreferences.getInstance().getDeviceId());

        // Same phone-number rule as checkLoginState: on the two matched models an empty value is
        // replaced by a fixed literal, elsewhere the argument is sent as is.
        if (Build.MODEL.contains("SM-G720N") || Build.MODEL.contains("D2533")) {
            if (Build.MODEL.contains("SM-G720N") || Build.MODEL.contains("D2533")) {
                if (phoneNums.length() > 0) {
                    params.put("pn", phoneNums);
                } else {
                    params.put("pn", "01011111111");
                }
            }
        } else {
            params.put("pn", phoneNums);
        }

        params.put("nv", netVersion);
        params.put("ii", installId);
        params.put("df", deviceFlag);
        params.put("av", appVersion);
        params.put("ov", androidVersion);
        params.put("ki", kakaoId);
        params.put("kk", kakaoKey);
        params.put("ek", adKey);
        // makes sure the utility singleton is created
        UtilManager.getInstance();
        // "dg" is always sent as "0" from this method.
        params.put("dg", String.valueOf(0));

        String rtnResult = sendHttpPostMsg(baseUrl + "register_user_info", params);
        try {
            JSONObject jsonObj = new JSONObject(rtnResult);

            networkResult.network_code = jsonObj.getInt("re");
            networkResult.network_result_msg = jsonObj.getString("ms");
            if (networkResult.network_code == ERR_SUCCESS) {
                ServiceManager.getInstance().check_login_state = jsonObj.getInt("st");
                // Any other st value, including the ones listed among the codes above, stores only
                // check_login_state and leaves the profile fields unchanged.
                if (ServiceManager.getInstance().check_login_state == stateRegistered || ServiceManager.getInstance().check_login_state == stateRegisteredAlt) {
                    if (ServiceManager.getInstance().check_login_state == stateRegistered) {
                        AppPreferences.getInstance().setNickname(nickName);
                    } else {
                        AppPreferences.getInstance().setNickname(jsonObj.getString("nn"));
                    }
                    AppPreferences.getInstance().setUserId(jsonObj.getInt("id"));
                    AppPreferences.getInstance().setReferrerCode(jsonObj.getString("rc"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            networkResult.network_code = ERR_JSON_EXCEPTION;
            return networkResult;
        }

        return networkResult;
    }

    /**
     * Asks "user_reactivation" to restore the account given by kakaoId; the caller gets only the
     * code, plus the "ms" text when the code is not ERR_SUCCESS.
     */
    public NetworkResult reActivation(String kakaoId) {
        NetworkResult networkResult = new NetworkResult();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ki", kakaoId);

        String rtnResult = sendHttpPostMsg(baseUrl + "user_reactivation", params);
        try {
            JSONObject jsonObj = new JSONObject(rtnResult);

            networkResult.network_code = jsonObj.getInt("re");
            // "ms" is read only on failure, so a successful reply does not need it, while a
            // failure reply without "ms" turns into ERR_JSON_EXCEPTION.
            if (networkResult.network_code != ERR_SUCCESS) {
                networkResult.network_result_msg = jsonObj.getString("ms");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            networkResult.network_code = ERR_JSON_EXCEPTION;
            return networkResult;
        }

        return networkResult;
    }

    /**
     * Sends the new nickname with the item id as "ii" and the ad key as "ek" to "nickname_change".
     * The locally stored nickname is not updated here, so the caller must store it itself after
     * ERR_SUCCESS.
     */
    public NetworkResult changeNickname(int itemId, String nickName, String adKey) {
        NetworkResult networkResult = new NetworkResult();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ki", String.valueOf(AppPreferences.getInstance().getKakaoId()));
        params.put("ui", String.valueOf(AppPreferences.getInstance().getUserId()));
        params.put("av", AppPreferences.getInstance().getAppversion());
        params.put("di", AppPreferences.getInstance().getDeviceId());
        params.put("ii", String.valueOf(itemId));
        params.put("nn", nickName);
        params.put("ek", adKey);

        String rtnResult = sendHttpPostMsg(baseUrl + "nickname_change", params);
        try {
            JSONObject jsonObj = new JSONObject(rtnResult);

            networkResult.network_code = jsonObj.getInt("re");
            if (networkResult.network_code != ERR_SUCCESS) {
                networkResult.network_result_msg = jsonObj.getString("ms");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            networkResult.network_code = ERR_JSON_EXCEPTION;
            return networkResult;
        }

        return networkResult;
    }

    /**
     * Posts the stored ids and app version to "user_deactivation" and returns only the "re" code;
     * no local preference or ServiceManager state is cleared by this method.
     */
    public NetworkResult setSignout() {
        NetworkResult networkResult = new NetworkResult();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ui", String.valueOf(AppPreferences.getInstance().getUserId()));
        params.put("ki", String.valueOf(AppPreferences.getInstance().getKakaoId()));
        params.put("di", AppPreferences.getInstance().getDeviceId());
        params.put("av", AppPreferences.getInstance().getAppversion());

        String rtnResult = sendHttpPostMsg(baseUrl + "user_deactivation", params);
        try {
            JSONObject jsonObj = new JSONObject(rtnResult);

            networkResult.network_code = jsonObj.getInt("re");
        } catch (JSONException e) {
            e.printStackTrace();
            networkResult.network_code = ERR_JSON_EXCEPTION;
            return networkResult;
        }

        return networkResult;
    }

    /**
     * Submits a withdrawal request to "cash_withdrawal" carrying the product id, bank code,
     * account number and account holder name; the "ms" text is returned only when the code is not
     * ERR_SUCCESS.
     */
    public NetworkResult requestMoney(int requestType, String productId, String bankCode, String accountNum, String accountName, String deviceName, String adKey) {
        NetworkResult networkResult = new NetworkResult();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ui", String.valueOf(AppPreferences.getInstance().getUserId()));
        params.put("ki", String.valueOf(AppPreferences.getInstance().getKakaoId()));
        params.put("av", AppPreferences.getInstance().getAppversion());
        params.put("di", AppPreferences.getInstance().getDeviceId());
        params.put("ek", adKey);
        params.put("ty", String.valueOf(requestType));
        params.put("pi", productId);
        // deviceName is sent as "dr" only for requestType 2, so type 1 sends no "dr" key at all
        // while type 2 sends it even when empty.
        if (requestType == 2) {
            params.put("dr", deviceName);
        }
        params.put("bn", bankCode);
        params.put("ba", accountNum);
        params.put("an", accountName);

        String rtnResult = sendHttpPostMsg(baseUrl + "cash_withdrawal", params);
        try {
            JSONObject jsonObj = new JSONObject(rtnResult);

            networkResult.network_code = jsonObj.getInt("re");
            if (networkResult.network_code != ERR_SUCCESS) {
                networkResult.network_result_msg = jsonObj.getString("ms");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            networkResult.network_code = ERR_JSON_EXCEPTION;
            return networkResult;
        }

        return networkResult;
    }

    /**
     * Posts a package name and title to "app_check" and stores the reply's "ty" in
     * ServiceManager.check_app_type.
     */
    public NetworkResult checkApp(String packageName, String title, String appVersion) {
        NetworkResult networkResult = new NetworkResult();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ui", String.valueOf(AppPreferences.getInstance().getUserId()));
        params.put("di", String.valueOf(AppPreferences.getInstance().getDeviceId()));
        params.put("ki", String.valueOf(AppPreferences.getInstance().getKakaoId()));
        params.put("av", appVersion);
        params.put("pk", packageName);
        params.put("ti", title);

        String rtnResult = sendHttpPostMsg(baseUrl + "app_check", params);
        try {
            JSONObject jsonObj = new JSONObject(rtnResult);

            networkResult.network_code = jsonObj.getInt("re");
            // Any non-success code resets check_app_type to 0, but a reply that fails to parse
            // leaves the previous value in place.
            if (networkResult.network_code == ERR_SUCCESS) {
                ServiceManager.getInstance().check_app_type = jsonObj.getInt("ty");
            } else {
                ServiceManager.getInstance().check_app_type = 0;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            networkResult.network_code = ERR_JSON_EXCEPTION;
            return networkResult;
        }

        return networkResult;
    }

    /**
     * Fetches house ads and splits them into two ServiceManager lists: "aa" entries become status
     * 1 items and "ag" entries become status 2 items. The context is needed only to ask the
     * PackageManager which advertised packages are installed.
     */
    public NetworkResult getHouseAdList(Context context, String appVersion, String adKey) {
        NetworkResult networkResult = new NetworkResult();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ui", String.valueOf(AppPreferences.getInstance().getUserId()));
        params.put("di", String.valueOf(AppPreferences.getInstance().getDeviceId()));
        params.put("ki", String.valueOf(AppPreferences.getInstance().getKakaoId()));
        params.put("av", appVersion);
        params.put("ek", adKey);

        String rtnResult = sendHttpPostMsg(baseUrl + "house_ad_list", params);
        try {
            JSONObject jsonObj = new JSONObject(rtnResult);

            networkResult.network_code = jsonObj.getInt("re");
            // A successful reply may carry "aa", "ag", both or neither; each is parsed
            // independently and skipped when absent or JSON null.
            if (networkResult.network_code == ERR_SUCCESS) {    //aa, ag 둘다 있을수있음.
                if (!jsonObj.isNull("aa")) {
                    // Taking the value with getString and parsing it again accepts both a real
                    // JSON array and a string that contains JSON array text, since getString turns
                    // an array into its JSON text.
                    JSONArray arr = new JSONArray(jsonObj.getString("aa"));
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject adInfo = arr.getJSONObject(i);
                        AdPointInfo addInfoObj = new AdPointInfo();
                        addInfoObj.adID = adInfo.getString("id");
                        addInfoObj.adTitle = adInfo.getString("pn");
                        addInfoObj.adSubTitle = adInfo.getString("su");
                        addInfoObj.adPackage = adInfo.getString("pi");
                        addInfoObj.icon = adInfo.getString("ic");
                        addInfoObj.link = adInfo.getString("lk");
                        addInfoObj.point = adInfo.getInt("pt");
                        addInfoObj.status = 1;

                        // An "aa" entry is offered only when its package name, after trimming, is
                        // not installed: getPackageInfo throws NameNotFoundException for a missing
                        // package, which clears the flag. Installed packages are dropped silently.
                        boolean packageExists = true;
                        try {
                            context.getPackageManager().getPackageInfo(addInfoObj.adPackage.trim(), PackageManager.GET_META_DATA);
                        } catch (PackageManager.NameNotFoundException e) {
                            packageExists = false;
                        }
                        if (!packageExists) {
                            ServiceManager.getInstance().setHouseAdItems(addInfoObj);
                        }
                    }
                }

                // "ag" entries carry only id and package, are marked status 2, and are added
                // without any installed-package check.
                if (!jsonObj.isNull("ag")) {
                    JSONArray arr = new JSONArray(jsonObj.getString("ag"));
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject adInfo = arr.getJSONObject(i);
                        AdPointInfo addInfoObj = new AdPointInfo();
                        addInfoObj.adID = adInfo.getString("id");
                        addInfoObj.adPackage = adInfo.getString("pi");
                        addInfoObj.status = 2;
                        ServiceManager.getInstance().setHouseAdINGItems(addInfoObj);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            networkResult.network_code = ERR_JSON_EXCEPTION;
            return networkResult;
        }

        return networkResult;
    }

    /**
     * Reports a completed house ad campaign to "house_ad_set"; the code is returned, plus the "ms"
     * text when it is not ERR_SUCCESS.
     */
    public NetworkResult completeHouseAd(String campaignId, String packageName, String appVersion, String adKey) {
        NetworkResult networkResult = new NetworkResult();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ui", String.valueOf(AppPreferences.getInstance().getUserId()));
        params.put("di", String.valueOf(AppPreferences.getInstance().getDeviceId()));
        params.put("ki", String.valueOf(AppPreferences.getInstance().getKakaoId()));
        params.put("ci", campaignId);
        params.put("pi", packageName);
        params.put("av", appVersion);
        params.put("ek", adKey);

        String rtnResult = sendHttpPostMsg(baseUrl + "house_ad_set", params);
        try {
            JSONObject jsonObj = new JSONObject(rtnResult);

            networkResult.network_code = jsonObj.getInt("re");
            if (networkResult.network_code != ERR_SUCCESS) {
                networkResult.network_result_msg = jsonObj.getString("ms");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            networkResult.network_code = ERR_JSON_EXCEPTION;
            return networkResult;
        }

        return networkResult;
    }

    /**
     * Same parameters as completeHouseAd plus the same reply handling, but posted to
     * "house_ad_get".
     */
    public NetworkResult updateHouseAdProgress(String campaignId, String packageName, String appVersion, String adKey) {
        boolean dbgFlag = false;
        UtilManager.getInstance().printLog(dbgFlag, "NetworkManager", "[updateHouseAdProgress]");

        NetworkResult networkResult = new NetworkResult();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ui", String.valueOf(AppPreferences.getInstance().getUserId()));
        params.put("di", String.valueOf(AppPreferences.getInstance().getDeviceId()));
        params.put("ki", String.valueOf(AppPreferences.getInstance().getKakaoId()));
        params.put("av", appVersion);
        params.put("ek", adKey);
        params.put("ci", campaignId);
        params.put("pi", packageName);

        String rtnResult = sendHttpPostMsg(baseUrl + "house_ad_get", params);
        try {
            JSONObject jsonObj = new JSONObject(rtnResult);

            networkResult.network_code = jsonObj.getInt("re");
            if (networkResult.network_code != ERR_SUCCESS) {
                networkResult.network_result_msg = jsonObj.getString("ms");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            networkResult.network_code = ERR_JSON_EXCEPTION;
            return networkResult;
        }

        return networkResult;
    }

    /**
     * Refreshes the non-reward ad list: it sends the stored previous ad-list version as "pv", and
     * on success saves the new version from "ver", the "cl" clear flag, and one NonRewardAdItem
     * for each "da" entry.
     */
    public NetworkResult updateNonRewardAdList(String appVersion) {
        NetworkResult networkResult = new NetworkResult();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ui", String.valueOf(AppPreferences.getInstance().getUserId()));
        params.put("ki", String.valueOf(AppPreferences.getInstance().getKakaoId()));
        params.put("di", AppPreferences.getInstance().getDeviceId());
        params.put("av", appVersion);
        params.put("ek", "1234");
        params.put("pv", AppPreferences.getInstance().getPrevAdVer());

        // The list is reset before the request is sent, so a failed or unparsable reply leaves it
        // empty rather than holding the old entries.
        ServiceManager.getInstance().resetNonRewardItems();

        String rtnResult = sendHttpPostMsg(baseUrl + "ad_list", params);
        try {
            JSONObject jsonObj = new JSONObject(rtnResult);

            networkResult.network_code = jsonObj.getInt("re");
            if (networkResult.network_code == ERR_SUCCESS) {
                // The version is saved before "cl" and "da" are read, so a later parse error still
                // leaves the new version stored and the next call will send it as "pv".
                AppPreferences.getInstance().setPrevAdVer(jsonObj.getString("ver"));
                ServiceManager.getInstance().adlist_clear_flag = jsonObj.getInt("cl");
                if (!jsonObj.isNull("da")) {
                    JSONArray arr = new JSONArray(jsonObj.getString("da"));
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject adInfo = arr.getJSONObject(i);
                        NonRewardAdItem adItemObj = new NonRewardAdItem();
                        adItemObj.ad_id = adInfo.getString("id");
                        adItemObj.package_name = adInfo.getString("pk");
                        adItemObj.link = adInfo.getString("lk");

                        // "desc", "app" and "icon" are optional and default to empty strings,
                        // whereas "id", "pk" and "lk" are required and end the whole parse with
                        // ERR_JSON_EXCEPTION when missing.
                        if (!adInfo.isNull("desc")) {
                            adItemObj.description = adInfo.getString("desc");
                        } else {
                            adItemObj.description = "";
                        }

                        if (!adInfo.isNull("app")) {
                            adItemObj.app_name = adInfo.getString("app");
                        } else {
                            adItemObj.app_name = "";
                        }

                        if (!adInfo.isNull("icon")) {
                            adItemObj.icon_url = adInfo.getString("icon");
                        } else {
                            adItemObj.icon_url = "";
                        }
                        // When "il" is absent, image_link is not assigned and keeps whatever
                        // default NonRewardAdItem gives it.
                        if (!adInfo.isNull("il")) {
                            adItemObj.image_link = adInfo.getString("il");
                        }
                        ServiceManager.getInstance().setNonRewardItems(adItemObj);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            networkResult.network_code = ERR_JSON_EXCEPTION;
            return networkResult;
        }

        return networkResult;
    }

    /**
     * Requests the next ad for a play session in packageName and, on success, stores the ad id,
     * link, type and the user's coins, points, play time, rankings and level in ServiceManager,
     * then refreshes any lookup tables and announcement or update texts contained in the reply.
     */
    public NetworkResult getPopupInfo(String packageName, int playTime, String adKey, String previousAdIndex) {
        NetworkResult networkResult = new NetworkResult();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ui", String.valueOf(AppPreferences.getInstance().getUserId()));
        params.put("ki", String.valueOf(AppPreferences.getInstance().getKakaoId()));
        params.put("di", AppPreferences.getInstance().getDeviceId());
        params.put("av", AppPreferences.getInstance().getAppversion());
        params.put("ek", adKey);
        params.put("pk", packageName);
        params.put("pt", String.valueOf(playTime));

        // The cached version of each lookup table is sent, and the reply's "ct", "lt", "dt" and
        // "pt" objects, when present, replace the coin, level, rank-date and point tables together
        // with their versions.
        params.put("ltv", AppPreferences.getInstance().getLevelTableVer());
        params.put("ctv", AppPreferences.getInstance().getCoinTableVer());
        params.put("dtv", AppPreferences.getInstance().getRankDateVer());
        params.put("ptv", AppPreferences.getInstance().getPointTableVer());

        params.put("al", previousAdIndex);

        String rtnResult = sendHttpPostMsg(baseUrl + "ad_play", params);
        try {
            JSONObject jsonObj = new JSONObject(rtnResult);

            networkResult.network_code = jsonObj.getInt("re");
            if (networkResult.network_code != ERR_SUCCESS) {
                // Reply code 6 sets the all-stop flag, which makes every later sendHttpPostMsg
                // return an empty string so later calls report ERR_JSON_EXCEPTION; any other
                // failure code changes no state.
                if(networkResult.network_code == 6) AppPreferences.getInstance().setAllStop(true);
            } else {
                ServiceManager.getInstance().ad_id = jsonObj.getString("ai");

                if (!jsonObj.isNull("lk")) {
                    ServiceManager.getInstance().ad_link = jsonObj.getString("lk");
                } else {
                    ServiceManager.getInstance().ad_link = "";
                }
                // A missing or null "ty" stores "n" as the ad type, and a missing "lk" stores an
                // empty link, so readers never see these values as null.
                if (!jsonObj.isNull("ty")) {
                    ServiceManager.getInstance().ad_type = jsonObj.getString("ty");
                } else {
                    ServiceManager.getInstance().ad_type = "n";
                }

                // These keys are required. If one is missing, ad id, link and type and the fields
                // before it are already updated when ERR_JSON_EXCEPTION is returned.
                ServiceManager.getInstance().new_user = jsonObj.getInt("new");
                ServiceManager.getInstance().play_coin = jsonObj.getInt("cn");
                ServiceManager.getInstance().current_point = jsonObj.getInt("cp");
                ServiceManager.getInstance().play_time = jsonObj.getInt("at");
                ServiceManager.getInstance().previous_ranking = jsonObj.getInt("pr");
                ServiceManager.getInstance().current_ranking = jsonObj.getInt("cr");
                ServiceManager.getInstance().level_index = jsonObj.getInt("cl");
                ServiceManager.getInstance().total_count_rankers = jsonObj.getInt("tr");
                // A reported ranker total of 0 is stored as 1; every other value is stored
                // unchanged.
                if (ServiceManager.getInstance().total_count_rankers == 0) {
                    ServiceManager.getInstance().total_count_rankers = 1;
                }

                if (!jsonObj.isNull("ct")) {
                    JSONObject coinTableObj = new JSONObject(jsonObj.getString("ct"));

                    AppPreferences.getInstance().setCoinTableCoins(coinTableObj.getString("coins"));
                    AppPreferences.getInstance().setCoinTableVer(coinTableObj.getString("ver"));
                }
                if (!jsonObj.isNull("lt")) {
                    JSONObject levelTableObj = new JSONObject(jsonObj.getString("lt"));

                    AppPreferences.getInstance().setLevelTableNames(levelTableObj.getString("names"));
                    AppPreferences.getInstance().setLevelTableRanges(levelTableObj.getString("ranges"));
                    AppPreferences.getInstance().setLevelTableVer(levelTableObj.getString("ver"));
                }
                if (!jsonObj.isNull("dt")) {
                    JSONObject dataTableObj = new JSONObject(jsonObj.getString("dt"));

                    // "dates" is split on commas, the first part going to the start and the second
                    // to the end, so "a,b" gives start "a" and end "b". A value with no comma has
                    // no second element, and the resulting ArrayIndexOutOfBoundsException is not a
                    // JSONException, so it leaves this method uncaught.
                    String[] dateString = dataTableObj.getString("dates").split(",");
                    AppPreferences.getInstance().setRankDateStart(String.valueOf(dateString[0]));
                    AppPreferences.getInstance().setRankDateEnd(String.valueOf(dateString[1]));
                    AppPreferences.getInstance().setRankDateVer(dataTableObj.getString("ver"));
                }
                if (!jsonObj.isNull("pt")) {
                    JSONObject pointTableObj = new JSONObject(jsonObj.getString("pt"));

                    AppPreferences.getInstance().setPointTablePoints(pointTableObj.getString("points"));
                    AppPreferences.getInstance().setPointTableVer(pointTableObj.getString("ver"));
                }
                if (!jsonObj.isNull("rv")) {
                    AppPreferences.getInstance().setRankVersion(jsonObj.getString("rv"));
                }

                // The notice and update texts are cleared before "da" is read, so a reply without
                // "da", "an" or "ud" leaves them empty rather than stale.
                ServiceManager.getInstance().notice_msg = "";
                ServiceManager.getInstance().update_ver = "";
                ServiceManager.getInstance().update_url = "";
                ServiceManager.getInstance().update_msg = "";

                // "da" may hold an "an" object whose "ms" becomes the notice text, and a "ud"
                // object whose "uv", "ul" and "ms" become the update version, URL and message.
                if (!jsonObj.isNull("da")) {
                    JSONObject daObj = new JSONObject(jsonObj.getString("da"));
                    if (!daObj.isNull("an")) {
                        JSONObject anObj = new JSONObject(daObj.getString("an"));
                        ServiceManager.getInstance().notice_msg = anObj.getString("ms");
                    }
                    if (!daObj.isNull("ud")) {
                        JSONObject udObj = new JSONObject(daObj.getString("ud"));
                        ServiceManager.getInstance().update_ver = udObj.getString("uv");
                        ServiceManager.getInstance().update_url = udObj.getString("ul");
                        ServiceManager.getInstance().update_msg = udObj.getString("ms");
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            networkResult.network_code = ERR_JSON_EXCEPTION;
            return networkResult;
        }

        return networkResult;
    }

    /**
     * Loads bridge-page details for adId and refreshes the cached lookup tables the same way
     * getPopupInfo does; reply code 6 likewise sets the all-stop flag.
     */
    public NetworkResult getAdBridgeInfo(String appVersion, String adKey, String adId) {
        NetworkResult networkResult = new NetworkResult();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ui", String.valueOf(AppPreferences.getInstance().getUserId()));
        params.put("ki", String.valueOf(AppPreferences.getInstance().getKakaoId()));
        params.put("di", AppPreferences.getInstance().getDeviceId());
        params.put("av", appVersion);
        params.put("ek", adKey);
        params.put("ai", adId);

        String rtnResult = sendHttpPostMsg(baseUrl + "ad_bridge", params);
        try {
            JSONObject jsonObj = new JSONObject(rtnResult);

            networkResult.network_code = jsonObj.getInt("re");
            if (networkResult.network_code != ERR_SUCCESS) {
                if(networkResult.network_code == 6) AppPreferences.getInstance().setAllStop(true);
            } else {
                // When "abi" is present its "ti", "sc" and "dc" become the app title, screenshot
                // count and description; all three are required once "abi" exists.
                if (!jsonObj.isNull("abi")) {
                    JSONObject bridgeInfoObj = new JSONObject(jsonObj.getString("abi"));

                    ServiceManager.getInstance().app_title = bridgeInfoObj.getString("ti");
                    ServiceManager.getInstance().screenshot_num = bridgeInfoObj.getInt("sc");
                    ServiceManager.getInstance().app_content = bridgeInfoObj.getString("dc");
                }
                if (!jsonObj.isNull("ct")) {
                    JSONObject coinTableObj = new JSONObject(jsonObj.getString("ct"));

                    AppPreferences.getInstance().setCoinTableCoins(coinTableObj.getString("coins"));
                    AppPreferences.getInstance().setCoinTableVer(coinTableObj.getString("ver"));
                }
                if (!jsonObj.isNull("lt")) {
                    JSONObject levelTableObj = new JSONObject(jsonObj.getString("lt"));

                    AppPreferences.getInstance().setLevelTableNames(levelTableObj.getString("names"));
                    AppPreferences.getInstance().setLevelTableRanges(levelTableObj.getString("ranges"));
                    AppPreferences.getInstance().setLevelTableVer(levelTableObj.getString("ver"));
                }
                if (!jsonObj.isNull("dt")) {
                    JSONObject dataTableObj = new JSONObject(jsonObj.getString("dt"));

                    String[] dateString = dataTableObj.getString("dates").split(",");
                    AppPreferences.getInstance().setRankDateStart(String.valueOf(dateString[0]));
                    AppPreferences.getInstance().setRankDateEnd(String.valueOf(dateString[1]));
                    AppPreferences.getInstance().setRankDateVer(dataTableObj.getString("ver"));
                }
                if (!jsonObj.isNull("pt")) {
                    JSONObject pointTableObj = new JSONObject(jsonObj.getString("pt"));

                    AppPreferences.getInstance().setPointTablePoints(pointTableObj.getString("points"));
                    AppPreferences.getInstance().setPointTableVer(pointTableObj.getString("ver"));
                }
                if (!jsonObj.isNull("rv")) {
                    AppPreferences.getInstance().setRankVersion(jsonObj.getString("rv"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            networkResult.network_code = ERR_JSON_EXCEPTION;
            return networkResult;
        }

        return networkResult;
    }

    /**
     * Picks a replacement ad for the play popup, sending the current ad id, the previous ad index
     * and the level. Only ad id, link and type are updated, with the same defaults and code-6
     * handling as getPopupInfo.
     */
    public NetworkResult getAdPlaySelect(String adKey, String previousAdIndex, String adId, String level) {
        NetworkResult networkResult = new NetworkResult();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ui", String.valueOf(AppPreferences.getInstance().getUserId()));
        params.put("ki", String.valueOf(AppPreferences.getInstance().getKakaoId()));
        params.put("di", AppPreferences.getInstance().getDeviceId());
        params.put("av", AppPreferences.getInstance().getAppversion());
        params.put("ad", adId);
        params.put("ek", adKey);
        params.put("al", previousAdIndex);
        params.put("lv", level);

        String rtnResult = sendHttpPostMsg(baseUrl + "ad_play_select", params);
        try {
            JSONObject jsonObj = new JSONObject(rtnResult);

            networkResult.network_code = jsonObj.getInt("re");
            if (networkResult.network_code != ERR_SUCCESS) {
                if(networkResult.network_code == 6) AppPreferences.getInstance().setAllStop(true);
            } else {
                ServiceManager.getInstance().ad_id = jsonObj.getString("ai");

                if (!jsonObj.isNull("lk")) {
                    ServiceManager.getInstance().ad_link = jsonObj.getString("lk");
                } else {
                    ServiceManager.getInstance().ad_link = "";
                }
                if (!jsonObj.isNull("ty")) {
                    ServiceManager.getInstance().ad_type = jsonObj.getString("ty");
                } else {
                    ServiceManager.getInstance().ad_type = "n";
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            networkResult.network_code = ERR_JSON_EXCEPTION;
            return networkResult;
        }

        return networkResult;
    }

    /**
     * Lock-screen counterpart of getPopupInfo: it sends the table versions and previous ad index
     * to "lock_play" and stores the ad id, link, type, current points and level plus any returned
     * tables.
     */
    public NetworkResult getLockPlayInfo(String appVersion, String adKey, String previousAdIndex) {
        NetworkResult networkResult = new NetworkResult();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ui", String.valueOf(AppPreferences.getInstance().getUserId()));
        params.put("ki", String.valueOf(AppPreferences.getInstance().getKakaoId()));
        params.put("di", AppPreferences.getInstance().getDeviceId());
        params.put("av", appVersion);
        params.put("ek", adKey);

        params.put("ltv", AppPreferences.getInstance().getLevelTableVer());
        params.put("ctv", AppPreferences.getInstance().getCoinTableVer());
        params.put("dtv", AppPreferences.getInstance().getRankDateVer());
        params.put("ptv", AppPreferences.getInstance().getPointTableVer());

        params.put("al", previousAdIndex);

        String rtnResult = sendHttpPostMsg(baseUrl + "lock_play", params);
        try {
            JSONObject jsonObj = new JSONObject(rtnResult);

            networkResult.network_code = jsonObj.getInt("re");
            if (networkResult.network_code != ERR_SUCCESS) {
                if(networkResult.network_code == 6) AppPreferences.getInstance().setAllStop(true);
            } else {
                ServiceManager.getInstance().ad_id = jsonObj.getString("ai");

                if (!jsonObj.isNull("lk")) {
                    ServiceManager.getInstance().ad_link = jsonObj.getString("lk");
                } else {
                    ServiceManager.getInstance().ad_link = "";
                }
                if (!jsonObj.isNull("ty")) {
                    ServiceManager.getInstance().ad_type = jsonObj.getString("ty");
                } else {
                    ServiceManager.getInstance().ad_type = "n";
                }

                ServiceManager.getInstance().current_point = jsonObj.getInt("cp");
                ServiceManager.getInstance().level_index = jsonObj.getInt("cl");

                // The bonus fields are written only when "bo" is present, so without it the
                // previous bonus type and amount remain in ServiceManager; inside "bo", "ty" is
                // required and a missing "am" stores "0".
                if (!jsonObj.isNull("bo")) {
                    JSONObject bonusObj = new JSONObject(jsonObj.getString("bo"));

                    ServiceManager.getInstance().bonus_type = bonusObj.getString("ty");
                    if (!bonusObj.isNull("am")) {
                        ServiceManager.getInstance().bonus_amount = bonusObj.getString("am");
                    } else {
                        ServiceManager.getInstance().bonus_amount = "0";
                    }
                }
                if (!jsonObj.isNull("ct")) {
                    JSONObject coinTableObj = new JSONObject(jsonObj.getString("ct"));

                    AppPreferences.getInstance().setCoinTableCoins(coinTableObj.getString("coins"));
                    AppPreferences.getInstance().setCoinTableVer(coinTableObj.getString("ver"));
                }
                if (!jsonObj.isNull("lt")) {
                    JSONObject levelTableObj = new JSONObject(jsonObj.getString("lt"));

                    AppPreferences.getInstance().setLevelTableNames(levelTableObj.getString("names"));
                    AppPreferences.getInstance().setLevelTableRanges(levelTableObj.getString("ranges"));
                    AppPreferences.getInstance().setLevelTableVer(levelTableObj.getString("ver"));
                }
                if (!jsonObj.isNull("dt")) {
                    JSONObject dataTableObj = new JSONObject(jsonObj.getString("dt"));

                    String[] dateString = dataTableObj.getString("dates").split(",");
                    AppPreferences.getInstance().setRankDateStart(String.valueOf(dateString[0]));
                    AppPreferences.getInstance().setRankDateEnd(String.valueOf(dateString[1]));
                    AppPreferences.getInstance().setRankDateVer(dataTableObj.getString("ver"));
                }
                if (!jsonObj.isNull("pt")) {
                    JSONObject pointTableObj = new JSONObject(jsonObj.getString("pt"));

                    AppPreferences.getInstance().setPointTablePoints(pointTableObj.getString("points"));
                    AppPreferences.getInstance().setPointTableVer(pointTableObj.getString("ver"));
                }
                if (!jsonObj.isNull("rv")) {
                    AppPreferences.getInstance().setRankVersion(jsonObj.getString("rv"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            networkResult.network_code = ERR_JSON_EXCEPTION;
            return networkResult;
        }

        return networkResult;
    }

    /**
     * Same request and reply handling as getAdPlaySelect, posted to "lock_play_select".
     */
    public NetworkResult getLockPlaySelect(String adKey, String previousAdIndex, String adId, String level) {
        NetworkResult networkResult = new NetworkResult();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ui", String.valueOf(AppPreferences.getInstance().getUserId()));
        params.put("ki", String.valueOf(AppPreferences.getInstance().getKakaoId()));
        params.put("di", AppPreferences.getInstance().getDeviceId());
        params.put("av", AppPreferences.getInstance().getAppversion());
        params.put("ad", adId);
        params.put("ek", adKey);
        params.put("al", previousAdIndex);
        params.put("lv", level);

        String rtnResult = sendHttpPostMsg(baseUrl + "lock_play_select", params);
        try {
            JSONObject jsonObj = new JSONObject(rtnResult);

            networkResult.network_code = jsonObj.getInt("re");
            if (networkResult.network_code != ERR_SUCCESS) {
                if(networkResult.network_code == 6) AppPreferences.getInstance().setAllStop(true);
            } else {
                ServiceManager.getInstance().ad_id = jsonObj.getString("ai");

                if (!jsonObj.isNull("lk")) {
                    ServiceManager.getInstance().ad_link = jsonObj.getString("lk");
                } else {
                    ServiceManager.getInstance().ad_link = "";
                }
                if (!jsonObj.isNull("ty")) {
                    ServiceManager.getInstance().ad_type = jsonObj.getString("ty");
                } else {
                    ServiceManager.getInstance().ad_type = "n";
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            networkResult.network_code = ERR_JSON_EXCEPTION;
            return networkResult;
        }

        return networkResult;
    }

    /**
     * Fetches the notice and update texts from "announcements"; on failure the "ms" text is
     * returned and ServiceManager is left unchanged.
     */
    public NetworkResult getAnnouncements(String appVersion) {
        boolean dbgFlag = false;
        UtilManager.getInstance().printLog(dbgFlag, "NetworkManager", "[getAnnouncements]");

        NetworkResult networkResult = new NetworkResult();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ki", String.valueOf(AppPreferences.getInstance().getKakaoId()));
        params.put("ui", String.valueOf(AppPreferences.getInstance().getUserId()));
        params.put("av", appVersion);

        String rtnResult = sendHttpPostMsg(baseUrl + "announcements", params);
        try {
            JSONObject jsonObj = new JSONObject(rtnResult);

            networkResult.network_code = jsonObj.getInt("re");
            if (networkResult.network_code != ERR_SUCCESS) {
                networkResult.network_result_msg = jsonObj.getString("ms");
            } else {
                // Only the notice and update messages are cleared first; update_ver and update_url
                // keep their earlier values unless this reply contains a "ud" object.
                ServiceManager.getInstance().notice_msg = "";
                ServiceManager.getInstance().update_msg = "";

                if (!jsonObj.isNull("da")) {
                    JSONObject daObj = new JSONObject(jsonObj.getString("da"));
                    if (!daObj.isNull("an")) {
                        JSONObject anObj = new JSONObject(daObj.getString("an"));
                        ServiceManager.getInstance().notice_msg = anObj.getString("ms");
                    }
                    if (!daObj.isNull("ud")) {
                        JSONObject udObj = new JSONObject(daObj.getString("ud"));
                        ServiceManager.getInstance().update_ver = udObj.getString("uv");
                        ServiceManager.getInstance().update_url = udObj.getString("ul");
                        ServiceManager.getInstance().update_msg = udObj.getString("ms");
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            networkResult.network_code = ERR_JSON_EXCEPTION;
            return networkResult;
        }

        return networkResult;
    }

    /**
     * Records an ad click, sending the fixed "ek" literal and clickSource as "ty"; only the code
     * is returned.
     */
    public NetworkResult setAdClick(String adId, String packageName, String appVersion, int clickSource) {
        NetworkResult networkResult = new NetworkResult();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ui", String.valueOf(AppPreferences.getInstance().getUserId()));
        params.put("di", AppPreferences.getInstance().getDeviceId());
        params.put("ki", String.valueOf(AppPreferences.getInstance().getKakaoId()));
        params.put("av", appVersion);
        params.put("ek", "1234");
        params.put("ai", adId);
        params.put("pk", packageName);
        params.put("ty", String.valueOf(clickSource));

        String rtnResult = sendHttpPostMsg(baseUrl + "ad_click", params);
        try {
            JSONObject jsonObj = new JSONObject(rtnResult);

            networkResult.network_code = jsonObj.getInt("re");
        } catch (JSONException e) {
            e.printStackTrace();
            networkResult.network_code = ERR_JSON_EXCEPTION;
            return networkResult;
        }

        return networkResult;
    }

    /**
     * Sends the current launcher-popup preference to "lock_switch" as "lo"; the preference must be
     * set before calling, because its value is read at the moment the request is built.
     */
    public NetworkResult setLauncherSwitch(String appVersion) {
        NetworkResult networkResult = new NetworkResult();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ui", String.valueOf(AppPreferences.getInstance().getUserId()));
        params.put("di", AppPreferences.getInstance().getDeviceId());
        params.put("ki", String.valueOf(AppPreferences.getInstance().getKakaoId()));
        params.put("av", appVersion);
        params.put("ek", "1234");

        if (AppPreferences.getInstance().getLauncherPopup()) {
            params.put("lo", "1"); // on
        } else {
            params.put("lo", "2"); // off
        }

        String rtnResult = sendHttpPostMsg(baseUrl + "lock_switch", params);
        try {
            JSONObject jsonObj = new JSONObject(rtnResult);

            networkResult.network_code = jsonObj.getInt("re");
        } catch (JSONException e) {
            e.printStackTrace();
            networkResult.network_code = ERR_JSON_EXCEPTION;
            return networkResult;
        }

        return networkResult;
    }

    /**
     * Loads the home screen data: on success it stores points, ranking, score, level and ranker
     * count, the optional "ac" counters, and any refreshed lookup tables. It sends the fixed "ek"
     * literal.
     */
    public NetworkResult getUserPointInfo() {
        boolean dbgFlag = false;
        UtilManager.getInstance().printLog(dbgFlag, "NetworkManager", "[getUserPointInfo]");

        NetworkResult networkResult = new NetworkResult();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ui", String.valueOf(AppPreferences.getInstance().getUserId()));
        params.put("ki", String.valueOf(AppPreferences.getInstance().getKakaoId()));
        params.put("di", AppPreferences.getInstance().getDeviceId());
        params.put("av", AppPreferences.getInstance().getAppversion());
        params.put("ek", "nothing");

        params.put("ltv", AppPreferences.getInstance().getLevelTableVer());
        params.put("ctv", AppPreferences.getInstance().getCoinTableVer());
        params.put("dtv", AppPreferences.getInstance().getRankDateVer());
        params.put("ptv", AppPreferences.getInstance().getPointTableVer());

        String rtnResult = sendHttpPostMsg(baseUrl + "home", params);
        try {
            JSONObject jsonObj = new JSONObject(rtnResult);

            networkResult.network_code = jsonObj.getInt("re");
            if (networkResult.network_code == ERR_SUCCESS) {
                ServiceManager.getInstance().current_point = jsonObj.getInt("cp");
                ServiceManager.getInstance().current_ranking = jsonObj.getInt("cr");
                ServiceManager.getInstance().current_score = jsonObj.getInt("sc");
                ServiceManager.getInstance().level_index = jsonObj.getInt("cl");
                ServiceManager.getInstance().total_count_rankers = jsonObj.getInt("tr");
                if (ServiceManager.getInstance().total_count_rankers == 0) {
                    ServiceManager.getInstance().total_count_rankers = 1;
                }

                // Inside "ac", each of "ray", "ral" and "rrd" defaults to 0 when missing; when
                // "ac" itself is absent the three counters keep their previous values.
                if (!jsonObj.isNull("ac")) {
                    JSONObject userInfoObj = new JSONObject(jsonObj.getString("ac"));
                    if (!userInfoObj.isNull("ray")) {
                        ServiceManager.getInstance().user_gameplay = userInfoObj.getInt("ray");
                    } else {
                        ServiceManager.getInstance().user_gameplay = 0;
                    }
                    if (!userInfoObj.isNull("ral")) {
                        ServiceManager.getInstance().user_friend = userInfoObj.getInt("ral");
                    } else {
                        ServiceManager.getInstance().user_friend = 0;
                    }
                    if (!userInfoObj.isNull("rrd")) {
                        ServiceManager.getInstance().user_reward = userInfoObj.getInt("rrd");
                    } else {
                        ServiceManager.getInstance().user_reward = 0;
                    }
                }

                if (!jsonObj.isNull("ct")) {
                    JSONObject coinTableObj = new JSONObject(jsonObj.getString("ct"));

                    AppPreferences.getInstance().setCoinTableCoins(coinTableObj.getString("coins"));
                    AppPreferences.getInstance().setCoinTableVer(coinTableObj.getString("ver"));
                }
                if (!jsonObj.isNull("pt")) {
                    JSONObject pointTableObj = new JSONObject(jsonObj.getString("pt"));

                    AppPreferences.getInstance().setPointTablePoints(pointTableObj.getString("points"));
                    AppPreferences.getInstance().setPointTableVer(pointTableObj.getString("ver"));
                }
                if (!jsonObj.isNull("lt")) {
                    JSONObject levelTableObj = new JSONObject(jsonObj.getString("lt"));

                    AppPreferences.getInstance().setLevelTableNames(levelTableObj.getString("names"));
                    AppPreferences.getInstance().setLevelTableRanges(levelTableObj.getString("ranges"));
                    AppPreferences.getInstance().setLevelTableVer(levelTableObj.getString("ver"));
                }
                if (!jsonObj.isNull("dt")) {
                    JSONObject dataTableObj = new JSONObject(jsonObj.getString("dt"));

                    String[] dateString = dataTableObj.getString("dates").split(",");
                    AppPreferences.getInstance().setRankDateStart(dateString[0]);
                    AppPreferences.getInstance().setRankDateEnd(dateString[1]);
                    AppPreferences.getInstance().setRankDateVer(dataTableObj.getString("ver"));
                }
                if (!jsonObj.isNull("rv")) {
                    AppPreferences.getInstance().setRankVersion(jsonObj.getString("rv"));
                }
            } else {
                // On failure, code 6 sets the all-stop flag, and "ms" is required, so a failure
                // reply without it becomes ERR_JSON_EXCEPTION.
                if (networkResult.network_code == 6) AppPreferences.getInstance().setAllStop(true);
                networkResult.network_result_msg = jsonObj.getString("ms");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            networkResult.network_code = ERR_JSON_EXCEPTION;
            return networkResult;
        }

        return networkResult;
    }

    /**
     * Loads the point breakdown from "coins_detail": "cp" is required, while "up", "rp", "fp" and
     * "fr" each store 0 when missing or null.
     */
    public NetworkResult getDetailPointInfo() {
        NetworkResult networkResult = new NetworkResult();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ui", String.valueOf(AppPreferences.getInstance().getUserId()));
        params.put("ki", String.valueOf(AppPreferences.getInstance().getKakaoId()));
        params.put("di", AppPreferences.getInstance().getDeviceId());
        params.put("av", AppPreferences.getInstance().getAppversion());
        params.put("ek", "nothing");

        String rtnResult = sendHttpPostMsg(baseUrl + "coins_detail", params);
        try {
            JSONObject jsonObj = new JSONObject(rtnResult);

            networkResult.network_code = jsonObj.getInt("re");
            if (networkResult.network_code == ERR_SUCCESS) {
                ServiceManager.getInstance().current_point = jsonObj.getInt("cp");
                if (jsonObj.isNull("up")) {
                    ServiceManager.getInstance().used_point = 0;
                } else {
                    ServiceManager.getInstance().used_point = jsonObj.getInt("up");
                }
                if (jsonObj.isNull("rp")) {
                    ServiceManager.getInstance().reward_point = 0;
                } else {
                    ServiceManager.getInstance().reward_point = jsonObj.getInt("rp");
                }
                if (jsonObj.isNull("fp")) {
                    ServiceManager.getInstance().recommend_point = 0;
                } else {
                    ServiceManager.getInstance().recommend_point = jsonObj.getInt("fp");
                }
                if (jsonObj.isNull("fr")) {
                    ServiceManager.getInstance().recommend_reward = 0;
                } else {
                    ServiceManager.getInstance().recommend_reward = jsonObj.getInt("fr");
                }
            } else {
                if (networkResult.network_code == 6) AppPreferences.getInstance().setAllStop(true);
                networkResult.network_result_msg = jsonObj.getString("ms");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            networkResult.network_code = ERR_JSON_EXCEPTION;
            return networkResult;
        }

        return networkResult;
    }

    /**
     * Loads the top ranking list and passes one RankingEntry for each "top" element to
     * ServiceManager; a reply without "top" adds nothing and still returns ERR_SUCCESS.
     */
    public NetworkResult getTopRankData() {
        NetworkResult networkResult = new NetworkResult();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ui", String.valueOf(AppPreferences.getInstance().getUserId()));
        params.put("di", AppPreferences.getInstance().getDeviceId());
        params.put("ki", String.valueOf(AppPreferences.getInstance().getKakaoId()));
        params.put("av", AppPreferences.getInstance().getAppversion());
        params.put("ek", "nothing");

        String rtnResult = sendHttpPostMsg(baseUrl + "ranking", params);
        try {
            JSONObject jsonObj = new JSONObject(rtnResult);

            networkResult.network_code = jsonObj.getInt("re");
            if (networkResult.network_code == ERR_SUCCESS) {
                if (!jsonObj.isNull("top")) {
                    JSONArray arr = new JSONArray(jsonObj.getString("top"));
                    for (int i=0; i<arr.length(); i++) {
                        JSONObject rankInfo = arr.getJSONObject(i);

                        RankingEntry infoObj = new RankingEntry();
                        infoObj.nickname = rankInfo.getString("nn");
                        infoObj.score = rankInfo.getInt("sc");
                        infoObj.rank = rankInfo.getInt("rk");
                        infoObj.level = rankInfo.getInt("lv");

                        ServiceManager.getInstance().setRankItems(infoObj);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            networkResult.network_code = ERR_JSON_EXCEPTION;
            return networkResult;
        }

        return networkResult;
    }

    /**
     * Lists Q&A items. A null title requests the list view and reads only title, "li" link and id
     * for each entry; a non-null title is sent as "ti", and each entry then also needs "bd", "su"
     * and "ty".
     */
    public NetworkResult getQnAList(String title) {
        NetworkResult networkResult = new NetworkResult();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ui", String.valueOf(AppPreferences.getInstance().getUserId()));
        params.put("ki", String.valueOf(AppPreferences.getInstance().getKakaoId()));
        params.put("av", AppPreferences.getInstance().getAppversion());
        params.put("di", AppPreferences.getInstance().getDeviceId());
        // The null check keeps "ti" out of the map, since a null value would make URL encoding
        // fail and the whole request return empty.
        if (title != null) {
            params.put("ti", title);
        }

        String rtnResult = sendHttpPostMsg(baseUrl + "qna_list", params);
        try {
            JSONObject jsonObj = new JSONObject(rtnResult);

            networkResult.network_code = jsonObj.getInt("re");
            if (networkResult.network_code == ERR_SUCCESS) {
                // "da" has no null check here, so a successful reply without it becomes
                // ERR_JSON_EXCEPTION, possibly after some items were already added.
                JSONArray arr = new JSONArray(jsonObj.getString("da"));
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject daObj = arr.getJSONObject(i);

                    MessageItem messageItem = new MessageItem();
                    messageItem.title = daObj.getString("ti");
                    if (title != null) {
                        messageItem.contents1 = daObj.getString("bd");
                        messageItem.contents2 = daObj.getString("su");
                        messageItem.type = daObj.getInt("ty");
                    }
                    messageItem.next = daObj.getString("li");
                    messageItem.id = daObj.getInt("id");

                    ServiceManager.getInstance().setQnAItems(messageItem);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            networkResult.network_code = ERR_JSON_EXCEPTION;
            return networkResult;
        }
        return networkResult;
    }

    /**
     * Same request shape and per-entry parsing as getQnAList, posted to "messages" instead.
     */
    public NetworkResult getNoticeList(String title) {
        NetworkResult networkResult = new NetworkResult();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ui", String.valueOf(AppPreferences.getInstance().getUserId()));
        params.put("ki", String.valueOf(AppPreferences.getInstance().getKakaoId()));
        params.put("av", AppPreferences.getInstance().getAppversion());
        params.put("di", AppPreferences.getInstance().getDeviceId());
        if (title != null) {
            params.put("ti", title);
        }

        String rtnResult = sendHttpPostMsg(baseUrl + "messages", params);
        try {
            JSONObject jsonObj = new JSONObject(rtnResult);

            networkResult.network_code = jsonObj.getInt("re");
            if (networkResult.network_code == ERR_SUCCESS) {
                JSONArray arr = new JSONArray(jsonObj.getString("da"));
                for (int i=0; i<arr.length(); i++) {
                    JSONObject daObj = arr.getJSONObject(i);

                    MessageItem messageItem = new MessageItem();
                    messageItem.title = daObj.getString("ti");
                    if (title != null) {
                        messageItem.contents1 = daObj.getString("bd");
                        messageItem.contents2 = daObj.getString("su");
                        messageItem.type = daObj.getInt("ty");
                    }
                    messageItem.next = daObj.getString("li");
                    messageItem.id = daObj.getInt("id");

                    // These notice items go through setQnAItems, the same ServiceManager setter
                    // that getQnAList uses.
                    ServiceManager.getInstance().setQnAItems(messageItem);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            networkResult.network_code = ERR_JSON_EXCEPTION;
            return networkResult;
        }

        return networkResult;

    }

    /**
     * Lists shop items of the given type from "item_info" as ShopItem objects; every entry must
     * have "id", "ty", "ti", "pr" and "cu", and "ms" is returned on failure.
     */
    public NetworkResult getETCData(int type) {
        NetworkResult networkResult = new NetworkResult();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ui", String.valueOf(AppPreferences.getInstance().getUserId()));
        params.put("ki", String.valueOf(AppPreferences.getInstance().getKakaoId()));
        params.put("av", AppPreferences.getInstance().getAppversion());
        params.put("di", AppPreferences.getInstance().getDeviceId());
        params.put("ty", String.valueOf(type));

        String rtnResult = sendHttpPostMsg(baseUrl + "item_info", params);
        try {
            JSONObject jsonObj = new JSONObject(rtnResult);

            networkResult.network_code = jsonObj.getInt("re");
            if (networkResult.network_code == ERR_SUCCESS) {
                JSONArray arr2 = new JSONArray(jsonObj.getString("da"));
                for (int i = 0; i < arr2.length(); i++) {
                    JSONObject productItem = arr2.getJSONObject(i);

                    ShopItem item = new ShopItem();
                    item.item_id = productItem.getInt("id");
                    item.item_type = productItem.getInt("ty");
                    item.item_name = productItem.getString("ti");
                    item.item_price = productItem.getInt("pr");
                    item.item_currency = productItem.getInt("cu");

                    ServiceManager.getInstance().setProductItems(item);
                }
            } else {
                networkResult.network_result_msg = jsonObj.getString("ms");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            networkResult.network_code = ERR_JSON_EXCEPTION;
            return networkResult;
        }

        return networkResult;

    }

    /**
     * Same as getETCData but posted to "product_info"; both methods pass their items to the same
     * setProductItems setter.
     */
    public NetworkResult getProductData(int type) {
        NetworkResult networkResult = new NetworkResult();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ui", String.valueOf(AppPreferences.getInstance().getUserId()));
        params.put("ki", String.valueOf(AppPreferences.getInstance().getKakaoId()));
        params.put("av", AppPreferences.getInstance().getAppversion());
        params.put("di", AppPreferences.getInstance().getDeviceId());
        params.put("ty", String.valueOf(type));

        String rtnResult = sendHttpPostMsg(baseUrl + "product_info", params);
        try {
            JSONObject jsonObj = new JSONObject(rtnResult);

            networkResult.network_code = jsonObj.getInt("re");
            if (networkResult.network_code == ERR_SUCCESS) {
                JSONArray arr2 = new JSONArray(jsonObj.getString("da"));
                for (int i = 0; i < arr2.length(); i++) {
                    JSONObject productItem = arr2.getJSONObject(i);

                    ShopItem item = new ShopItem();
                    item.item_id = productItem.getInt("id");
                    item.item_type = productItem.getInt("ty");
                    item.item_name = productItem.getString("ti");
                    item.item_price = productItem.getInt("pr");
                    item.item_currency = productItem.getInt("cu");

                    ServiceManager.getInstance().setProductItems(item);
                }
            } else {
                networkResult.network_result_msg = jsonObj.getString("ms");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            networkResult.network_code = ERR_JSON_EXCEPTION;
            return networkResult;
        }

        return networkResult;

    }

    /**
     * Loads the user's stored item requests from "user_storage" and passes one ItemRequest for
     * each "da" entry, with product id, name, request date, two info strings and state.
     */
    public NetworkResult getRequestData(String adKey) {
        NetworkResult networkResult = new NetworkResult();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ui", String.valueOf(AppPreferences.getInstance().getUserId()));
        params.put("ki", String.valueOf(AppPreferences.getInstance().getKakaoId()));
        params.put("di", AppPreferences.getInstance().getDeviceId());
        params.put("av", AppPreferences.getInstance().getAppversion());
        params.put("ek", adKey);

        String rtnResult = sendHttpPostMsg(baseUrl + "user_storage", params);
        try {
            JSONObject jsonObj = new JSONObject(rtnResult);

            networkResult.network_code = jsonObj.getInt("re");
            if (networkResult.network_code == ERR_SUCCESS) {
                if (!jsonObj.isNull("da")) {
                    JSONArray arr2 = new JSONArray(jsonObj.getString("da"));
                    for (int i = 0; i < arr2.length(); i++) {
                        JSONObject productItem = arr2.getJSONObject(i);

                        ItemRequest itemRequest = new ItemRequest();
                        itemRequest.item_id = productItem.getInt("pi");
                        itemRequest.item_name = productItem.getString("pn");
                        itemRequest.item_request_date = productItem.getString("dq");
                        itemRequest.item_info1 = productItem.getString("pf");
                        itemRequest.item_info2 = productItem.getString("pa");
                        itemRequest.state = productItem.getInt("st");

                        ServiceManager.getInstance().setRequestItems(itemRequest);
                    }
                }
            } else {
                networkResult.network_result_msg = jsonObj.getString("ms");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            networkResult.network_code = ERR_JSON_EXCEPTION;
            return networkResult;
        }

        return networkResult;

    }

    /**
     * Loads action ads as AdInstallInfo objects carrying links, caps, activity counts, install and
     * action coins, membership state and today's usage; each of the twelve keys is required in
     * every entry.
     */
    public NetworkResult getActionAdList(String appVersion) {
        NetworkResult networkResult = new NetworkResult();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ui", String.valueOf(AppPreferences.getInstance().getUserId()));
        params.put("di", AppPreferences.getInstance().getDeviceId());
        params.put("ki", String.valueOf(AppPreferences.getInstance().getKakaoId()));
        params.put("av", appVersion);

        String rtnResult = sendHttpPostMsg(baseUrl + "action_ad_list", params);
        try {
            JSONObject jsonObj = new JSONObject(rtnResult);

            networkResult.network_code = jsonObj.getInt("re");
            if (networkResult.network_code == ERR_SUCCESS) {
                if (!jsonObj.isNull("da")) {
                    JSONArray arr2 = new JSONArray(jsonObj.getString("da"));
                    for (int i = 0; i < arr2.length(); i++) {
                        JSONObject adItem = arr2.getJSONObject(i);

                        AdInstallInfo infoObj = new AdInstallInfo();
                        infoObj.adID = adItem.getString("id");
                        infoObj.adTitle = adItem.getString("app");
                        infoObj.adIcon = adItem.getString("ic");
                        infoObj.adPackage = adItem.getString("pk");
                        infoObj.adLink = adItem.getString("lk");
                        infoObj.adMarketLink = adItem.getString("ak");
                        infoObj.numOfCap = adItem.getInt("cap");
                        infoObj.numOfActive = adItem.getInt("act");
                        infoObj.coinInstall = adItem.getInt("coi");
                        infoObj.coinAction = adItem.getInt("coa");
                        infoObj.state = adItem.getInt("mem");
                        infoObj.todayAction = adItem.getInt("use");

                        ServiceManager.getInstance().setActionAdItems(infoObj);
                    }
                }
            } else {
                networkResult.network_result_msg = jsonObj.getString("ms");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            networkResult.network_code = ERR_JSON_EXCEPTION;
            return networkResult;
        }

        return networkResult;
    }

    /**
     * Asks the server for an action-ad key for installInfo's campaign. On success it saves
     * "adID:adPackage:key" in AppPreferences, so id "12", package "p.q" and key "k" give
     * "12:p.q:k".
     */
    public NetworkResult getActionAd(AdInstallInfo installInfo, String appVersion) {
        NetworkResult networkResult = new NetworkResult();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ui", String.valueOf(AppPreferences.getInstance().getUserId()));
        params.put("di", AppPreferences.getInstance().getDeviceId());
        params.put("ki", String.valueOf(AppPreferences.getInstance().getKakaoId()));
        params.put("av", appVersion);
        params.put("ai", installInfo.adID);

        String rtnResult = sendHttpPostMsg(baseUrl + "action_ad_get", params);
        try {
            JSONObject jsonObj = new JSONObject(rtnResult);

            networkResult.network_code = jsonObj.getInt("re");
            if (networkResult.network_code == ERR_SUCCESS) {
                String temp = installInfo.adID + ":" + installInfo.adPackage + ":" + jsonObj.getString("key");
                AppPreferences.getInstance().setActionAdData(temp);
            } else {
                networkResult.network_result_msg = jsonObj.getString("ms");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            networkResult.network_code = ERR_JSON_EXCEPTION;
            return networkResult;
        }

        return networkResult;
    }

    /**
     * Reports a completed action ad with its campaign id and app key. The "ty" value comes from
     * the stored action-ad type, which is read here and then cleared.
     */
    public NetworkResult setActionAd(String campaignId, String appKey, String appVersion) {
        NetworkResult networkResult = new NetworkResult();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ui", String.valueOf(AppPreferences.getInstance().getUserId()));
        params.put("di", AppPreferences.getInstance().getDeviceId());
        params.put("ki", String.valueOf(AppPreferences.getInstance().getKakaoId()));
        params.put("av", appVersion);
        params.put("ai", campaignId);
        params.put("key", appKey);

        // stored as "campaignId:type"
        String info = AppPreferences.getInstance().getActionAdType();

        // The stored value has the form "id:type". With "55:3" stored, campaign "55" sends ty "3"
        // and campaign "56" sends "1"; an empty value, or one without a colon such as "55", also
        // sends "1", the latter through the caught index error.
        if (info.length() > 0) {
            try {
                String[] infoArr = info.split(":");

                String id = infoArr[0];
                String type = infoArr[1];

                if (campaignId.contentEquals(id)) {
                    params.put("ty", String.valueOf(type));
                } else {
                    params.put("ty", String.valueOf(1));
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                params.put("ty", String.valueOf(1));
            }
        } else {
            params.put("ty", String.valueOf(1));
        }

        // The stored type is cleared before the request is sent, so it is used at most once even
        // if the request fails.
        AppPreferences.getInstance().setActionAdType("");

        String rtnResult = sendHttpPostMsg(baseUrl + "action_ad_set", params);
        try {
            JSONObject jsonObj = new JSONObject(rtnResult);
            networkResult.network_code = jsonObj.getInt("re");
        } catch (JSONException e) {
            e.printStackTrace();
            networkResult.network_code = ERR_JSON_EXCEPTION;
            return networkResult;
        }

        return networkResult;
    }

    /**
     * Asks which games changed since update_date; "de" becomes the new update date. Only the first
     * element of the "da" array is used, as a comma-separated package list, so ["a.b,c.d"] gives
     * two GameInfo entries.
     */
    public NetworkResult updateGameInfo(String update_date, String appVersion) {
        NetworkResult networkResult = new NetworkResult();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ui", String.valueOf(AppPreferences.getInstance().getUserId()));
        params.put("ki", String.valueOf(AppPreferences.getInstance().getKakaoId()));
        params.put("av", appVersion);
        params.put("di", AppPreferences.getInstance().getDeviceId());
        params.put("de", update_date);

        String rtnResult = sendHttpPostMsg(baseUrl + "game_updates", params);
        try {
            JSONObject jsonObj = new JSONObject(rtnResult);

            networkResult.network_code = jsonObj.getInt("re");
            if (networkResult.network_code == ERR_SUCCESS) {
                ServiceManager.getInstance().game_update_date = jsonObj.getString("de");

                if(!jsonObj.isNull("da")) {
                    JSONArray arr2 = new JSONArray(jsonObj.getString("da"));
                    if (arr2.length() > 0) {
                        String list = arr2.getString(0);

                        // An empty first element adds nothing, while a trailing comma is dropped
                        // by split so no empty package is added.
                        if (list.length() > 0) {
                            String[] gameList = list.split(",");

                            for (int i = 0; i < gameList.length; i++) {
                                GameInfo gameInfo = new GameInfo();
                                gameInfo.game_package = gameList[i];
                                ServiceManager.getInstance().setGameUpdate(gameInfo);
                            }
                        }
                    }
                }
            } else {
                networkResult.network_result_msg = jsonObj.getString("ms");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            networkResult.network_code = ERR_JSON_EXCEPTION;
            return networkResult;
        }

        return networkResult;

    }

    /**
     * Non-game counterpart of updateGameInfo, where "da" is an array of objects with "pk" and
     * "ty". Here the update date is stored only when "da" is present.
     */
    public NetworkResult updateNonGameInfo(String update_date, String appVersion) {
        NetworkResult networkResult = new NetworkResult();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ui", String.valueOf(AppPreferences.getInstance().getUserId()));
        params.put("ki", String.valueOf(AppPreferences.getInstance().getKakaoId()));
        params.put("av", appVersion);
        params.put("di", AppPreferences.getInstance().getDeviceId());
        params.put("de", update_date);

        String rtnResult = sendHttpPostMsg(baseUrl + "non_game_updates", params);
        try {
            JSONObject jsonObj = new JSONObject(rtnResult);

            networkResult.network_code = jsonObj.getInt("re");
            if (networkResult.network_code == ERR_SUCCESS) {
                if(!jsonObj.isNull("da")) {
                    ServiceManager.getInstance().game_update_date = jsonObj.getString("de");
                    JSONArray arr2 = new JSONArray(jsonObj.getString("da"));

                    for (int i=0; i<arr2.length(); i++) {
                        JSONObject adItem = arr2.getJSONObject(i);

                        GameInfo infoObj = new GameInfo();
                        infoObj.game_package = adItem.getString("pk");
                        infoObj.type = adItem.getInt("ty");

                        ServiceManager.getInstance().setNonGameUpdate(infoObj);
                    }
                }
            } else {
                networkResult.network_result_msg = jsonObj.getString("ms");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            networkResult.network_code = ERR_JSON_EXCEPTION;
            return networkResult;
        }

        return networkResult;

    }

    /**
     * Sends the chosen app type and package to "user_game_select" and ignores the reply; only
     * getLastErrorCode shows whether the exchange got HTTP 200.
     */
    public void setGameInfo(String appType, String packageName) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ui", String.valueOf(AppPreferences.getInstance().getUserId()));
        params.put("ki", String.valueOf(AppPreferences.getInstance().getKakaoId()));
        params.put("av", AppPreferences.getInstance().getAppversion());
        params.put("di", AppPreferences.getInstance().getDeviceId());
        params.put("ty", appType);
        params.put("gp", packageName);

        sendHttpPostMsg(baseUrl + "user_game_select", params);
    }

    /**
     * Posts the current version and type to "launch" and stores the reply's "ver" in popup_type;
     * "ver" is read whatever "re" says, so a reply without it gives ERR_JSON_EXCEPTION even when
     * "re" was present.
     */
    public NetworkResult getPopupType(String currentVersion, int type) {
        NetworkResult networkResult = new NetworkResult();
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("ui", String.valueOf(AppPreferences.getInstance().getUserId()));
        params.put("di", AppPreferences.getInstance().getDeviceId());
        params.put("ki", String.valueOf(AppPreferences.getInstance().getKakaoId()));
        params.put("av", currentVersion);
        params.put("ty", String.valueOf(type));

        String rtnResult = sendHttpPostMsg(baseUrl + "launch", params);
        try {
            JSONObject jsonObj = new JSONObject(rtnResult);

            networkResult.network_code = jsonObj.getInt("re");
            ServiceManager.getInstance().popup_type = jsonObj.getInt("ver");
        } catch (JSONException e) {
            e.printStackTrace();
            networkResult.network_code = ERR_JSON_EXCEPTION;
            return networkResult;
        }

        return networkResult;
    }

    /**
     * Requests purchase of itemId from "product_purchase" with the ad key as "ek"; only the "re"
     * code is returned and no local state changes.
     */
    public NetworkResult requestGift(String itemId, String adKey) {
        NetworkResult networkResult = new NetworkResult();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ui", String.valueOf(AppPreferences.getInstance().getUserId()));
        params.put("ki", String.valueOf(AppPreferences.getInstance().getKakaoId()));
        params.put("av", AppPreferences.getInstance().getAppversion());
        params.put("di", AppPreferences.getInstance().getDeviceId());
        params.put("ek", adKey);
        params.put("pi", itemId);

        String rtnResult = sendHttpPostMsg(baseUrl + "product_purchase", params);
        try {
            JSONObject jsonObj = new JSONObject(rtnResult);

            networkResult.network_code = jsonObj.getInt("re");
        } catch (JSONException e) {
            e.printStackTrace();
            networkResult.network_code = ERR_JSON_EXCEPTION;
            return networkResult;
        }

        return networkResult;
    }

    /**
     * Submits a game title and package to "game_request" with a fixed "ek" literal; the reply is
     * discarded.
     */
    public void requestGame(String gameTitle, String gamePackage) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ui", String.valueOf(AppPreferences.getInstance().getUserId()));
        params.put("ki", String.valueOf(AppPreferences.getInstance().getKakaoId()));
        params.put("av", AppPreferences.getInstance().getAppversion());
        params.put("di", AppPreferences.getInstance().getDeviceId());
        params.put("ek", "ek");
        params.put("ti", gameTitle);
        params.put("pk", gamePackage);

        sendHttpPostMsg(baseUrl + "game_request", params);
    }

    /**
     * Posts popupID as "pk" and the appKey argument in the "av" slot to "pay_gate"; only the "re"
     * code is returned.
     */
    public NetworkResult setPlayGate(String popupID, String appKey) {
        NetworkResult networkResult = new NetworkResult();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ui", String.valueOf(AppPreferences.getInstance().getUserId()));
        params.put("di", AppPreferences.getInstance().getDeviceId());
        params.put("ki", String.valueOf(AppPreferences.getInstance().getKakaoId()));
        params.put("av", appKey);
        params.put("pk", popupID);

        String rtnResult = sendHttpPostMsg(baseUrl + "pay_gate", params);
        try {
            JSONObject jsonObj = new JSONObject(rtnResult);
            networkResult.network_code = jsonObj.getInt("re");
        } catch (JSONException e) {
            e.printStackTrace();
            networkResult.network_code = ERR_JSON_EXCEPTION;
            return networkResult;
        }

        return networkResult;
    }

    /**
     * Sends the chat-popup preference to "chat_switch" as "ch", "1" when enabled and "2" when
     * disabled, read at the moment the request is built.
     */
    public NetworkResult setChatSwitch(String currentVersion) {
        NetworkResult networkResult = new NetworkResult();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ui", String.valueOf(AppPreferences.getInstance().getUserId()));
        params.put("di", AppPreferences.getInstance().getDeviceId());
        params.put("ki", String.valueOf(AppPreferences.getInstance().getKakaoId()));
        params.put("av", currentVersion);
        params.put("ek", "1234");

        if (AppPreferences.getInstance().getChatPopup()) {
            params.put("ch", "1");//"on"
        } else {
            params.put("ch", "2");//"off"
        }

        String rtnResult = sendHttpPostMsg(baseUrl + "chat_switch", params);
        try {
            JSONObject jsonObj = new JSONObject(rtnResult);
            networkResult.network_code = jsonObj.getInt("re");
        } catch (JSONException e) {
            e.printStackTrace();
            networkResult.network_code = ERR_JSON_EXCEPTION;
            return networkResult;
        }
        return networkResult;
    }

    /**
     * Loads chat messages for a game package around timeStamp. Direction "1" passes each message
     * to setChatData and any other direction to setChatData_First, so the caller chooses which end
     * of the chat list the messages go to.
     */
    public NetworkResult getChatMessages(String gamePackage, String currentVersion, String messageVersion, String timeStamp, String direction) {
        boolean dbgFlag = false;
        UtilManager.getInstance().printLog(dbgFlag, "NetworkManager", "[getChatMessages]");

        NetworkResult networkResult = new NetworkResult();
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("ui", String.valueOf(AppPreferences.getInstance().getUserId()));
        params.put("di", String.valueOf(AppPreferences.getInstance().getDeviceId()));
        params.put("ki", String.valueOf(AppPreferences.getInstance().getKakaoId()));
        params.put("av", currentVersion);
        params.put("pk", gamePackage);
        params.put("cv", messageVersion);
        params.put("de", timeStamp);
        params.put("dr", direction);

        String rtnResult = sendHttpPostMsg(baseUrl + "chats", params);
        try {
            JSONObject jsonObj = new JSONObject(rtnResult);

            networkResult.network_code = jsonObj.getInt("re");
            if (networkResult.network_code == ERR_SUCCESS && !jsonObj.isNull("da")) {

                // "da" is an object rather than an array: each key encodes one message and its
                // value is the time stamp.
                JSONObject daObj = new JSONObject(jsonObj.getString("da"));

                Iterator<String> keys = daObj.keys();
                while (keys.hasNext()) {
                    String key = keys.next().toString();
                    String value = daObj.getString(key);
                    // key is "userId\u03b2message\u03b2randKey", value is the time stamp
                    String array[] = key.split("\u03b2");

                    try {
                        ChatMessage items = new ChatMessage();
                        items.nickname = array[0];
                        items.message = array[1];
                        items.randKey = array[2];
                        items.timeStamp = value;
                        if (direction.contentEquals("1")) {
                            ServiceManager.getInstance().setChatData(items);
                        } else {
                            ServiceManager.getInstance().setChatData_First(items);
                        }
                    } catch (ArrayIndexOutOfBoundsException e) {
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            networkResult.network_code = ERR_JSON_EXCEPTION;
            return networkResult;
        }

        return networkResult;
    }

    /**
     * Posts one chat message for gamePackage to "send_chat" with the message version and time
     * stamp; the chat list is not changed locally, and "ms" is returned on failure.
     */
    public NetworkResult setChatMessage(String gamePackage, String currentVersion, String messageVersion, String timeStamp, String message) {
        boolean dbgFlag = false;
        UtilManager.getInstance().printLog(dbgFlag, "NetworkManager", "[getChatMessages]");

        NetworkResult networkResult = new NetworkResult();
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("ui", String.valueOf(AppPreferences.getInstance().getUserId()));
        params.put("di", String.valueOf(AppPreferences.getInstance().getDeviceId()));
        params.put("ki", String.valueOf(AppPreferences.getInstance().getKakaoId()));
        params.put("av", currentVersion);
        params.put("pk", gamePackage);
        params.put("cv", messageVersion);
        // Here "ms" carries the outgoing message text, while in the reply the same key holds the
        // server's error text.
        params.put("ms", message);
        params.put("de", timeStamp);

        String rtnResult = sendHttpPostMsg(baseUrl + "send_chat", params);
        try {
            JSONObject jsonObj = new JSONObject(rtnResult);
            networkResult.network_code = jsonObj.getInt("re");
            if (networkResult.network_code != ERR_SUCCESS) {
                networkResult.network_result_msg = jsonObj.getString("ms");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            networkResult.network_code = ERR_JSON_EXCEPTION;
            return networkResult;
        }

        return networkResult;
    }

}
