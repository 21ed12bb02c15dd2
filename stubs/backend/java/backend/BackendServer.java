// Replacement for the app's backend server, which can't be had: a small working HTTP server on
// loopback that the app talks to. POST <base><method> with the form field "params" answers the
// app's API calls (see Api); POST <base>upload takes a picture; GET serves the uploaded files, the
// banner pictures, the APK download and the web pages the app opens in its WebView.
package backend;

import backend.Records.Quote;
import backend.Records.User;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class BackendServer {

    private static final int MAX_BODY = 20 * 1024 * 1024;

    /** Newest app build offered by checkAppVersion; the app itself is versionCode 12. */
    public volatile int latestVersionCode = 12;
    /** Offer the newest build as a forced update. */
    public volatile boolean forceUpdate = false;

    private final Api api = new Api(this);
    private HttpServer server;
    private ExecutorService pool;

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer s = start(port);
        System.out.println("Backend server listening at " + s.baseUrl());
    }

    /** Binds 127.0.0.1 (port 0 = any free port) and returns once listening. */
    public static BackendServer start(int port) {
        BackendServer s = new BackendServer();
        try {
            s.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 50);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on port " + port, e);
        }
        s.pool = Executors.newFixedThreadPool(8, new ThreadFactory() {
            private int n;

            @Override
            public synchronized Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend-" + (++n));
                t.setDaemon(true);
                return t;
            }
        });
        s.server.setExecutor(s.pool);
        s.server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                try {
                    s.route(ex);
                } catch (Exception e) {
                    e.printStackTrace();
                    send(ex, 500, "text/plain; charset=UTF-8", "服务器内部错误".getBytes(StandardCharsets.UTF_8));
                } finally {
                    ex.close();
                }
            }
        });
        s.makeBanners();
        s.server.start();
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The outbox: the last code "sent" to that mobile for that flag, or null. */
    public String smsCode(String mobile, String flag) {
        return api.smsCode(mobile, flag);
    }

    /** Feedback received, in order: the decoded text and the contact sent with it. */
    public List<String[]> feedback() {
        return api.feedback();
    }

    // ---------------------------------------------------------------- routing

    private void route(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        path = path.startsWith("/") ? path.substring(1) : path;
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = host == null || host.isEmpty() ? baseUrl() : "http://" + host + "/";
        String method = ex.getRequestMethod();
        if ("POST".equals(method) && "upload".equals(path)) {
            upload(ex, base);
        } else if ("POST".equals(method) && Api.METHODS.contains(path)) {
            Map<String, String> values = readParams(ex);
            sendJson(ex, 200, values == null ? Api.obj("code", "0003", "msg", "参数格式不正确")
                    : api.call(path, new Api.Req(values, base)));
        } else if ("GET".equals(method)) {
            get(ex, path, query(ex.getRequestURI().getRawQuery()), base);
        } else {
            sendJson(ex, 404, Api.obj("code", "0001", "msg", "接口不存在"));
        }
    }

    /** The params text of a form post, parsed leniently; null when it is not an object. */
    private Map<String, String> readParams(HttpExchange ex) throws IOException {
        Map<String, String> form = query(new String(readBody(ex), StandardCharsets.UTF_8));
        String text = form.get("params");
        Map<String, String> values = new HashMap<String, String>();
        if (text == null || text.trim().isEmpty()) {
            return values;
        }
        try {
            JsonReader reader = new JsonReader(new StringReader(text));
            reader.setLenient(true);
            JsonElement e = new JsonParser().parse(reader);
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                JsonElement v = en.getValue();
                if (!v.isJsonNull()) {
                    values.put(en.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } catch (RuntimeException bad) {
            return null;
        }
        return values;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<String, String>();
        if (raw == null) {
            return m;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            if (!k.isEmpty()) {
                m.put(decode(k), decode(v));
            }
        }
        return m;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static byte[] readBody(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
            if (out.size() > MAX_BODY) {
                throw new IOException("request body too large");
            }
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static void sendJson(HttpExchange ex, int status, JsonObject o) throws IOException {
        send(ex, status, "application/json; charset=UTF-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- upload and files

    /** Stores the first non-empty part of a multipart post, whatever its name. */
    private void upload(HttpExchange ex, String base) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            sendJson(ex, 200, Api.obj("code", "0002", "msg", "缺少上传文件"));
            return;
        }
        String boundary = type.substring(at + 9).split(";")[0].trim().replace("\"", "");
        byte[] body = readBody(ex);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        byte[] data = null;
        int start = text.indexOf(delim);
        while (start >= 0 && data == null) {
            int headers = start + delim.length();
            if (text.startsWith("--", headers)) {
                break;
            }
            int headEnd = text.indexOf("\r\n\r\n", headers);
            int next = headEnd < 0 ? -1 : text.indexOf("\r\n" + delim, headEnd + 4);
            if (next < 0) {
                break;
            }
            if (next > headEnd + 4) {
                data = Arrays.copyOfRange(body, headEnd + 4, next);
            }
            start = next + 2;
        }
        if (data == null) {
            sendJson(ex, 200, Api.obj("code", "0002", "msg", "缺少上传文件"));
            return;
        }
        String name = Records.randomHex(8) + ".jpg";
        api.putFile(name, data);
        JsonObject reply = Api.obj("code", "0000", "msg", "上传成功", "result", Api.obj("fileid", base + "files/" + name));
        sendJson(ex, 200, reply);
    }

    /** Three banner pictures, one solid colour each, made once. */
    private void makeBanners() {
        int[] colors = {0xff971b, 0x4285f4, 0x34a853};
        for (int i = 0; i < colors.length; i++) {
            BufferedImage img = new BufferedImage(720, 300, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 300; y++) {
                for (int x = 0; x < 720; x++) {
                    img.setRGB(x, y, colors[i]);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                out.reset();
            }
            api.putFile("banner" + (i + 1) + ".png", out.toByteArray());
        }
    }

    /**
     * The package built here is a plain zip holding only a text manifest and a version note, with
     * no AndroidManifest.xml, compiled code or signature. Unlike a real APK, Android cannot
     * install it.
     */
    private static byte[] apk(int version) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(out);
        zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
        zip.write(("Manifest-Version: 1.0\r\nCreated-By: replacement backend\r\n").getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
        zip.putNextEntry(new ZipEntry("assets/version.txt"));
        zip.write(("com.obtavan.uziborrow versionCode " + version + "\n").getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
        zip.close();
        return out.toByteArray();
    }

    private void get(HttpExchange ex, String path, Map<String, String> q, String base) throws IOException {
        if (path.startsWith("files/")) {
            String name = path.substring(6);
            byte[] data = api.file(name);
            if (data != null) {
                send(ex, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", data);
                return;
            }
        } else if (path.matches("download/uziborrow-\\d{1,6}\\.apk")) {
            int v = Integer.parseInt(path.replaceAll("\\D", ""));
            if (v >= 1 && v <= latestVersionCode) {
                send(ex, 200, "application/vnd.android.package-archive", apk(v));
                return;
            }
        } else {
            String html = page(path, q, base);
            if (html != null) {
                send(ex, 200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        send(ex, 404, "text/html; charset=UTF-8", page("页面不存在", "<p>您访问的页面不存在。</p>").getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- web pages

    private static String page(String title, String body) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"UTF-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + Records.html(title) + "</title>"
                + "<style>body{font-family:sans-serif;margin:16px;color:#333}h1{font-size:20px;color:#ff971b}"
                + "table{border-collapse:collapse}td{padding:4px 12px 4px 0}"
                + "button{background:#ff971b;color:#fff;border:0;border-radius:4px;padding:10px 24px;font-size:16px}"
                + "</style></head><body><h1>" + Records.html(title) + "</h1>\n" + body
                + "\n<p><a href=\"javascript:window.appNative.nativeToHome()\">返回首页</a></p></body></html>\n";
    }

    private String page(String path, Map<String, String> q, String base) {
        String juid = q.get("juid");
        if ("static/aboutUs.html".equals(path)) {
            return page("关于我们", "<p>我们为个人用户提供小额、短期的信用借款服务：注册并完善资料、绑定银行卡后即可在线申请，"
                    + "审核通过后借款直接发放到您的银行卡。</p><p>最高额度 " + Records.text(Records.TOTAL_LIMIT)
                    + " 元，期限 7 至 30 天，到期一次性还款。</p>");
        }
        if ("static/helpcenter.html".equals(path)) {
            return page("帮助中心", "<h3>如何借款？</h3><p>完成实名认证、个人信息、工作信息、联系人与运营商认证五个步骤并绑定银行卡后，"
                    + "选择金额与期限提交申请即可。</p><h3>借款费用怎么算？</h3><p>利息 " + percent(Records.INTEREST_DAY)
                    + "/天，管理费 " + percent(Records.MANAGEMENT_DAY) + "/天，担保费 " + percent(Records.GUARANTEE)
                    + "，手续费 " + percent(Records.HANDLING) + "；费用在放款时冻结于您的账户，还款时一并结清。</p>"
                    + "<h3>逾期怎么办？</h3><p>逾期每天按本金的 " + percent(Records.OVERDUE_DAY) + " 收取逾期费，请按时还款。</p>"
                    + "<h3>提现多久到账？</h3><p>每笔手续费 " + Records.text(Records.WITHDRAW_CHARGE)
                    + " 元，预计下一个工作日 18:00 前到账。</p>");
        }
        if ("zy/zyUserBorrow/getProtocolData.html".equals(path)) {
            return protocol(q);
        }
        if ("zy/zyUser/getCommissionAndInvitedCount".equals(path)) {
            synchronized (api) {
                User u = api.userByJuid(juid);
                if (u == null) {
                    return page("赚取奖金", "<p>请先登录后查看您的奖金。</p>");
                }
                return page("赚取奖金", "<p>每邀请一位好友注册，您可获得 " + Records.text(Records.INVITE_REWARD) + " 元奖励。</p>"
                        + "<table><tr><td>累计奖金</td><td id=\"commission\">" + Records.text(api.rewardTotal(u)) + " 元</td></tr>"
                        + "<tr><td>已邀请好友</td><td id=\"invited\">" + u.invited + " 人</td></tr></table>"
                        + "<p><button onclick=\"window.appNative.nativeToShare()\">立即邀请</button></p>");
            }
        }
        if ("zy/zyUser/getUserRecommendcode".equals(path)) {
            synchronized (api) {
                User u = api.userByJuid(juid);
                if (u == null) {
                    return page("邀请好友", "<p>邀请链接无效。</p>");
                }
                return page("邀请好友", "<p>您的好友邀请您一起借款，邀请码：</p><p id=\"code\" style=\"font-size:28px\"><b>"
                        + Records.html(u.inviteCode) + "</b></p><p>下载 APP 注册时填写该邀请码，即可成为好友的受邀用户。</p>");
            }
        }
        return null;
    }

    private String protocol(Map<String, String> q) {
        String name = "";
        synchronized (api) {
            User u = api.userByJuid(q.get("juid"));
            if (u != null) {
                name = u.id("username");
            }
        }
        String limit = q.get("borrowLimit") == null ? "" : q.get("borrowLimit");
        String periods = q.get("borrowPeriods") == null ? "" : q.get("borrowPeriods");
        String use = q.get("borrowUse") == null ? "" : q.get("borrowUse");
        StringBuilder b = new StringBuilder();
        b.append("<p>借款人：<span id=\"name\">").append(Records.html(name.isEmpty() ? "（借款人）" : name)).append("</span></p>")
                .append("<table><tr><td>借款金额</td><td id=\"limit\">").append(Records.html(limit)).append(" 元</td></tr>")
                .append("<tr><td>借款期限</td><td id=\"periods\">").append(Records.html(periods)).append(" 天</td></tr>")
                .append("<tr><td>借款用途</td><td id=\"use\">").append(Records.html(use)).append("</td></tr>");
        BigDecimal money = Records.parseMoney(limit);
        int days = Records.parseInt(periods);
        if (money != null && money.signum() > 0 && days > 0) {
            Quote qt = new Quote(money, days);
            b.append("<tr><td>综合费用</td><td>").append(Records.text(qt.freeze)).append(" 元</td></tr>")
                    .append("<tr><td>实际到账</td><td>").append(Records.text(qt.real)).append(" 元</td></tr>");
        }
        b.append("</table><p>借款人同意按上述金额与期限借款，到期一次性归还本金；逾期每日按本金的 ")
                .append(percent(Records.OVERDUE_DAY)).append(" 支付逾期费。</p>");
        return page("借款协议", b.toString());
    }

    private static String percent(BigDecimal rate) {
        return rate.movePointRight(2).stripTrailingZeros().toPlainString() + "%";
    }
}
