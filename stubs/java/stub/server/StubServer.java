// Stand-in for the app's backend server (the PHP backend behind api.example, app.example,
// service.example, ...): a small working replacement on the JDK's HttpServer and org.json, for the
// tests and the start command. State lives in memory, seeded from stub/server/data.json.
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend server. Every host of the app reaches it (HttpClient rewrites the
 * address, raw OkHttp comes through the HTTP proxy settings), so it answers API calls
 * ({@code /job/index.php?s=/Api/<action>}), WebView pages ({@code /job/index.php/Mobile/...}, see
 * {@link Pages}) and stored files.
 */
public class StubServer {

    /** Base of every stored file's URL: exactly 52 characters (SonCompActivity drops them). 文件地址前缀 */
    static final String FILE_BASE = "http://api.example/job/Public/Uploads/stubfiles/img/";
    static final String FILE_PATH = "/job/Public/Uploads/stubfiles/img/";
    static final String APK_PATH = "/job/Public/apk/";
    /** Base of the page URLs the server hands out. 页面地址 */
    static final String PAGE = "https://service.example/job/index.php/Mobile/";

    private final HttpServer http;
    private final ExecutorService pool;
    private final int port;
    private final Random random = new SecureRandom();
    private int nextId = 100;

    final JSONObject conf;
    final List<JSONObject> companies = new ArrayList<>();
    final List<JSONObject> subs = new ArrayList<>();
    final List<JSONObject> sons = new ArrayList<>();
    final List<JSONObject> persons = new ArrayList<>();
    final List<JSONObject> records = new ArrayList<>();
    final List<JSONObject> suggestions = new ArrayList<>();
    final List<JSONObject> orders = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();          // phone -> last SMS code
    final Map<String, String> tokens = new HashMap<>();         // live token -> account key
    final Map<String, String> live = new HashMap<>();           // account key -> live token
    final Set<String> superseded = new HashSet<>();             // tokens replaced by a newer login
    final Map<String, String> qr = new LinkedHashMap<>();       // QR code -> "" or confirming account key
    final Map<String, List<JSONObject>> history = new HashMap<>();
    final Map<String, JSONObject> results = new HashMap<>();    // result page id -> search
    final Map<String, JSONObject> tinfo = new HashMap<>();
    final Map<String, JSONObject> pinfo = new HashMap<>();
    final Set<String> adShown = new HashSet<>();

    /** A refused request: answered ERROR with this msg. 错误 */
    static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    /** One reply. */
    static class Resp {
        final int code;
        final String type;
        final byte[] body;

        Resp(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    private StubServer() throws Exception {
        conf = new JSONObject(new String(resource("data.json"), StandardCharsets.UTF_8));
        load("companies", companies);
        load("subs", subs);
        load("sons", sons);
        load("persons", persons);
        load("records", records);
        files.put("adv.png", resource("adv.png"));
        files.put("head.png", resource("head.png"));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        port = http.getAddress().getPort();
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
    }

    // ------------------------------------------------------------------ public API for tests

    /** Starts a fresh server on a free port of 127.0.0.1 and points the app at it. 启动 */
    public static StubServer start() {
        try {
            StubServer s = new StubServer();
            s.http.start();
            System.setProperty("zhichacha.server", s.url());
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(s.port));
            System.out.println("[stub-server] listening on " + s.url());
            return s;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stops the server and clears the properties start() set. 停止 */
    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        System.clearProperty("zhichacha.server");
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    public String url() {
        return "http://127.0.0.1:" + port;
    }

    /** The last SMS code made for this phone (what the log printed), or null. */
    public synchronized String smsCode(String phone) {
        return codes.get(phone.trim());
    }

    /** A new QR login code as the URL ScanActivity accepts (host app.example). 扫码登录 */
    public String qrLoginCode() {
        return qrLoginCode("http://app.example");
    }

    /** A new QR login code as a URL on the given host, e.g. "http://api.example" for MainActivity. */
    public synchronized String qrLoginCode(String host) {
        String code = hex(8);
        qr.put(code, "");
        return host + "/job/index.php?s=/Mobile/qrcodeLogin/code/" + code;
    }

    /** Whether the QR login (code or whole URL) was confirmed from the app. */
    public synchronized boolean qrLoginConfirmed(String codeOrUrl) {
        String v = qr.get(qrCode(codeOrUrl));
        return v != null && !v.isEmpty();
    }

    /** The live token of an account (credit code, or phone of a person / of one company), signing it in if it has none. */
    public synchronized String tokenOf(String accountOrPhone) {
        String key = keyOf(accountOrPhone);
        return live.containsKey(key) ? live.get(key) : signIn(accountOrPhone);
    }

    /** Signs the account in anew, as a login does: the older token then answers "多人登录". */
    public synchronized String signIn(String accountOrPhone) {
        try {
            return login(keyOf(accountOrPhone), "").getString("access_token");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Every order recorded so far (service orders, top-ups, yearly services). 订单 */
    public synchronized JSONArray orders() {
        return new JSONArray(orders);
    }

    // ------------------------------------------------------------------ HTTP plumbing

    private void exchange(HttpExchange ex) throws IOException {
        Resp r;
        try {
            byte[] body = readAll(ex.getRequestBody());
            // Absolute-form targets (through the proxy) give an absolute URI: path and query still work.
            URI uri = ex.getRequestURI();
            Map<String, String> p = new HashMap<>();
            form(uri.getRawQuery(), p);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) {
                form(new String(body, StandardCharsets.UTF_8), p);
            }
            synchronized (this) {
                r = route(ex.getRequestMethod(), uri.getRawPath(), p, type, body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            r = new Resp(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", r.type);
        ex.sendResponseHeaders(r.code, r.body.length == 0 ? -1 : r.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(r.body);
        }
    }

    private Resp route(String method, String path, Map<String, String> p, String type, byte[] body) throws Exception {
        String decodedPath = path == null ? "" : URLDecoder.decode(path, "UTF-8");
        if (decodedPath.startsWith(FILE_PATH) && files.containsKey(decodedPath.substring(FILE_PATH.length()))) {
            String name = decodedPath.substring(FILE_PATH.length());
            return new Resp(200, name.endsWith(".jpg") ? "image/jpeg" : "image/png", files.get(name));
        }
        if (decodedPath.startsWith(APK_PATH) && decodedPath.endsWith(".apk")) {
            // The body is one line of text sent with the APK media type, not a real Android
            // package; a real APK file is a ZIP archive.
            return new Resp(200, "application/vnd.android.package-archive",
                    ("stand-in package " + conf.optString("version") + "\n").getBytes(StandardCharsets.UTF_8));
        }
        String s = p.getOrDefault("s", "");
        if (decodedPath.startsWith("/job/index.php/Mobile/")) {
            s = decodedPath.substring("/job/index.php".length());
        }
        if (!decodedPath.startsWith("/job/index.php") || s.isEmpty()) {
            return new Resp(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        }
        if (s.startsWith("/Mobile/qrcodeLogin") && (method.equals("POST") || p.containsKey("access_token"))) {
            p.put("s", s);
            return api("qrcodeLogin", p, type, body);
        }
        if (s.startsWith("/Mobile/")) {
            String html = new Pages(this).page(s.substring("/Mobile/".length()), method, p);
            return new Resp(html == null ? 404 : 200, "text/html; charset=utf-8",
                    (html == null ? "页面不存在" : html).getBytes(StandardCharsets.UTF_8));
        }
        return api(s.substring(s.lastIndexOf('/') + 1).equals("createBalance_server") ? s : s.substring(s.lastIndexOf('/') + 1), p, type, body);
    }

    private Resp api(String action, Map<String, String> p, String type, byte[] body) throws Exception {
        try {
            return json("OK", call(action, p, type, body));
        } catch (Fail f) {
            return json("ERROR", new Object[]{f.getMessage(), ""});
        }
    }

    /** Replies status/msg/data; every reply carries all three keys. */
    private Resp json(String status, Object[] msgData) throws JSONException {
        JSONObject o = new JSONObject().put("status", status).put("msg", msgData[0]).put("data", msgData[1] == null ? "" : msgData[1]);
        return new Resp(200, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Object[] ok(String msg, Object data) {
        return new Object[]{msg, data};
    }

    // ------------------------------------------------------------------ API

    private Object[] call(String action, Map<String, String> p, String type, byte[] body) throws Exception {
        switch (action) {
            // ---------------------------------------------------------- start / login / account
            case "get_version":
                return ok("", new JSONObject().put("version", conf.optString("version"))
                        .put("url", "http://api.example" + APK_PATH + "zhichacha-" + conf.optString("version") + ".apk"));
            case "sendCode": {
                String tel = sign(p, "tel");
                if (!tel.matches("1\\d{10}")) {
                    throw new Fail("请输入正确的手机号");
                }
                // The code is only printed to standard output, where smsCode() and the tests read
                // it back, instead of being sent to the phone as a text message.
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(tel, code);
                System.out.println("[stub-server] SMS code for " + tel + ": " + code);
                return ok("验证码已发送", "");
            }
            case "login_tel_all":
                return loginTel(p);
            case "login_account_all": {
                String acc = sign(p, "account");
                JSONObject c = company(acc);
                if (c == null || !c.has("password") || !c.optString("password").equals(p("pwd", p))) {
                    throw new Fail("账号或密码错误");
                }
                return ok("登录成功", new JSONObject().put("is_login", "1").put("user_type", "1")
                        .put("accountDate", login("c" + c.optString("id"), c.remove("welcome") == null ? "" : FILE_BASE + "adv.png")));
            }
            case "register": {
                String tel = sign(p, "tel");
                String acc = p("account", p).trim();
                for (String k : new String[]{"name", "account", "password", "contact", "tel"}) {
                    if (p(k, p).trim().isEmpty()) {
                        throw new Fail("请填写完整的注册信息");
                    }
                }
                if (acc.length() != 18) {
                    throw new Fail("请输入正确的社会统一信用代码");
                }
                JSONObject c = company(acc);
                if (c != null && c.has("password")) {
                    throw new Fail("该社会统一信用代码已注册");
                }
                if (c == null) {
                    c = new JSONObject().put("id", id()).put("account", acc.toUpperCase()).put("joined", false);
                    companies.add(c);
                }
                c.put("name", p("name", p).trim()).put("password", p("password", p).trim()).put("contact", p("contact", p).trim())
                        .put("tel", tel).put("info", p("info", p).trim()).put("invite_code", p("invite_code", p).trim())
                        .put("licence", list(p("licence", p))).put("count", conf.optInt("new_count")).put("son", 0)
                        .put("welcome", true); // its first login shows the welcome ad 首次登录广告
                return ok("注册成功", "1");
            }
            case "changePwd": {
                String tel = sign(p, "tel");
                code(tel, p);
                if (p("pwd", p).isEmpty()) {
                    throw new Fail("请输入新密码");
                }
                int n = 0;
                for (JSONObject o : all(companies, persons)) {
                    if (tel.equals(o.optString("tel")) && (o.has("password") || persons.contains(o))) {
                        o.put("password", p("pwd", p));
                        n++;
                    }
                }
                if (n == 0) {
                    throw new Fail("该手机号未注册");
                }
                codes.remove(tel);
                return ok("密码修改成功", "1");
            }
            case "logOff": {
                String key = auth(p);
                JSONObject o = acct(key);
                if (key.startsWith("c")) {
                    o.remove("password");
                } else {
                    (key.startsWith("s") ? subs : persons).remove(o);
                }
                tokens.remove(live.remove(key));
                return ok("注销成功", "1");
            }
            case "qrcodeLogin": {
                String key = auth(p);
                String code = qrCode(p.getOrDefault("s", ""));
                if (!qr.containsKey(code)) {
                    throw new Fail("二维码已失效");
                }
                if (!qr.get(code).isEmpty()) {
                    throw new Fail("该二维码已使用，请刷新二维码");
                }
                qr.put(code, key);
                return ok("登录成功", "1");
            }
            // ---------------------------------------------------------- home screen
            case "getUserInfo":
                return ok("", userInfo(auth(p)));
            case "getCanshu":
                return ok("", new JSONObject().put("kefu", conf.optString("kefu")).put("workplay_url", PAGE + "workplay"));
            case "getNewList": {
                JSONArray news = new JSONArray(conf.optJSONArray("news").toString());
                news.put("已有" + joined().size() + "家企业加入除名查询服务");
                return ok("", news);
            }
            case "gotoSuggest": {
                String key = tokens.get(p("access_token", p));
                boolean ask = key != null && (history.containsKey(key + "|1") || history.containsKey(key + "|2"));
                for (JSONObject o : suggestions) {
                    ask &= !o.optString("user").equals(key);
                }
                return ok("", ask ? "1" : "0");
            }
            case "postSuggest": {
                String key = auth(p);
                if (p("content", p).trim().isEmpty()) {
                    throw new Fail("请输入您的宝贵意见");
                }
                suggestions.add(new JSONObject().put("user", key).put("content", p("content", p)).put("tel", p("tel", p)));
                return ok("提交成功，感谢您的宝贵意见", "1");
            }
            case "getPopupAdv":
                if (!adShown.add(p("access_token", p))) {
                    throw new Fail("暂无广告");
                }
                return ok("", FILE_BASE + "adv.png");
            case "getHistoryList": {
                List<JSONObject> h = history.get(auth(p) + "|" + p("type", p));
                if (h == null || h.isEmpty()) {
                    throw new Fail("暂无搜索记录");
                }
                return ok("", new JSONArray(h));
            }
            case "searchCompany":
                return searchCompany(p);
            case "searchPersonYear":
            case "searchPersonTestNew":
                return searchPerson(p);
            case "getUseDiscountYear":
            case "getUseDiscount": {
                String key = auth(p);
                JSONObject o = acct(key);
                boolean can = !key.startsWith("p") || served(o);
                JSONObject cost = conf.optJSONObject("person_cost");
                String nums = key.startsWith("p") ? String.valueOf(o.optInt("discount_nums")) : "0";
                JSONObject d = new JSONObject().put("discount_nums", nums);
                if (action.equals("getUseDiscount")) {
                    return ok("", d.put("is_search", can ? "true" : "false"));
                }
                return ok("", d.put("is_search", can ? "1" : "0").put("one_year_cost", cost.optString("one_year_cost"))
                        .put("two_year_cost", cost.optString("two_year_cost")).put("discount", cost.optString("discount")));
            }
            // ---------------------------------------------------------- delisting lookup
            case "getChinaList": {
                JSONArray arr = new JSONArray();
                for (JSONObject c : joined()) {
                    arr.put(new JSONObject().put("name", c.optString("name")));
                }
                return ok("", arr);
            }
            case "checkCompanyAddDelisting": {
                String kw = p("keyword", p).trim();
                String in = "0";
                for (JSONObject c : joined()) {
                    in = c.optString("name").equals(kw) ? "1" : in;
                }
                return ok("", in);
            }
            // ---------------------------------------------------------- company, sub-companies, uploads
            case "getCompanyInfo": {
                JSONObject c = byId(companies, p("id", p));
                if (c == null) {
                    throw new Fail("企业信息不存在");
                }
                JSONArray lic = new JSONArray();
                JSONArray l = c.optJSONArray("licence");
                if (l != null && l.length() > 0) {
                    lic.put(FILE_BASE + l.optString(l.length() - 1));
                }
                JSONObject d = new JSONObject().put("id", c.optString("id")).put("logo", logo(c)).put("licence", lic);
                for (String k : new String[]{"name", "scale", "home", "address", "contact", "tel", "info"}) {
                    d.put(k, c.optString(k));
                }
                return ok("", d);
            }
            case "updateCompanyInfo": {
                JSONObject c = myCompany(auth(p));
                for (String k : new String[]{"name", "scale", "home", "address", "contact", "tel", "info"}) {
                    if (p.containsKey(k)) {
                        c.put(k, p(k, p));
                    }
                }
                if (!p("logo", p).isEmpty()) {
                    c.put("logo", rel(p("logo", p)));
                }
                if (!p("licence", p).isEmpty()) {
                    c.put("licence", list(p("licence", p)));
                }
                return ok("修改成功", c.optString("id"));
            }
            case "updateImg_logo":
            case "updateImg_licence":
            case "updateImg_head": {
                String key = action.equals("updateImg_head") ? auth(p) : null;
                byte[] img;
                try {
                    img = Base64.getDecoder().decode(p("base64", p).trim());
                } catch (IllegalArgumentException e) {
                    img = new byte[0];
                }
                if (img.length == 0) {
                    throw new Fail("图片上传失败");
                }
                String name = store(action.substring("updateImg_".length()), img);
                if (key != null) {
                    acct(key).put("head", name);
                }
                return ok("上传成功", FILE_BASE + name);
            }
            case "getSonCompanyInfo": {
                JSONObject son = son(auth(p), p("id", p));
                JSONObject d = new JSONObject().put("logo", logo(son));
                for (String k : new String[]{"name", "scale", "home", "address", "contact", "tel", "info"}) {
                    d.put(k, son.optString(k));
                }
                return ok("", d);
            }
            case "addSonCompany":
            case "updateSonCompanyInfo": {
                String key = auth(p);
                JSONObject son;
                if (action.equals("addSonCompany")) {
                    if (p("name", p).trim().isEmpty()) {
                        throw new Fail("请输入公司名称");
                    }
                    son = new JSONObject().put("id", id()).put("company", myCompany(key).optString("id")).put("logo", "");
                    sons.add(son);
                } else {
                    son = son(key, p("id", p));
                }
                for (String k : new String[]{"name", "scale", "home", "address", "contact", "tel", "info"}) {
                    son.put(k, p(k, p));
                }
                // The client sends back the logo it keeps (or a new one): the sent logo replaces the old. 企业logo
                son.put("logo", rel(p("logo", p)));
                return ok(action.equals("addSonCompany") ? "添加成功" : "修改成功", "1");
            }
            case "getReasonList":
                return ok("", conf.optJSONArray("reasons"));
            case "update_file": {
                byte[] file = multipart(type, body, "file");
                if (file == null || file.length == 0) {
                    throw new Fail("请选择要上传的文件");
                }
                return ok("上传成功", FILE_BASE + store("file", file));
            }
            case "addChuInfo": {
                JSONObject c = myCompany(auth(p));
                if (p("name", p).trim().isEmpty() || p("card", p).trim().isEmpty()) {
                    throw new Fail("请填写员工姓名和身份证号");
                }
                JSONObject r = new JSONObject().put("id", id()).put("company", c.optString("id"));
                for (String k : new String[]{"name", "card", "start", "end", "work", "reason", "image"}) {
                    r.put(k, p(k, p).trim());
                }
                records.add(r);
                return ok("上传成功", r.optString("id"));
            }
            // ---------------------------------------------------------- services and payment
            case "getServer": {
                String key = payer(auth(p));
                JSONObject t = tinfo.get(key);
                if (t == null) {
                    t = new JSONObject();
                    for (int i = 1; i <= 6; i++) {
                        t.put("tinfo" + i, "");
                    }
                }
                JSONArray disc = new JSONArray();
                JSONObject rate = conf.optJSONObject("year_rate");
                for (int y = 2; y <= 3; y++) {
                    BigDecimal r = new BigDecimal(rate.optString(String.valueOf(y)));
                    disc.put("购买" + y + "年享" + money(r.multiply(BigDecimal.TEN)) + "折优惠");
                }
                return ok("", new JSONObject().put("server1", conf.optJSONArray("server1")).put("server2", conf.optJSONArray("server2"))
                        .put("tinfolist", t).put("pinfolist", pinfo.containsKey(key) ? pinfo.get(key) : "").put("discountList", disc));
            }
            case "getMoneyforpay": {
                auth(p);
                JSONObject svc = service(p("price", p), null);
                BigDecimal[] t = serviceTotal(svc, p("year", p));
                String detail = money(t[0]) + "元/年 × " + p("year", p) + "年"
                        + (t[1].compareTo(BigDecimal.ONE) < 0 ? " × " + money(t[1].multiply(BigDecimal.TEN)) + "折" : "")
                        + " = " + money(t[2]) + "元";
                return ok("", new JSONObject().put("moneforpay", money(t[2])).put("detail", detail));
            }
            case "createOrder_server": {
                String key = auth(p);
                JSONObject svc = service(p("price", p), p("server_type", p));
                BigDecimal[] t = serviceTotal(svc, p("year", p));
                JSONObject o = order(key, "service", svc.optString("title") + " " + p("year", p) + "年", t[2], "1", p)
                        .put("server_id", svc.optString("id")).put("son_count", svc.optString("count")).put("year", p("year", p));
                for (int i = 1; i <= 6; i++) {
                    o.put("tinfo" + i, p("tinfo" + i, p));
                }
                for (int i = 1; i <= 4; i++) {
                    o.put("pinfo" + i, p("pinfo" + i, p));
                }
                return ok("", alipay(o));
            }
            case "editPInfo":
            case "editTInfo": {
                String key = payer(auth(p));
                String f = action.equals("editPInfo") ? "pinfo" : "tinfo";
                JSONObject o = new JSONObject();
                for (int i = 1; i <= (f.equals("pinfo") ? 4 : 6); i++) {
                    o.put(f + i, p(f + i, p));
                }
                (f.equals("pinfo") ? pinfo : tinfo).put(key, o);
                return ok("保存成功", "1");
            }
            case "getDiscount": {
                JSONObject o = acct(auth(p));
                return ok("", new JSONObject().put("discount", conf.optJSONObject("person_cost").optString("discount"))
                        .put("discount_nums", String.valueOf(o.optInt("discount_nums"))));
            }
            case "calculatePrice": {
                String key = auth(p);
                return ok("", new JSONObject().put("moneyforpay", money(discounted(key, amount(p("money", p)), p("is_discount", p)))));
            }
            case "/Pay/createBalance_server":
            case "/Pay2/createBalance_server": {
                String key = auth(p);
                BigDecimal base;
                String what;
                if (action.startsWith("/Pay2/")) {
                    String y = p("service_year", p);
                    if (!y.equals("1") && !y.equals("2")) {
                        throw new Fail("请选择服务年限");
                    }
                    base = amount(conf.optJSONObject("person_cost").optString(y.equals("1") ? "one_year_cost" : "two_year_cost"));
                    what = "年度查询服务" + y + "年";
                } else {
                    base = amount(p("price", p));
                    what = "余额充值" + money(base) + "元";
                }
                String pay = p("payment", p);
                if (!pay.equals("1") && !pay.equals("2")) {
                    throw new Fail("请选择支付方式");
                }
                JSONObject o = order(key, action.startsWith("/Pay2/") ? "year" : "balance", what, discounted(key, base, p("is_discount", p)), pay, p)
                        .put("price", money(base)).put("is_discount", p("is_discount", p));
                if (action.startsWith("/Pay2/")) {
                    o.put("service_year", p("service_year", p));
                }
                return ok("", pay.equals("1") ? alipay(o) : wechat(o));
            }
            default:
                throw new Fail("接口不存在");
        }
    }

    private Object[] loginTel(Map<String, String> p) throws Exception {
        String tel = sign(p, "tel");
        code(tel, p);
        String type = p("user_type", p);
        List<String> keys = new ArrayList<>();
        JSONArray er = new JSONArray();
        for (JSONObject c : companies) {
            if (tel.equals(c.optString("tel")) && c.has("password")) {
                keys.add("c" + c.optString("id"));
                er.put(new JSONObject().put("id", c.optString("id")).put("name", c.optString("name")));
            }
        }
        for (JSONObject s : subs) {
            if (tel.equals(s.optString("tel"))) {
                keys.add("s" + s.optString("id"));
                er.put(new JSONObject().put("id", s.optString("id"))
                        .put("name", byId(companies, s.optString("company")).optString("name") + "（子账号）"));
            }
        }
        JSONObject person = person(tel);
        String key = null;
        String url = "";
        if (type.equals("2")) {
            if (person == null) {
                person = newPerson(tel);
                url = FILE_BASE + "adv.png";
            }
            key = "p" + person.optString("id");
        } else if (type.equals("1")) {
            String eid = p("employer_id", p);
            for (String k : keys) {
                key = key == null && (eid.isEmpty() || k.substring(1).equals(eid)) ? k : key;
            }
            if (key == null) {
                throw new Fail("该手机号没有此企业帐号");
            }
        } else {
            int n = keys.size() + (person == null ? 0 : 1);
            if (n == 0) {
                throw new Fail("该手机号未注册，请先注册");
            }
            if (n > 1) {
                Object ee = person == null ? "" : new JSONObject().put("id", person.optString("id")).put("name", person.optString("name"));
                return ok("请选择登录帐号", new JSONObject().put("is_login", "2").put("user_type", "1")
                        .put("accountDate", new JSONObject().put("res_er", er).put("res_ee", ee)));
            }
            key = person != null ? "p" + person.optString("id") : keys.get(0);
        }
        url = acct(key).remove("welcome") == null ? url : FILE_BASE + "adv.png";
        codes.remove(tel);
        return ok("登录成功", new JSONObject().put("is_login", "1").put("user_type", key.startsWith("p") ? "2" : "1")
                .put("accountDate", login(key, url)));
    }

    private Object[] searchCompany(Map<String, String> p) throws Exception {
        String key = auth(p);
        String kw = p("keyword", p).trim();
        if (kw.isEmpty()) {
            throw new Fail("请输入企业名称");
        }
        remember(key, "1", kw, "");
        if (Pages.companiesFound(this, kw).isEmpty()) {
            throw new Fail("未查询到相关企业");
        }
        JSONObject holder = counter(key);
        if (holder.optInt("count") <= 0) {
            throw new Fail("查询次数不足");
        }
        holder.put("count", holder.optInt("count") - 1);
        String rid = id();
        results.put(rid, new JSONObject().put("kind", "company").put("keyword", kw).put("user", key));
        return ok("", PAGE + "companyResult/id/" + rid);
    }

    private Object[] searchPerson(Map<String, String> p) throws Exception {
        String key = auth(p);
        String name = p("keyword", p).trim();
        String card = p("card", p);
        if (name.isEmpty()) {
            throw new Fail("请输入姓名");
        }
        remember(key, "2", name, card);
        JSONObject o = counter(key);
        if (!key.startsWith("p")) {
            if (o.optInt("count") <= 0) {
                throw new Fail("查询次数不足");
            }
            o.put("count", o.optInt("count") - 1);
        } else if (!served(o)) {
            if (p("is_discount", p).equals("1") && o.optInt("discount_nums") > 0) {
                o.put("discount_nums", o.optInt("discount_nums") - 1);
            } else {
                BigDecimal price = amount(conf.optJSONObject("person_cost").optString("search_price"));
                BigDecimal balance = new BigDecimal(o.optString("balance", "0"));
                if (balance.compareTo(price) < 0) {
                    throw new Fail("余额不足请充值，本次查询需" + money(price) + "元，当前余额" + money(balance) + "元");
                }
                o.put("balance", money(balance.subtract(price)));
            }
        }
        String rid = id();
        results.put(rid, new JSONObject().put("kind", "person").put("keyword", name).put("card", card.replace(" ", "")).put("user", key));
        return ok("", PAGE + "personResult/id/" + rid + "/need/1");
    }

    private JSONObject userInfo(String key) throws JSONException {
        JSONObject o = acct(key);
        String head = o.optString("head").isEmpty() ? "" : FILE_BASE + o.optString("head");
        if (key.startsWith("p")) {
            String end = o.optString("serve_end");
            return new JSONObject().put("user_type", "2").put("type", "").put("id", o.optString("id"))
                    .put("name", o.optString("name")).put("account", o.optString("tel")).put("tel", o.optString("tel"))
                    .put("sex", o.optString("sex")).put("image", head.isEmpty() ? FILE_BASE + "head.png" : head)
                    .put("head", head.isEmpty() ? FILE_BASE + "head.png" : head).put("text1", o.optString("name"))
                    .put("balance", money(new BigDecimal(o.optString("balance", "0")))).put("count", o.optInt("count"))
                    .put("discount_nums", String.valueOf(o.optInt("discount_nums")))
                    .put("serve_end_str", served(o) ? "年度服务有效期至" + end : "未开通年度服务");
        }
        JSONObject c = myCompany(key);
        JSONObject d = new JSONObject().put("user_type", "1").put("type", key.startsWith("c") ? "1" : "2")
                .put("id", c.optString("id")).put("head", head.isEmpty() ? logo(c) : head).put("count", String.valueOf(c.optInt("count")))
                .put("text1", c.optString("name")).put("text2", "统一社会信用代码：" + c.optString("account"))
                .put("text3", "联系人：" + c.optString("contact")).put("text4", "联系电话：" + c.optString("tel"));
        if (key.startsWith("s")) {
            return d.put("text5", "子账号：" + o.optString("name") + " " + o.optString("tel"));
        }
        return d.put("son", String.valueOf(c.optInt("son"))).put("son_use", String.valueOf(subsOf(c).size()));
    }

    // ------------------------------------------------------------------ state helpers

    /** Checks the sign-in "token" = MD5("job" + trimmed tel/account + "_admin"), as the app signs; returns the trimmed value. */
    private String sign(Map<String, String> p, String field) {
        String raw = p(field, p);
        String t = p("token", p);
        if (!t.equalsIgnoreCase(md5("job" + raw.trim() + "_admin"))) {
            throw new Fail("非法请求");
        }
        return raw.trim();
    }

    private void code(String tel, Map<String, String> p) {
        String c = p("code", p).trim();
        if (c.isEmpty() || !c.equals(codes.get(tel))) {
            throw new Fail("验证码错误");
        }
    }

    /** The account key of the request's access_token, or ERROR 多人登录 / token失效. */
    String auth(Map<String, String> p) {
        String t = p("access_token", p);
        String key = tokens.get(t);
        if (key == null || acct(key) == null) {
            throw new Fail(superseded.contains(t) ? "多人登录" : "token失效");
        }
        return key;
    }

    /** Issues a new token for the account; its older token now answers 多人登录. */
    private JSONObject login(String key, String url) throws JSONException {
        String prev = live.remove(key);
        if (prev != null) {
            tokens.remove(prev);
            superseded.add(prev);
        }
        String t = hex(16); // 32 hex digits: never the logged-out sentinel "access_token"
        tokens.put(t, key);
        live.put(key, t);
        return new JSONObject().put("access_token", t).put("url", url);
    }

    /** Account by key: "c<id>" company (main account), "s<id>" sub-account, "p<id>" person. */
    JSONObject acct(String key) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        JSONObject o = byId(key.startsWith("c") ? companies : key.startsWith("s") ? subs : persons, key.substring(1));
        return o != null && key.startsWith("c") && !o.has("password") ? null : o;
    }

    private String keyOf(String accountOrPhone) {
        String v = accountOrPhone.trim();
        JSONObject p = person(v);
        if (p != null) {
            return "p" + p.optString("id");
        }
        for (JSONObject c : companies) {
            if (c.has("password") && (v.equalsIgnoreCase(c.optString("account")) || v.equals(c.optString("tel")))) {
                return "c" + c.optString("id");
            }
        }
        for (JSONObject s : subs) {
            if (v.equals(s.optString("tel"))) {
                return "s" + s.optString("id");
            }
        }
        throw new IllegalArgumentException("no account " + v);
    }

    /** The company of a company or sub-account key. */
    JSONObject myCompany(String key) {
        if (key.startsWith("p")) {
            throw new Fail("个人帐号无企业信息");
        }
        return key.startsWith("c") ? acct(key) : byId(companies, acct(key).optString("company"));
    }

    /** The holder of the query count: the person, or the (parent) company. */
    private JSONObject counter(String key) {
        return key.startsWith("p") ? acct(key) : myCompany(key);
    }

    /** Whose invoice/contact info: the company for company users. */
    private String payer(String key) {
        return key.startsWith("p") ? key : "c" + myCompany(key).optString("id");
    }

    private JSONObject son(String key, String id) {
        JSONObject son = byId(sons, id);
        if (son == null || !son.optString("company").equals(myCompany(key).optString("id"))) {
            throw new Fail("下属公司不存在");
        }
        return son;
    }

    List<JSONObject> subsOf(JSONObject c) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject s : subs) {
            if (s.optString("company").equals(c.optString("id"))) {
                l.add(s);
            }
        }
        return l;
    }

    /** Companies that joined the delisting lookup: flagged in the data, or with uploaded records. */
    List<JSONObject> joined() {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject c : companies) {
            boolean in = c.optBoolean("joined");
            for (JSONObject r : records) {
                in |= r.optString("company").equals(c.optString("id"));
            }
            if (in) {
                l.add(c);
            }
        }
        return l;
    }

    JSONObject company(String account) {
        for (JSONObject c : companies) {
            if (c.optString("account").equalsIgnoreCase(account.trim())) {
                return c;
            }
        }
        return null;
    }

    JSONObject person(String tel) {
        for (JSONObject o : persons) {
            if (o.optString("tel").equals(tel)) {
                return o;
            }
        }
        return null;
    }

    private JSONObject newPerson(String tel) {
        try {
            JSONObject o = new JSONObject().put("id", id()).put("name", "用户" + tel.substring(Math.max(0, tel.length() - 4)))
                    .put("card", "").put("tel", tel).put("sex", "").put("balance", "0").put("discount_nums", 0)
                    .put("serve_end", "").put("count", conf.optInt("new_count"));
            persons.add(o);
            return o;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static JSONObject byId(List<JSONObject> l, String id) {
        for (JSONObject o : l) {
            if (o.optString("id").equals(id)) {
                return o;
            }
        }
        return null;
    }

    /** Whether a person's yearly service runs today. 年度服务 */
    static boolean served(JSONObject person) {
        String end = person.optString("serve_end");
        return !end.isEmpty() && !LocalDate.parse(end).isBefore(LocalDate.now());
    }

    /** A company's (or sub-company's) logo URL: FILE_BASE + stored name. */
    String logo(JSONObject c) {
        return FILE_BASE + (c.optString("logo").isEmpty() ? "head.png" : c.optString("logo"));
    }

    /** Records a search in the user's history, newest first, without repeats. 搜索记录 */
    private void remember(String key, String type, String kw, String card) throws JSONException {
        List<JSONObject> h = history.computeIfAbsent(key + "|" + type, k -> new ArrayList<>());
        h.removeIf(o -> o.optString("keyword").equals(kw) && o.optString("card").equals(card));
        JSONObject o = new JSONObject().put("keyword", kw);
        h.add(0, type.equals("2") ? o.put("card", card) : o);
    }

    private JSONObject service(String price, String serverType) {
        for (String list : new String[]{"server1", "server2"}) {
            JSONArray arr = conf.optJSONArray(list);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject s = arr.optJSONObject(i);
                if (s.optString("price").equals(price) && (serverType == null || s.optString("server_type").equals(serverType))) {
                    return s;
                }
            }
        }
        throw new Fail("请选择服务项目");
    }

    /** {yearly price, rate, total} of a service for 1-3 years. */
    private BigDecimal[] serviceTotal(JSONObject svc, String year) {
        String rate = conf.optJSONObject("year_rate").optString(year);
        if (rate.isEmpty()) {
            throw new Fail("请选择服务年限");
        }
        BigDecimal price = new BigDecimal(svc.optString("price"));
        BigDecimal r = new BigDecimal(rate);
        return new BigDecimal[]{price, r, price.multiply(new BigDecimal(year)).multiply(r)};
    }

    /** The amount less one voucher when asked for and the user has one. 代金券 */
    private BigDecimal discounted(String key, BigDecimal amount, String isDiscount) {
        if (!isDiscount.equals("1")) {
            return amount;
        }
        if (!key.startsWith("p") || acct(key).optInt("discount_nums") <= 0) {
            throw new Fail("暂无可用的代金券");
        }
        BigDecimal v = amount.subtract(new BigDecimal(conf.optJSONObject("person_cost").optString("discount")));
        return v.compareTo(new BigDecimal("0.01")) < 0 ? new BigDecimal("0.01") : v;
    }

    private JSONObject order(String key, String kind, String title, BigDecimal amount, String payment, Map<String, String> p)
            throws JSONException {
        JSONObject o = new JSONObject().put("no", "ZC" + System.currentTimeMillis() + id()).put("user", key).put("kind", kind)
                .put("title", title).put("amount", money(amount)).put("client_amount", p("moneyforpay", p))
                .put("payment", payment.equals("2") ? "wechat" : "alipay").put("state", "unpaid");
        orders.add(o);
        return o;
    }

    private String alipay(JSONObject o) throws Exception {
        String biz = new JSONObject().put("out_trade_no", o.optString("no")).put("total_amount", o.optString("amount"))
                .put("subject", o.optString("title")).toString();
        // The app_id is a fixed value, and the order string keeps its own field order instead of
        // the sorted order Alipay signs over.
        String s = "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&sign_type=RSA2&biz_content="
                + URLEncoder.encode(biz, "UTF-8") + "&notify_url=" + URLEncoder.encode(PAGE + "notify", "UTF-8");
        // sign_type says RSA2, but this sign is an MD5 hex digest of the string. A real Alipay
        // app-pay order string carries a Base64 RSA-SHA256 signature made with the merchant's
        // private key.
        return s + "&sign=" + md5(s);
    }

    private JSONObject wechat(JSONObject o) throws JSONException {
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        // appid and partnerid are fixed values, and prepayid is built from the local order number
        // rather than issued by WeChat Pay's unified order call.
        JSONObject w = new JSONObject().put("appid", "wx0000000000000000").put("partnerid", "1900000000")
                .put("prepayid", "wx" + o.optString("no")).put("noncestr", hex(8)).put("timestamp", ts).put("package", "Sign=WXPay");
        // The sign is the uppercase MD5 of the sorted fields with no merchant key. WeChat Pay's v2
        // app sign appends "&key=" and the merchant API key before hashing.
        return w.put("sign", md5("appid=" + w.optString("appid") + "&noncestr=" + w.optString("noncestr") + "&package=Sign=WXPay&partnerid="
                + w.optString("partnerid") + "&prepayid=" + w.optString("prepayid") + "&timestamp=" + ts).toUpperCase());
    }

    private String store(String kind, byte[] data) {
        boolean jpg = data.length > 2 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8;
        String name = kind + "_" + id() + (jpg ? ".jpg" : ".png");
        files.put(name, data);
        return name;
    }

    /** A stored file's name from its URL (or the name itself). */
    private static String rel(String url) {
        return url.startsWith(FILE_BASE) ? url.substring(FILE_BASE.length()) : url.substring(url.lastIndexOf('/') + 1);
    }

    private static JSONArray list(String urls) {
        JSONArray arr = new JSONArray();
        for (String u : urls.split(",")) {
            if (!u.trim().isEmpty()) {
                arr.put(rel(u.trim()));
            }
        }
        return arr;
    }

    private static BigDecimal amount(String s) {
        try {
            BigDecimal v = new BigDecimal(s.trim());
            if (v.signum() > 0) {
                return v;
            }
        } catch (RuntimeException ignored) {
            // falls through
        }
        throw new Fail("请输入正确的金额");
    }

    static String money(BigDecimal v) {
        BigDecimal r = v.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        return r.scale() < 0 ? r.setScale(0).toPlainString() : r.toPlainString();
    }

    static String qrCode(String codeOrUrl) {
        int i = codeOrUrl.lastIndexOf("/code/");
        return i < 0 ? codeOrUrl : codeOrUrl.substring(i + "/code/".length());
    }

    String id() {
        return String.valueOf(nextId++);
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) {
                sb.append(String.format("%02x", x & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String p(String k, Map<String, String> p) {
        String v = p.get(k);
        return v == null ? "" : v;
    }

    @SafeVarargs
    private static List<JSONObject> all(List<JSONObject>... lists) {
        List<JSONObject> l = new ArrayList<>();
        for (List<JSONObject> x : lists) {
            l.addAll(x);
        }
        return l;
    }

    private void load(String name, List<JSONObject> into) throws JSONException {
        JSONArray arr = conf.getJSONArray(name);
        for (int i = 0; i < arr.length(); i++) {
            into.add(new JSONObject(arr.getJSONObject(i).toString()));
        }
    }

    private static byte[] resource(String name) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/stub/server/" + name)) {
            if (in == null) {
                throw new IOException("missing resource stub/server/" + name);
            }
            return readAll(in);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** The bytes of one part of a multipart/form-data body, or null. */
    private static byte[] multipart(String contentType, byte[] body, String name) {
        int i = contentType.indexOf("boundary=");
        if (i < 0) {
            return null;
        }
        String delim = "--" + contentType.substring(i + "boundary=".length()).split(";")[0].replace("\"", "").trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (int pos = all.indexOf(delim); pos >= 0 && !all.startsWith("--", pos + delim.length()); ) {
            int head = all.indexOf("\r\n\r\n", pos);
            int next = all.indexOf("\r\n" + delim, head);
            if (head < 0 || next < 0) {
                return null;
            }
            if (all.substring(pos, head).contains("name=\"" + name + "\"")) {
                return java.util.Arrays.copyOfRange(body, head + 4, next);
            }
            pos = next + 2;
        }
        return null;
    }

    private static void form(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
            into.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }
}
