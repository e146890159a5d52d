/*
 * Stand-in for the two outside servers of the app, used by the Robolectric host, the tests and
 * manual runs: the remote-code server behind Urls.API_REMOTE_URL (brands, models, IR codes, mac)
 * and the off-switch server behind Urls.API_BASE_OFF_URL. It is not the real service: it serves
 * both sets of paths on one port (point both Urls at it), reads made-up brands and models from a
 * plain data file (remotes.txt) and computes every reply from the request; nothing is canned.
 *
 * Run from the project root:  java stubs/host/server/RemoteCodeServer.java PORT [DATA_FILE]
 * From a test:                HttpServer server = RemoteCodeServer.start(0, dataFile);
 *
 * Paths (GET, parameters in the query; replies are JSON with every non-ASCII character written
 * as a backslash-u escape; only the last path segment counts, so a base URL may carry a path):
 *   /pinpai   device_id                 -> [{"bn","id"}] brands of that device type
 *   /xinghao  device_id, brand_id       -> [{"bn","id"}] models of that brand
 *   /data     par "P-M-T-S-W-X", kfid   -> {"cmode","conoff","ctemp","cwind","cwinddir","irdata"}
 *             (power 0 on / 1 off, mode 0..5, temperature step 0..14 = 16..30 C, speed 0..3,
 *             wind direction 0..4; kfid is the air conditioner's model id)
 *   /other    keyid "1".."21", kfid     -> {"irdata"}
 *   /mac      mac, tokens, username     -> {"mac"} (403 unless tokens = md5(APPID + today))
 *   /off      rtype, token, uuid, appid -> {"code","data","message"}
 *             (code 1, data 1 when token = md5(rtype_uuid_uuid_appid_today), else code 0, data 0)
 * An unknown device, brand, model or key, a malformed par or an unknown path answers 404.
 * irdata is "38000," then mark/space durations in microseconds: a 9000/4500 header, each byte
 * LSB first as 560 mark + 560 (0) or 1690 (1) space, and a 560 stop mark. A key sends the NEC
 * frame address, ~address, command, ~command (address = the model's code, command = the key
 * number); the air conditioner sends code, power/mode, temperature, speed/direction, ~code and a
 * checksum.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RemoteCodeServer {

    /** The app id the app hashes into the mac tokens (Constants.APPID). */
    static final String APPID = "YOUR_APP_ID";

    /** One line of the data file: device_id|brand_id|brand name|model id|model name|code. */
    static class Model {
        String deviceId;
        String brandId;
        String brandName;
        String id;
        String name;
        int code;
    }

    private final List<Model> models;

    RemoteCodeServer(List<Model> models) {
        this.models = models;
    }

    /** Starts serving on 127.0.0.1:port (0 = a free port) with the models of the data file. */
    public static HttpServer start(int port, Path data) throws IOException {
        RemoteCodeServer codes = new RemoteCodeServer(load(data));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", codes::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/host/server/remotes.txt");
        HttpServer server = start(Integer.parseInt(args[0]), data);
        System.out.println("RemoteCodeServer listening on http://127.0.0.1:"
                + server.getAddress().getPort() + "/ with " + data);
    }

    static List<Model> load(Path data) throws IOException {
        List<Model> list = new ArrayList<>();
        List<String> lines = Files.readAllLines(data, StandardCharsets.UTF_8);
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i).trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\|", -1);
            if (f.length != 6) {
                throw new IOException(data + ":" + (i + 1) + ": expected 6 fields separated by |");
            }
            Model m = new Model();
            m.deviceId = f[0];
            m.brandId = f[1];
            m.brandName = f[2];
            m.id = f[3];
            m.name = f[4];
            m.code = Integer.parseInt(f[5], 16);
            list.add(m);
        }
        return list;
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        String name = path.substring(path.lastIndexOf('/') + 1);
        String reply;
        switch (name) {
            case "pinpai": reply = brands(q); break;
            case "xinghao": reply = models(q); break;
            case "data": reply = air(q); break;
            case "other": reply = key(q); break;
            case "mac": reply = mac(q); break;
            case "off": reply = off(q); break;
            default: reply = null;
        }
        int status = 200;
        if (reply == null) {
            // mac answers null only for wrong tokens; the others for anything unknown.
            status = name.equals("mac") ? 403 : 404;
            reply = object("message", status == 403 ? "forbidden" : "not found");
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    String brands(Map<String, String> q) {
        Map<String, String> brands = new LinkedHashMap<>();
        for (Model m : models) {
            if (m.deviceId.equals(q.get("device_id"))) {
                brands.put(m.brandId, m.brandName);
            }
        }
        List<String> items = new ArrayList<>();
        for (Map.Entry<String, String> e : brands.entrySet()) {
            items.add(object("bn", e.getValue(), "id", e.getKey()));
        }
        return items.isEmpty() ? null : "[" + String.join(",", items) + "]";
    }

    String models(Map<String, String> q) {
        List<String> items = new ArrayList<>();
        for (Model m : models) {
            if (m.deviceId.equals(q.get("device_id")) && m.brandId.equals(q.get("brand_id"))) {
                items.add(object("bn", m.name, "id", m.id));
            }
        }
        return items.isEmpty() ? null : "[" + String.join(",", items) + "]";
    }

    /** par "P-M-T-S-W-X" of the model kfid -> the state and its IR frame. */
    String air(Map<String, String> q) {
        Model m = model(q.get("kfid"));
        String[] p = q.containsKey("par") ? q.get("par").split("-", -1) : new String[0];
        if (m == null || p.length != 6 || !p[5].equals("X")) {
            return null;
        }
        int[] max = {1, 5, 14, 3, 4};
        int[] v = new int[5];
        for (int i = 0; i < 5; i++) {
            v[i] = number(p[i]);
            if (v[i] < 0 || v[i] > max[i]) {
                return null;
            }
        }
        int power = v[0], mode = v[1], temp = 16 + v[2], speed = v[3], dir = v[4];
        int[] frame = {m.code, power << 4 | mode, temp, speed << 4 | dir, ~m.code & 0xff, 0};
        for (int i = 0; i < 5; i++) {
            frame[5] = (frame[5] + frame[i]) & 0xff;
        }
        return object("cmode", "" + mode, "conoff", "" + power, "ctemp", "" + temp,
                "cwind", "" + speed, "cwinddir", "" + dir, "irdata", irdata(frame));
    }

    /** keyid "1".."21" of the model kfid -> the NEC frame (address = code, command = key). */
    String key(Map<String, String> q) {
        Model m = model(q.get("kfid"));
        int key = number(q.get("keyid"));
        if (m == null || key < 1 || key > 21) {
            return null;
        }
        return object("irdata", irdata(m.code, ~m.code & 0xff, key, ~key & 0xff));
    }

    String mac(Map<String, String> q) {
        if (!md5(APPID + today()).equals(q.get("tokens"))) {
            return null;
        }
        String mac = q.containsKey("mac") ? q.get("mac") : "";
        return object("mac", md5(mac).substring(0, 16));
    }

    String off(Map<String, String> q) {
        String uuid = q.get("uuid");
        String token = md5(q.get("rtype") + "_" + uuid + "_" + uuid + "_" + q.get("appid") + "_" + today());
        if (token.equals(q.get("token"))) {
            return "{\"code\":1,\"data\":1,\"message\":" + string("成功") + "}";
        }
        return "{\"code\":0,\"data\":0,\"message\":" + string("校验失败，请稍后再试") + "}";
    }

    Model model(String id) {
        for (Model m : models) {
            if (m.id.equals(id)) {
                return m;
            }
        }
        return null;
    }

    /** "38000," then the header, each byte LSB first, and the stop mark. */
    static String irdata(int... bytes) {
        StringBuilder sb = new StringBuilder("38000,9000,4500");
        for (int b : bytes) {
            for (int bit = 0; bit < 8; bit++) {
                sb.append(",560,").append((b >> bit & 1) == 1 ? 1690 : 560);
            }
        }
        return sb.append(",560").toString();
    }

    /** A JSON object of string values from key, value pairs. */
    static String object(String... pairs) {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < pairs.length; i += 2) {
            sb.append(i == 0 ? "" : ",").append(string(pairs[i])).append(':').append(string(pairs[i + 1]));
        }
        return sb.append('}').toString();
    }

    /** A JSON string with every character outside printable ASCII escaped as backslash-u. */
    static String string(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20 || c > 0x7e) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.append('"').toString();
    }

    static int number(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                q.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return q;
    }
}
