/*
 * Stand-in for the servers the app talks to, which can't be had here:
 *  - the file server under Constants.BASE_URL: sura audio data/Hefz/<reciter>/<sss>.mp3, translation
 *    zips data/Hefz/<name>.zip and page fonts data/Page/<n>.OPG (pages 1-604; a page without its own
 *    file gets data/Page/1.OPG), served from its data folder with HTTP Range support (the downloader
 *    resumes paused files);
 *  - the user and education JSON API under Constants.USER_SERVICES (root + "user/"), as
 *    webApi/Retrofit/api/*.java call it: register, SMS activation code (printed, not sent), profile
 *    get/update with avatar upload, categories, playlists, videos, tags, favourites, video views,
 *    reports; users, avatars and reports are kept in memory, the catalogue is data/education.json;
 *  - the licence SOAP web service at root + "license/webservice2.asmx" that purchase/CallWebSerices
 *    calls: it always refuses (every method answers "-1");
 *  - the host asyncTasks/InternetCheck probes: the listening socket accepts its connection.
 * Plain JDK (com.sun.net.httpserver). It listens on loopback at the root named by the system property
 * hefzquran.server (default http://127.0.0.1:8765/), with its data folder at stubs/server/data (or the
 * property hefzquran.server.data). Run: java stubs/server/ir/drararia/standin/StandInServer.java
 */
package ir.drararia.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;

@SuppressWarnings("unchecked")
public class StandInServer {

    public static final String ROOT_PROPERTY = "hefzquran.server";
    public static final String DEFAULT_ROOT = "http://127.0.0.1:8765/";
    public static final String DATA_PROPERTY = "hefzquran.server.data";

    /** The licence service's methods (purchase/CallWebSerices); each one is refused. */
    static final Set<String> LICENCE_METHODS = new HashSet<>(Arrays.asList("ReActive", "InActive", "GetAmount",
            "PayRequest", "SaleDirectRequest", "CheckGiftState", "RequestActive", "RequestDirectActive2",
            "RequestGiftActive", "GetGiftSerial", "VerifyActive", "SubmitActive", "GetPackInfo", "SetGiftInfo",
            "GetClientInfo", "GetChartInfo", "GiftState", "BazaarIsValidate", "IranappsIsValidate",
            "MyketIsValidate", "SetDeviceActiveMode", "SetDeviceActiveModeByProfile", "GetActiveMode",
            "ReagentProfile", "ReagentSheba"));
    static final String REFUSAL = "-1";

    private static StandInServer shared;

    private final HttpServer http;
    private final File data;
    private final String root;
    private final Map<String, Object> catalogue;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final List<Map<String, Object>> reports = new ArrayList<>();
    private final List<String> licenceCalls = new ArrayList<>();
    private final Random random = new SecureRandom();
    private int uploads;

    static class User {
        String id, username, mobile, firstName, lastName, code, avatar, avatarType;
        byte[] avatarBytes;
        boolean active;
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(System.getProperty(ROOT_PROPERTY, DEFAULT_ROOT), defaultData());
        System.out.println("Stand-in server at " + server.root + " (data " + server.data + "); Ctrl-C stops it");
    }

    /** The one server of this JVM (class loader) at the setting's root, started on first use. */
    public static synchronized StandInServer shared() throws IOException {
        if (shared == null) shared = start(System.getProperty(ROOT_PROPERTY, DEFAULT_ROOT), defaultData());
        return shared;
    }

    static File defaultData() {
        return new File(System.getProperty(DATA_PROPERTY, "stubs/server/data")).getAbsoluteFile();
    }

    public static StandInServer start(String root, File data) throws IOException {
        return new StandInServer(root, data);
    }

    private StandInServer(String root, File data) throws IOException {
        if (!new File(data, "education.json").isFile()) throw new IOException("no data folder at " + data);
        this.root = root.endsWith("/") ? root : root + "/";
        this.data = data;
        catalogue = (Map<String, Object>) new Json(new String(Files.readAllBytes(new File(data, "education.json").toPath()),
                StandardCharsets.UTF_8)).value();
        URI uri = URI.create(this.root);
        String base = uri.getPath().isEmpty() ? "/" : uri.getPath();
        http = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 50);
        http.createContext(base + "data/", ex -> handle(ex, () -> serveFile(ex, ex.getRequestURI().getPath().substring(base.length()))));
        http.createContext(base + "user/", ex -> handle(ex, () -> api(ex, ex.getRequestURI().getPath().substring(base.length() + 5))));
        // UserApi.updateProfileInfo's path starts with "/", so it lands on the host root, not under user/.
        http.createContext("/api/", ex -> handle(ex, () -> api(ex, ex.getRequestURI().getPath().substring(1))));
        http.createContext(base + "license/webservice2.asmx", ex -> handle(ex, () -> licence(ex)));
        http.createContext("/", ex -> handle(ex, () -> send(ex, 404, "text/plain", bytes("not found"))));
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public String root() {
        return root;
    }

    public void stop() {
        http.stop(0);
        synchronized (StandInServer.class) {
            if (shared == this) shared = null;
        }
    }

    /** The activation code the server would have sent by SMS to this mobile (null if none). */
    public synchronized String codeSentTo(String mobile) {
        for (User u : users.values()) if (u.mobile.equals(mobile)) return u.code;
        return null;
    }

    /** The licence service's methods called so far, in order (each one refused). */
    public synchronized List<String> licenceCalls() {
        return new ArrayList<>(licenceCalls);
    }

    /** The video reports received so far. */
    public synchronized List<Map<String, Object>> reports() {
        return new ArrayList<>(reports);
    }

    interface Job {
        void run() throws Exception;
    }

    private void handle(HttpExchange ex, Job job) {
        try {
            job.run();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain", bytes(String.valueOf(e)));
            } catch (IOException ignored) {
            }
        } finally {
            ex.close();
        }
    }

    // ---- files: data/Hefz/<reciter>/<sss>.mp3, data/Hefz/<name>.zip, data/Page/<n>.OPG, data/Education/*.png

    private void serveFile(HttpExchange ex, String path) throws IOException {
        File f = new File(data, path.substring("data/".length())).getCanonicalFile();
        // The real page fonts can't be had: every page 1-604 without its own file gets the one copy, Page/1.OPG.
        if (!f.isFile() && path.matches("data/Page/([1-9]|[1-9][0-9]|[1-5][0-9][0-9]|60[0-4])\\.OPG"))
            f = new File(data, "Page/1.OPG").getCanonicalFile();
        boolean head = ex.getRequestMethod().equals("HEAD");
        if (!head && !ex.getRequestMethod().equals("GET")) {
            send(ex, 405, "text/plain", bytes("method not allowed"));
            return;
        }
        if (!f.getPath().startsWith(data.getCanonicalPath() + File.separator) || !f.isFile()) {
            send(ex, 404, "text/plain", bytes("no file " + path));
            return;
        }
        long length = f.length(), start = 0, end = length - 1;
        int status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
            String[] se = range.substring(6).trim().split("-", 2);
            try {
                if (se[0].isEmpty()) {
                    start = Math.max(0, length - Long.parseLong(se[1]));
                } else {
                    start = Long.parseLong(se[0]);
                    if (se.length > 1 && !se[1].isEmpty()) end = Math.min(Long.parseLong(se[1]), length - 1);
                }
                if (start >= length || start > end) {
                    ex.getResponseHeaders().set("Content-Range", "bytes */" + length);
                    send(ex, 416, "text/plain", bytes("range not satisfiable"));
                    return;
                }
                status = 206;
                ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + length);
            } catch (NumberFormatException e) {
                start = 0;
                end = length - 1;
            }
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.getResponseHeaders().set("Content-Type", contentType(f.getName()));
        long count = end - start + 1;
        if (head) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(count));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, count == 0 ? -1 : count);
        try (RandomAccessFile in = new RandomAccessFile(f, "r"); OutputStream out = ex.getResponseBody()) {
            in.seek(start);
            byte[] buffer = new byte[16384];
            while (count > 0) {
                int n = in.read(buffer, 0, (int) Math.min(buffer.length, count));
                if (n < 0) break;
                out.write(buffer, 0, n);
                count -= n;
            }
        }
    }

    static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".mp3")) return "audio/mpeg";
        if (n.endsWith(".zip")) return "application/zip";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".json")) return "application/json; charset=utf-8";
        return "application/octet-stream";
    }

    // ---- JSON API (paths relative to USER_SERVICES)

    private void api(HttpExchange ex, String path) throws IOException {
        String method = ex.getRequestMethod();
        String p = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        String[] seg = p.split("/");
        if (method.equals("GET") && p.startsWith("media/avatars/")) {
            avatar(ex, p);
        } else if (method.equals("POST") && p.equals("api/v1/register")) {
            register(ex, multipart(ex));
        } else if (method.equals("POST") && p.equals("api/v1/register/activate")) {
            activate(ex, multipart(ex));
        } else if (method.equals("POST") && p.equals("api/v1/register/profile/get")) {
            profileGet(ex, multipart(ex));
        } else if (method.equals("POST") && p.equals("api/v1/register/profile")) {
            profileUpdate(ex, multipart(ex));
        } else if (method.equals("GET") && p.equals("api/v1/categories")) {
            json(ex, 200, absolute(list("categories"), "icon"));
        } else if (method.equals("GET") && p.equals("api/v1/tags")) {
            json(ex, 200, list("tags"));
        } else if (method.equals("GET") && p.equals("api/v1/playlists")) {
            List<Object> out = new ArrayList<>();
            for (Object pl : list("playlists")) out.add(playlist((Map<String, Object>) pl));
            json(ex, 200, out);
        } else if (method.equals("GET") && seg.length == 4 && p.startsWith("api/v1/playlists/")) {
            Map<String, Object> pl = find(list("playlists"), seg[3]);
            if (pl == null) json(ex, 404, error("playlist not found"));
            else json(ex, 200, playlist(pl));
        } else if (method.equals("GET") && seg.length == 4 && p.startsWith("api/v1/videos/")) {
            List<Object> out = new ArrayList<>();
            for (Object v : list("videos")) if (number(((Map<String, Object>) v).get("category")).equals(seg[3])) out.add(video(v));
            json(ex, 200, out);
        } else if (method.equals("PUT") && seg.length == 4 && p.startsWith("api/v1/videos/")) {
            review(ex, seg[3]);
        } else if (method.equals("POST") && p.equals("api/v1/favorites")) {
            List<Object> out = new ArrayList<>();
            Object ids = new Json(body(ex)).value();
            if (!(ids instanceof List)) {
                json(ex, 400, error("a JSON array of video ids is expected"));
                return;
            }
            for (Object v : list("videos")) for (Object id : (List<Object>) ids) if (number(((Map<String, Object>) v).get("id")).equals(number(id))) out.add(video(v));
            json(ex, 200, out);
        } else if (method.equals("POST") && p.equals("api/v1/reports")) {
            report(ex);
        } else {
            json(ex, 404, error("no such API: " + method + " " + path));
        }
    }

    private synchronized void register(HttpExchange ex, Map<String, Part> form) throws IOException {
        String username = text(form, "username"), mobile = text(form, "mobile");
        if (username == null || username.trim().isEmpty() || mobile == null || !mobile.trim().matches("09\\d{9}")) {
            json(ex, 200, reply(null, false, "نام و شمارهٔ همراه معتبر لازم است"));
            return;
        }
        mobile = mobile.trim();
        User user = null;
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) user = u;
            else if (username.equals(u.username)) {
                json(ex, 200, reply(null, false, "این نام کاربری را کاربر دیگری برگزیده است"));
                return;
            }
        }
        if (user == null) {
            user = new User();
            user.id = String.valueOf(users.size() + 1);
            user.mobile = mobile;
            // every profile carries an avatar: a new user's is the default one, till it uploads its own
            user.avatar = "media/avatars/" + user.id + ".png";
            user.avatarType = contentType(user.avatar);
            user.avatarBytes = Files.readAllBytes(new File(data, "avatar.png").toPath());
            users.put(user.id, user);
        }
        user.username = username;
        user.code = String.valueOf(10000 + random.nextInt(90000));
        System.out.println("SMS to " + mobile + ": activation code " + user.code);
        json(ex, 200, reply(user, true, "کد فعال‌سازی پیامک شد"));
    }

    private synchronized void activate(HttpExchange ex, Map<String, Part> form) throws IOException {
        User user = users.get(text(form, "id"));
        String code = text(form, "code");
        if (user == null) {
            json(ex, 200, reply(null, false, "کاربر پیدا نشد"));
        } else if (user.code == null || code == null || !user.code.equals(code.trim())) {
            json(ex, 200, reply(null, false, "کد فعال‌سازی نادرست است"));
        } else {
            user.active = true;
            user.code = null;
            json(ex, 200, reply(user, true, "حساب کاربری فعال شد"));
        }
    }

    private synchronized void profileGet(HttpExchange ex, Map<String, Part> form) throws IOException {
        User user = users.get(text(form, "id"));
        if (user == null || !user.active) json(ex, 404, reply(null, false, "کاربر پیدا نشد"));
        else json(ex, 200, reply(user, true, ""));
    }

    private synchronized void profileUpdate(HttpExchange ex, Map<String, Part> form) throws IOException {
        User user = users.get(text(form, "id"));
        if (user == null || !user.active) {
            json(ex, 404, reply(null, false, "کاربر پیدا نشد"));
            return;
        }
        String username = text(form, "username");
        if (username != null && !username.trim().isEmpty()) {
            for (User u : users.values()) {
                if (u != user && username.equals(u.username)) {
                    json(ex, 200, reply(user, false, "این نام کاربری را کاربر دیگری برگزیده است"));
                    return;
                }
            }
            user.username = username;
        }
        if (text(form, "first_name") != null) user.firstName = text(form, "first_name");
        if (text(form, "last_name") != null) user.lastName = text(form, "last_name");
        Part avatar = form.get("avatar");
        if (avatar != null && avatar.bytes.length > 0) {
            String name = avatar.fileName == null ? "" : avatar.fileName.toLowerCase();
            String ext = name.endsWith(".png") ? "png" : "jpg";
            user.avatarBytes = avatar.bytes;
            user.avatarType = contentType("a." + ext);
            // each upload gets an address of its own, as a server that stores uploads gives: a client's cache of the old one stays apart
            user.avatar = "media/avatars/" + user.id + "-" + ++uploads + "." + ext;
        }
        json(ex, 200, reply(user, true, "نمایه به‌روز شد"));
    }

    private synchronized void avatar(HttpExchange ex, String path) throws IOException {
        for (User u : users.values()) {
            if (path.equals(u.avatar)) {
                send(ex, 200, u.avatarType, u.avatarBytes);
                return;
            }
        }
        send(ex, 404, "text/plain", bytes("no avatar"));
    }

    private Map<String, Object> reply(User user, boolean code, String message) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", user == null ? null : user.id);
        Map<String, Object> d = null;
        if (user != null) {
            d = new LinkedHashMap<>();
            d.put("id", user.id);
            d.put("username", user.username);
            d.put("first_name", user.firstName);
            d.put("last_name", user.lastName);
            d.put("mobile", user.mobile);
            d.put("avatar", user.avatar);
        }
        out.put("data", d);
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("code", code);
        status.put("message", message);
        out.put("status", status);
        return out;
    }

    private synchronized void review(HttpExchange ex, String id) throws IOException {
        Map<String, Object> video = find(list("videos"), id);
        Object body = new Json(body(ex)).value();
        Object count = body instanceof Map ? ((Map<String, Object>) body).get("review") : null;
        if (video == null) {
            json(ex, 404, error("video not found"));
        } else if (!(count instanceof Number)) {
            json(ex, 400, error("review must be a number"));
        } else {
            video.put("review", number(count));
            json(ex, 200, video(video));
        }
    }

    private synchronized void report(HttpExchange ex) throws IOException {
        Object body = new Json(body(ex)).value();
        if (!(body instanceof Map)) {
            json(ex, 400, error("a JSON object is expected"));
            return;
        }
        Map<String, Object> r = (Map<String, Object>) body;
        if (r.get("problem") == null || find(list("videos"), number(r.get("video"))) == null) {
            json(ex, 400, error("problem and an existing video are required"));
            return;
        }
        Map<String, Object> saved = new LinkedHashMap<>();
        saved.put("id", reports.size() + 1);
        saved.put("problem", r.get("problem"));
        saved.put("video", r.get("video"));
        saved.put("user", r.get("user"));
        reports.add(saved);
        System.out.println("report: " + Json.write(saved));
        json(ex, 201, saved);
    }

    private static Map<String, Object> error(String message) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("detail", message);
        return out;
    }

    private List<Object> list(String name) {
        return (List<Object>) catalogue.get(name);
    }

    private static Map<String, Object> find(List<Object> items, String id) {
        for (Object o : items) if (number(((Map<String, Object>) o).get("id")).equals(id)) return (Map<String, Object>) o;
        return null;
    }

    /** A playlist as the API gives it: its videos in order under "data". */
    private Map<String, Object> playlist(Map<String, Object> pl) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", pl.get("id"));
        out.put("title", pl.get("title"));
        out.put("order", pl.get("order"));
        List<Object> videos = new ArrayList<>();
        for (Object id : (List<Object>) pl.get("videos")) {
            Map<String, Object> v = find(list("videos"), number(id));
            if (v != null) videos.add(video(v));
        }
        out.put("data", videos);
        return out;
    }

    private Map<String, Object> video(Object v) {
        return absolute((Map<String, Object>) v, "url", "art");
    }

    private List<Object> absolute(List<Object> items, String... keys) {
        List<Object> out = new ArrayList<>();
        for (Object o : items) out.add(absolute((Map<String, Object>) o, keys));
        return out;
    }

    /** The catalogue names its files relative to the root; the API gives full addresses. */
    private Map<String, Object> absolute(Map<String, Object> item, String... keys) {
        Map<String, Object> out = new LinkedHashMap<>(item);
        for (String k : keys) if (out.get(k) instanceof String) out.put(k, root + out.get(k));
        return out;
    }

    /** A JSON number as the text of an integer ("3.0" and "3" both give "3"). */
    static String number(Object o) {
        if (o instanceof Number) return String.valueOf(((Number) o).longValue());
        return String.valueOf(o);
    }

    // ---- licence SOAP service: refuses every call

    private void licence(HttpExchange ex) throws IOException {
        if (!ex.getRequestMethod().equals("POST")) {
            send(ex, 405, "text/plain", bytes("SOAP 1.1 POST expected"));
            return;
        }
        Element call;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            Element envelope = f.newDocumentBuilder().parse(new ByteArrayInputStream(ex.getRequestBody().readAllBytes())).getDocumentElement();
            Element body = child(envelope, "Body");
            call = body == null ? null : child(body, null);
        } catch (Exception e) {
            call = null;
        }
        if (call == null) {
            fault(ex, "soap:Client", "No SOAP body could be read.");
            return;
        }
        String method = call.getLocalName();
        String action = ex.getRequestHeaders().getFirst("SOAPAction");
        action = action == null ? "" : action.replace("\"", "");
        if (!LICENCE_METHODS.contains(method) || !action.equals(call.getNamespaceURI() + method)) {
            fault(ex, "soap:Client", "Server did not recognize the value of HTTP Header SOAPAction: " + action + ".");
            return;
        }
        Map<String, String> params = new LinkedHashMap<>();
        for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                Element e = (Element) n;
                String xsi = "http://www.w3.org/2001/XMLSchema-instance";
                boolean nil = "true".equals(e.getAttributeNS(xsi, "nil")) || "true".equals(e.getAttributeNS(xsi, "null"));
                params.put(e.getLocalName(), nil ? null : e.getTextContent());
            }
        }
        synchronized (this) {
            licenceCalls.add(method);
        }
        System.out.println("licence: " + method + params + " refused");
        String ns = call.getNamespaceURI() == null ? "" : call.getNamespaceURI();
        send(ex, 200, "text/xml; charset=utf-8", bytes("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
                + "<soap:Body><" + method + "Response xmlns=\"" + ns + "\"><" + method + "Result>" + REFUSAL + "</"
                + method + "Result></" + method + "Response></soap:Body></soap:Envelope>"));
    }

    private static Element child(Element parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (localName == null || localName.equals(n.getLocalName()))) return (Element) n;
        }
        return null;
    }

    private static void fault(HttpExchange ex, String code, String message) throws IOException {
        send(ex, 500, "text/xml; charset=utf-8", bytes("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><soap:Fault>"
                + "<faultcode>" + code + "</faultcode><faultstring>" + message.replace("&", "&amp;").replace("<", "&lt;")
                + "</faultstring></soap:Fault></soap:Body></soap:Envelope>"));
    }

    // ---- HTTP helpers

    static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private static String body(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void json(HttpExchange ex, int status, Object value) throws IOException {
        send(ex, status, "application/json; charset=utf-8", bytes(Json.write(value)));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static class Part {
        String fileName;
        byte[] bytes;
    }

    private static String text(Map<String, Part> form, String name) {
        Part p = form.get(name);
        return p == null ? null : new String(p.bytes, StandardCharsets.UTF_8);
    }

    /** Reads a multipart/form-data body into its parts by name. */
    static Map<String, Part> multipart(HttpExchange ex) throws IOException {
        Map<String, Part> parts = new HashMap<>();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        byte[] body = ex.getRequestBody().readAllBytes();
        if (b < 0) return parts;
        byte[] delimiter = bytes("--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim());
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int headersEnd = indexOf(body, bytes("\r\n\r\n"), start);
            int next = indexOf(body, delimiter, start);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            String name = attribute(headers, "name"), file = attribute(headers, "filename");
            if (name != null) {
                Part p = new Part();
                p.fileName = file;
                p.bytes = Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, next - 2));
                parts.put(name, p);
            }
            pos = next;
        }
        return parts;
    }

    private static String attribute(String headers, String key) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition:")) continue;
            for (String item : line.split(";")) {
                String t = item.trim();
                if (t.startsWith(key + "=")) return t.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A small JSON reader (objects become LinkedHashMaps, arrays Lists, numbers Doubles) and writer. */
    static class Json {
        private final String s;
        private int i;

        Json(String s) {
            this.s = s;
        }

        Object value() {
            skip();
            if (i >= s.length()) return null;
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                skip();
                if (s.charAt(i) == '}') { i++; return m; }
                while (true) {
                    skip();
                    String key = (String) value();
                    skip();
                    i++; // ':'
                    m.put(key, value());
                    skip();
                    if (s.charAt(i++) == '}') return m;
                }
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                skip();
                if (s.charAt(i) == ']') { i++; return l; }
                while (true) {
                    l.add(value());
                    skip();
                    if (s.charAt(i++) == ']') return l;
                }
            }
            if (c == '"') {
                StringBuilder b = new StringBuilder();
                i++;
                while (s.charAt(i) != '"') {
                    char ch = s.charAt(i++);
                    if (ch == '\\') {
                        char e = s.charAt(i++);
                        switch (e) {
                            case 'n': b.append('\n'); break;
                            case 't': b.append('\t'); break;
                            case 'r': b.append('\r'); break;
                            case 'b': b.append('\b'); break;
                            case 'f': b.append('\f'); break;
                            case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                            default: b.append(e);
                        }
                    } else {
                        b.append(ch);
                    }
                }
                i++;
                return b.toString();
            }
            if (s.startsWith("true", i)) { i += 4; return true; }
            if (s.startsWith("false", i)) { i += 5; return false; }
            if (s.startsWith("null", i)) { i += 4; return null; }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            return Double.parseDouble(s.substring(start, i));
        }

        private void skip() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        static String write(Object o) {
            StringBuilder b = new StringBuilder();
            write(o, b);
            return b.toString();
        }

        private static void write(Object o, StringBuilder b) {
            if (o == null) {
                b.append("null");
            } else if (o instanceof Map) {
                b.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                    if (!first) b.append(',');
                    first = false;
                    write(String.valueOf(e.getKey()), b);
                    b.append(':');
                    write(e.getValue(), b);
                }
                b.append('}');
            } else if (o instanceof List) {
                b.append('[');
                boolean first = true;
                for (Object e : (List<?>) o) {
                    if (!first) b.append(',');
                    first = false;
                    write(e, b);
                }
                b.append(']');
            } else if (o instanceof Number) {
                double d = ((Number) o).doubleValue();
                b.append(d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d));
            } else if (o instanceof Boolean) {
                b.append(o);
            } else {
                b.append('"');
                for (char c : o.toString().toCharArray()) {
                    if (c == '"' || c == '\\') b.append('\\').append(c);
                    else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                    else b.append(c);
                }
                b.append('"');
            }
        }
    }
}
