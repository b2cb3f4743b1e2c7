/*
 * Stands in for the offerwall server that the library com.solvatia.aoa_sdk talks to (AoaHttpClient):
 * service.example:460 and staging.service.example:470, which stubs/hosts maps to this machine. Both
 * ports share one in-memory state. A request is GET or POST on a path whose last segment is the
 * form-encoded {"appKey", "body"}, body being the hex AES/CBC request JSON under the app's secret
 * key. Apps, campaigns and seed joins come from offerwall/catalogue.json on the class path.
 */
package com.teldelio.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class OfferwallServer implements HttpHandler {
    private static final String IV = "60032283dc3a4675";
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static OfferwallServer instance;

    private final Map<String, JsonObject> apps = new LinkedHashMap<>();
    private final Map<String, JsonObject> campaigns = new LinkedHashMap<>();
    private final Map<String, String> tokens = new LinkedHashMap<>();
    private final Map<String, JsonObject> targets = new LinkedHashMap<>();
    private final List<Join> joins = new ArrayList<>();
    private final List<JsonObject> inquiries = new ArrayList<>();
    private int nextJoinId;

    private static class Join {
        int id;
        String appUsn;
        JsonObject campaign;
        String status;
        long time;
        boolean withdrawn;
    }

    public static synchronized OfferwallServer start() {
        if (instance == null) {
            OfferwallServer server = new OfferwallServer();
            server.reset();
            try {
                for (int port : new int[]{460, 470}) {
                    HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
                    http.createContext("/", server);
                    http.setExecutor(Executors.newCachedThreadPool());
                    http.start();
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            instance = server;
        }
        return instance;
    }

    public synchronized void reset() {
        JsonObject catalogue = JsonParser.parseReader(new InputStreamReader(OfferwallServer.class.getClassLoader()
                .getResourceAsStream("offerwall/catalogue.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        apps.clear();
        campaigns.clear();
        tokens.clear();
        targets.clear();
        joins.clear();
        inquiries.clear();
        nextJoinId = 1;
        for (JsonElement app : catalogue.getAsJsonArray("apps"))
            apps.put(text(app.getAsJsonObject(), "appKey"), app.getAsJsonObject());
        for (JsonElement campaign : catalogue.getAsJsonArray("campaigns"))
            campaigns.put(text(campaign.getAsJsonObject(), "campaignId"), campaign.getAsJsonObject());
        for (JsonElement seed : catalogue.getAsJsonArray("joins")) {
            JsonObject s = seed.getAsJsonObject();
            addJoin(text(s, "appUsn"), campaigns.get(text(s, "campaignId")), text(s, "status"),
                    System.currentTimeMillis() - s.get("daysAgo").getAsInt() * DAY);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        try {
            if (path.startsWith("/images/")) {
                InputStream image = getClass().getClassLoader().getResourceAsStream("offerwall" + path);
                if (image == null)
                    reply(exchange, 404, "image/png", new byte[0]);
                else
                    reply(exchange, 200, "image/png", readAll(image));
                return;
            }
            int cut = path.lastIndexOf('/');
            JsonObject wrapper = JsonParser.parseString(URLDecoder.decode(path.substring(cut + 1), "UTF-8")).getAsJsonObject();
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
            String route = exchange.getRequestMethod() + " " + path.substring(0, cut);
            JsonObject answer;
            synchronized (this) {
                answer = answer(route, wrapper, base);
            }
            if (answer == null)
                reply(exchange, 401, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
            else
                reply(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            reply(exchange, 400, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The answer to one request, or null when its token is not the user's. */
    private JsonObject answer(String route, JsonObject wrapper, String base) {
        JsonObject app = apps.get(text(wrapper, "appKey"));
        if (app == null)
            return result(1000);
        JsonObject body;
        try {
            body = JsonParser.parseString(decrypt(text(app, "secretKey"), text(wrapper, "body"))).getAsJsonObject();
        } catch (Exception e) {
            return result(990);
        }
        String user = text(body, "appUsn");
        if (route.equals("GET /token")) {
            String token = UUID.randomUUID().toString();
            tokens.put(token, user);
            JsonObject answer = result(1);
            answer.addProperty("token", token);
            answer.addProperty("status", app.get("live").getAsBoolean() ? "1" : "0");
            return answer;
        }
        if (user.isEmpty() || !user.equals(tokens.get(text(body, "token"))))
            return null;

        JsonObject campaign = campaigns.get(text(body, "campaignId"));
        Join join = campaign == null ? null : findJoin(user, campaign);
        JsonObject answer = result(1);
        JsonArray ads = new JsonArray();
        switch (route) {
            case "GET /ads":
                if (body.has("target"))
                    targets.put(user, body.getAsJsonObject("target"));
                for (JsonObject c : campaigns.values()) {
                    Join own = findJoin(user, c);
                    JsonObject ad = describe(c, base);
                    boolean pending = own != null && own.status.equals("1");
                    ad.addProperty("click", pending ? "1" : "0");
                    ad.addProperty("dailyCap", !pending && capped(c) ? "1" : "0");
                    ads.add(ad);
                }
                answer.add("ads", ads);
                return answer;
            case "GET /ads/joins":
                for (Join j : joins) {
                    if (!j.appUsn.equals(user))
                        continue;
                    JsonObject ad = describe(j.campaign, base);
                    ad.addProperty("status", j.status);
                    ad.addProperty("joinDate", gmt9("yyyy-MM-dd HH:mm:ss", j.time));
                    ads.add(ad);
                }
                answer.add("ads", ads);
                return answer;
            case "GET /ads/check":
            case "POST /ads/logs": {
                int refused = refusal(user, campaign, join);
                if (refused != 0)
                    return result(refused);
                if (route.startsWith("GET"))
                    answer.addProperty("landingUrl", text(campaign, "landingUrl"));
                else if (join == null)
                    addJoin(user, campaign, text(campaign, "type").equals("1") ? "1" : "2", System.currentTimeMillis());
                return answer;
            }
            case "GET /ads/cpi":
                if (campaign == null || !text(campaign, "type").equals("1"))
                    return result(1001);
                if (join == null)
                    return result(2100);
                if (join.status.equals("2"))
                    return result(2001);
                join.status = "2";
                return answer;
            case "GET /inquirys/ads":
                List<JsonObject> seen = new ArrayList<>();
                for (Join j : joins) {
                    if (j.appUsn.equals(user) && !seen.contains(j.campaign)) {
                        seen.add(j.campaign);
                        ads.add(describe(j.campaign, base));
                    }
                }
                answer.add("ads", ads);
                return answer;
            case "POST /inquirys":
                if (text(body, "email").isEmpty() || text(body, "content").isEmpty())
                    return result(990);
                if (!text(body, "campaignId").isEmpty() && join == null)
                    return result(1001);
                inquiries.add(body);
                return answer;
            case "GET /rewards/inventory":
                for (Join j : joins) {
                    if (j.appUsn.equals(user) && j.status.equals("2") && !j.withdrawn) {
                        JsonObject transaction = new JsonObject();
                        transaction.addProperty("title", text(j.campaign, "title"));
                        transaction.addProperty("transactionId", "T" + j.id);
                        transaction.addProperty("rewardQty", text(j.campaign, "rewardQty"));
                        ads.add(transaction);
                    }
                }
                answer.add("ads", ads);
                return answer;
            case "GET /rewards/withdraw":
                for (Join j : joins) {
                    if (j.appUsn.equals(user) && j.status.equals("2") && !j.withdrawn
                            && ("T" + j.id).equals(text(body, "transactionId"))) {
                        j.withdrawn = true;
                        answer.addProperty("rewardQty", text(j.campaign, "rewardQty"));
                        return answer;
                    }
                }
                return result(990);
            default:
                return result(999);
        }
    }

    /** Why the user may not take part in the campaign now (a result code), or 0. */
    private int refusal(String user, JsonObject campaign, Join join) {
        if (campaign == null)
            return 1001;
        if (join != null && join.status.equals("2"))
            return 2001;
        if (join == null && capped(campaign))
            return 1101;
        JsonObject wanted = campaign.getAsJsonObject("target");
        JsonObject target = targets.containsKey(user) ? targets.get(user) : new JsonObject();
        for (String key : wanted.keySet()) {
            if (!text(wanted, key).isEmpty() && !text(wanted, key).equals(text(target, key)))
                return 2100;
        }
        return 0;
    }

    private boolean capped(JsonObject campaign) {
        String today = gmt9("yyyy-MM-dd", System.currentTimeMillis());
        int count = 0;
        for (Join j : joins) {
            if (j.campaign == campaign && gmt9("yyyy-MM-dd", j.time).equals(today))
                count++;
        }
        return count >= campaign.get("dailyCap").getAsInt();
    }

    private Join findJoin(String user, JsonObject campaign) {
        for (Join j : joins) {
            if (j.appUsn.equals(user) && j.campaign == campaign)
                return j;
        }
        return null;
    }

    private void addJoin(String user, JsonObject campaign, String status, long time) {
        Join join = new Join();
        join.id = nextJoinId++;
        join.appUsn = user;
        join.campaign = campaign;
        join.status = status;
        join.time = time;
        joins.add(join);
    }

    private static JsonObject describe(JsonObject c, String base) {
        JsonObject ad = new JsonObject();
        for (String key : new String[]{"campaignId", "title", "type", "rewardQty", "rewardUnit", "weight"})
            ad.addProperty(key, text(c, key));
        JsonObject images = new JsonObject();
        images.addProperty("icon", base + "/images/" + text(c, "campaignId") + ".png");
        images.addProperty("landscape", "");
        ad.add("images", images);
        JsonObject info = new JsonObject();
        for (String key : new String[]{"description", "mission", "package"})
            info.addProperty(key, text(c, key));
        info.addProperty("platform", "android");
        ad.add("campaignInfo", info);
        ad.add("target", c.get("target"));
        return ad;
    }

    private static String decrypt(String key, String hex) throws Exception {
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++)
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
        return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
    }

    private static String gmt9(String pattern, long time) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setTimeZone(TimeZone.getTimeZone("GMT+9"));
        return format.format(new Date(time));
    }

    private static JsonObject result(int code) {
        JsonObject answer = new JsonObject();
        answer.addProperty("resultCode", code);
        return answer;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; )
            out.write(buffer, 0, n);
        in.close();
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        OutputStream out = exchange.getResponseBody();
        out.write(data);
        out.close();
    }
}
