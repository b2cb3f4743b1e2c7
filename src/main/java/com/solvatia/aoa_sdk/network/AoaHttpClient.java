/*
 * Sends one request per Execute call to a remote ad and rewards service and reports the outcome to
 * a ResultListener as the request code, a result code and the raw response text. Execute calls
 * sendRequest, which picks a base URL from stored preferences, appends a path chosen by request
 * code, and builds a GET or POST whose parameters, together with the app key, user id and token,
 * are encrypted and URL-encoded into the last path segment. resolveResultCode turns the HTTP
 * status, and then the body's own resultCode field, into a RES_ code, while mapExceptionToCode
 * handles failures. The httpClient is created on first send and reused, and response and
 * requestUrl are overwritten by every send.
 */
package com.solvatia.aoa_sdk.network;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.json.JSONException;
import org.json.JSONObject;

public class AoaHttpClient {
    /**
     * Request codes passed to Execute; 101 to 111 each map to a path in getRequestPath, and only
     * 104 and 107 are sent as POST.
     */
    public static final int REQ_AOA_GET_ADS = 101;
    public static final int REQ_AOA_GET_ADS_CHECK = 103;
    public static final int REQ_AOA_GET_ADS_INSTALL = 105;
    public static final int REQ_AOA_GET_ADS_JOINS = 102;
    public static final int REQ_AOA_GET_INQUIRYS_ADS = 106;
    public static final int REQ_AOA_GET_POSTBACK_SDK_AOA = 111;
    public static final int REQ_AOA_GET_REWARDS_INVENTORY = 109;
    public static final int REQ_AOA_GET_REWARDS_WITHDRAW = 110;
    public static final int REQ_AOA_GET_TOKEN = 108;
    public static final int REQ_AOA_POST_ADS_LOGS = 104;
    public static final int REQ_AOA_POST_INQUIRYS = 107;
    public static final int REQ_AOA_START = 100;
    /**
     * Result codes handed to the listener: codes below 900 come from HTTP status or exception
     * mapping, while 900 and above are passed through from the resultCode field of a successful
     * response body.
     */
    public static final int RES_ERROR_CONNECTION_TIME_OUT = 9;
    public static final int RES_ERROR_DAILYCAP_AD = 1101;
    public static final int RES_ERROR_DUPLICATED_JOIN = 2001;
    public static final int RES_ERROR_ETC_EXCEPTION = 999;
    public static final int RES_ERROR_INVALID_AD = 1001;
    public static final int RES_ERROR_INVALID_ADPB = 1000;
    public static final int RES_ERROR_INVALID_AUTH_TOKEN = 11;
    public static final int RES_ERROR_INVALID_GAID = 980;
    public static final int RES_ERROR_INVALID_PARAM = 990;
    public static final int RES_ERROR_INVALID_PB = 1002;
    public static final int RES_ERROR_INVALID_USER = 2100;
    public static final int RES_ERROR_LATE_RESPONSE = 900;
    public static final int RES_ERROR_NETWORK_FAIL = 2;
    public static final int RES_ERROR_NO_PEER_CERTIFICATE = 12;
    public static final int RES_ERROR_TERMINATED_AD = 1100;
    public static final int RES_ERROR_UNKNOWN_FAIL = 3;
    public static final int RES_ERROR_UNKNOWN_PROTOCOL = 4;
    public static final int RES_SUCCESS = 1;
    /**
     * Base URLs; sendRequest chooses between them from a stored preference on every request.
     */
    public static final String URL_AOA_SERVER = "http://service.example:460";
    public static final String URL_AOA_SERVER_TEST = "http://staging.service.example:470";
    private Context context;
    private ResultListener listener;
    /**
     * Created lazily by sendRequest and then reused for every later request on this instance.
     */
    private HttpClient httpClient = null;
    /**
     * Response of the most recent request; resolveResultCode reads its status line, so it must be
     * read before another send replaces it.
     */
    private HttpResponse response = null;
    /**
     * Full URL of the last request, rebuilt from a base URL and a path on each send.
     */
    private String requestUrl = null;

    public AoaHttpClient(Context context, ResultListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Builds an HTTP/1.1 client with UTF-8 charsets, no Expect: 100-continue handshake, a
     * thread-safe connection manager and 30 second connect and read timeouts. http is always
     * registered on port 80; https on port 443 is registered only if the key store and socket
     * factory setup succeeds, otherwise the exception is printed and the client is returned
     * without an https scheme.
     */
    private synchronized DefaultHttpClient createHttpClient() {
        HttpParams params;
        params = new BasicHttpParams();
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(params, "UTF-8");
        HttpProtocolParams.setHttpElementCharset(params, "UTF-8");
        params.setBooleanParameter("http.protocol.expect-continue", false);
        SchemeRegistry registry = new SchemeRegistry();
        registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));

        try {
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());

            // Loading from a null stream initialises an empty key store of the default type.
            trustStore.load(null, null);
            SSLSocketFactory sf = new KeyStoreSocketFactory(trustStore);

            sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

            registry.register(new Scheme("https", sf, 443));

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (UnrecoverableKeyException e) {
            e.printStackTrace();
        }
        ThreadSafeClientConnManager cm = new ThreadSafeClientConnManager(params, registry);
        DefaultHttpClient client = new DefaultHttpClient(cm, params);
        // ClientTokenHandler always returns null, so pooled connections carry no user token.
        client.setUserTokenHandler(new ClientTokenHandler(this));
        HttpConnectionParams.setConnectionTimeout(client.getParams(), 30000);
        HttpConnectionParams.setSoTimeout(client.getParams(), 30000);
        return client;
    }

    /**
     * Results are dropped once the listener has been cleared by removeListener or was null from
     * the start.
     */
    private void notifyListener(int requestCode, int resultCode, Object result) {
        if (this.listener != null) {
            this.listener.onResult(requestCode, resultCode, result);
        }
    }

    /**
     * Runs on the calling thread and ends in exactly one listener callback whether the request
     * succeeds or fails. For example, a SocketTimeoutException with a message makes
     * mapExceptionToCode return 2, and the listener receives (reqCode, 2, null), because result is
     * only set after the body has been extracted.
     */
    public void Execute(int reqCode, ArrayList<RequestParam> params) {
        // Starts as RES_ERROR_UNKNOWN_FAIL, so a failure that mapExceptionToCode cannot classify
        // is still reported as 3.
        int resultCode = 3;
        Object result = null;
        try {
            try {
                Object httpResponseBody;
                // Sending and reading the status share one lock because resolveResultCode reads
                // this.response, which another send on this instance would replace.
                synchronized (this) {
                    httpResponseBody = sendRequest(reqCode, null, params);
                    resultCode = resolveResultCode(reqCode, httpResponseBody);
                }
                // extractBody hands back the body text as is, so listeners get the raw JSON
                // string.
                result = extractBody(reqCode, resultCode, httpResponseBody, params);
            } catch (Exception e) {
                e.printStackTrace();
                resultCode = mapExceptionToCode(reqCode, e);
            }
        } finally {
            notifyListener(reqCode, resultCode, result);
        }
    }

    /**
     * Any code other than 104 and 107, including unknown codes, is sent as GET.
     */
    private HttpMethod getHttpMethod(int reqCode) {
        switch (reqCode) {
            case REQ_AOA_POST_ADS_LOGS /* 104 */:
            case REQ_AOA_POST_INQUIRYS /* 107 */:
                return HttpMethod.POST;
            default:
                return HttpMethod.GET;
        }
    }

    /**
     * A null body gives 3. Statuses 200 to 202 give 1, 401 gives 11, and 400, 402, 403 and 404
     * give 3; any other status is returned unchanged, so a 503 reaches the listener as 503. Only
     * after HTTP success does the JSON body get a say.
     */
    private int resolveResultCode(int reqCode, Object httpResponseBody) {
        int resultCode;
        if (httpResponseBody == null) {
            return 3;
        }
        int statusCode = this.response.getStatusLine().getStatusCode();
        switch (statusCode) {
            case 200:
            case 201:
            case 202:
                resultCode = 1;
                break;
            case 400:
                resultCode = 3;
                break;
            case 401:
                resultCode = 11;
                break;
            case 402:
                resultCode = 3;
                break;
            case 403:
                resultCode = 3;
                break;
            case 404:
                resultCode = 3;
                break;
            case 500:
            case 501:
            case 502:
            case 503:
            case 504:
                resultCode = statusCode;
                break;
            default:
                resultCode = statusCode;
                break;
        }
        // On HTTP success the server reports its own result code in the JSON body
        if (reqCode > 100 && resultCode == 1) {
            int jsonResultCode = 0;
            try {
                JSONObject json = new JSONObject((String) httpResponseBody);
                // A missing resultCode field counts as 1. A non-numeric value makes
                // Integer.valueOf throw NumberFormatException, which is not caught here, so
                // Execute ends up reporting 3.
                jsonResultCode = json.has("resultCode") ? Integer.valueOf(json.optString("resultCode")).intValue() : 1;
            } catch (JSONException e) {
            }
            // The known server codes (900, 980, 990, 999, 1000 to 1002, 1100, 1101, 2001 and 2100)
            // are returned as they are, and 1 keeps the success. Any other value becomes 2; that
            // includes 0, which is what remains when the body is not valid JSON.
            if (jsonResultCode != 900) {
                if (jsonResultCode == 980) {
                    return 980;
                }
                if (jsonResultCode == 990) {
                    return 990;
                }
                if (jsonResultCode == 999) {
                    return 999;
                }
                if (jsonResultCode == 1000) {
                    return 1000;
                }
                if (jsonResultCode == 1001) {
                    return 1001;
                }
                if (jsonResultCode == 1002) {
                    return 1002;
                }
                if (jsonResultCode == 1100) {
                    return 1100;
                }
                if (jsonResultCode == 1101) {
                    return 1101;
                }
                if (jsonResultCode == 2001) {
                    return 2001;
                }
                if (jsonResultCode == 2100) {
                    return 2100;
                }
                if (jsonResultCode != 1) {
                    return 2;
                }
            } else {
                return 900;
            }
        }
        return resultCode;
    }

    /**
     * Classifies an exception by its message and its exact simple class name, so subclasses not
     * listed here fall through. An exception with a null or empty message always gives 3.
     */
    private int mapExceptionToCode(int reqCode, Exception e) {
        int resultCode = 3;
        String exceptionMessage = e.getMessage();
        String exceptionName = e.getClass().getSimpleName();
        if (!TextUtils.isEmpty(exceptionMessage)) {
            // Message checks run first. Their result can be replaced by the class-name checks
            // below.
            if (exceptionName.equals("SocketTimeoutException")) {
                resultCode = 2;
            } else if (exceptionMessage.equals("Not Defined Protocol")) {
                resultCode = 4;
            } else if (exceptionMessage.contains("Connection timed out")) {
                resultCode = 9;
            } else if (exceptionMessage.contains("No peer certificate")) {
                // Example: an exception whose message contains "No peer certificate" and whose
                // class name is not listed below ends as 12.
                resultCode = RES_ERROR_NO_PEER_CERTIFICATE;
            }
            // Class-name checks override the message checks: an IOException whose message contains
            // "Connection timed out" is first set to 9, then to 2.
            if (exceptionName.equals("JSONException")) {
                resultCode = 990;
            } else if (exceptionName.equals("ConnectTimeoutException")) {
                resultCode = 9;
            } else if (exceptionName.equals("ClientProtocolException") || exceptionName.equals("IOException") || exceptionName.equals("SocketException") || exceptionName.equals("UnknownHostException") || exceptionName.equals("HttpHostConnectException")) {
                resultCode = 2;
            }
        }
        return resultCode;
    }

    /**
     * The request code, result code and params are not used; the body text is returned unchanged.
     */
    private Object extractBody(int reqCode, int resultCode, Object httpResponseBody, ArrayList<RequestParam> params) {
        return (String) httpResponseBody;
    }

    /**
     * Any code without a case, such as REQ_AOA_START, gets an empty path, so the request would
     * target the bare base URL.
     */
    private String getRequestPath(int reqCode) {
        String path = "";
        switch (reqCode) {
            case REQ_AOA_GET_ADS:
                path = "/ads";
                break;
            case REQ_AOA_GET_ADS_JOINS /* 102 */:
                path = "/ads/joins";
                break;
            case REQ_AOA_GET_ADS_CHECK /* 103 */:
                path = "/ads/check";
                break;
            case REQ_AOA_POST_ADS_LOGS /* 104 */:
                path = "/ads/logs";
                break;
            case REQ_AOA_GET_ADS_INSTALL /* 105 */:
                path = "/ads/cpi";
                break;
            case REQ_AOA_GET_INQUIRYS_ADS /* 106 */:
                path = "/inquirys/ads";
                break;
            case REQ_AOA_POST_INQUIRYS /* 107 */:
                path = "/inquirys";
                break;
            case REQ_AOA_GET_TOKEN /* 108 */:
                path = "/token";
                break;
            case REQ_AOA_GET_REWARDS_INVENTORY /* 109 */:
                path = "/rewards/inventory";
                break;
            case REQ_AOA_GET_REWARDS_WITHDRAW /* 110 */:
                path = "/rewards/withdraw";
                break;
            case REQ_AOA_GET_POSTBACK_SDK_AOA /* 111 */:
                path = "/aoa/sdk";
                break;
        }
        return path;
    }

    /**
     * For the postback code 111, the base URL is production unless the referrer-is-test preference
     * is set. Every other code uses production only when the status preference is true. A request
     * is built only for codes above 100. The response entity is then decoded as UTF-8 and read
     * character by character into a string.
     */
    private synchronized Object sendRequest(int reqCode, String url, ArrayList<RequestParam> params) throws Exception {
        HttpUriRequest request = null;
        if (reqCode > 100) {
            if (reqCode == REQ_AOA_GET_POSTBACK_SDK_AOA) {
                if (!com.solvatia.aoa_sdk.util.SdkUtils.getPref_ReferrerIsTest(this.context)) {
                    this.requestUrl = URL_AOA_SERVER;
                } else {
                    this.requestUrl = URL_AOA_SERVER_TEST;
                }
            } else if (com.solvatia.aoa_sdk.util.SdkUtils.getPref_Status(this.context)) {
                this.requestUrl = URL_AOA_SERVER;
            } else {
                this.requestUrl = URL_AOA_SERVER_TEST;
            }
            // A null list is replaced by an empty one, so the builders still add the app key and,
            // where they apply, the user id and token.
            if (params == null) {
                params = new ArrayList<>();
            }
            // Execute always passes a null url, so this default branch is the one taken from
            // there. An explicit url replaces the base URL and is always sent as POST.
            if (TextUtils.isEmpty(url)) {
                // Example: with the status preference true and code 102, the URL becomes
                // URL_AOA_SERVER followed by "/ads/joins".
                this.requestUrl = String.valueOf(this.requestUrl) + getRequestPath(reqCode);
                if (getHttpMethod(reqCode) == HttpMethod.GET) {
                    request = buildGetRequest(reqCode, this.requestUrl, null, params);
                } else {
                    request = buildPostRequest(reqCode, this.requestUrl, null, params);
                }
            } else {
                this.requestUrl = String.valueOf(url) + getRequestPath(reqCode);
                request = buildPostRequest(reqCode, this.requestUrl, null, params);
            }
        }
        // The method is synchronized, so only one client is created per instance even with
        // concurrent callers.
        if (this.httpClient == null) {
            this.httpClient = createHttpClient();
        }
        this.response = this.httpClient.execute(request);
        HttpEntity he = this.response.getEntity();
        Reader r = null;
        try {
            r = new BufferedReader(new InputStreamReader(he.getContent(), "UTF-8"));
            StringBuffer responseBufferString = new StringBuffer();
            while (true) {
                int ch = r.read();
                if (ch == -1) {
                    // Returns at end of stream; the finally block still closes the reader, and
                    // with it the entity stream.
                    return responseBufferString.toString();
                }
                responseBufferString.append((char) ch);
            }
        } catch (Exception e) {
            throw e;
        } finally {
            if (r != null) {
                try {
                    r.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Copies each param into a JSON object, where a later pair with the same name replaces an
     * earlier one. appKey, and for codes other than 111 also appUsn and token, are put afterwards,
     * so they override params of the same names. The JSON string is encrypted with AesCrypto,
     * using the advertiser key only for the postback code. The result is wrapped as {appKey,
     * body}, and the wrapper is appended to the URL after "/".
     */
    private HttpUriRequest buildGetRequest(int reqCode, String url, ArrayList<RequestParam> headers, ArrayList<RequestParam> params) throws Exception {
        String encodeBody;
        String appKey;
        JSONObject obj = new JSONObject();
        if (params != null) {
            for (int i = 0; i < params.size(); i++) {
                obj.put(params.get(i).argName, params.get(i).argValue);
            }
        }
        boolean isAdvertiserKey = reqCode == REQ_AOA_GET_POSTBACK_SDK_AOA;
        if (isAdvertiserKey) {
            // 128 is PackageManager.GET_META_DATA; without it ai.metaData would not be filled in.
            ApplicationInfo ai = this.context.getPackageManager().getApplicationInfo(this.context.getPackageName(), 128);
            Bundle metaData = ai.metaData;
            appKey = metaData.getString("aoa_app_id_ad");
        } else {
            ApplicationInfo ai = this.context.getPackageManager().getApplicationInfo(this.context.getPackageName(), 128);
            Bundle metaData = ai.metaData;
            appKey = metaData.getString("aoa_app_id");
            obj.put("appUsn", com.solvatia.aoa_sdk.util.SdkUtils.getPref_UserInfoUserId(this.context));
            obj.put("token", com.solvatia.aoa_sdk.util.SdkUtils.getPref_Token(this.context));
        }
        obj.put("appKey", appKey);
        encodeBody = com.solvatia.aoa_sdk.util.AesCrypto.getEncryptPassword(this.context, obj.toString(), isAdvertiserKey);
        JSONObject json = new JSONObject();
        json.put("appKey", appKey);
        json.put("body", encodeBody);
        // URLEncoder percent-encodes characters such as '/', '{' and '"', so the whole wrapper
        // stays one path segment.
        String body = URLEncoder.encode(json.toString(), "utf-8");
        HttpGet getRequest = new HttpGet(String.valueOf(url) + "/" + body);
        getRequest.setHeader("Accept", "application/json");
        getRequest.setHeader("Content-type", "application/json; charset=utf-8");
        return getRequest;
    }

    /**
     * Builds the same encrypted, URL-encoded payload as buildGetRequest. The payload goes into the
     * URL path of the POST, and no request entity is set.
     */
    private HttpUriRequest buildPostRequest(int reqCode, String url, ArrayList<RequestParam> headers, ArrayList<RequestParam> params) throws Exception {
        String encodeBody;
        String appKey;
        JSONObject obj = new JSONObject();
        if (params != null) {
            for (int i = 0; i < params.size(); i++) {
                obj.put(params.get(i).argName, params.get(i).argValue);
            }
        }
        boolean isAdvertiserKey = reqCode == REQ_AOA_GET_POSTBACK_SDK_AOA;
        if (isAdvertiserKey) {
            ApplicationInfo ai = this.context.getPackageManager().getApplicationInfo(this.context.getPackageName(), 128);
            Bundle metaData = ai.metaData;
            appKey = metaData.getString("aoa_app_id_ad");
        } else {
            ApplicationInfo ai = this.context.getPackageManager().getApplicationInfo(this.context.getPackageName(), 128);
            Bundle metaData = ai.metaData;
            appKey = metaData.getString("aoa_app_id");
            obj.put("appUsn", com.solvatia.aoa_sdk.util.SdkUtils.getPref_UserInfoUserId(this.context));
            obj.put("token", com.solvatia.aoa_sdk.util.SdkUtils.getPref_Token(this.context));
        }
        obj.put("appKey", appKey);
        encodeBody = com.solvatia.aoa_sdk.util.AesCrypto.getEncryptPassword(this.context, obj.toString(), isAdvertiserKey);
        JSONObject json = new JSONObject();
        json.put("appKey", appKey);
        json.put("body", encodeBody);
        String body = URLEncoder.encode(json.toString(), "utf-8");
        HttpPost postRequest = new HttpPost(String.valueOf(url) + "/" + body);
        postRequest.setHeader("Accept", "application/json");
        postRequest.setHeader("Content-type", "application/json; charset=utf-8");
        return postRequest;
    }

    /**
     * Clears whichever listener is set, whatever argument is passed. Later Execute calls still
     * run, but their results are dropped.
     */
    public void removeListener(ResultListener listener) {
        this.listener = null;
    }
}
