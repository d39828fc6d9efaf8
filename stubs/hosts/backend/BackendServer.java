// Stand-in for the app's HTTP backend: a JDK HttpServer on 127.0.0.1 keeping its data in memory.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Stand-in for the app's HTTP backend (accounts, profile, password reset, app and firmware updates,
 * record sync, weather). A small JDK HttpServer on 127.0.0.1 at a port chosen at start; it keeps
 * its users, issued codes, records and files in memory. Point the app at it with
 * {@link #pointAppHere()} (system property "sport.server", read where the app builds its base URLs).
 * Answers carry the fields and codes the app reads: 0 ok, -1 bad request, 106 not registered,
 * 107 wrong password, 108 email taken, 102 no or stale code, 103 wrong code, 400 bad token.
 */
public class BackendServer {

    private static BackendServer shared;

    private final HttpServer server;
    private final Map<String, JsonObject> usersByName = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> usersById = new HashMap<>();
    private final Map<Integer, String> passwords = new HashMap<>();
    private final Map<String, String> mailedCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, JsonObject> releases = new HashMap<>();
    private final Map<String, List<JsonObject>> records = new HashMap<>();
    private final List<String> requests = new ArrayList<>();
    private final Random random = new Random();
    private int nextUserId = 10001;

    /** Port 0 picks a free one. */
    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ex -> {
            try {
                handle(ex);
            } catch (Exception e) {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
    }

    /**
     * One server for the whole JVM, started on first use, with the app pointed at it. When the
     * setting already names a port on 127.0.0.1 (set before the app's classes load, e.g. by the
     * build), the server takes that port.
     */
    public static synchronized BackendServer shared() throws IOException {
        if (shared == null) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("^http://127\\.0\\.0\\.1:(\\d+)/$")
                    .matcher(System.getProperty("sport.server", ""));
            shared = new BackendServer(m.find() ? Integer.parseInt(m.group(1)) : 0);
            shared.pointAppHere();
        }
        return shared;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Sets the setting the app reads before it first builds its base URLs. */
    public void pointAppHere() {
        System.setProperty("sport.server", baseUrl());
    }

    public void stop() {
        server.stop(0);
    }

    // ---------------------------------------------------------------- what a test or run may ask

    public synchronized JsonObject user(String email) {
        JsonObject u = usersByName.get(email);
        return u == null ? null : u.deepCopy();
    }

    public synchronized boolean passwordMatches(String email, String password) {
        JsonObject u = usersByName.get(email);
        return u != null && password.equals(passwords.get(u.get("userId").getAsInt()));
    }

    /** The code the server would have mailed for a password reset. */
    public synchronized String mailedCode(String email) {
        return mailedCodes.get(email);
    }

    /** Paths of the requests received so far, in order. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    public synchronized byte[] file(String path) {
        return files.get(path);
    }

    /**
     * Publishes a release (app or firmware) for a product: its file is served at path and
     * getAppInfo.do offers it to clients with an older version.
     */
    public synchronized void putRelease(String product, String version, String desc, String path, byte[] data) {
        files.put(path, data);
        JsonObject r = new JsonObject();
        r.addProperty("version", version);
        r.addProperty("versionCode", versionCode(version));
        r.addProperty("updateDesc", desc);
        r.addProperty("limitAppVersion", "");
        r.addProperty("size", data.length);
        r.addProperty("downloadUrl", baseUrl() + path);
        releases.put(product, r);
    }

    public synchronized List<JsonObject> records(String kind) {
        return new ArrayList<>(records.getOrDefault(kind, new ArrayList<JsonObject>()));
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/").substring(1);
        Map<String, String> p = new HashMap<>();
        Map<String, byte[]> fileParts = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        parseBody(ex, p, fileParts);
        JsonObject answer;
        synchronized (this) {
            requests.add(path);
            String name = path.startsWith("TalsaRoService/") ? path.substring("TalsaRoService/".length()) : path;
            switch (name) {
                case "user/registEmail.do": answer = register(p); break;
                case "user/login.do": answer = login(p); break;
                case "user/loginThird.do": answer = thirdLogin(p); break;
                case "user/setUserInfo.do":
                    answer = setUserInfo(ex.getRequestHeaders().getFirst("token"), ex.getRequestHeaders().getFirst("userId"), p, fileParts);
                    break;
                case "user/findPwdEmail.do": answer = findPwd(p); break;
                case "user/verifyCode.do": answer = verifyCode(p, false); break;
                case "user/resetPwd.do": answer = verifyCode(p, true); break;
                case "app/getAppInfo.do": answer = appInfo(p); break;
                case "weather/info.do": answer = weatherInfo(p); break;
                case "weather/forecast.do": answer = forecast(p); break;
                default:
                    if (name.startsWith("record/")) {
                        answer = record(name.substring("record/".length()), p);
                    } else if (files.containsKey(path)) {
                        send(ex, 200, "application/octet-stream", files.get(path));
                        return;
                    } else {
                        send(ex, 404, "text/plain", ("no " + path).getBytes(StandardCharsets.UTF_8));
                        return;
                    }
            }
        }
        send(ex, 200, "application/json;charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject answer(int code, String err, JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("err", err);
        if (result != null) o.add("result", result.deepCopy());
        return o;
    }

    // ---------------------------------------------------------------- accounts

    private JsonObject register(Map<String, String> p) {
        String email = p.get("email"), password = p.get("password");
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) return answer(-1, "email and password required", null);
        if (usersByName.containsKey(email)) return answer(108, "email already registered", null);
        JsonObject u = newUser(email);
        passwords.put(u.get("userId").getAsInt(), password);
        return answer(0, "", u);
    }

    private JsonObject newUser(String userName) {
        int id = nextUserId++;
        JsonObject u = new JsonObject();
        u.addProperty("userId", id);
        u.addProperty("userName", userName);
        u.addProperty("nickName", "");
        u.addProperty("headIcon", "");
        u.addProperty("sex", -1);
        u.addProperty("birthYear", 0);
        u.addProperty("height", 0f);
        u.addProperty("weight", 0f);
        u.addProperty("modifyFlag", 0);
        u.addProperty("userType", 0);
        u.addProperty("registTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        u.addProperty("token", UUID.randomUUID().toString());
        usersByName.put(userName, u);
        usersById.put(id, u);
        return u;
    }

    /** Each log in issues a new token, so a session elsewhere holds a stale one (code 400). */
    private JsonObject login(Map<String, String> p) {
        String email = p.get("email"), password = p.get("password");
        if (email == null || password == null) return answer(-1, "email and password required", null);
        JsonObject u = usersByName.get(email);
        if (u == null) return answer(106, "not registered", null);
        if (!password.equals(passwords.get(u.get("userId").getAsInt()))) return answer(107, "wrong password", null);
        u.addProperty("token", UUID.randomUUID().toString());
        return answer(0, "", u);
    }

    private JsonObject thirdLogin(Map<String, String> p) {
        String openId = p.get("openid"), type = p.get("type");
        if (openId == null || openId.isEmpty() || type == null) return answer(-1, "openid and type required", null);
        String key = "third:" + type + ":" + openId;
        JsonObject u = usersByName.get(key);
        if (u == null) {
            u = newUser(key);
            u.addProperty("thirdId", openId);
            u.addProperty("thirdType", Integer.parseInt(type));
        }
        u.addProperty("token", UUID.randomUUID().toString());
        return answer(0, "", u);
    }

    private static final String[] INT_FIELDS = {"sex", "birthYear", "goalStep", "goalSleep", "goalDistance", "goalDuration", "goalCalorie"};

    private JsonObject setUserInfo(String token, String userId, Map<String, String> p, Map<String, byte[]> fileParts) {
        JsonObject u = null;
        try {
            u = usersById.get(Integer.parseInt(userId));
        } catch (RuntimeException ignored) {
        }
        if (u == null || token == null || !token.equals(u.get("token").getAsString())) return answer(400, "please log in again", null);
        try {
            for (String f : INT_FIELDS) {
                if (p.containsKey(f)) u.addProperty(f, (int) Float.parseFloat(p.get(f)));
            }
            for (String f : new String[]{"height", "weight"}) {
                if (p.containsKey(f)) u.addProperty(f, Float.parseFloat(p.get(f)));
            }
        } catch (NumberFormatException e) {
            return answer(-1, "bad number", null);
        }
        if (p.containsKey("nickName")) u.addProperty("nickName", p.get("nickName"));
        byte[] head = fileParts.get("headIcon");
        if (head != null) {
            String path = "TalsaRoService/headIcon/" + u.get("userId").getAsInt() + "_" + System.currentTimeMillis() + ".jpg";
            files.put(path, head);
            u.addProperty("headIcon", baseUrl() + path);
        }
        if (p.containsKey("sex") || p.containsKey("birthYear")) u.addProperty("modifyFlag", 1);
        return answer(0, "", u);
    }

    private JsonObject findPwd(Map<String, String> p) {
        String email = p.get("email");
        if (email == null || email.isEmpty()) return answer(-1, "email required", null);
        if (!usersByName.containsKey(email)) return answer(106, "not registered", null);
        mailedCodes.put(email, String.format("%06d", random.nextInt(1000000)));
        return answer(0, "", null);
    }

    /** verifyCode.do checks the mailed code; resetPwd.do checks it again and sets the password. */
    private JsonObject verifyCode(Map<String, String> p, boolean reset) {
        String email = p.get("email"), code = p.get("code");
        if (email == null || code == null) return answer(-1, "email and code required", null);
        String mailed = mailedCodes.get(email);
        if (mailed == null) return answer(102, "no valid code", null);
        if (!mailed.equals(code)) return answer(reset ? 102 : 103, "wrong code", null);
        if (!reset) return answer(0, "", null);
        String password = p.get("password");
        if (password == null || password.isEmpty()) return answer(-1, "password required", null);
        JsonObject u = usersByName.get(email);
        passwords.put(u.get("userId").getAsInt(), password);
        mailedCodes.remove(email);
        return answer(0, "", u);
    }

    // ---------------------------------------------------------------- app and firmware updates

    private JsonObject appInfo(Map<String, String> p) {
        JsonObject release = releases.get(p.get("product"));
        if (release == null) return answer(0, "no release", null);
        JsonObject r = release.deepCopy();
        String current = p.get("deviceVersion") != null && p.get("customerId") != null ? p.get("deviceVersion") : p.get("appVersion");
        r.addProperty("updateFlag", current == null || versionCode(r.get("version").getAsString()) > versionCode(current) ? 1 : 0);
        return answer(0, "", r);
    }

    /** Dotted version as one number, three digits a part: "2.2.28" -> 2002028. */
    static long versionCode(String version) {
        long code = 0;
        for (String part : version.replaceAll("[^0-9.]", "").split("\\.")) {
            if (!part.isEmpty()) code = code * 1000 + Long.parseLong(part);
        }
        return code;
    }

    // ---------------------------------------------------------------- records

    /** Record kinds: the upload and download path of each, the user field and the key it pages on. */
    private static final String[][] KINDS = {
            {"mix", "addMixSport.do", "getMixSports.do", "startTime"},
            {"gps", "addGpsPoint.do", "getGpsPoints.do", "curTime"},
            {"sleep", "uploadSleepData.do", "getSleepData.do", "sleepDay"},
            {"sport", "uploadSportData.do", "getSportData.do", "sportDay"}};

    private JsonObject record(String name, Map<String, String> p) {
        for (String[] kind : KINDS) {
            List<JsonObject> list = records.computeIfAbsent(kind[0], k -> new ArrayList<JsonObject>());
            if (name.equals(kind[1])) {
                JsonElement data = p.containsKey("data") ? new JsonParser().parse(p.get("data")) : new Gson().toJsonTree(p);
                JsonArray items = new JsonArray();
                if (data.isJsonArray()) items = data.getAsJsonArray(); else items.add(data);
                for (JsonElement item : items) {
                    JsonObject o = item.getAsJsonObject();
                    o.addProperty("uploadTime", System.currentTimeMillis());
                    list.removeIf(old -> same(old, o, "userId") && same(old, o, kind[3]));
                    list.add(o);
                }
                return answer(0, "", null);
            }
            if (name.equals(kind[2])) {
                return download(kind, list, p);
            }
        }
        return answer(-1, "unknown record path", null);
    }

    /** Numbers (times) compare as numbers, days ("yyyy-MM-dd") as text. */
    private static int compareKeys(String a, String b) {
        try {
            return Long.compare(Long.parseLong(a), Long.parseLong(b));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }

    private static boolean same(JsonObject a, JsonObject b, String key) {
        return a.has(key) && b.has(key) && a.get(key).getAsString().equals(b.get(key).getAsString());
    }

    private JsonObject download(String[] kind, List<JsonObject> list, Map<String, String> p) {
        String from = p.get(kind[3]);
        int num = p.containsKey("num") ? Integer.parseInt(p.get("num")) : Integer.MAX_VALUE;
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject o : list) {
            if (p.containsKey("userId") && !(o.has("userId") && p.get("userId").equals(o.get("userId").getAsString()))) continue;
            // the key given is the last one the client holds: send the later ones
            if (from != null && (!o.has(kind[3]) || compareKeys(o.get(kind[3]).getAsString(), from) <= 0)) continue;
            hits.add(o);
        }
        hits.sort((a, b) -> compareKeys(a.get(kind[3]).getAsString(), b.get(kind[3]).getAsString()));
        JsonArray data = new JsonArray();
        long last = 0;
        for (JsonObject o : hits.subList(0, Math.min(num, hits.size()))) {
            data.add(o.deepCopy());
            last = Math.max(last, o.get("uploadTime").getAsLong());
        }
        JsonObject result = new JsonObject();
        // mix sports and GPS points come as an array; sleep and day sport as JSON text
        if (kind[0].equals("mix") || kind[0].equals("gps")) result.add("data", data); else result.addProperty("data", data.toString());
        if (kind[0].equals("sport")) result.addProperty("lastUpdateDay", new SimpleDateFormat("yyyy-MM-dd").format(new Date(last)));
        else result.addProperty(kind[0].equals("sleep") ? "lastUpdateDay" : "lastUpdateTime", last);
        JsonObject o = new JsonObject();
        o.addProperty("code", "0");
        o.add("result", result);
        return o;
    }

    // ---------------------------------------------------------------- weather

    private static final String[] CONDITIONS = {"Sunny", "Partly cloudy", "Cloudy", "Rain", "Snow"};

    /**
     * Plain seasonal model: the day's high falls with latitude and follows the season of the
     * hemisphere; the condition follows the temperature and the place.
     */
    private static int[] day(double lat, double lon, int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, offset);
        double season = Math.cos(2 * Math.PI * (c.get(Calendar.DAY_OF_YEAR) - 196) / 365.0) * (lat >= 0 ? 1 : -1);
        int high = (int) Math.round(32 - 0.45 * Math.abs(lat) + 10 * season);
        int low = high - 8;
        int cond = high <= 0 ? 4 : (int) Math.abs((Math.round(lat * 10) + Math.round(lon * 10) + c.get(Calendar.DAY_OF_YEAR)) % 4);
        return new int[]{high, low, cond};
    }

    private static double number(Map<String, String> p, String key) {
        try {
            return Double.parseDouble(p.get(key));
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    /** IHefengService path: HefengWeather {code, err, result: YWeather}. */
    private JsonObject weatherInfo(Map<String, String> p) {
        double lat = number(p, "lat"), lon = number(p, "lon");
        if (Double.isNaN(lat) || Double.isNaN(lon)) return answer(-1, "lat and lon required", null);
        JsonObject w = new JsonObject();
        int[] today = day(lat, lon, 0);
        w.addProperty("city", p.getOrDefault("city", ""));
        w.addProperty("condCode", String.valueOf(today[2]));
        w.addProperty("condTxt", CONDITIONS[today[2]]);
        w.addProperty("tmp", String.valueOf((today[0] + today[1]) / 2));
        w.addProperty("createTime", System.currentTimeMillis());
        w.addProperty("updateTime", System.currentTimeMillis());
        JsonArray days = new JsonArray();
        for (int i = 0; i < 7; i++) {
            int[] d = day(lat, lon, i);
            JsonObject o = new JsonObject();
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_YEAR, i);
            o.addProperty("day", new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()));
            o.addProperty("dayCondCode", d[2]);
            o.addProperty("dayCondTxt", CONDITIONS[d[2]]);
            o.addProperty("nightCondCode", String.valueOf(d[2]));
            o.addProperty("nightCondTxt", CONDITIONS[d[2]]);
            o.addProperty("max", d[0]);
            o.addProperty("min", d[1]);
            days.add(o);
        }
        w.add("dayList", days);
        return answer(0, "", w);
    }

    /** Yahoo condition codes of CONDITIONS. */
    private static final int[] YAHOO_CODES = {32, 30, 26, 12, 16};
    /** Weather reported for a place: {code, temperature}, then per day {code, low, high}, in Celsius. */
    private final Map<String, int[][]> reported = new HashMap<>();

    private static String place(double lat, double lon) {
        return Math.round(lat * 100) + "," + Math.round(lon * 100);
    }

    /**
     * Weather reported for a place (Yahoo condition codes, Celsius): the current condition and
     * temperature, then per day {code, low, high} from today. Other places get the seasonal model.
     */
    public synchronized void putForecast(double lat, double lon, int code, int temperature, int[][] codeLowHigh) {
        int[][] w = new int[codeLowHigh.length + 1][];
        w[0] = new int[]{code, temperature};
        System.arraycopy(codeLowHigh, 0, w, 1, codeLowHigh.length);
        reported.put(place(lat, lon), w);
    }

    /**
     * Yahoo-style forecast (GET weather/forecast.do?lat=&lon=&u=c|f): current_observation.condition
     * {code, text, temperature} and forecasts [{day, date, low, high, text, code}], in the unit u.
     */
    private JsonObject forecast(Map<String, String> p) {
        double lat = number(p, "lat"), lon = number(p, "lon");
        if (Double.isNaN(lat) || Double.isNaN(lon)) return answer(-1, "lat and lon required", null);
        int[][] w = reported.get(place(lat, lon));
        if (w == null) {
            w = new int[8][];
            int[] today = day(lat, lon, 0);
            w[0] = new int[]{YAHOO_CODES[today[2]], (today[0] + today[1]) / 2};
            for (int i = 0; i < 7; i++) {
                int[] d = day(lat, lon, i);
                w[i + 1] = new int[]{YAHOO_CODES[d[2]], d[1], d[0]};
            }
        }
        boolean fahrenheit = "f".equals(p.get("u"));
        JsonObject condition = new JsonObject();
        condition.addProperty("code", w[0][0]);
        condition.addProperty("text", conditionText(w[0][0]));
        condition.addProperty("temperature", degrees(w[0][1], fahrenheit));
        JsonObject observation = new JsonObject();
        observation.add("condition", condition);
        JsonArray forecasts = new JsonArray();
        for (int i = 1; i < w.length; i++) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_YEAR, i - 1);
            JsonObject f = new JsonObject();
            f.addProperty("date", new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()));
            f.addProperty("day", new SimpleDateFormat("EEE", java.util.Locale.US).format(c.getTime()));
            f.addProperty("low", degrees(w[i][1], fahrenheit));
            f.addProperty("high", degrees(w[i][2], fahrenheit));
            f.addProperty("text", conditionText(w[i][0]));
            f.addProperty("code", w[i][0]);
            forecasts.add(f);
        }
        JsonObject o = new JsonObject();
        o.add("current_observation", observation);
        o.add("forecasts", forecasts);
        return o;
    }

    private static String conditionText(int yahooCode) {
        for (int i = 0; i < YAHOO_CODES.length; i++) {
            if (YAHOO_CODES[i] == yahooCode) return CONDITIONS[i];
        }
        return "";
    }

    private static int degrees(int celsius, boolean fahrenheit) {
        return fahrenheit ? (int) Math.round(celsius * 1.8 + 32) : celsius;
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static void parseForm(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Form, multipart (text fields and file parts) or a JSON object, plain or URL-encoded. */
    private static void parseBody(HttpExchange ex, Map<String, String> into, Map<String, byte[]> fileParts) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        if (body.length == 0) return;
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), into, fileParts);
            return;
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (!text.startsWith("{") && URLDecoder.decode(text, "UTF-8").trim().startsWith("{")) text = URLDecoder.decode(text, "UTF-8").trim();
        if (text.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(text).getAsJsonObject().entrySet()) {
                into.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        } else {
            parseForm(text, into);
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> into, Map<String, byte[]> fileParts) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, headerEnd);
            if (headerEnd < 0 || next < 0) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = between(headers, "name=\"", "\"");
            if (name != null) {
                if (headers.contains("filename=")) fileParts.put(name, content);
                else into.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String between(String s, String a, String b) {
        int i = s.indexOf(a);
        if (i < 0) return null;
        int j = s.indexOf(b, i + a.length());
        return j < 0 ? null : s.substring(i + a.length(), j);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Runs the server alone until stopped: java backend.BackendServer [port] */
    public static void main(String[] args) throws IOException {
        System.out.println("Backend stand-in at " + new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 0).baseUrl());
    }
}
