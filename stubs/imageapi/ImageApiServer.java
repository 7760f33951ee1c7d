/*
 * Local stand-in for the image API server, for runs and tests on this machine; not the real
 * service. It answers the token request and the image-process posts described by the app's
 * ApiService, computing each result from the posted pixels with plain image work.
 * Plain JDK only; compiles with javac --release 8. Run by hand: java imageapi.ImageApiServer [port]
 */
package imageapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import javax.imageio.ImageIO;

public final class ImageApiServer {

    private static final String TOKEN_PATH = "/oauth/2.0/token";
    private static final String PROCESS_PREFIX = "/rest/2.0/image-process/v1/";
    private static final Set<String> FILTERS = new HashSet<>(Arrays.asList(
            "image_definition_enhance", "dehaze", "colourize", "contrast_enhance", "style_trans"));
    private static final int IMAGE_ERROR = 216201;

    private final HttpServer server;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final AtomicLong logIds = new AtomicLong(1000);

    private ImageApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks any free port. */
    public static ImageApiServer start(int port) throws IOException {
        return new ImageApiServer(port);
    }

    /** For example "http://127.0.0.1:8080/", with the trailing slash Retrofit needs. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        ImageApiServer api = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(api.baseUrl());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            String filter = path.startsWith(PROCESS_PREFIX) ? path.substring(PROCESS_PREFIX.length()) : "";
            Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
            if (path.equals(TOKEN_PATH) && method.equals("GET")) {
                token(ex, query);
            } else if (FILTERS.contains(filter) && method.equals("POST")) {
                process(ex, filter, query.get("access_token"));
            } else {
                send(ex, 404, "{\"error\":\"not_found\",\"error_description\":\"no such endpoint\"}");
            }
        } catch (RuntimeException e) {
            send(ex, 500, "{\"error\":\"internal_error\",\"error_description\":" + str(e.toString()) + "}");
        } finally {
            ex.close();
        }
    }

    private void token(HttpExchange ex, Map<String, String> q) throws IOException {
        if (!"client_credentials".equals(q.get("grant_type")) || isEmpty(q.get("client_id"))
                || isEmpty(q.get("client_secret"))) {
            send(ex, 400, "{\"error\":\"invalid_client\",\"error_description\":"
                    + "\"grant_type must be client_credentials; client_id and client_secret are required\"}");
            return;
        }
        String token = "local." + UUID.randomUUID().toString().replace("-", "");
        tokens.add(token);
        send(ex, 200, "{\"access_token\":" + str(token) + ",\"expires_in\":2592000}");
    }

    private void process(HttpExchange ex, String filter, String token) throws IOException {
        if (token == null || !tokens.contains(token)) {
            send(ex, 401, "{\"error\":\"invalid_token\",\"error_description\":"
                    + "\"access_token missing or unknown\"}");
            return;
        }
        Map<String, String> form = parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
        long logId = logIds.incrementAndGet();
        String option = form.get("option");
        if (filter.equals("style_trans") && !"mononoke".equals(option) && !"pencil".equals(option)) {
            sendError(ex, logId, "option must be mononoke or pencil");
            return;
        }
        String image = form.get("image");
        BufferedImage input = isEmpty(image) ? null : decode(image);
        if (input == null) {
            sendError(ex, logId, isEmpty(image) ? "image is missing" : "image is not a readable JPEG or PNG");
            return;
        }
        int w = input.getWidth();
        int h = input.getHeight();
        int[] px = input.getRGB(0, 0, w, h, null, 0, w);
        int[] out = apply(filter.equals("style_trans") ? option : filter, px, w, h);
        BufferedImage result = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        result.setRGB(0, 0, w, h, out, 0, w);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(result, "png", png);
        String b64 = Base64.getEncoder().encodeToString(png.toByteArray());
        send(ex, 200, "{\"log_id\":" + logId + ",\"image\":" + str(b64) + "}");
    }

    /** The posted base64 as an image, or null. The MIME decoder skips line breaks. */
    private static BufferedImage decode(String base64) {
        try {
            // A raw '+' sent without form encoding arrives as a space; put it back.
            byte[] bytes = Base64.getMimeDecoder().decode(base64.replace(' ', '+'));
            return ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IllegalArgumentException | IOException e) {
            return null;
        }
    }

    // ---- image work on packed 0xRRGGBB pixels, row by row ----

    private static final int[] SHARPEN = {0, -1, 0, -1, 5, -1, 0, -1, 0};
    private static final int[] BOX = {1, 1, 1, 1, 1, 1, 1, 1, 1};
    private static final int[] SOBEL_X = {-1, 0, 1, -2, 0, 2, -1, 0, 1};
    private static final int[] SOBEL_Y = {-1, -2, -1, 0, 0, 0, 1, 2, 1};

    /** Value of channel k (0 red, 1 green, 2 blue) of output pixel i; map clamps it to 0..255. */
    private interface ChannelOp {
        int value(int i, int k);
    }

    private static int[] apply(String name, int[] px, int w, int h) {
        int n = px.length;
        int[] grey = new int[n]; // luma 0..255 of each pixel
        int[] lo = {255, 255, 255};
        int[] hi = {0, 0, 0};
        int[] cdf = new int[256];
        for (int i = 0; i < n; i++) {
            grey[i] = luma(px[i]);
            cdf[grey[i]]++;
            for (int k = 0; k < 3; k++) {
                lo[k] = Math.min(lo[k], ch(px[i], k));
                hi[k] = Math.max(hi[k], ch(px[i], k));
            }
        }
        for (int v = 1; v < 256; v++) {
            cdf[v] += cdf[v - 1];
        }
        switch (name) {
            case "image_definition_enhance":
                // 3x3 sharpen kernel, clamped, then a gamma that lifts the mid-tones a little.
                return map(n, (i, k) -> gamma(conv(px, w, h, i, k, SHARPEN), 0.85));
            case "dehaze":
                // Per-channel stretch from the image's own min/max, then a gamma that deepens the tones.
                // A flat channel has no range and goes to black: all of it counts as haze.
                return map(n, (i, k) -> gamma(255 * (ch(px[i], k) - lo[k]) / Math.max(hi[k] - lo[k], 1), 1.25));
            case "colourize":
                // Grey level onto a ramp: dark blue -> orange -> light yellow.
                return map(n, (i, k) -> grey[i] < 128 ? mix(0x141E5A, 0xE6781E, grey[i] / 127.5, k)
                        : mix(0xE6781E, 0xFFF5BE, grey[i] / 127.5 - 1, k));
            case "contrast_enhance":
                // Luminance histogram equalisation, L' = 255 * cdf(L) / n; the change is added to each channel.
                return map(n, (i, k) -> ch(px[i], k) + (int) Math.round(255.0 * cdf[grey[i]] / n) - grey[i]);
            case "mononoke":
                // 3x3 box blur, then posterise to 4 levels per channel (0, 85, 170, 255).
                return map(n, (i, k) -> (int) Math.round(conv(px, w, h, i, k, BOX) / 9.0 * 3 / 255) * 85);
            default:
                // pencil: Sobel edge magnitude of the grey image, inverted so lines are dark on white.
                // Grey levels are below 256, so conv reads them as channel 2.
                return map(n, (i, k) -> 255 - (int) Math.round(Math.hypot(
                        conv(grey, w, h, i, 2, SOBEL_X), conv(grey, w, h, i, 2, SOBEL_Y))));
        }
    }

    private static int[] map(int n, ChannelOp op) {
        int[] out = new int[n];
        for (int i = 0; i < n; i++) {
            out[i] = (clamp(op.value(i, 0)) << 16) | (clamp(op.value(i, 1)) << 8) | clamp(op.value(i, 2));
        }
        return out;
    }

    /** Sum of channel k under a 3x3 kernel centred on pixel i; edge pixels repeat outwards. */
    private static int conv(int[] px, int w, int h, int i, int k, int[] kernel) {
        int sum = 0;
        for (int j = 0; j < 9; j++) {
            int x = Math.min(Math.max(i % w + j % 3 - 1, 0), w - 1);
            int y = Math.min(Math.max(i / w + j / 3 - 1, 0), h - 1);
            sum += kernel[j] * ch(px[y * w + x], k);
        }
        return sum;
    }

    private static int gamma(int v, double g) {
        return (int) Math.round(255 * Math.pow(clamp(v) / 255.0, g));
    }

    /** Channel k of colour a blended toward colour b by t (0..1). */
    private static int mix(int a, int b, double t, int k) {
        return (int) Math.round(ch(a, k) + (ch(b, k) - ch(a, k)) * t);
    }

    /** Channel k of a pixel: 0 red, 1 green, 2 blue. */
    private static int ch(int p, int k) {
        return (p >> (16 - 8 * k)) & 0xFF;
    }

    private static int luma(int p) {
        return clamp((int) Math.round(0.299 * ch(p, 0) + 0.587 * ch(p, 1) + 0.114 * ch(p, 2)));
    }

    private static int clamp(int v) {
        return Math.min(255, Math.max(0, v));
    }

    // ---- HTTP and JSON helpers ----

    private static void sendError(HttpExchange ex, long logId, String message) throws IOException {
        send(ex, 200, "{\"error_code\":" + IMAGE_ERROR + ",\"error_msg\":" + str(message)
                + ",\"log_id\":" + logId + "}");
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    /** A JSON string literal; control characters become spaces. */
    private static String str(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"").replaceAll("[\\x00-\\x1f]", " ") + "\"";
    }

    /** Name=value pairs of a query string or an x-www-form-urlencoded body. */
    private static Map<String, String> parseForm(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IllegalArgumentException e) {
                // A malformed %-escape: skip the pair, as if it was not sent.
            }
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
