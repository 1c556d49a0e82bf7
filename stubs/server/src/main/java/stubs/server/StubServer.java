// Stand-in backend for local runs and tests, not the real server. One HTTP server on 127.0.0.1 for both call styles
// of the app (POST /service with a "method" form field; REST POST /<path> with JSON), the images the app uploads
// (POST/GET /oss/<name>), the pages its WebViews load, and a few admin calls (/admin/...) that take the steps of the
// drivers, the certification reviewer and the payment services. State lives in memory (Backend). Also the developer's
// SOAP hello service that Activity_Test_JavaNet calls.
// Run: mvn -q test-compile exec:java -Dexec.mainClass=stubs.server.StubServer -Dexec.classpathScope=test -Dport=8090
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

    private final HttpServer http;
    private final Backend backend = new Backend();
    private final Map<String, byte[]> images = new HashMap<>();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base address, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("[stub-server] listening on " + start(Integer.getInteger("port", 8090)).url());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1), verb = ex.getRequestMethod();
            byte[] body = ex.getRequestBody().readAllBytes();
            synchronized (backend) {
                backend.base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
                if (path.startsWith("oss/")) {
                    oss(ex, path.substring(4), verb, body);
                    return;
                }
                if (path.equals("webService01_HelloWorld/services/sayHello")) {
                    sayHello(ex, body);
                    return;
                }
                Map<String, String> p = params(ex.getRequestURI().getRawQuery(), body);
                if (path.startsWith("admin/")) {
                    reply(ex, verb, path, run(backend.admin.get(path.substring(6)), p, false));
                } else if (verb.equals("GET") && path.equals("GPSWebServer/getCarInfoByCarMark")) {
                    reply(ex, verb, path, backend.carPosition(p.getOrDefault("carMark", "")));
                } else if (verb.equals("GET")) {
                    String html = path.equals("agreement") ? agreement(p.getOrDefault("type", ""))
                            : path.equals("api/contract/agreement/shipper") ? backend.contractPage(p.get("cargoUuid"))
                            : backend.webPage(path, p);
                    send(ex, html == null ? 404 : 200, "text/html; charset=utf-8",
                            (html == null ? "<html><body>404</body></html>" : html).getBytes(StandardCharsets.UTF_8));
                } else if (path.equals("service")) {
                    reply(ex, verb, path + " " + p.get("method"), run(backend.methods.get(p.get("method")), p, true));
                } else {
                    reply(ex, verb, path, run(backend.rest.get(path), p, false));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", e.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Runs one call and wraps its result in the envelope of its style. */
    private static JsonObject run(Backend.Call call, Map<String, String> p, boolean methodStyle) {
        int code = 200;
        String msg = "成功";
        Object data = null;
        try {
            if (call == null) throw new Backend.Fail(404, "接口不存在");
            data = call.run(p);
            if (data instanceof Backend.Msg) {
                msg = ((Backend.Msg) data).msg;
                data = ((Backend.Msg) data).data;
            }
        } catch (Backend.Fail f) {
            code = f.code;
            msg = f.getMessage();
        } catch (NumberFormatException e) {
            code = 400;
            msg = "参数格式错误: " + e.getMessage();
        }
        JsonElement d = Backend.json(data);
        if (methodStyle)
            return Backend.obj("Code", code == 200 ? "100" : String.valueOf(code), "Message", msg,
                    "Data", code != 200 ? null : noNulls(d.deepCopy()));
        JsonObject response = new JsonObject();
        if (d.isJsonArray()) response.add("list", d);
        else if (code == 200) response.add("cont", d);
        return Backend.obj("code", code, "msg", msg, "response", response);
    }

    /** The method-style beans read fields with org.json's optString, which turns a JSON null into "null". */
    private static JsonElement noNulls(JsonElement e) {
        if (e.isJsonNull()) return new JsonPrimitive("");
        if (e.isJsonArray()) e.getAsJsonArray().asList().replaceAll(StubServer::noNulls);
        if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(x -> x.setValue(noNulls(x.getValue())));
        return e;
    }

    private void oss(HttpExchange ex, String name, String verb, byte[] body) throws IOException {
        if (verb.equals("POST")) {
            images.put(name, body);
            reply(ex, verb, "oss/" + name, Backend.obj("code", 200, "msg", "上传成功",
                    "response", Backend.obj("cont", backend.base + "oss/" + name)));
            return;
        }
        byte[] image = images.get(name);
        String n = name.toLowerCase();
        send(ex, image == null ? 404 : 200, n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg")
                ? "image/jpeg" : "application/octet-stream", image == null ? new byte[0] : image);
    }

    /** SOAP sayHello(in0): answers "Hello " + in0 in a sayHelloResponse of the namespace the call used. */
    private static void sayHello(HttpExchange ex, byte[] body) throws IOException {
        String soap = new String(body, StandardCharsets.UTF_8);
        Matcher call = Pattern.compile("<(\\w+):sayHello\\b").matcher(soap);
        Matcher in0 = Pattern.compile(":in0>([^<]*)<").matcher(soap);
        if (!call.find() || !in0.find()) throw new IllegalArgumentException("not a sayHello call");
        Matcher ns = Pattern.compile("xmlns:" + call.group(1) + "=\"([^\"]*)\"").matcher(soap);
        String reply = "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + "<ns1:sayHelloResponse xmlns:ns1=\"" + (ns.find() ? ns.group(1) : "") + "\"><ns1:out>Hello " + in0.group(1)
                + "</ns1:out></ns1:sayHelloResponse></soap:Body></soap:Envelope>";
        System.out.println("[stub-server] POST /webService01_HelloWorld/services/sayHello -> 200");
        send(ex, 200, "text/xml; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
    }

    private static String agreement(String type) {
        return "<html><head><meta charset=\"utf-8\"></head><body><h3>" + (type.equals("register") ? "用户注册协议" : "用户服务协议")
                + "</h3><p>用户注册并使用本平台发布货源、委托运输,即表示同意遵守平台的交易规则,如实填写货物与联系人信息,"
                + "按约定支付运费。</p></body></html>";
    }

    private static void reply(HttpExchange ex, String verb, String what, JsonObject json) throws IOException {
        JsonElement code = json.has("code") ? json.get("code") : json.get("Code");
        System.out.println("[stub-server] " + verb + " /" + what + " -> " + code);
        send(ex, 200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
    }

    /** Query and body fields (JSON object or form); empty and "null" values count as not given. */
    private static Map<String, String> params(String query, byte[] body) {
        Map<String, String> p = new HashMap<>();
        form(query, p);
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                if (!v.isJsonNull()) keep(p, e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } else {
            form(text, p);
        }
        return p;
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            keep(p, URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static void keep(Map<String, String> p, String k, String v) {
        if (!v.isEmpty() && !v.equals("null")) p.put(k, v);
    }
}
