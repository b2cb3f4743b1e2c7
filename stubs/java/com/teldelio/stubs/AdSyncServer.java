// Stand-in for the ad-list server of the com.brabelor library (CSyncApi.API_HOST http://adsync.example/, dev path /dev/)
// and for the partner pages that its detail pages link to (partner.offerwall.example): an ad service with three install
// and web ads and two banners. In memory, per user (uid_num): install registrations (set_cpi), and the ads completed when
// the installed-packages exchange reports a registered ad's package as installed; the total is the sum of their points.
package com.teldelio.stubs;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

public class AdSyncServer {
    static final String HOST = "http://adsync.example/";
    static final String PARTNER_PAGE = "http://partner.offerwall.example/partner/api_main.php";
    /** click_code values: a new ad, an install ad not applied for yet, an install ad registered and waiting for the install. */
    static final int CLICK_NEW = 0, CLICK_NOT_APPLIED = 10, CLICK_REGISTERED = 20;
    static final int AD_TYPE_VUNGLE = 38;

    static final class Ad {
        final int no, point, ageLimit;
        final String subject, actionType, packageName, action, color, alertMsg;

        Ad(int no, String subject, String actionType, String packageName, int point, String action, String color, int ageLimit, String alertMsg) {
            this.no = no; this.subject = subject; this.actionType = actionType; this.packageName = packageName;
            this.point = point; this.action = action; this.color = color; this.ageLimit = ageLimit; this.alertMsg = alertMsg;
        }
    }

    static final List<Ad> ADS = Arrays.asList(
            new Ad(101, "퍼즐 게임 설치하기", "I", "com.example.puzzle", 500, "설치", "#e65100", 0, ""),
            new Ad(102, "카지노 게임 설치하기", "I", "com.example.casino", 800, "설치", "#ad1457", 19, "만 19세 이상만 참여할 수 있는 광고입니다."),
            new Ad(103, "이벤트 응모하기", "W", null, 100, "응모", "#1565c0", 0, ""));

    private static AdSyncServer sServer;

    private final Map<String, Set<Integer>> mRegistered = new HashMap<>();
    private final Map<String, List<Integer>> mCompleted = new HashMap<>();
    private final Map<String, List<String>> mAskedPackages = new HashMap<>();
    private final Map<String, byte[]> mImages = new HashMap<>();

    public static synchronized AdSyncServer start() {
        if (sServer == null) {
            sServer = new AdSyncServer();
        }
        return sServer;
    }

    /** Back to the seed state: nothing registered or completed. */
    public synchronized void reset() {
        mRegistered.clear();
        mCompleted.clear();
        mAskedPackages.clear();
    }

    private AdSyncServer() {
        try {
            HttpServer httpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            httpServer.createContext("/", this::handle);
            httpServer.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/dev/", "/");
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        params.putAll(parse(new String(body.toByteArray(), StandardCharsets.UTF_8)));
        String uid = params.get("uid_num");
        switch (path) {
            case "/ad_list": json(exchange, adList(uid, params.get("partner_id"))); return;
            case "/set_cpi": json(exchange, setCpi(uid, params.get("ad_no"))); return;
            case "/packages": json(exchange, packages(uid, params.get("json"))); return;
            case "/detail": html(exchange, detailPage(params)); return;
            case "/cs": html(exchange, "<h3>AdSync 고객센터</h3><p>적립 문의: 회원번호 " + uid + "</p>"); return;
            case "/banner": html(exchange, "<h3>배너 광고 " + params.get("ad_no") + "</h3>"); return;
            case "/partner/api_main.php": html(exchange, "<h3>파트너 광고 " + params.get("ad_no") + "</h3>"
                    + "<script>alert('광고 참여 안내를 확인해 주세요.');</script>"
                    + "<a href=\"cpn_detail.php?ad_no=" + params.get("ad_no") + "\" onclick=\"return confirm('참여하시겠습니까?')\">참여</a>"); return;
            case "/partner/cpn_detail.php": html(exchange, "<h3>캠페인 " + params.get("ad_no") + " 참여가 접수되었습니다.</h3>"); return;
        }
        if (path.startsWith("/img/") && path.endsWith(".png")) {
            send(exchange, 200, "image/png", image(path.substring(5, path.length() - 4)));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private Map<String, Object> adList(String uid, String partnerId) {
        if (uid == null) {
            return result(false, 1001, "회원 정보가 없습니다.");
        }
        List<Integer> completed = mCompleted.getOrDefault(uid, Collections.<Integer>emptyList());
        Set<Integer> registered = mRegistered.getOrDefault(uid, Collections.<Integer>emptySet());
        List<Object> ads = new ArrayList<>();
        List<Object> done = new ArrayList<>();
        int savingPoint = 0;
        for (Ad ad : ADS) {
            String detailUrl = HOST + "detail?ad_no=" + ad.no + "&partner_id=" + partnerId + "&uid_num=" + uid;
            if (completed.contains(ad.no)) {
                done.add(map("ad_no", ad.no, "ad_subject", ad.subject, "thumb_img", HOST + "img/" + ad.color.substring(1) + ".png",
                        "front_point", ad.point, "detail_url", detailUrl));
                savingPoint += ad.point;
            } else {
                int clickCode = !"I".equals(ad.actionType) ? CLICK_NEW : registered.contains(ad.no) ? CLICK_REGISTERED : CLICK_NOT_APPLIED;
                ads.add(map("ad_no", ad.no, "ad_subject", ad.subject, "ad_type", "I".equals(ad.actionType) ? "CPI" : "CPA",
                        "click_code", clickCode, "ad_action", ad.action, "front_point", String.valueOf(ad.point),
                        "age_limit", ad.ageLimit, "age_limit_max", "", "alert_msg", ad.alertMsg, "color", ad.color,
                        "thumb_img", HOST + "img/" + ad.color.substring(1) + ".png", "gender", "A", "reward_flag", "Y",
                        "detail_url", detailUrl, "ad_url", ad.packageName == null ? "" : "market://details?id=" + ad.packageName,
                        "ad_url_sub", "", "action_type", ad.actionType));
            }
        }
        List<Object> banners = Arrays.<Object>asList(
                map("ad_no", 201, "ad_type", 1, "ad_url", HOST + "banner?ad_no=201", "seq", 2,
                        "thumb_img", HOST + "img/78909c.png", "thumb_on_img", HOST + "img/ffb300.png"),
                map("ad_no", 202, "ad_type", AD_TYPE_VUNGLE, "ad_url", "", "seq", 4,
                        "thumb_img", HOST + "img/8d6e63.png", "thumb_on_img", HOST + "img/43a047.png"));
        Map<String, Object> answer = result(true, 1000, "");
        answer.putAll(map("ad_list", ads, "banner_list", banners, "done_list", done, "saving_point", savingPoint,
                "cs_url", HOST + "cs?uid_num=" + uid));
        return answer;
    }

    private Map<String, Object> setCpi(String uid, String adNo) {
        Ad ad = find(adNo);
        if (uid == null || ad == null || !"I".equals(ad.actionType)) {
            return result(false, 1002, "참여할 수 없는 광고입니다.");
        }
        if (mCompleted.getOrDefault(uid, Collections.<Integer>emptyList()).contains(ad.no)) {
            return result(true, 2001, "이미 참여 완료한 광고입니다.");
        }
        boolean added = mRegistered.computeIfAbsent(uid, k -> new HashSet<>()).add(ad.no);
        return result(true, added ? 3000 : 3001, "참여 등록");
    }

    /**
     * Without an answer pending, asks for the packages of the user's registered, not yet completed ads (nothing to ask: done).
     * An answer ("1" installed / "0" not, one digit per asked package) completes each installed one.
     */
    private Map<String, Object> packages(String uid, String json) {
        if (uid == null) {
            return result(false, 1001, "회원 정보가 없습니다.");
        }
        List<String> asked = mAskedPackages.remove(uid);
        if (asked != null && json != null && json.matches("[01]+") && json.length() == asked.size()) {
            for (int i = 0; i < asked.size(); i++) {
                if (json.charAt(i) == '1') {
                    mCompleted.computeIfAbsent(uid, k -> new ArrayList<>()).add(findByPackage(asked.get(i)).no);
                }
            }
            return result(true, 1000, "");
        }
        List<String> toAsk = new ArrayList<>();
        for (Ad ad : ADS) {
            if (mRegistered.getOrDefault(uid, Collections.<Integer>emptySet()).contains(ad.no) && !mCompleted.getOrDefault(uid, Collections.<Integer>emptyList()).contains(ad.no)) {
                toAsk.add(ad.packageName);
            }
        }
        Map<String, Object> answer = result(true, 1000, "");
        if (!toAsk.isEmpty()) {
            mAskedPackages.put(uid, toAsk);
            answer.put("resource_to_be_submitted", map("package_list", toAsk));
        }
        return answer;
    }

    private String detailPage(Map<String, String> params) {
        Ad ad = find(params.get("ad_no"));
        if (ad == null) {
            return "<p>없는 광고입니다.</p>";
        }
        String page = "<h3>" + ad.subject + "</h3><p>" + ad.point + "P 적립</p>"
                + "<a href=\"" + PARTNER_PAGE + "?partner_id=" + params.get("partner_id") + "&cust_id=" + params.get("uid_num")
                + "&market=google&ad_no=" + ad.no + "\">참여 안내</a>";
        return ad.packageName == null ? page : page + " <a href=\"market://details?id=" + ad.packageName + "\">" + ad.action + "</a>";
    }

    private Ad find(String adNo) {
        for (Ad ad : ADS) {
            if (String.valueOf(ad.no).equals(adNo)) {
                return ad;
            }
        }
        return null;
    }

    private Ad findByPackage(String packageName) {
        for (Ad ad : ADS) {
            if (packageName.equals(ad.packageName)) {
                return ad;
            }
        }
        return null;
    }

    /** A plain 64x64 square in the colour its name gives (RRGGBB). */
    private byte[] image(String rgb) throws IOException {
        if (!rgb.matches("[0-9a-f]{6}")) {
            rgb = "9e9e9e";
        }
        if (!mImages.containsKey(rgb)) {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 64; y++) {
                for (int x = 0; x < 64; x++) {
                    image.setRGB(x, y, Integer.parseInt(rgb, 16));
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            mImages.put(rgb, out.toByteArray());
        }
        return mImages.get(rgb);
    }

    private static Map<String, Object> result(boolean result, int code, String msg) {
        return map("Result", result, "ResultCode", code, "ResultMsg", msg, "ResultOpen", 0);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static Map<String, String> parse(String form) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return params;
    }

    private static void json(HttpExchange exchange, Map<String, Object> answer) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void html(HttpExchange exchange, String body) throws IOException {
        send(exchange, 200, "text/html; charset=utf-8",
                ("<html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
