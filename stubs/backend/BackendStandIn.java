// Stand-in for the app's server (HttpUtils.BASE_URL), which we cannot reach: a small working
// backend on 127.0.0.1 with in-memory state and the data files beside this class.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's server. Every endpoint is a POST with a JSON body; replies are
 * {"resCode":200,"resStatus":"success","data":..}, {"resCode":401} for a missing or unknown
 * AuthorizeCode token, or {"resCode":400,"errorMsg":..}. Orders stay unpaid: nothing here pays.
 * Run it with: mvn -q compile exec:java -Dexec.mainClass=backend.BackendStandIn [-Dexec.args=PORT]
 */
public class BackendStandIn {
    /** Placeholder payment settings: the stand-in has no merchant accounts. */
    static final String ALIPAY_APP_ID = "YOUR_ALIPAY_APP_ID";
    static final String WX_APP_ID = "YOUR_WX_APP_ID";
    static final String WX_MCH_ID = "YOUR_WX_MCH_ID";

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    static class Account {
        String phone, password, nickName, headImgUrl;
        long memberUntil;
    }

    static class Order {
        String id, phone, payType, state;
        int productId, price;
    }

    private final HttpServer server;
    private final Map<String, JsonObject> devices = new HashMap<>();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, String> options = new LinkedHashMap<>();
    private final Map<String, String> makers = new LinkedHashMap<>();
    private final JsonObject productPages;
    private int releaseVersion;
    private final String releaseFile;
    private int orderSeq;

    public BackendStandIn(int port) throws IOException {
        JsonObject release = readJson("release.json").getAsJsonObject();
        releaseVersion = release.get("versionCode").getAsInt();
        releaseFile = release.get("apk").getAsString();
        for (JsonElement e : readJson("options.json").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            options.put(o.get("optionKey").getAsString(), o.get("optionValue").getAsString());
        }
        for (String line : readText("makers.tsv").split("\n")) {
            String[] cols = line.split("\t");
            if (!line.startsWith("#") && cols.length == 2) {
                makers.put(cols[0].trim().toUpperCase(), cols[1].trim());
            }
        }
        productPages = readJson("products.json").getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static BackendStandIn start(int port) throws IOException {
        return new BackendStandIn(port);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        start(port);
        System.out.println("Server stand-in on http://127.0.0.1:" + port);
        Thread.currentThread().join();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    // ---- test hooks ----

    /** Holds a newer release, served from the same placeholder apk file. */
    public synchronized void publishRelease(int versionCode) {
        releaseVersion = versionCode;
    }

    public synchronized void setOption(String key, String value) {
        options.put(key, value);
    }

    /** Creates or updates an account that is a member until expireMillis. */
    public synchronized void seedMember(String phone, String password, long expireMillis) {
        Account a = account(phone, password);
        a.password = password;
        a.memberUntil = expireMillis;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod()) && path.equals("/download/" + releaseFile)) {
                byte[] apk = readBytes(releaseFile);
                ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
                send(ex, 200, apk);
                return;
            }
            if (!"POST".equals(ex.getRequestMethod()) || !path.startsWith("/api/app/")) {
                send(ex, 404, "Not Found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject body;
            try {
                body = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(),
                        StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                reply(ex, fail("请求格式错误"));
                return;
            }
            JsonObject out;
            synchronized (this) {
                out = route(path, body, ex.getRequestHeaders().getFirst("AuthorizeCode"));
            }
            reply(ex, out);
        } finally {
            ex.close();
        }
    }

    private JsonObject route(String path, JsonObject body, String token) {
        switch (path) {
            case "/api/app/regist/registDevice": return registDevice(body);
            case "/api/app/version/update": return versionUpdate();
            case "/api/app/options/list": return optionsList();
            case "/api/app/mac/matchMac": return matchMac(body);
            case "/api/app/user/login": return login(body);
            default: break;
        }
        Account me = tokens.containsKey(token) ? accounts.get(tokens.get(token)) : null;
        if (me == null) {
            JsonObject r = new JsonObject();
            r.addProperty("resCode", 401);
            return r;
        }
        switch (path) {
            case "/api/app/user/account/info": return accountInfo(me);
            case "/api/app/pay/product/list": return productList(body);
            case "/api/app/pay/createOrder": return createOrder(me, body);
            default: return fail("接口不存在");
        }
    }

    // ---- endpoints ----

    private JsonObject registDevice(JsonObject body) {
        String uuid = str(body, "uuid");
        if (uuid.isEmpty()) {
            return fail("设备标识不能为空");
        }
        JsonObject device = new JsonObject();
        device.addProperty("appVersionCode", str(body, "appVersionCode"));
        device.addProperty("channelCode", str(body, "channelCode"));
        devices.put(uuid, device);
        JsonObject data = new JsonObject();
        data.addProperty("uuid", uuid);
        return ok(data);
    }

    private JsonObject versionUpdate() {
        JsonObject data = new JsonObject();
        data.addProperty("versionCode", releaseVersion);
        data.addProperty("apkUrl", "http://127.0.0.1:" + getPort() + "/download/" + releaseFile);
        return ok(data);
    }

    private JsonObject optionsList() {
        JsonArray data = new JsonArray();
        for (Map.Entry<String, String> e : options.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("optionKey", e.getKey());
            o.addProperty("optionValue", e.getValue());
            data.add(o);
        }
        return ok(data);
    }

    /** Answers the makers whose prefix equals the first three groups of a given MAC. */
    private JsonObject matchMac(JsonObject body) {
        if (!body.has("macs") || !body.get("macs").isJsonArray()) {
            return fail("缺少MAC地址列表");
        }
        List<String> found = new ArrayList<>();
        JsonArray data = new JsonArray();
        for (JsonElement e : body.getAsJsonArray("macs")) {
            if (e.isJsonNull()) {
                continue;
            }
            String[] groups = e.getAsString().split("[:-]");
            if (groups.length < 3) {
                continue;
            }
            String prefix = (groups[0] + groups[1] + groups[2]).toUpperCase();
            if (makers.containsKey(prefix) && !found.contains(prefix)) {
                found.add(prefix);
                JsonObject o = new JsonObject();
                o.addProperty("macStart", prefix);
                o.addProperty("macCompany", makers.get(prefix));
                data.add(o);
            }
        }
        return ok(data);
    }

    private JsonObject login(JsonObject body) {
        String phone = str(body, "phone");
        String password = str(body, "password");
        if (phone.isEmpty() || password.isEmpty()) {
            return fail("手机号和密码不能为空");
        }
        Account a = account(phone, password);
        if (!a.password.equals(password)) {
            return fail("密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, phone);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        return ok(data);
    }

    private JsonObject accountInfo(Account a) {
        boolean vip = a.memberUntil > System.currentTimeMillis();
        JsonObject data = new JsonObject();
        data.addProperty("nickName", a.nickName);
        data.addProperty("phone", a.phone);
        data.addProperty("headImgUrl", a.headImgUrl);
        data.addProperty("vip", vip);
        data.addProperty("vipExpireTime", vip ? a.memberUntil : null);
        return ok(data);
    }

    private JsonObject productList(JsonObject body) {
        String page = str(body, "page");
        if (!productPages.has(page)) {
            return fail("没有该页套餐");
        }
        return ok(productPages.get(page).deepCopy());
    }

    private JsonObject createOrder(Account me, JsonObject body) {
        String payType = str(body, "payType");
        JsonObject product = product(str(body, "productId"));
        if (product == null) {
            return fail("套餐不存在");
        }
        if (!payType.equals("1") && !payType.equals("2")) {
            return fail("不支持的支付方式");
        }
        Order o = new Order();
        o.id = String.format("CS%d%04d", System.currentTimeMillis(), ++orderSeq);
        o.phone = me.phone;
        o.productId = product.get("productId").getAsInt();
        o.payType = payType;
        o.price = product.get("productPrice").getAsInt();
        o.state = "unpaid";
        orders.put(o.id, o);

        JsonObject data = new JsonObject();
        data.addProperty("payType", Integer.parseInt(payType));
        if (payType.equals("1")) {
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", o.id);
            biz.addProperty("total_amount", BigDecimal.valueOf(o.price, 2).toPlainString());
            biz.addProperty("subject", product.get("productName").getAsString());
            biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
            // The order string carries no sign, sign_type or timestamp, which Alipay requires for
            // alipay.trade.app.pay, so Alipay would not accept it.
            data.addProperty("aliPayContent", "app_id=" + ALIPAY_APP_ID
                    + "&biz_content=" + URLEncoder.encode(biz.toString(), StandardCharsets.UTF_8)
                    + "&charset=utf-8&method=alipay.trade.app.pay&version=1.0");
        } else {
            data.addProperty("appId", WX_APP_ID);
            data.addProperty("mchId", WX_MCH_ID);
            data.addProperty("prepayid", "wx" + o.id);
        }
        return ok(data);
    }

    // ---- helpers ----

    /** The account of phone; the first use of a phone creates it with this password. */
    private Account account(String phone, String password) {
        Account a = accounts.get(phone);
        if (a == null) {
            a = new Account();
            a.phone = phone;
            a.password = password;
            a.nickName = "用户" + phone.substring(Math.max(0, phone.length() - 4));
            accounts.put(phone, a);
        }
        return a;
    }

    private JsonObject product(String productId) {
        for (String page : productPages.keySet()) {
            for (JsonElement e : productPages.getAsJsonArray(page)) {
                if (e.getAsJsonObject().get("productId").getAsString().equals(productId)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static String str(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("resCode", 200);
        r.addProperty("resStatus", "success");
        r.add("data", data);
        return r;
    }

    private static JsonObject fail(String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("resCode", 400);
        r.addProperty("errorMsg", msg);
        return r;
    }

    private static void reply(HttpExchange ex, JsonObject out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, 200, GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static byte[] readBytes(String name) throws IOException {
        try (InputStream in = BackendStandIn.class.getResourceAsStream(name)) {
            if (in == null) {
                throw new IOException("missing data file " + name);
            }
            return in.readAllBytes();
        }
    }

    private static String readText(String name) throws IOException {
        return new String(readBytes(name), StandardCharsets.UTF_8);
    }

    private static JsonElement readJson(String name) throws IOException {
        // JsonParser reads leniently, so the data files may start with a // comment line.
        return JsonParser.parseString(readText(name));
    }
}
