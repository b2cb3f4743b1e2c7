/*
 * Stands in for the app's own backend (server.example:18180, form POSTs under /app/TeldeLio/public/<endpoint>, JSON answers
 * as data/NetworkManager reads them), which can't be had. A small working server on 127.0.0.1:18180: accounts, coins,
 * ranking, shop, gift box, notices and Q&A, chat rooms, house/action/lock-screen ads and games live in memory, seeded from
 * backend-seed.json. It also serves the pictures its answers name (GET image/<id>, plain placeholder PNGs) and the web
 * pages of notices and Q&A (GET page/<id>). It never sends re=6, always sends ms, and ignores ek.
 */
package com.teldelio.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class BackendServer {
    static final int PORT = 18180;
    static final String PATH = "/app/TeldeLio/public/";
    // account states, as login's "st"
    static final int ACTIVE = 1, NEW_USER = 2, MIGRATION = 3, SUSPENDED = 7, DEACTIVATED = 9;
    static final int CHAT_PAGE = 20;
    static final long REACTIVATION_MILLIS = 72L * 3600 * 1000;
    // the listening server of this JVM, whichever class loader started it
    static final String SERVER_PROPERTY = "com.teldelio.stubs.BackendServer.server";

    private static BackendServer instance;

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private HttpServer server;
    private Seed seed;
    private final Map<Long, Account> accounts = new LinkedHashMap<>();
    private final Map<String, List<ChatMessage>> rooms = new HashMap<>();
    private int nextId, chatSequence;

    /** Starts the server once per JVM and returns the running instance. */
    public static synchronized BackendServer start() {
        if (instance == null) instance = new BackendServer();
        instance.listen();
        return instance;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("BackendServer on http://127.0.0.1:" + PORT + PATH);
        Thread.currentThread().join();
    }

    private BackendServer() {
        reset();
    }

    /** Listens on the port, taken over from a copy of this class in another class loader (another Robolectric sandbox). */
    private void listen() {
        Object current = System.getProperties().get(SERVER_PROPERTY);
        if (server != null && current == server) return;
        if (current != null) ((HttpServer) current).stop(0);
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        } catch (IOException e) {
            throw new IllegalStateException("can't listen on 127.0.0.1:" + PORT, e);
        }
        server.createContext(PATH, this::serve);
        server.start();
        System.getProperties().put(SERVER_PROPERTY, server);
    }

    /** Reloads the seed: every account, catalogue and chat room as the data file has them. */
    public synchronized void reset() {
        InputStream in = BackendServer.class.getResourceAsStream("/backend-seed.json");
        try {
            seed = gson.fromJson(new InputStreamReader(in, "UTF-8"), Seed.class);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        long now = System.currentTimeMillis();
        accounts.clear();
        nextId = 1;
        for (Account account : seed.accounts) {
            account.rc = referralCode(account.id);
            if (account.st == DEACTIVATED) account.dd = format(now - account.ddHoursAgo * 3600L * 1000, "yyyy-MM-dd HH:mm:ss");
            accounts.put(account.ki, account);
            nextId = Math.max(nextId, account.id + 1);
        }
        rooms.clear();
        for (Map.Entry<String, List<ChatMessage>> room : seed.chats.entrySet()) {
            for (ChatMessage message : room.getValue()) {
                message.ts = now / 1000 - message.ago;
                message.key = String.valueOf(++chatSequence);
            }
            room.getValue().sort(Comparator.comparingLong(message -> message.ts));
            rooms.put(room.getKey(), room.getValue());
        }
    }

    /** Sets the start-up notice ("" for none) and the newest app version (an older app gets the update info). */
    public synchronized void setAnnouncements(String notice, String updateVersion) {
        seed.announcement.notice = notice;
        seed.announcement.uv = updateVersion;
    }

    /** A copy of the account with this Kakao id (its fields as in the seed file), or null. */
    public synchronized JsonObject account(long kakaoId) {
        Account account = accounts.get(kakaoId);
        return account == null ? null : gson.toJsonTree(account).getAsJsonObject();
    }

    public synchronized int coins(long kakaoId) {
        return accounts.get(kakaoId).cp;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(PATH.length());
        byte[] body = null;
        String type = "application/json; charset=UTF-8";
        int status = 200;
        try {
            if (name.startsWith("image/")) {
                body = placeholderPng(name.substring("image/".length()));
                type = "image/png";
            } else if (name.startsWith("page/")) {
                body = webPage(name.substring("page/".length()));
                type = "text/html; charset=UTF-8";
            } else {
                JsonObject answer = answer(name, form(new String(readAll(exchange.getRequestBody()), "UTF-8")));
                // escaped to ASCII: the app reads the answer in the platform charset
                body = answer == null ? null : ascii(gson.toJson(answer)).getBytes("US-ASCII");
            }
            if (body == null) status = 404;
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body = null;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
        }
        exchange.close();
    }

    /** One answer per endpoint that NetworkManager calls; null for an unknown endpoint. */
    synchronized JsonObject answer(String endpoint, Map<String, String> p) {
        Account account = accounts.get(parseLong(p.get("ki")));
        try {
            switch (endpoint) {
                case "login": return login(account);
                case "register_user_info": return register(account, p);
                case "user_reactivation": return reactivate(account);
                case "user_deactivation": return deactivate(active(account));
                case "update_gcm": return updateGcm(account, p);
                case "nickname_change": return changeNickname(active(account), p);
                case "announcements": return announcements(p.get("av"));
                case "home": return home(active(account), p);
                case "coins_detail": return coinsDetail(active(account));
                case "ranking": active(account); return ranking();
                case "product_info":
                case "item_info": return products(active(account), p.get("ty"));
                case "product_purchase": return purchase(active(account), p.get("pi"));
                case "cash_withdrawal": return cashOut(active(account), p);
                case "user_storage": return giftBox(active(account));
                case "messages": return pages(seed.notices, p.get("ti"));
                case "qna_list": return pages(seed.qna, p.get("ti"));
                case "house_ad_list": return houseAds(active(account));
                case "house_ad_get": return joinHouseAd(active(account), p.get("ci"));
                case "house_ad_set": return completeHouseAd(active(account), p.get("ci"));
                case "ad_list": return lockAdList(p.get("pv"));
                case "lock_play": return lockPlay(active(account), p);
                case "ad_play": return adPlay(active(account), p);
                case "lock_play_select":
                case "ad_play_select": return nonRewardAd(ok(), active(account), p.get("al"));
                case "ad_bridge": return adBridge(active(account), p);
                case "ad_click": active(account).clicks.merge(p.get("ai"), 1, Integer::sum); return ok();
                case "action_ad_list": return actionAds(active(account));
                case "action_ad_get": return joinActionAd(active(account), p.get("ai"));
                case "action_ad_set": return completeActionAd(active(account), p);
                case "game_updates": return gameUpdates(seed.games, p.get("de"), false);
                case "non_game_updates": return gameUpdates(seed.nonGames, p.get("de"), true);
                case "user_game_select": active(account).game = p.get("ty") + ":" + p.get("gp"); return ok();
                case "game_request": active(account).gameRequests.add(p.get("ti") + ":" + p.get("pk")); return ok();
                case "app_check": return with(ok(), "ty", isGame(p.get("pk")) ? 1 : 0);
                case "launch": return with(ok(), "ver", seed.popupType);
                case "pay_gate": active(account); return ok();
                case "chats": return chats(p.get("pk"), parseLong(p.get("de")), "1".equals(p.get("dr")));
                case "send_chat": return sendChat(active(account), p.get("pk"), p.get("ms"));
                case "chat_switch": active(account).ch = p.get("ch"); return ok();
                case "lock_switch": active(account).lo = p.get("lo"); return ok();
                default: return null;
            }
        } catch (IllegalStateException refused) {
            return fail(refused.getMessage());
        }
    }

    // ---- accounts

    private JsonObject login(Account a) {
        JsonObject o = with(ok(), "st", a == null ? NEW_USER : a.st);
        if (a == null) {
            with(with(with(o, "nn", ""), "id", 0), "rc", "");
        } else if (a.st == ACTIVE) {
            with(with(with(o, "nn", a.nn), "id", a.id), "rc", a.rc);
        } else if (a.st == MIGRATION) {
            with(with(o, "nn", a.nn), "ca", a.ca);
        } else if (a.st == DEACTIVATED) {
            with(o, "dd", a.dd);
        }
        return o;
    }

    private JsonObject register(Account a, Map<String, String> p) {
        if ("2".equals(p.get("ty"))) {
            if (a == null || a.st != MIGRATION) return refused(1067, "전환할 계정이 없습니다.");
            a.st = ACTIVE;
            a.cp += a.ca;
            a.ca = 0;
            return registered(1001, a);
        }
        if (a != null && a.st == ACTIVE) return registered(1002, a);
        long kakaoId = parseLong(p.get("ki"));
        String nickname = p.get("nn") == null ? "" : p.get("nn").trim();
        String code = p.get("rn") == null ? "" : p.get("rn").trim();
        Account recommender = byCode(code);
        if (a != null || kakaoId <= 0) return refused(1060, "가입할 수 없는 계정입니다.");
        if (nickname.isEmpty() || byNickname(nickname) != null) return refused(1061, "이미 사용 중인 닉네임입니다.");
        if (!code.isEmpty() && recommender == null) return refused(1066, "추천인 코드를 확인해 주세요.");
        a = new Account();
        a.ki = kakaoId;
        a.id = nextId++;
        a.nn = nickname;
        a.rc = referralCode(a.id);
        a.rn = code;
        accounts.put(kakaoId, a);
        if (recommender != null) {
            int friendCoins = coinTable(level(recommender))[2];
            recommender.cp += friendCoins;
            recommender.fp += friendCoins;
            recommender.ral++;
            recommender.sc += points()[2];
            a.cp += seed.bonus.recommended;
            a.fr += seed.bonus.recommended;
        }
        return registered(1001, a);
    }

    /** re=1 with a state other than 1001/1002: the app shows ms as the reason. */
    private static JsonObject refused(int state, String reason) {
        return with(with(ok(), "st", state), "ms", reason);
    }

    private JsonObject registered(int state, Account a) {
        return with(with(with(with(ok(), "st", state), "nn", a.nn), "id", a.id), "rc", a.rc);
    }

    private JsonObject reactivate(Account a) {
        check(a != null && a.st == DEACTIVATED, "탈퇴한 계정이 아닙니다.");
        check(parseDate(a.dd) + REACTIVATION_MILLIS < System.currentTimeMillis(), "탈퇴 후 3일이 지나야 다시 이용할 수 있습니다.");
        a.st = ACTIVE;
        a.dd = "";
        return ok();
    }

    private JsonObject deactivate(Account a) {
        a.st = DEACTIVATED;
        a.dd = format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        return ok();
    }

    private JsonObject updateGcm(Account a, Map<String, String> p) {
        check(a != null, "회원 정보를 찾을 수 없습니다.");
        a.gcm = p.get("gcm");
        a.gcmOn = "1".equals(p.get("ty"));
        return ok();
    }

    private JsonObject changeNickname(Account a, Map<String, String> p) {
        Product item = product(p.get("ii"), 3);
        check(item != null, "상품 정보가 없습니다.");
        String nickname = p.get("nn") == null ? "" : p.get("nn").trim();
        Account holder = byNickname(nickname);
        check(!nickname.isEmpty() && (holder == null || holder == a), "이미 사용 중인 닉네임입니다.");
        debit(a, price(a, item));
        a.nn = nickname;
        a.nickChanges++;
        return ok();
    }

    // ---- coins, ranking, shop, gift box

    private JsonObject home(Account a, Map<String, String> p) {
        JsonObject activity = with(with(with(new JsonObject(), "ray", a.ray), "ral", a.ral), "rrd", a.rrd);
        return with(tables(standing(with(ok(), "sc", a.sc), a), p), "ac", activity);
    }

    private JsonObject coinsDetail(Account a) {
        return with(with(with(with(with(ok(), "cp", a.cp), "up", a.up), "rp", a.rp), "fp", a.fp), "fr", a.fr);
    }

    private JsonObject ranking() {
        List<Account> ranked = ranked();
        JsonArray top = new JsonArray();
        for (int i = 0; i < Math.min(100, ranked.size()); i++) {
            Account a = ranked.get(i);
            top.add(with(with(with(with(new JsonObject(), "nn", a.nn), "sc", a.sc), "rk", i), "lv", level(i, ranked.size())));
        }
        return with(ok(), "top", top);
    }

    private JsonObject products(Account a, String type) {
        JsonArray da = new JsonArray();
        for (Product product : seed.products) {
            if (String.valueOf(product.ty).equals(type)) da.add(with(gson.toJsonTree(product).getAsJsonObject(), "pr", price(a, product)));
        }
        return with(ok(), "da", da);
    }

    private JsonObject purchase(Account a, String productId) {
        Product product = product(productId, 23);
        check(product != null, "상품 정보가 없습니다.");
        debit(a, product.pr);
        String pin = String.format("PIN %04d-%04d-%04d", random.nextInt(10000), random.nextInt(10000), random.nextInt(10000));
        addRequest(a, product, pin, "", 1);
        return ok();
    }

    private JsonObject cashOut(Account a, Map<String, String> p) {
        Product product = product(p.get("pi"), 1);
        check(product != null, "상품 정보가 없습니다.");
        String bank = p.get("bn") + " " + p.get("ba");
        if ("2".equals(p.get("ty"))) {
            Request failed = null;
            for (Request request : a.requests) {
                if (request.pi == product.id && request.dq.equals(p.get("dr")) && request.st == 9) failed = request;
            }
            check(failed != null, "다시 신청할 요청이 없습니다.");
            failed.pf = bank;
            failed.pa = p.get("an");
            failed.st = 0;
            return ok();
        }
        debit(a, product.pr);
        addRequest(a, product, bank, p.get("an"), 0);
        return ok();
    }

    private JsonObject giftBox(Account a) {
        return with(ok(), "da", gson.toJsonTree(a.requests));
    }

    // ---- notices and Q&A: the roots, or every page of the root titled ti

    private JsonObject pages(List<Node> roots, String title) {
        JsonArray da = new JsonArray();
        for (Node root : roots) {
            if (title == null) {
                da.add(with(with(with(new JsonObject(), "ti", root.ti), "li", String.valueOf(root.id)), "id", root.id));
            } else if (root.ti.equals(title)) {
                addPages(da, root);
            }
        }
        return with(ok(), "da", da);
    }

    private void addPages(JsonArray da, Node node) {
        String children = node.items.stream().map(child -> String.valueOf(child.id)).collect(Collectors.joining(";"));
        // an e-mail page (ty 4) carries its mail's subject and body as "subject;body" in su
        String titles = node.su != null ? node.su : node.items.stream().map(child -> child.ti).collect(Collectors.joining(";"));
        da.add(with(with(with(with(with(with(new JsonObject(), "ti", node.ti), "li", children), "id", node.id), "bd", node.bd), "su", titles), "ty", node.ty));
        for (Node child : node.items) addPages(da, child);
    }

    // ---- house ads, action ads

    private JsonObject houseAds(Account a) {
        JsonArray available = new JsonArray(), joined = new JsonArray();
        for (HouseAd ad : seed.houseAds) {
            if (a.joined.contains(ad.id)) {
                joined.add(with(with(new JsonObject(), "id", ad.id), "pi", ad.pi));
            } else if (!a.done.contains(ad.id)) {
                available.add(gson.toJsonTree(ad));
            }
        }
        return with(with(ok(), "aa", available), "ag", joined);
    }

    private JsonObject joinHouseAd(Account a, String adId) {
        check(houseAd(adId) != null && !a.done.contains(adId), "참여할 수 없는 광고입니다.");
        a.joined.add(adId);
        return ok();
    }

    private JsonObject completeHouseAd(Account a, String adId) {
        HouseAd ad = houseAd(adId);
        check(ad != null && a.joined.remove(adId), "참여 중인 광고가 아닙니다.");
        a.done.add(adId);
        reward(a, ad.pt);
        a.sc += points()[1];
        return ok();
    }

    private JsonObject actionAds(Account a) {
        JsonArray da = new JsonArray();
        for (ActionAd ad : seed.actionAds) {
            JsonObject item = with(gson.toJsonTree(ad).getAsJsonObject(), "act", actionsToday(ad));
            da.add(with(with(item, "mem", a.members.contains(ad.id) ? 1 : 0), "use", today().equals(a.actionDays.get(ad.id)) ? 1 : 0));
        }
        return with(ok(), "da", da);
    }

    private JsonObject joinActionAd(Account a, String adId) {
        ActionAd ad = actionAd(adId);
        check(ad != null, "광고 정보가 없습니다.");
        check(!today().equals(a.actionDays.get(adId)), "오늘은 이미 참여한 광고입니다.");
        check(actionsToday(ad) < ad.cap, "오늘 준비된 수량이 모두 소진되었습니다.");
        String key = Long.toHexString(random.nextLong());
        a.actionKeys.put(adId, key);
        return with(ok(), "key", key);
    }

    private JsonObject completeActionAd(Account a, Map<String, String> p) {
        ActionAd ad = actionAd(p.get("ai"));
        check(ad != null && p.get("key") != null && p.get("key").equals(a.actionKeys.remove(ad.id)), "참여 정보가 없습니다.");
        boolean install = "2".equals(p.get("ty")) && a.members.add(ad.id);
        reward(a, install ? ad.coi : ad.coa);
        a.actionDays.put(ad.id, today());
        ad.act++;
        return ok();
    }

    // ---- lock-screen and game popup ads

    private JsonObject lockAdList(String previousVersion) {
        boolean changed = !seed.lockAds.ver.equals(previousVersion);
        JsonObject o = with(with(ok(), "ver", seed.lockAds.ver), "cl", changed ? 1 : 0);
        if (changed) o.add("da", gson.toJsonTree(seed.lockAds.ads));
        return o;
    }

    private JsonObject lockPlay(Account a, Map<String, String> p) {
        String day = today();
        if (!day.equals(a.lockDay)) {
            a.lockDay = day;
            a.lockCount = 0;
        }
        JsonObject bonus = new JsonObject();
        if (a.lockCount >= seed.bonus.lockDaily) {
            with(with(bonus, "ty", "9"), "am", "오늘의 잠금화면 보너스를 모두 받았습니다.");
        } else if (a.lockCount++ % 2 == 0) {
            a.sc += seed.bonus.lockRp;
            with(with(bonus, "ty", "1"), "am", String.valueOf(seed.bonus.lockRp));
        } else {
            a.cp += seed.bonus.lockCoins;
            with(with(bonus, "ty", "2"), "am", String.valueOf(seed.bonus.lockCoins));
        }
        return with(tables(standing(rotatedAd(ok(), seed.lockRotation, a, p.get("al")), a), p), "bo", bonus);
    }

    /** The game popup after play: pt is the play time in seconds, paid by the minute at the level's rate. */
    private JsonObject adPlay(Account a, Map<String, String> p) {
        int minutes = (int) (parseLong(p.get("pt")) / 60);
        int before = rank(a);
        int coins = minutes * coinTable(level(a))[0];
        a.cp += coins;
        a.ray += minutes;
        a.sc += minutes * points()[0];
        JsonObject o = with(with(with(with(ok(), "new", a.played ? 0 : 1), "cn", coins), "at", minutes), "pr", before);
        a.played = true;
        return with(tables(standing(rotatedAd(o, seed.popupRotation, a, p.get("al")), a), p), "da", announcement(p.get("av")));
    }

    private JsonObject adBridge(Account a, Map<String, String> p) {
        JsonObject o = tables(ok(), p);
        for (LockAd ad : seed.lockAds.ads) {
            if (ad.id.equals(p.get("ai"))) o.add("abi", with(with(with(new JsonObject(), "ti", ad.app), "sc", ad.il.isEmpty() ? 0 : 1), "dc", ad.desc));
        }
        return o;
    }

    /** The next source of the rotation: "ad" is a non-reward ad, anything else (e.g. "fb:..." or "") is sent as it is. */
    private JsonObject rotatedAd(JsonObject o, List<String> rotation, Account a, String installed) {
        String source = rotation.get(a.adTurn++ % rotation.size());
        return "ad".equals(source) ? nonRewardAd(o, a, installed) : with(o, "ai", source);
    }

    /**
     * A non-reward ad, in turn; "" when none is left. installed holds the comma-joined ids of the known ads whose app
     * the phone has: an app-run ad (ty "a") is offered only among them, any other ad only outside them.
     */
    private JsonObject nonRewardAd(JsonObject o, Account a, String installed) {
        List<String> have = Arrays.asList((installed == null ? "" : installed).split(","));
        List<LockAd> left = seed.lockAds.ads.stream().filter(ad -> "a".equals(ad.ty) == have.contains(ad.id)).collect(Collectors.toList());
        if (left.isEmpty()) return with(o, "ai", "");
        LockAd ad = left.get(a.adPick++ % left.size());
        return with(with(with(o, "ai", ad.id), "lk", ad.lk), "ty", ad.ty);
    }

    // ---- games, announcements, chat

    private JsonObject gameUpdates(List<Game> games, String since, boolean withTypes) {
        long newest = parseLong(since);
        JsonArray da = new JsonArray();
        List<String> packages = new ArrayList<>();
        for (Game game : games) {
            if (game.addedAt <= parseLong(since)) continue;
            newest = Math.max(newest, game.addedAt);
            if (withTypes) da.add(with(with(new JsonObject(), "pk", game.pk), "ty", game.ty));
            packages.add(game.pk);
        }
        if (!withTypes && !packages.isEmpty()) da.add(String.join(",", packages));
        JsonObject o = with(ok(), "de", String.valueOf(newest));
        if (da.size() > 0) o.add("da", da);
        return o;
    }

    private boolean isGame(String packageName) {
        for (Game game : seed.games) {
            if (game.pk.equals(packageName)) return true;
        }
        return false;
    }

    private JsonObject announcements(String appVersion) {
        return with(ok(), "da", announcement(appVersion));
    }

    /** The notice when there is one, and the update info for an app older than the newest version. */
    private JsonObject announcement(String appVersion) {
        Announcement an = seed.announcement;
        JsonObject da = new JsonObject();
        if (!an.notice.isEmpty()) da.add("an", with(new JsonObject(), "ms", an.notice));
        if (appVersion != null && appVersion.compareTo(an.uv) < 0) da.add("ud", with(with(with(new JsonObject(), "uv", an.uv), "ul", an.ul), "ms", an.ms));
        return da;
    }

    /** The newest page of the room (since 0), the messages after since (newer), or the page before since. */
    private JsonObject chats(String room, long since, boolean newer) {
        List<ChatMessage> page = new ArrayList<>();
        for (ChatMessage message : rooms.getOrDefault(room, Collections.<ChatMessage>emptyList())) {
            if (since == 0 || (newer ? message.ts > since : message.ts < since)) page.add(message);
        }
        page = since != 0 && newer ? page.subList(0, Math.min(CHAT_PAGE, page.size()))
                : page.subList(Math.max(0, page.size() - CHAT_PAGE), page.size());
        JsonObject da = new JsonObject();
        for (ChatMessage message : page) da.addProperty(message.nn + "\u03b2" + message.ms + "\u03b2" + message.key, String.valueOf(message.ts));
        return with(ok(), "da", da);
    }

    private JsonObject sendChat(Account a, String room, String text) {
        String message = text == null ? "" : text.replace("\u03b2", "").trim();
        check(!message.isEmpty(), "메시지를 입력해 주세요.");
        List<ChatMessage> messages = rooms.computeIfAbsent(room, name -> new ArrayList<>());
        ChatMessage sent = new ChatMessage();
        sent.nn = a.nn;
        sent.ms = message;
        sent.key = String.valueOf(++chatSequence);
        // strictly increasing, so that "after since" never misses a message of the same second
        sent.ts = Math.max(System.currentTimeMillis() / 1000, messages.isEmpty() ? 0 : messages.get(messages.size() - 1).ts + 1);
        messages.add(sent);
        return ok();
    }

    // ---- state helpers

    private Account active(Account a) {
        check(a != null && a.st == ACTIVE, "회원 정보를 찾을 수 없습니다.");
        return a;
    }

    private static void check(boolean condition, String refusal) {
        if (!condition) throw new IllegalStateException(refusal);
    }

    private void debit(Account a, int coins) {
        check(a.cp >= coins, "코인이 부족합니다.");
        a.cp -= coins;
        a.up += coins;
    }

    /** Coins from an ad, with the level's ad-centre bonus (percent). */
    private void reward(Account a, int coins) {
        int paid = coins + coins * coinTable(level(a))[1] / 100;
        a.cp += paid;
        a.rp += paid;
        a.rrd++;
    }

    private void addRequest(Account a, Product product, String info1, String info2, int state) {
        Request request = new Request();
        request.pi = product.id;
        request.pn = product.ti;
        request.dq = format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        request.pf = info1;
        request.pa = info2;
        request.st = state;
        a.requests.add(0, request);
    }

    /** The first nickname change is free. */
    private static int price(Account a, Product product) {
        return product.ty == 3 && a.nickChanges == 0 ? 0 : product.pr;
    }

    private Product product(String id, int type) {
        for (Product product : seed.products) {
            if (String.valueOf(product.id).equals(id) && product.ty == type) return product;
        }
        return null;
    }

    private HouseAd houseAd(String id) {
        for (HouseAd ad : seed.houseAds) {
            if (ad.id.equals(id)) return ad;
        }
        return null;
    }

    private ActionAd actionAd(String id) {
        for (ActionAd ad : seed.actionAds) {
            if (ad.id.equals(id)) return ad;
        }
        return null;
    }

    private int actionsToday(ActionAd ad) {
        if (!today().equals(ad.actDay)) {
            ad.actDay = today();
            ad.act = 0;
        }
        return ad.act;
    }

    private Account byNickname(String nickname) {
        for (Account a : accounts.values()) {
            if (a.nn.equalsIgnoreCase(nickname)) return a;
        }
        return null;
    }

    private Account byCode(String code) {
        for (Account a : accounts.values()) {
            if (a.st == ACTIVE && a.rc.equalsIgnoreCase(code)) return a;
        }
        return null;
    }

    private static String referralCode(int id) {
        return String.format("TD%04d", id);
    }

    /** Active accounts with ranking points, best first. */
    private List<Account> ranked() {
        return accounts.values().stream().filter(a -> a.st == ACTIVE && a.sc > 0)
                .sorted(Comparator.comparingInt((Account a) -> -a.sc).thenComparingInt(a -> a.id)).collect(Collectors.toList());
    }

    private int rank(Account a) {
        return ranked().indexOf(a);
    }

    private int level(Account a) {
        return level(rank(a), ranked().size());
    }

    /** The highest level whose range (top percent) holds the rank; 0 when unranked. */
    private int level(int rank, int rankers) {
        if (rank < 0) return 0;
        String[] ranges = seed.tables.get("lt").get("ranges").getAsString().split(":");
        int percent = (int) Math.ceil((rank + 1) * 100.0 / rankers), level = 0;
        for (int i = 0; i < ranges.length; i++) {
            if (percent <= Integer.parseInt(ranges[i])) level = i;
        }
        return level;
    }

    /** Coins per minute, ad-centre bonus percent and coins per friend of a level. */
    private int[] coinTable(int level) {
        String[] fields = seed.tables.get("ct").get("coins").getAsString().split(",")[level].split(":");
        return new int[] {Integer.parseInt(fields[0]), Integer.parseInt(fields[1]), Integer.parseInt(fields[2])};
    }

    /** Ranking points per play minute, per ad reward and per friend. */
    private int[] points() {
        return Arrays.stream(seed.tables.get("pt").get("points").getAsString().split(",")).mapToInt(Integer::parseInt).toArray();
    }

    private JsonObject standing(JsonObject o, Account a) {
        List<Account> ranked = ranked();
        int rank = ranked.indexOf(a);
        return with(with(with(with(o, "cp", a.cp), "cr", rank), "cl", level(rank, ranked.size())), "tr", ranked.size());
    }

    /** Each table whose version differs from the one the app sent (ltv, ctv, dtv, ptv), and the season. */
    private JsonObject tables(JsonObject o, Map<String, String> p) {
        for (Map.Entry<String, JsonObject> table : seed.tables.entrySet()) {
            if (!table.getValue().get("ver").getAsString().equals(p.get(table.getKey().charAt(0) + "tv"))) {
                o.add(table.getKey(), table.getValue().deepCopy());
            }
        }
        return with(o, "rv", seed.season);
    }

    private static JsonObject ok() {
        return with(with(new JsonObject(), "re", 1), "ms", "");
    }

    private static JsonObject fail(String message) {
        return with(with(new JsonObject(), "re", 2), "ms", message);
    }

    private static JsonObject with(JsonObject o, String key, Object value) {
        if (value instanceof JsonElement) o.add(key, (JsonElement) value);
        else if (value instanceof Number) o.addProperty(key, (Number) value);
        else o.addProperty(key, value == null ? "" : value.toString());
        return o;
    }

    // ---- HTTP helpers

    private synchronized byte[] webPage(String id) {
        List<Node> all = new ArrayList<>();
        for (Node root : seed.notices) collect(all, root);
        for (Node root : seed.qna) collect(all, root);
        for (Node node : all) {
            if (String.valueOf(node.id).equals(id)) {
                return ("<html><body><h1>" + node.ti + "</h1></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static void collect(List<Node> all, Node node) {
        all.add(node);
        for (Node child : node.items) collect(all, child);
    }

    /** A plain PNG in a colour of its own per name (grey for "default"). */
    private static byte[] placeholderPng(String name) {
        int width = 320, height = 200;
        int color = "default".equals(name) ? 0x9e9e9e : 0x404040 | (name.hashCode() & 0xbfbfbf);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[width * height];
        Arrays.fill(pixels, color);
        image.setRGB(0, 0, width, height, pixels, 0, width);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
        return out.toByteArray();
    }

    private static Map<String, String> form(String body) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) params.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static String ascii(String json) {
        StringBuilder out = new StringBuilder();
        for (char c : json.toCharArray()) {
            if (c < 128) out.append(c);
            else out.append(String.format("\\u%04x", (int) c));
        }
        return out.toString();
    }

    private static long parseLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.KOREA).format(new Date(millis));
    }

    private static long parseDate(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA).parse(date).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    private static String today() {
        return format(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    // ---- state, as the seed file holds it

    static class Seed {
        Map<String, JsonObject> tables;
        String season;
        Bonus bonus;
        Announcement announcement;
        int popupType;
        List<Account> accounts;
        List<Product> products;
        List<Node> notices, qna;
        List<HouseAd> houseAds;
        List<ActionAd> actionAds;
        LockAds lockAds;
        List<String> lockRotation, popupRotation;
        List<Game> games, nonGames;
        Map<String, List<ChatMessage>> chats;
    }

    static class Bonus {
        int recommended, lockRp, lockCoins, lockDaily;
    }

    static class Announcement {
        String notice = "", uv, ul, ms;
    }

    static class Account {
        long ki;
        int id;
        String nn = "", rc = "", rn = "", dd = "";
        int st = ACTIVE;
        int ddHoursAgo;
        int ca, cp, up, rp, fp, fr, sc, ray, ral, rrd, nickChanges;
        boolean played, gcmOn;
        String gcm = "", ch = "1", lo = "1", game = "", lockDay = "";
        int lockCount, adTurn, adPick;
        List<Request> requests = new ArrayList<>();
        List<String> gameRequests = new ArrayList<>();
        Map<String, Integer> clicks = new HashMap<>();
        Set<String> joined = new HashSet<>(), done = new HashSet<>(), members = new HashSet<>();
        Map<String, String> actionDays = new HashMap<>(), actionKeys = new HashMap<>();
    }

    /** A gift-box entry: product id and name, request date, info (PIN or bank), holder, state 0 pending / 1 done / 9 failed. */
    static class Request {
        int pi;
        String pn, dq, pf = "", pa = "";
        int st;
    }

    static class Product {
        int id, ty;
        String ti;
        int pr, cu;
    }

    /** A notice or Q&A page: ty 2 list of its items, 3 text, 4 e-mail button (su: "subject;body"), 5 web page (bd is the URL). */
    static class Node {
        int id, ty;
        String ti, bd = "", su;
        List<Node> items = new ArrayList<>();
    }

    static class HouseAd {
        String id, pn, su, pi, ic, lk;
        int pt;
    }

    static class ActionAd {
        String id, app, ic, pk, lk, ak;
        int cap, coi, coa;
        transient String actDay;
        transient int act;
    }

    static class LockAds {
        String ver;
        List<LockAd> ads;
    }

    static class LockAd {
        String id, pk, lk, desc, app, icon, il, ty;
    }

    static class Game {
        String pk;
        int ty;
        long addedAt;
    }

    static class ChatMessage {
        String nn, ms, key;
        long ago, ts;
    }
}
