/*
 * Replacement for the app's backend (http://203.0.113.10:80/jiaz/*.action): answers each action
 * the app calls, in the shape the app's parsers read, from what earlier requests stored in memory.
 * Run alone: java jiazserver.JiazServer [port] (README); tests start it in-process on a free port.
 */
package jiazserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class JiazServer {

    /** One backend action: reads the request, answers with a Reply. */
    public interface Action {
        Reply handle(Request req) throws Exception;
    }

    public final Store db = new Store();
    public final PushServer push;
    private final Map<String, Action> actions = new HashMap<>();
    private final HttpServer http;

    private JiazServer(int port, int pushPort) throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        push = new PushServer(db, pushPort);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        // Each part of the backend registers its actions here.
        UserActions.register(this);
        MoneyActions.register(this);
        ProfileActions.register(this);
        PayActions.register(this);
        CourierActions.register(this);
        OrderHallActions.register(this);
        BookingActions.register(this);
        CityActions.register(this);
        MyOrderActions.register(this);
        ReceiptActions.register(this);
    }

    public static JiazServer start(int port) {
        return start(port, 0);
    }

    /** The backend on the port (0: a free one), with the order-push socket on pushPort (0: a free one). */
    public static JiazServer start(int port, int pushPort) {
        try {
            JiazServer server = new JiazServer(port, pushPort);
            server.http.start();
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws Exception {
        JiazServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? Integer.parseInt(args[1]) : 6768);
        System.out.println("jiaz backend on http://127.0.0.1:" + server.port() + ", order pushes on 127.0.0.1:" + server.push.port());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        push.stop();
    }

    /** Registers the action answered at /jiaz/NAME.action. */
    public void action(String name, Action action) {
        actions.put(name, action);
    }

    private void serve(HttpExchange ex) {
        Reply reply;
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> params = parse(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                params.putAll(parse(new String(body, StandardCharsets.UTF_8)));
            }
            String name = path.startsWith("/jiaz/") && path.endsWith(".action")
                    ? path.substring(6, path.length() - 7) : null;
            Action action = name == null ? null : actions.get(name);
            Map<String, Object> file;
            synchronized (db) {
                file = db.find("files", "path", path);
            }
            if (file != null) {
                reply = Reply.bytes((byte[]) file.get("data"), (String) file.get("type"));
            } else if (action == null) {
                reply = FileActions.serve(path);
            } else {
                synchronized (db) {
                    reply = action.handle(new Request(path, params, body, db));
                }
            }
        } catch (Exception e) {
            reply = Reply.error(500, String.valueOf(e));
        }
        try {
            ex.getResponseHeaders().set("Content-Type", reply.contentType);
            ex.sendResponseHeaders(reply.code, reply.body.length);
            OutputStream out = ex.getResponseBody();
            out.write(reply.body);
            out.close();
        } catch (Exception e) {
            ex.close();
        }
    }

    static Map<String, String> parse(String query) {
        Map<String, String> map = new HashMap<>();
        if (query == null || query.isEmpty()) {
            return map;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0;) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
