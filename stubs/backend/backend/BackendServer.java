// Stands in for the app's backend (the server behind app.account.ApiService, base URL string api_base_url).
// A small server on 127.0.0.1 (JDK com.sun.net.httpserver) that answers every ApiService call from its own data
// (/backend-data.json, a fresh copy per start()), with SignInterceptor's wrapping: a form post carries one field ""
// holding base64(AES(json of the parameters)), every answer is base64(AES(json envelope)).
// A call names a user only by what it carries itself: the accountId of fetchProfile and fetchList, the WeChat access
// token of fetchStatus. The app sends the signed-in user only under SignInterceptor's hidden keys, so the calls that
// need one (profile, WeChat binding, password, account deletion, withdrawal, orders, cash records) get the answer of a
// signed-out caller.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class BackendServer {

    private static final int SMS_INTERVAL = 60 * 1000;
    private static final int SMS_VALID = 10 * 60 * 1000;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final String key = md5("").substring(0, 16);
    private final Random random = new Random();
    private final HttpServer http;
    private final Data data;
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Long> smsTimes = new HashMap<>();
    private final Map<String, String> wechatTokens = new HashMap<>();

    static class Data {
        List<Product> products;
        List<Map<String, String>> tabs;
        List<Banner> banners;
        List<Keyword> keywords;
        int inviteRate;
        String inviteUrl;
        String shareUrl;
        List<User> users;
    }

    static class Product {
        String id, code, title, platform, shopType, shopName, category, price, coupon, mainImage, url, videoUrl, coverUrl, tag;
        int rate, sales;
        List<String> images, tabs;
        List<Integer> quickBuy;
        boolean featured;
    }

    static class Banner {
        String image;
        JsonElement link;
    }

    static class Keyword {
        String word;
        int hits;
    }

    static class User {
        String account, phone, password, token, accessToken, openId, nick, icon, sex, borth, aliAccount, realName, TBRid,
                inviter, channel, createTime;
        int taobaoSelect, balance;
        List<Order> orders = new ArrayList<>();
    }

    // an order's status and rebate (fen), which the user's money figures and the inviter's rewards add up
    static class Order {
        String createTime;
        int payStatusCode, mayPay;
    }

    private BackendServer(int port) throws IOException {
        try (InputStreamReader in = new InputStreamReader(
                BackendServer.class.getResourceAsStream("/backend-data.json"), StandardCharsets.UTF_8)) {
            data = gson.fromJson(in, Data.class);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18631);
        System.out.println("backend on http://127.0.0.1:" + server.getPort() + "/");
    }

    // ---- transport ----

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = path.substring(path.lastIndexOf('/') + 1);
        Map<String, Object> answer;
        try {
            Map<String, String> p = readParams(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            answer = call(method, p);
        } catch (IllegalArgumentException e) {
            answer = fail(400, "bad request: " + e.getMessage());
        } catch (RuntimeException e) {
            answer = fail(500, "server error: " + e);
        }
        byte[] body = Base64.getEncoder().encode(crypt(Cipher.ENCRYPT_MODE, gson.toJson(answer).getBytes(StandardCharsets.UTF_8)));
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Map<String, String> readParams(String form) {
        Map<String, String> params = new HashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0 || !URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).isEmpty()) {
                continue;
            }
            byte[] sealed = Base64.getMimeDecoder().decode(URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            String json = new String(crypt(Cipher.DECRYPT_MODE, sealed), StandardCharsets.UTF_8);
            params.putAll(gson.fromJson(json, new TypeToken<Map<String, String>>() {}.getType()));
        }
        return params;
    }

    private byte[] crypt(int mode, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] k = key.getBytes(StandardCharsets.UTF_8);
            cipher.init(mode, new SecretKeySpec(k, "AES"), new IvParameterSpec(k));
            return cipher.doFinal(input);
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot decrypt the request", e);
        }
    }

    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- calls (names as in ApiService; several names don't say what the call does) ----

    private Map<String, Object> call(String method, Map<String, String> p) {
        switch (method) {
            case "fetchStatus": return fetchStatus(p.get("accessToken"));
            case "register": return register(p.get("mobile"), p.get("password"), p.get("code"), p.get("accessToken"), p.get("openId"), p.get("channel"));
            case "login": return resetPassword(p.get("mobile"), p.get("password"), p.get("code"));
            case "sendCode": return sendCode(p.get("mobile"));
            case "requestResetCode": return wechatLogin(p.get("wxCode"));
            case "resetPassword": return login(p.get("mobile"), p.get("password"));
            case "fetchProfile": return inviteStats(byAccount(p.get("accountId")));
            case "fetchList": return invitees(byAccount(p.get("accountId")));
            case "fetchConfigText": return hotKeywords();
            case "saveConfig": return search(p);
            case "fetchItem": return products(x -> x.quickBuy.contains(num(p, "type", 0)), null, p);
            case "fetchTags": return videos(p);
            case "createRequest": return shareText(p.get("code"));
            case "detailRequest": return detail(p.get("itemId"));
            case "pageRequest": return products(x -> inTab(x, p.get("type")) && matches(x, p.get("keyword")), p.get("sort"), p);
            case "mediaByQuery": return products(x -> x.featured && onPlatform(x, p.get("kind")) && matches(x, p.get("query")), null, p);
            case "mediaByUrl": return products(x -> onPlatform(x, p.get("kind")) && inTab(x, p.get("type")), null, p);
            case "mediaPage": return products(x -> true, null, p);
            case "mediaList": return list(data.banners.stream().map(this::banner).collect(Collectors.toList()), 1, 0);
            case "mediaItem": return related(p.get("itemId"), x -> x.shopName, p);
            case "comment": return related(p.get("itemId"), x -> x.category, p);
            case "fetchTabs": return list(data.tabs, 1, 0);
            case "submitRegister":
            case "sendSmsCode":
            case "modifyPassword":
            case "checkStatus":
            case "createCountRequest":
            case "fetchOrders":
            case "fetchCashRecords": return fail(401, "please log in");
            default: return fail(404, "unknown call " + method);
        }
    }

    // ---- accounts ----

    private Map<String, Object> fetchStatus(String accessToken) {
        for (User u : data.users) {
            if (!empty(accessToken) && accessToken.equals(u.accessToken)) {
                return userAnswer(u);
            }
        }
        return fail(401, "please log in");
    }

    private Map<String, Object> sendCode(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            return fail(400, "invalid phone number");
        }
        long now = System.currentTimeMillis();
        Long last = smsTimes.get(phone);
        if (last != null && now - last < SMS_INTERVAL) {
            return fail(429, "codes are sent at most once a minute");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        smsTimes.put(phone, now);
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        return ok("code sent");
    }

    private boolean checkCode(String phone, String code) {
        Long sent = smsTimes.get(phone);
        if (code == null || !code.equals(smsCodes.get(phone)) || System.currentTimeMillis() - sent > SMS_VALID) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    private Map<String, Object> register(String phone, String password, String code, String accessToken, String openId, String channel) {
        if (!checkCode(phone, code)) {
            return fail(400, "wrong or expired verification code");
        }
        boolean wechat = !empty(accessToken) || !empty(openId);
        if (wechat && (empty(openId) || !openId.equals(wechatTokens.get(accessToken)))) {
            return fail(400, "WeChat authorization expired, please log in with WeChat again");
        }
        if (wechat && byOpenId(openId) != null) {
            return fail(400, "this WeChat account is already bound");
        }
        User u = byPhone(phone);
        if (u != null && !wechat) {
            return fail(400, "this phone number is already registered");
        }
        if (u == null) {
            if (tooShort(password)) {
                return fail(400, "the password needs at least 6 characters");
            }
            u = new User();
            u.account = String.valueOf(data.users.stream().mapToInt(x -> Integer.parseInt(x.account)).max().orElse(100000) + 1);
            u.phone = phone;
            u.password = password;
            u.nick = phone.substring(0, 3) + "****" + phone.substring(7);
            u.channel = channel;
            u.createTime = now();
            data.users.add(u);
        }
        if (wechat) {
            u.openId = openId;
            u.accessToken = accessToken;
        }
        return signIn(u);
    }

    private Map<String, Object> resetPassword(String phone, String password, String code) {
        User u = byPhone(phone);
        if (u == null) {
            return fail(404, "this phone number is not registered");
        }
        if (!checkCode(phone, code)) {
            return fail(400, "wrong or expired verification code");
        }
        if (tooShort(password)) {
            return fail(400, "the password needs at least 6 characters");
        }
        u.password = password;
        return ok("password reset");
    }

    private Map<String, Object> login(String phone, String password) {
        User u = byPhone(phone);
        if (u == null || !u.password.equals(password)) {
            return fail(400, "wrong phone number or password");
        }
        return signIn(u);
    }

    private Map<String, Object> wechatLogin(String wxCode) {
        if (empty(wxCode)) {
            return fail(400, "missing WeChat authorization code");
        }
        String openId = "openid-" + wxCode;
        User u = byOpenId(openId);
        if (u != null) {
            u.accessToken = newWechatToken(openId);
            return signIn(u);
        }
        Map<String, Object> answer = fail(201, "WeChat account not bound to a phone number");
        answer.put("accessToken", newWechatToken(openId));
        answer.put("openId", openId);
        return answer;
    }

    private Map<String, Object> signIn(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        return userAnswer(u);
    }

    private Map<String, Object> userAnswer(User u) {
        Map<String, Object> a = ok("ok");
        a.put("account", u.account);
        a.put("token", u.token);
        a.put("accessToken", u.accessToken);
        a.put("openId", u.openId);
        a.put("phone", u.phone);
        a.put("nick", u.nick);
        a.put("icon", u.icon);
        a.put("sex", u.sex);
        a.put("borth", u.borth);
        a.put("createTime", u.createTime);
        a.put("aliAccount", u.aliAccount);
        a.put("realName", u.realName);
        a.put("TBRid", u.TBRid);
        a.put("taobaoSelect", u.taobaoSelect);
        a.put("vipUrl", data.inviteUrl + u.account);
        a.put("money", u.balance / 100f);
        a.put("moneyBake", rebates(u, 13) / 100f);
        a.put("needBackMoney", rebates(u, 1, 2) / 100f);
        Calendar month = Calendar.getInstance();
        a.put("thisMonthMoney", monthRebates(u, month));
        month.add(Calendar.MONTH, -1);
        a.put("lastMonthMoney", monthRebates(u, month));
        return a;
    }

    // rebate (fen) of the user's orders in the given statuses
    private int rebates(User u, int... statuses) {
        int sum = 0;
        for (Order o : u.orders) {
            for (int s : statuses) {
                sum += o.payStatusCode == s ? o.mayPay : 0;
            }
        }
        return sum;
    }

    private int monthRebates(User u, Calendar month) {
        String prefix = new SimpleDateFormat("yyyy-MM", Locale.US).format(month.getTime());
        return u.orders.stream().filter(o -> o.payStatusCode == 1 || o.payStatusCode == 2 || o.payStatusCode == 13)
                .filter(o -> o.createTime.startsWith(prefix)).mapToInt(o -> o.mayPay).sum();
    }

    private Map<String, Object> inviteStats(User u) {
        if (u == null) {
            return fail(404, "no such user");
        }
        List<User> invited = invitedBy(u);
        Map<String, Object> stats = new LinkedHashMap<>();
        stats.put("inviteCount", invited.size());
        stats.put("totalReward", invited.stream().mapToInt(x -> reward(x, 13)).sum());
        stats.put("pendingReward", invited.stream().mapToInt(x -> reward(x, 1, 2)).sum());
        Map<String, Object> a = ok("ok");
        a.put("data", stats);
        return a;
    }

    private Map<String, Object> invitees(User u) {
        if (u == null) {
            return fail(404, "no such user");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (User x : invitedBy(u)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("account", x.phone.substring(0, 3) + "****" + x.phone.substring(7));
            row.put("money", yuan(reward(x, 13)));
            row.put("waitMoney", yuan(reward(x, 1, 2)));
            rows.add(row);
        }
        return list(rows, 1, 0);
    }

    private List<User> invitedBy(User u) {
        return data.users.stream().filter(x -> u.account.equals(x.inviter)).collect(Collectors.toList());
    }

    // the inviter's share (fen) of an invitee's rebates
    private int reward(User invitee, int... statuses) {
        return rebates(invitee, statuses) * data.inviteRate / 10000;
    }

    // ---- products ----

    private Map<String, Object> hotKeywords() {
        List<String> words = data.keywords.stream().sorted(Comparator.comparingInt((Keyword k) -> k.hits).reversed())
                .limit(10).map(k -> k.word).collect(Collectors.toList());
        return list(words, 1, 0);
    }

    private Map<String, Object> search(Map<String, String> p) {
        String keyword = p.get("keyword");
        if (!empty(keyword) && num(p, "page", 1) == 1) {
            Keyword hit = data.keywords.stream().filter(k -> k.word.equalsIgnoreCase(keyword.trim())).findFirst().orElse(null);
            if (hit == null) {
                hit = new Keyword();
                hit.word = keyword.trim();
                data.keywords.add(hit);
            }
            hit.hits++;
        }
        int min = num(p, "minPrice", 0);
        int max = num(p, "maxPrice", 0);
        boolean couponOnly = num(p, "couponOnly", 0) == 1;
        return products(x -> onPlatform(x, p.get("channel")) && matches(x, keyword)
                && (min == 0 || finalPrice(x) >= min) && (max == 0 || finalPrice(x) <= max)
                && (!couponOnly || !empty(x.coupon)), p.get("sort"), p);
    }

    // a page of products chosen by the filter, as RebateList rows, in the order that the sort value names
    // ("sales", "price_asc", "price_desc", "rate"); any other value keeps the data's order
    private Map<String, Object> products(Predicate<Product> filter, String order, Map<String, String> p) {
        Comparator<Product> comparator = null;
        if ("sales".equals(order)) {
            comparator = Comparator.comparingInt((Product x) -> x.sales).reversed();
        } else if ("price_asc".equals(order)) {
            comparator = Comparator.comparingDouble(this::finalPrice);
        } else if ("price_desc".equals(order)) {
            comparator = Comparator.comparingDouble(this::finalPrice).reversed();
        } else if ("rate".equals(order)) {
            comparator = Comparator.comparingInt((Product x) -> x.rate).reversed();
        }
        List<Product> found = data.products.stream().filter(filter).collect(Collectors.toList());
        if (comparator != null) {
            found.sort(comparator);
        }
        return list(found.stream().map(this::listItem).collect(Collectors.toList()), num(p, "page", 1), num(p, "pageSize", 10));
    }

    private Map<String, Object> related(String itemId, Function<Product, String> sameAs, Map<String, String> p) {
        Product item = product(itemId);
        if (item == null) {
            return fail(404, "unknown item " + itemId);
        }
        return products(x -> x != item && sameAs.apply(x).equals(sameAs.apply(item)), "sales", p);
    }

    private Map<String, Object> videos(Map<String, String> p) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Product x : data.products) {
            if (!empty(x.videoUrl)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("goodsId", x.id);
                row.put("title", x.title);
                row.put("type", x.shopType);
                row.put("tagText", x.tag);
                row.put("videoUrl", x.videoUrl);
                row.put("coverUrl", x.coverUrl);
                row.put("showPrice", x.rate > 0);
                row.put("price", x.price);
                row.put("coupon", x.coupon);
                row.put("rate", x.rate);
                rows.add(row);
            }
        }
        return list(rows, num(p, "page", 1), num(p, "pageSize", 5));
    }

    private Map<String, Object> detail(String itemId) {
        Product x = product(itemId);
        if (x == null || x.rate <= 0) {
            return fail(202, "no rebate for this item");
        }
        Map<String, Object> good = new LinkedHashMap<>();
        good.put("id", x.id);
        good.put("key", x.id);
        good.put("type", x.platform);
        good.put("status", x.platform);
        good.put("title", x.title);
        good.put("name", x.title);
        good.put("price", x.price);
        good.put("coupon", x.coupon);
        good.put("rate", x.rate);
        good.put("url", x.url);
        good.put("mainImage", x.mainImage);
        good.put("images", x.images);
        good.put("imageUrl", x.mainImage);
        good.put("code", x.code);
        good.put("shopName", x.shopName);
        Map<String, Object> a = ok("ok");
        a.put("data", good);
        return a;
    }

    private Map<String, Object> shareText(String code) {
        Product x = data.products.stream().filter(y -> y.code.equals(code) || y.id.equals(code)).findFirst().orElse(null);
        if (x == null) {
            return fail(404, "unknown product code");
        }
        String text = x.title + "\n" + "Price " + x.price + (empty(x.coupon) ? "" : ", coupon " + x.coupon + " off, now "
                + String.format(Locale.US, "%.2f", finalPrice(x))) + "\n" + data.shareUrl + x.code;
        Map<String, Object> a = ok("ok");
        a.put("data", text);
        return a;
    }

    private Map<String, Object> listItem(Product x) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", x.id);
        row.put("title", x.title);
        row.put("name", x.platform);
        row.put("imageUrl", x.mainImage);
        row.put("price", x.price);
        row.put("coupon", x.coupon);
        row.put("rate", x.rate);
        row.put("sales", String.valueOf(x.sales));
        row.put("platform", x.platform);
        row.put("category", x.category);
        row.put("shopType", x.shopType);
        row.put("shopName", x.shopName);
        return row;
    }

    private Map<String, Object> banner(Banner b) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("image", b.image);
        row.put("link", gson.toJson(b.link));
        return row;
    }

    private Product product(String id) {
        return data.products.stream().filter(x -> x.id.equals(id)).findFirst().orElse(null);
    }

    private boolean matches(Product x, String keyword) {
        return empty(keyword) || x.id.equals(keyword) || contains(x.title, keyword) || contains(x.shopName, keyword)
                || contains(x.category, keyword);
    }

    private boolean inTab(Product x, String tab) {
        return empty(tab) || tab.equals(x.category) || x.tabs.contains(tab);
    }

    // only a value that names a platform of the data filters the products
    private boolean onPlatform(Product x, String platform) {
        return x.platform.equals(platform) || data.products.stream().noneMatch(y -> y.platform.equals(platform));
    }

    private double finalPrice(Product x) {
        return Double.parseDouble(x.price) - (empty(x.coupon) ? 0 : Double.parseDouble(x.coupon));
    }

    // ---- helpers ----

    private User byAccount(String account) {
        return data.users.stream().filter(u -> u.account.equals(account)).findFirst().orElse(null);
    }

    private User byPhone(String phone) {
        return data.users.stream().filter(u -> u.phone.equals(phone)).findFirst().orElse(null);
    }

    private User byOpenId(String openId) {
        return data.users.stream().filter(u -> openId.equals(u.openId)).findFirst().orElse(null);
    }

    private String newWechatToken(String openId) {
        String token = "wx-" + UUID.randomUUID().toString().replace("-", "");
        wechatTokens.put(token, openId);
        return token;
    }

    // one page of rows; "page" in the answer is the page to ask for next (pageSize 0 = all rows).
    // A page with no rows is answered as "no data" (not a success), which is what the app's lists show as such.
    private Map<String, Object> list(List<?> rows, int page, int pageSize) {
        page = Math.max(page, 1);
        int from = pageSize <= 0 ? 0 : Math.min((page - 1) * pageSize, rows.size());
        int to = pageSize <= 0 ? rows.size() : Math.min(from + pageSize, rows.size());
        Map<String, Object> a = to > from ? ok("ok") : fail(404, "no data");
        a.put("data", new ArrayList<>(rows.subList(from, to)));
        a.put("page", to > from ? page + 1 : page);
        return a;
    }

    private Map<String, Object> ok(String msg) {
        return fail(200, msg);
    }

    private Map<String, Object> fail(int code, String msg) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("code", code);
        a.put("msg", msg);
        return a;
    }

    private int num(Map<String, String> p, String name, int fallback) {
        return empty(p.get(name)) ? fallback : Integer.parseInt(p.get(name).trim());
    }

    private static boolean tooShort(String password) {
        return empty(password) || password.length() < 6;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static boolean contains(String text, String keyword) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(keyword.trim().toLowerCase(Locale.ROOT));
    }

    private static String yuan(int fen) {
        return String.format(Locale.US, "%.2f", fen / 100.0);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
