import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's own web API, which cannot be had here: a small HTTP server on 127.0.0.1
 * answering the paths the app calls. Answers come from the files under data/ (with {base} made
 * this server's address) and from the request; registered devices and feedback are appended to
 * files in the store directory.
 *
 * Run from the project root: java stubs/server/GuideServer.java PORT [STORE_DIR]
 */
public class GuideServer {
    private final File root;
    private final File store;
    private int visitors;

    GuideServer(File root, File store) {
        this.root = root;
        this.store = store;
        store.mkdirs();
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        File store = new File(args.length > 1 ? args[1]
                : System.getProperty("java.io.tmpdir") + "/guide-server");
        HttpServer server = start(port, new File("stubs/server"), store);
        System.out.println("serving on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Starts serving; port 0 takes a free port, which the returned server tells. */
    public static HttpServer start(int port, File root, File store) throws IOException {
        GuideServer guide = new GuideServer(root, store);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", guide::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        return server;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        Map<String, String> form = parse(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            form.putAll(parse(new String(readAll(exchange.getRequestBody()),
                    StandardCharsets.UTF_8)));
        }
        if (path.equals("scene/app/apps")) {
            send(exchange, 200, template("data/apps.json", base));
        } else if (path.equals("user/app/version")) {
            send(exchange, 200, template("data/version.json", base));
        } else if (path.equals("user/app/deviceregister")) {
            send(exchange, 200, register(form));
        } else if (path.equals("user/app/sendmail")) {
            send(exchange, 200, feedback(form.get("content")));
        } else if (path.matches("weather/[a-z]+") && file("data/" + path + ".json").isFile()) {
            send(exchange, 200, template("data/" + path + ".json", base));
        } else if (path.matches("static/[\\w.]+") && file(path).isFile()) {
            send(exchange, 200, Files.readAllBytes(file(path).toPath()));
        } else {
            send(exchange, 404, "{\"errno\":404,\"msg\":\"not found\"}");
        }
    }

    private synchronized String register(Map<String, String> form) throws IOException {
        String uid = "visitor-" + (++visitors);
        append("devices.txt", uid + "\t" + form.get("cuid"));
        return "{\"errno\":0,\"msg\":\"ok\",\"data\":{\"uid\":\"" + uid + "\"}}";
    }

    private synchronized String feedback(String content) throws IOException {
        if (content == null || content.trim().isEmpty()) {
            return "{\"errno\":1,\"msg\":\"empty feedback\"}";
        }
        append("feedback.txt", content.replace("\n", "\\n"));
        return "{\"errno\":0,\"msg\":\"ok\"}";
    }

    private void append(String name, String line) throws IOException {
        Files.write(new File(store, name).toPath(), (line + "\n").getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    private File file(String path) {
        return new File(root, path);
    }

    private String template(String path, String base) throws IOException {
        return new String(Files.readAllBytes(file(path).toPath()), StandardCharsets.UTF_8)
                .replace("{base}", base);
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> fields = new HashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                        URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, status, json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
