// Stand-in for the CloudCode ad server and the app's backend, which can't be had here: a small
// JDK HttpServer on 127.0.0.1 that serves ads made from the slot id, a placeholder PNG and the
// app's index, answers every other request (reports, events) 200 {} and records all requests.
package cloudcode.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

public class CloudCodeServer {
    private static CloudCodeServer shared;

    /** Every request as "METHOD /path?query body". */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    public final int port;
    private final byte[] png;

    public CloudCodeServer(int port) throws IOException {
        BufferedImage image = new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 36; y++) {
                image.setRGB(x, y, (y < 18 ? Color.ORANGE : Color.DARK_GRAY).getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        png = out.toByteArray();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        this.port = server.getAddress().getPort();
    }

    /** One server per JVM on a free port; the settings point at it. */
    public static synchronized CloudCodeServer shared() throws IOException {
        if (shared == null) {
            shared = new CloudCodeServer(0);
            System.setProperty("cloudcode.server", "http://127.0.0.1:" + shared.port + "/cloudcode/");
            System.setProperty("app.server", "http://127.0.0.1:" + shared.port + "/");
        }
        return shared;
    }

    public static void main(String[] args) throws IOException {
        CloudCodeServer server = new CloudCodeServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("CloudCode server on http://127.0.0.1:" + server.port + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        String request = method + " " + exchange.getRequestURI()
                + (body.size() > 0 ? " " + body.toString("UTF-8") : "");
        requests.add(request);
        System.out.println("CloudCodeServer: " + request);

        String type = "application/json";
        byte[] answer;
        if (method.equals("GET") && path.equals("/cloudcode/ad")) {
            answer = ad(param(query, "slotId")).getBytes(StandardCharsets.UTF_8);
        } else if (method.equals("GET") && path.equals("/cloudcode/image.png")) {
            type = "image/png";
            answer = png;
        } else if (method.equals("POST") && path.equals("/index.php")) {
            answer = "{\"juhe_json\":{\"android_ad_id\":\"splash_001\"}}".getBytes(StandardCharsets.UTF_8);
        } else {
            answer = "{}".getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private String ad(String slotId) {
        if (slotId.isEmpty()) {
            return "{\"code\":\"40001\",\"msg\":\"empty slot id\"}";
        }
        String base = "http://127.0.0.1:" + port;
        return "{\"code\":\"0\",\"ad\":{\"title\":\"Ad " + slotId + "\",\"subTitle\":\"Placeholder ad for "
                + slotId + "\",\"imageUrl\":\"" + base + "/cloudcode/image.png\",\"link\":\"" + base
                + "/landing?slotId=" + slotId + "\"}}";
    }

    private static String param(String query, String key) throws IOException {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(key + "=")) {
                    return URLDecoder.decode(pair.substring(key.length() + 1), "UTF-8");
                }
            }
        }
        return "";
    }
}
