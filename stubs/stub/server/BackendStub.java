package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A STAND-IN for the app's own backend servers (AI paint and words, chat, wallpapers and tags, VIP goods,
 * orders and refunds) and for the account SDK's login side (sign-ins, session info, logout, code binding),
 * which can't be had here. Plain Java (com.sun.net.httpserver) on a free loopback
 * port. It keeps what it is sent (tasks, uploads, creations, chats, orders, every request) and computes
 * each answer from the request and that state. It can't generate images or chat answers: a paint result
 * is a PNG of one solid colour (taken from the prompt's hash), and a chat answer says that it is this
 * stand-in's. The VIP side answers unpaid (has 0, refunds refused) unless a test's own call to
 * {@link #setPaid} says otherwise; a prepay id is not a payment. Answers are JSON objects with "code"
 * (0 = success) and "msg" beside the fields; VIP answers carry timestamp and signature
 * (MD5 hex of the sorted "k=v" pairs joined by "&", then "&key=" + {@link #SIGN_KEY}).
 * Start: {@code new BackendStub().start()}, or run {@link #main} (prints the ai_common_host.prop lines).
 */
public final class BackendStub {
    public static final String SIGN_KEY = "1";

    public static final class Received {
        public final String method;
        public final String path;
        public final String body;

        Received(String method, String path, String body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }
    }

    private HttpServer server;
    private int seq;
    public final List<Received> received = new ArrayList<>();
    public final Map<String, JSONObject> paints = new LinkedHashMap<>();
    public final Map<String, Integer> wordPolls = new HashMap<>();
    public final Map<String, JSONObject> words = new HashMap<>();
    public final Map<String, byte[]> files = new HashMap<>();
    public final Map<String, JSONObject> chats = new HashMap<>();
    public final Map<String, JSONObject> orders = new LinkedHashMap<>();
    public final Map<String, Long> paidUntil = new HashMap<>();
    public final JSONArray goods = new JSONArray();
    public final Map<String, JSONObject> accounts = new LinkedHashMap<>();

    public BackendStub() {
        // The catalogue the VIP side sells: one equity, a month and a year, no trial.
        try {
            JSONObject group = new JSONObject();
            group.put("equityId", "1").put("equityName", "vip").put("equityVersion", 1);
            JSONArray items = new JSONArray();
            items.put(goodsItem("g30", "VIP 30 days", "12.00", 30));
            items.put(goodsItem("g365", "VIP 365 days", "98.00", 365));
            group.put("goods", items);
            goods.put(group);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject goodsItem(String id, String name, String price, int days) throws Exception {
        return new JSONObject().put("equityId", "1").put("goodsId", id).put("goodsName", name).put("price", price)
                .put("oriPrice", price).put("disPrice", price).put("days", days).put("isTrial", 0)
                .put("flags", new JSONArray()).put("images", new JSONArray()).put("extra", new JSONObject());
    }

    private final Map<String, JSONObject> releases = new HashMap<>();

    public synchronized BackendStub start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The ai_common_host.prop content that points every host at this server. */
    public String hostsProp() {
        return "ai.host=" + baseUrl() + "ai/\nchat.host=" + baseUrl() + "\nvip.host=" + baseUrl()
                + "\nrefund.host=" + baseUrl() + "refund\naccount.host=" + baseUrl() + "\n";
    }

    /** A release that the update check ("/update", the base_host.prop official_url) offers for the package. */
    public synchronized void setRelease(String packageName, int versionCode, String apkUrl) throws Exception {
        releases.put(packageName, new JSONObject().put("packageName", packageName).put("versionCode", versionCode)
                .put("mirrorUrl", apkUrl).put("flags", 1).put("title", "v" + versionCode));
    }

    /** Only a test's own call makes a user paid. */
    public synchronized void setPaid(String userName, long endTime) {
        paidUntil.put(userName, endTime);
    }

    public synchronized List<Received> received(String path) {
        List<Received> list = new ArrayList<>();
        for (Received r : received) {
            if (r.path.equals(path)) {
                list.add(r);
            }
        }
        return list;
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] raw = readAll(ex.getRequestBody());
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
        // The AI host lives under /ai/ (see hostsProp), so the app's paths written with a leading slash
        // (host + "/v1/...") arrive as /ai//v1/..., which this server accepts; a request line of "//v1/..." it refuses.
        path = path.startsWith("/ai/") ? path.substring(3) : path;
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        try {
            if ("GET".equals(ex.getRequestMethod())) {
                synchronized (this) {
                    received.add(new Received("GET", path, ""));
                }
                get(ex, path);
                return;
            }
            Map<String, byte[]> parts = new HashMap<>();
            JSONObject req = type != null && type.startsWith("multipart/") ? multipart(raw, type, parts)
                    : raw.length == 0 ? new JSONObject() : new JSONObject(new String(raw, StandardCharsets.UTF_8));
            Object answer;
            synchronized (this) {
                received.add(new Received("POST", path, req.toString()));
                answer = answer(path.replaceAll("/+", "/"), req, parts);
            }
            send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(ex, 400, "text/plain", ("stand-in server refused the request: " + e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void get(HttpExchange ex, String path) throws IOException {
        if (path.startsWith("/files/")) {
            byte[] data;
            synchronized (this) {
                data = files.get(path.substring(7));
            }
            if (data != null) {
                send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", data);
            } else {
                send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            }
        } else if (path.startsWith("/refund")) {
            String page = "<html><body><h1>Refund (stand-in server)</h1><p>Orders kept: " + orders.size()
                    + "</p></body></html>";
            send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "text/plain", "stand-in server: no page here".getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object answer(String path, JSONObject req, Map<String, byte[]> parts) throws Exception {
        JSONObject ok = new JSONObject().put("code", 0).put("msg", "ok");
        switch (path) {
            case "/ai/innovation/ai_paint": {
                String keyWord = req.optString("keyWord");
                if (keyWord.isEmpty() && !parts.containsKey("file") && req.optString("url").isEmpty()) {
                    return error(40001, "keyWord or image required");
                }
                String id = String.valueOf(++seq);
                req.put("id", id);
                req.put("createTime", System.currentTimeMillis());
                if (parts.containsKey("file")) {
                    req.put("initImageUrl", store(parts.get("file"), ".jpg"));
                }
                paints.put(id, req);
                return ok.put("id", id);
            }
            case "/v2/camera/changeface/record/ai_paint_result": {
                JSONObject task = paints.get(req.optString("id"));
                if (task == null) {
                    return error(40404, "no such task");
                }
                if (!task.has("url")) {
                    String prompt = task.optString("keyWord") + "|" + task.optString("style");
                    task.put("url", store(solidPng(prompt.hashCode() | 0xFF000000, 256), ".png"));
                    task.put("thumbUrl", store(solidPng(prompt.hashCode() | 0xFF000000, 64), ".png"));
                }
                JSONObject image = new JSONObject().put("url", task.getString("url")).put("thumbUrl", task.getString("thumbUrl"));
                return ok.put("id", task.getString("id")).put("changeImages", new JSONArray().put(image));
            }
            case "/ai/innovation/ai_word": {
                String id = "word" + (++seq);
                String output = "stand-in server: no description of " + req.optString("initImageUrl");
                words.put(id, new JSONObject().put("id", id).put("output", output));
                wordPolls.put(id, 0);
                return ok.put("id", id).put("output", "");
            }
            case "/ai/innovation/ai_word/record": {
                String id = req.optString("taskId");
                JSONObject word = words.get(id);
                if (word == null) {
                    return error(40404, "no such task");
                }
                int polls = wordPolls.get(id) + 1;
                wordPolls.put(id, polls);
                // The first poll finds the words not ready yet, as the real server's 40802 says.
                return polls < 2 ? error(40802, "not ready") : ok.put("id", id).put("output", word.getString("output"));
            }
            case "/v1/camera/changeface/file/upload": {
                byte[] file = parts.get("file");
                if (file == null) {
                    return error(40002, "no image part");
                }
                return ok.put("checksum", md5(file)).put("url", store(file, ".jpg"));
            }
            case "/v1/user/wallpaper/mine": {
                List<JSONObject> mine = new ArrayList<>();
                for (JSONObject p : paints.values()) {
                    if (p.optString("userId").equals(req.optString("userId"))) {
                        mine.add(creation(p));
                    }
                }
                return ok.put("creationList", page(mine, req.optInt("startFrom"), req.optInt("num", 20)));
            }
            case "/v1/user/wallpaper/getFreeTimes": {
                int used = 0;
                for (JSONObject p : paints.values()) {
                    used += p.optString("userId").equals(req.optString("userId")) ? 1 : 0;
                }
                return ok.put("maxTimes", 3).put("useTimes", used).put("leftTimes", Math.max(0, 3 - used));
            }
            case "/v1/user/wallpaper/delete": {
                JSONObject p = paints.get(String.valueOf(req.opt("creationId")));
                if (p == null || !p.optString("userId").equals(req.optString("userId"))) {
                    return error(40404, "no such creation");
                }
                paints.remove(p.getString("id"));
                return ok.put("creationId", p.getString("id"));
            }
            case "/v3/chat": {
                JSONArray messages = req.optJSONArray("messages");
                if (messages == null || messages.length() == 0) {
                    return error(10005, "no messages");
                }
                String id = "chat" + (++seq);
                chats.put(id, req.put("polls", 0));
                return ok.put("data", id);
            }
            case "/v3/chat/result": {
                JSONObject chat = chats.get(req.optString("requestId"));
                if (chat == null) {
                    return error(10005, "no such request");
                }
                int polls = chat.getInt("polls") + 1;
                chat.put("polls", polls);
                if (polls < 2) {
                    return error(60002, "answer not ready");
                }
                JSONArray messages = chat.getJSONArray("messages");
                String last = messages.getJSONObject(messages.length() - 1).optString("content");
                String text = "This is the stand-in server, not a chat model. You wrote " + last.length()
                        + " characters: \"" + last + "\"";
                return ok.put("data", new JSONObject().put("text", text));
            }
            case "/update": {
                // The update check: the release held for the asking package, if any.
                JSONObject release = releases.get(req.optString("packageName"));
                return ok.put("data", release != null ? new JSONArray().put(release) : new JSONArray());
            }
            case "/v1/wallpaper/classify/list":
                return ok.put("classifyList", classifies(false, 0, 0, -1));
            case "/v1/wallpaper/list":
                return ok.put("classifyList", classifies(true, req.optInt("startFrom"), req.optInt("num", 10),
                        req.optInt("classifyId", -1)));
            case "/stream/v2/goods":
                // The goods answer is the bare list of equities (the app's parser reads an array).
                return appIdMatches(req) ? goods : error(40003, "appId required");
            case "/stream/v2/buy":
            case "/stream/cycle/buy":
                return buy(req, ok);
            case "/stream/v1/orderList":
                return orderList(req, ok);
            default:
                if (path.startsWith("/account/")) {
                    return account(path, req, ok);
                }
                if (path.startsWith("/stream/v3/has/")) {
                    String user = path.substring("/stream/v3/has/".length());
                    Long end = paidUntil.get(user);
                    boolean has = end != null && end > System.currentTimeMillis();
                    return signed(ok, "has", has ? "1" : "0", "endTime", String.valueOf(has ? end : 0L));
                }
                if (path.startsWith("/stream/v2/refund/")) {
                    JSONObject order = orders.get(req.optString("orderId"));
                    if (order == null) {
                        return error(40404, "no such order");
                    }
                    // Only a paid order can be refunded; the stand-in's orders stay unpaid.
                    boolean refunded = order.getInt("orderStatus") == 1;
                    return signed(ok.put("orderId", order.getString("orderId")), "refundResult", String.valueOf(refunded));
                }
                // Anything else (stats, crash and event uploads) is kept; the answer says how much arrived.
                return ok.put("stored", received.size());
        }
    }

    // The login side: each sign-in ("/account/login/<kind>") makes an account with its own token (a guest one
    // is named after the asking package); info answers the token's account, logout forgets the token.
    private JSONObject account(String path, JSONObject req, JSONObject ok) throws Exception {
        if (path.startsWith("/account/login/")) {
            String kind = path.substring("/account/login/".length());
            String id = String.valueOf(++seq);
            String name = kind.equals("guest") ? "guest-" + req.optString("package") + "-" + id
                    : req.optString("account", req.optString("email", kind + "-" + id));
            JSONObject account = new JSONObject().put("accountName", name).put("token", "token" + id)
                    .put("userId", id).put("type", req.optInt("type"));
            accounts.put("token" + id, account);
            return ok.put("data", account);
        }
        JSONObject account = accounts.get(req.optString("token"));
        switch (path) {
            case "/account/info":
                return account == null ? error(40101, "no such session") : ok.put("data", account);
            case "/account/logout":
                accounts.remove(req.optString("token"));
                return ok;
            case "/account/bind":
                return req.optString("code").isEmpty() ? error(40002, "code required") : ok.put("msg", "bound");
            default:
                return error(40404, "no such account call");
        }
    }

    private JSONObject buy(JSONObject req, JSONObject ok) throws Exception {
        JSONObject item = null;
        for (int i = 0; i < goods.length(); i++) {
            JSONArray list = goods.getJSONObject(i).getJSONArray("goods");
            for (int j = 0; j < list.length(); j++) {
                if (list.getJSONObject(j).getString("goodsId").equals(req.optString("goodsId"))) {
                    item = list.getJSONObject(j);
                }
            }
        }
        if (item == null) {
            return error(40404, "no such goods");
        }
        String orderId = "order" + (++seq);
        orders.put(orderId, new JSONObject().put("userId", req.optString("userId")).put("orderId", orderId)
                .put("orderStatus", 0).put("payTime", 0).put("startTime", 0).put("endTime", 0)
                .put("goodsName", item.getString("goodsName")).put("channelId", req.optString("channelId"))
                .put("price", item.getString("price")));
        return signed(ok, "prepayid", "prepay-" + orderId);
    }

    private JSONObject orderList(JSONObject req, JSONObject ok) throws Exception {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject o : orders.values()) {
            if (o.getString("userId").equals(req.optString("userId"))) {
                mine.add(o);
            }
        }
        int size = Math.max(1, req.optInt("pageSize", 20));
        int from = Math.max(0, req.optInt("page", 1) - 1) * size;
        ok.put("items", page(mine, from, size));
        return signed(ok, "isEnd", String.valueOf(from + size >= mine.size()));
    }

    // Categories are the styles that paints were asked in; each holds the finished paints of its style.
    private JSONArray classifies(boolean withWallpapers, int startFrom, int num, int classifyId) throws Exception {
        Map<String, List<JSONObject>> byStyle = new TreeMap<>();
        for (JSONObject p : paints.values()) {
            if (p.has("url")) {
                String style = p.optString("style").isEmpty() ? "default" : p.optString("style");
                // A wallpaper entry as the app reads it: its list picture ("icon"), its name and the engine settings
                // (its style) that the creation pages paint with, beside the creation.
                byStyle.computeIfAbsent(style, k -> new ArrayList<>()).add(creation(p)
                        .put("icon", p.optString("thumbUrl")).put("name", p.optString("keyWord"))
                        .put("engineConfig", new JSONObject().put("style", style)));
            }
        }
        JSONArray list = new JSONArray();
        int id = 0;
        for (Map.Entry<String, List<JSONObject>> e : byStyle.entrySet()) {
            id++;
            if (classifyId != -1 && classifyId != id) {
                continue;
            }
            JSONObject c = new JSONObject().put("classifyId", id).put("classifyName", e.getKey());
            if (withWallpapers) {
                String cover = e.getValue().get(0).getString("thumbUrl");
                c.put("describe", e.getValue().size() + " wallpapers").put("banner", cover).put("icon", cover)
                        .put("wallpaperVos", page(e.getValue(), startFrom, num));
            }
            list.put(c);
        }
        return list;
    }

    private static JSONObject creation(JSONObject p) throws Exception {
        return new JSONObject().put("id", p.getString("id")).put("creationId", p.getString("id"))
                .put("url", p.optString("url")).put("thumbUrl", p.optString("thumbUrl"))
                .put("keyWord", p.optString("keyWord")).put("style", p.optString("style"))
                .put("createTime", p.optLong("createTime"));
    }

    private static boolean appIdMatches(JSONObject req) {
        return req.has("appId");
    }

    private static JSONArray page(List<JSONObject> all, int from, int num) {
        JSONArray page = new JSONArray();
        for (int i = Math.max(0, from); i < all.size() && page.length() < num; i++) {
            page.put(all.get(i));
        }
        return page;
    }

    private static JSONObject error(int code, String msg) throws Exception {
        return new JSONObject().put("code", code).put("msg", msg);
    }

    private static JSONObject signed(JSONObject answer, String... pairs) throws Exception {
        TreeMap<String, String> map = new TreeMap<>();
        String timestamp = String.valueOf(System.currentTimeMillis());
        map.put("timestamp", timestamp);
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
            answer.put(pairs[i], pairs[i + 1]);
        }
        return answer.put("timestamp", Long.parseLong(timestamp)).put("signature", sign(map, SIGN_KEY));
    }

    public static String sign(Map<String, String> sorted, String key) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(sorted).entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        return md5(sb.append("key=").append(key).toString().getBytes(StandardCharsets.UTF_8));
    }

    private String store(byte[] data, String suffix) throws Exception {
        String name = md5(data) + suffix;
        files.put(name, data);
        return baseUrl() + "files/" + name;
    }

    private static byte[] solidPng(int argb, int size) throws IOException {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                image.setRGB(x, y, argb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static String md5(byte[] data) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    // Form fields go into the request object, file parts (those with a filename) into parts.
    private static JSONObject multipart(byte[] raw, String type, Map<String, byte[]> parts) throws Exception {
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        JSONObject fields = new JSONObject();
        int pos = indexOf(raw, boundary, 0);
        while (pos >= 0) {
            int headStart = pos + boundary.length + 2;
            int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = indexOf(raw, boundary, headStart);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(raw, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(raw, headEnd + 4, next - 2);
            String name = head.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=")) {
                parts.put(name, content);
            } else {
                fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
        return fields;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws Exception {
        BackendStub stub = new BackendStub().start();
        System.out.println("stand-in backend server at " + stub.baseUrl() + "; ai_common_host.prop:");
        System.out.print(stub.hostsProp());
    }
}
