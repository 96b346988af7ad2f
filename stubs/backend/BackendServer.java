/*
 * Stand-in for the app's HTTP backend (app.api.UrlConfig.BASE_URL) and for the firmware download
 * host of DeviceManagementActivity: a small loopback HTTP server (JDK HttpServer + Gson) that
 * answers the AppApi endpoints from an in-memory store. Written from the app's callers only.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 本机回环地址上的后台: start(0) 用空闲端口, url() 给出 http://127.0.0.1:PORT
 */
public class BackendServer {

    /** 一次请求: 查询参数和表单字段合在 params 里, multipart 的文件在 files 里 */
    public static class Req {
        public String method, path, token;
        public Map<String, String> params = new HashMap<>();
        public Map<String, byte[]> files = new HashMap<>();
        public Map<String, String> fileNames = new HashMap<>();
        public Store.User user;

        public String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }
    }

    /** 非 JSON 的回答 (图片、zip) */
    public static class Raw {
        public String type;
        public byte[] bytes;

        public Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    public static class Route {
        public String method;
        public boolean auth;
        public Handler handler;
    }

    public final Store store = new Store();
    public final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer server;
    private ExecutorService executor;

    public static BackendServer start(int port) {
        BackendServer b = new BackendServer();
        try {
            b.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        b.store.loadSeed();
        new Api(b).register();
        b.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        b.server.setExecutor(b.executor);
        b.server.createContext("/", b::serve);
        b.server.start();
        return b;
    }

    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        BackendServer b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(b.url());
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            b.stop();
        }
    }

    public void route(String method, String path, boolean auth, Handler h) {
        Route r = new Route();
        r.method = method;
        r.auth = auth;
        r.handler = h;
        routes.put(path, r);
    }

    /* ---------------- 给测试读写的几个入口 ---------------- */

    /** 最后发给这个手机号的验证码 (business: AUTH, REPASSWD, PAYPASSWD) */
    public String lastSmsCode(String phone, String business) {
        synchronized (store) {
            return store.smsCodes.get(phone + "|" + business);
        }
    }

    /** 这个手机号的用户收到的某类手表记录 (表名如 sleepList), 按时间排 */
    public List<Map<String, String>> records(String phone, String list) {
        synchronized (store) {
            Store.User u = store.byPhone(phone);
            return u == null ? new ArrayList<>() : new ArrayList<>(u.list(list).values());
        }
    }

    /* ---------------- HTTP ---------------- */

    private void serve(HttpExchange ex) throws IOException {
        Object answer;
        try {
            Req req = read(ex);
            Route route = routes.get(req.path);
            if (route == null && req.path.startsWith("/files/")) route = routes.get("/files/");
            if (route == null) {
                answer = Api.fail("404", "接口不存在");
            } else if (!route.method.equals(req.method)) {
                answer = Api.fail("405", "请求方法不对");
            } else {
                synchronized (store) {
                    if (req.token != null) {
                        String id = store.tokens.get(req.token);
                        req.user = id == null ? null : store.users.get(id);
                    }
                    // 需要登录的接口: 没有或不认识的令牌按会话超时回答 (ResponseHelper.logoutOnSessionExpired)
                    answer = route.auth && req.user == null ? Api.fail("-999", "会话超时") : route.handler.handle(req);
                }
            }
        } catch (Exception e) {
            answer = Api.fail("500", String.valueOf(e));
        }
        byte[] body;
        String type;
        if (answer instanceof Raw) {
            body = ((Raw) answer).bytes;
            type = ((Raw) answer).type;
        } else {
            body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            type = "application/json;charset=utf-8";
        }
        int status = answer == null ? 404 : 200;
        if (answer == null) body = new byte[0];
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
        }
        ex.close();
    }

    private Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath();
        r.token = ex.getRequestHeaders().getFirst("SSP-Auth-Token");
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), r.params);
        }
        return r;
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i < 0) continue;
            into.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
        }
    }

    /** loaddata.do 的值是 App 自己编码的 (encoded = true), 解不开的原样保留 */
    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            return s;
        }
    }

    /** multipart/form-data: 以 ISO-8859-1 逐字节对应地切分 */
    private static void parseMultipart(byte[] body, String boundary, Req r) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attr(headers, "name");
            if (name == null) continue;
            String fileName = attr(headers, "filename");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (fileName != null) {
                r.files.put(name, bytes);
                r.fileNames.put(name, fileName);
            } else {
                r.params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String headers, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }
}
