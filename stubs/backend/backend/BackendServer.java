/*
 * Stand-in for the app's backend, which cannot be had. One small HTTP server on 127.0.0.1 that
 * answers every RPC operation of HttpRequestService on in-memory state plus the seed catalogue
 * catalogue.json (lessons and training plans with their unlock rules, banners, course packages,
 * app configs, the current app version, the coach contact). It also takes the uploads of the
 * app's object-storage SDK and serves files (see ObjectStore).
 *
 * Wire protocol: POST /mgw.htm with headers Operation-Type, token, deviceId, brandName, osType and
 * the JSON body {"_requestBody": {...}}; the reply is HTTP 200 with
 * {"success", "errorCode", "errorMessage", "data", "extInfo"}. GET /sms?mobile=... is the SMS inbox
 * (the last code sent to that number). There is no payment provider: nothing here ever marks an
 * order paid, so only free trial claims grant lessons.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    static final String OP = "com.moqiu.slingstone.";
    /** errorCode the app treats as "token lost" (HttpResponseCode.code). */
    static final String LOGIN_EXPIRED = "011001";
    static final String BAD_REQUEST = "400";
    static final int MAX_WRONG_CODE_ATTEMPTS = 5;
    static final int MAX_PAGE_SIZE = 50;

    // ------------------------------------------------------------------ state

    static final class User {
        long userId;
        String mobile;
        String regionPrefix;
        String nickName;
        Integer gender;
        String avatarUrl;
        Long birthday;
        Integer height;
        Integer weight;
        final Map<Integer, String> outAccounts = new HashMap<>();          // outAccType -> outAccId
        final LinkedHashMap<String, Device> devices = new LinkedHashMap<>(); // least recently used first
        final List<Entitlement> entitlements = new ArrayList<>();
        final Set<Long> claimedTrials = new LinkedHashSet<>();              // coursePackageIds
        final List<TrainingLog> logs = new ArrayList<>();
        final TreeSet<LocalDate> trainingDays = new TreeSet<>();
        int vitality;
        Long vitalityModified;
    }

    static final class Device {
        String deviceId;
        String brandName;
        String osType;
        long lastLoginTime;
    }

    static final class Session {
        final String token;
        final long userId;
        final String deviceId;

        Session(String token, long userId, String deviceId) {
            this.token = token;
            this.userId = userId;
            this.deviceId = deviceId;
        }
    }

    static final class SmsCode {
        final String code;
        final long expiresAt;
        int wrongAttempts;

        SmsCode(String code, long expiresAt) {
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    /** Right to use a training plan between startAt and endAt. */
    static final class Entitlement {
        long coursePackageId;
        long trainingPlanId;
        long startAt;
        long endAt;
        boolean trial;
        long orderId;
    }

    static final class Order {
        long orderId;
        long userId;
        long coursePackageId;
        int paymentChannel; // 0 free claim, 1 WeChat, 2 Alipay
        String amount;
        boolean paid;
        long createdAt;
        Long paidAt;
    }

    static final class TrainingLog {
        long logId;
        long trainingId;
        long trainingPlanId;
        String trainingType;
        int trainingDuration;
        int duration;
        final List<int[]> actions = new ArrayList<>(); // {actionId, step, score}
        int diamondAmount;
        long createdAt;
    }

    /** A stored feedback, readable by tests through {@link #feedbacks()}. */
    public static final class Feedback {
        public final long userId;
        public final String text;
        public final List<String> imageUrls;
        public final long time;

        Feedback(long userId, String text, List<String> imageUrls, long time) {
            this.userId = userId;
            this.text = text;
            this.imageUrls = Collections.unmodifiableList(imageUrls);
            this.time = time;
        }

        @Override
        public String toString() {
            return "Feedback{user=" + userId + ", text=" + text + ", images=" + imageUrls + "}";
        }
    }

    /** A business failure: success=false with a readable message (and optional data). */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;
        final transient Object data;

        Fail(String message) {
            this(BAD_REQUEST, message, null);
        }

        Fail(String code, String message, Object data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    /** A successful reply with extInfo (the login token). */
    static final class Reply {
        final Object data;
        final String extInfo;

        Reply(Object data, String extInfo) {
            this.data = data;
            this.extInfo = extInfo;
        }
    }

    /** One RPC call: the request object, the caller's headers and, when the token is known, the user. */
    final class Call {
        final JsonObject req;
        final String base;
        final String token;
        final String deviceId;
        final String brandName;
        final String osType;
        final String appVersion;
        final User user;

        Call(JsonObject req, HttpExchange ex) {
            this.req = req;
            String host = ex.getRequestHeaders().getFirst("Host");
            this.base = "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + port() : host);
            this.token = header(ex, "token");
            this.deviceId = header(ex, "deviceId");
            this.brandName = header(ex, "brandName");
            this.osType = header(ex, "osType");
            this.appVersion = header(ex, "appVersion");
            Session s = token.isEmpty() ? null : sessions.get(token);
            this.user = s == null ? null : users.get(s.userId);
        }

        User requireUser() {
            if (user == null) throw new Fail(LOGIN_EXPIRED, "Login expired, please log in again", null);
            return user;
        }

        String file(String name) {
            return name == null || name.isEmpty() ? null : base + "/files/" + name;
        }

        String expand(String s) {
            return s == null ? null : s.replace("{base}", base);
        }
    }

    interface Op {
        Object run(Call c);
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject catalogue;
    private final ObjectStore store = new ObjectStore();
    private final WeChatOpenApi weChat = new WeChatOpenApi();
    private final Map<String, Op> ops = new LinkedHashMap<>();

    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Long> usersByMobile = new HashMap<>();
    private final Map<String, Long> usersByOutAccount = new HashMap<>(); // "type:id" -> userId
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, SmsCode> smsCodes = new HashMap<>();      // mobile|bizCode -> code
    private final Map<String, String> smsInbox = new HashMap<>();       // mobile -> last code
    private final Map<Long, Order> orders = new LinkedHashMap<>();
    private final List<Feedback> feedbacks = new ArrayList<>();
    private long nextUserId = 10001;
    private long nextOrderId = 100001;
    private long nextLogId = 1;
    private long clockShift;

    private HttpServer http;
    private ExecutorService executor;

    private BackendServer(JsonObject catalogue) {
        this.catalogue = catalogue;
        checkCatalogue();
        for (JsonElement e : arr(catalogue, "files")) {
            JsonObject f = e.getAsJsonObject();
            String name = f.get("name").getAsString();
            if (f.has("color")) {
                store.putFile(name, ObjectStore.png(96, 64, Integer.parseInt(f.get("color").getAsString().substring(1), 16)));
            } else {
                store.putFile(name, str(f, "text", "").getBytes(StandardCharsets.UTF_8));
            }
        }
        registerOperations();
    }

    // ------------------------------------------------------------------ lifecycle and test accessors

    /** Starts on 127.0.0.1; port 0 picks a free port. */
    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer(loadCatalogue());
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.executor);
        s.http.createContext("/", s::route);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS code sent to this number (any purpose), or null. */
    public synchronized String lastSmsCode(String mobile) {
        return mobile == null ? null : smsInbox.get(digits(mobile));
    }

    /** Every feedback stored so far, oldest first. */
    public synchronized List<Feedback> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    /** Moves this server's clock forward (code expiry, daily lesson unlocks, trial end). */
    public synchronized void shiftClock(long millis) {
        clockShift += millis;
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(System.getProperty("backend.port", "18080"));
        BackendServer s = start(port);
        String base = s.baseUrl();
        System.out.println("Backend stand-in listening on " + base);
        System.out.println("  RPC:            POST " + base + "/mgw.htm  (header Operation-Type, " + s.ops.size() + " operations)");
        for (String op : s.ops.keySet()) System.out.println("                  " + op);
        System.out.println("  SMS inbox:      GET  " + base + "/sms?mobile=<number>");
        System.out.println("  Files:          GET  " + base + "/files/<name>");
        System.out.println("  Object storage: PUT/GET " + base + "/<bucket>/<objectKey> (or Host: <bucket>.<host>)");
        System.out.println("  WeChat API:     GET  " + base + "/sns/oauth2/access_token, /sns/userinfo");
    }

    // ------------------------------------------------------------------ HTTP routing

    private void route(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String bucket = virtualHostBucket(ex.getRequestHeaders().getFirst("Host"));
            if (bucket != null) {
                store.handleObject(ex, bucket, path.startsWith("/") ? path.substring(1) : path);
            } else if (path.equals("/mgw.htm")) {
                rpc(ex);
            } else if (path.equals("/sms")) {
                sms(ex);
            } else if (path.startsWith("/files/")) {
                store.serveFile(ex, path.substring("/files/".length()));
            } else if (path.startsWith("/sns/")) {
                weChat.handle(ex);
            } else {
                String p = path.startsWith("/") ? path.substring(1) : path;
                int slash = p.indexOf('/');
                if (slash <= 0) {
                    ObjectStore.sendText(ex, 404, "not found: " + path);
                } else {
                    store.handleObject(ex, p.substring(0, slash), p.substring(slash + 1));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                ObjectStore.sendText(ex, 500, "server error: " + e);
            } catch (IOException ignored) {
                // the response was already under way
            }
        } finally {
            ex.close();
        }
    }

    /** "<bucket>.<host>" when the Host is a name rather than an IP address or localhost. */
    private static String virtualHostBucket(String host) {
        if (host == null || host.isEmpty() || host.startsWith("[")) return null;
        String name = host.contains(":") ? host.substring(0, host.lastIndexOf(':')) : host;
        if (name.equals("localhost") || name.matches("[0-9.]+")) return null;
        int dot = name.indexOf('.');
        return dot > 0 ? name.substring(0, dot) : null;
    }

    private void sms(HttpExchange ex) throws IOException {
        String mobile = null;
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).equals("mobile")) {
                    mobile = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                }
            }
        }
        if (mobile == null || mobile.isEmpty()) {
            ObjectStore.sendText(ex, 400, "usage: /sms?mobile=<number>");
            return;
        }
        String code = lastSmsCode(mobile);
        if (code == null) {
            ObjectStore.sendText(ex, 404, "no code sent to " + mobile);
        } else {
            ObjectStore.sendText(ex, 200, code);
        }
    }

    private void rpc(HttpExchange ex) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            ObjectStore.sendText(ex, 405, "POST only");
            return;
        }
        String op = header(ex, "Operation-Type");
        String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject reply;
        synchronized (this) {
            reply = dispatch(op, raw, ex);
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private JsonObject dispatch(String op, String raw, HttpExchange ex) {
        Op handler = ops.get(op);
        if (handler == null) return envelope(false, "404", "unknown operation", null, null);
        JsonObject req;
        try {
            JsonElement root = raw.isBlank() ? new JsonObject() : JsonParser.parseString(raw);
            JsonElement body = root.isJsonObject() ? root.getAsJsonObject().get("_requestBody") : null;
            req = body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return envelope(false, BAD_REQUEST, "malformed request body", null, null);
        }
        try {
            Object result = handler.run(new Call(req, ex));
            if (result instanceof Reply) {
                Reply r = (Reply) result;
                return envelope(true, null, null, r.data, r.extInfo);
            }
            return envelope(true, null, null, result, null);
        } catch (Fail f) {
            return envelope(false, f.code, f.getMessage(), f.data, null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return envelope(false, "500", "server error: " + e.getMessage(), null, null);
        }
    }

    private JsonObject envelope(boolean success, String code, String message, Object data, String extInfo) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.add("errorCode", code == null ? JsonNull.INSTANCE : new JsonPrimitive(code));
        o.add("errorMessage", message == null ? JsonNull.INSTANCE : new JsonPrimitive(message));
        o.add("data", data == null ? JsonNull.INSTANCE : gson.toJsonTree(data));
        o.add("extInfo", extInfo == null ? JsonNull.INSTANCE : new JsonPrimitive(extInfo));
        return o;
    }

    // ------------------------------------------------------------------ operations

    private void registerOperations() {
        ops.put(OP + "user.sendSmsCode", this::sendSmsCode);
        ops.put(OP + "user.loginBySmsCode", this::loginBySmsCode);
        ops.put(OP + "user.loginByOutAcc", this::loginByOutAcc);
        ops.put(OP + "user.getUserInfo", c -> userJson(c, c.requireUser(), false));
        ops.put(OP + "user.bindMobileAndLogin", this::bindMobileAndLogin);
        ops.put(OP + "user.saveUserInfo", this::saveUserInfo);
        ops.put(OP + "operate.getBannerList", this::getBannerList);
        ops.put(OP + "training.getAiTrainingCardInfo", this::getAiTrainingCardInfo);
        ops.put(OP + "course.getCoursePackagePreSaleInfo", this::getCoursePackagePreSaleInfo);
        ops.put(OP + "training.getTrainingPage", this::getTrainingPage);
        ops.put(OP + "device.getDeviceInfoList", this::getDeviceInfoList);
        ops.put(OP + "operate.getConfigs", this::getConfigs);
        ops.put(OP + "order.getOrderList", this::getOrderList);
        ops.put(OP + "order.createOrder", this::createOrder);
        ops.put(OP + "order.getFreeGoods", this::getFreeGoods);
        ops.put(OP + "order.paySuccess", this::paySuccess);
        ops.put(OP + "device.delDeviceInfo", this::delDeviceInfo);
        ops.put(OP + "user.getUserTrainingStatisticInfo", this::getUserTrainingStatisticInfo);
        ops.put(OP + "operate.getAppVersionInfo", this::getAppVersionInfo);
        ops.put(OP + "vitality.getUserVitality", this::getUserVitality);
        ops.put(OP + "training.updateUserTrainingDay", this::updateUserTrainingDay);
        ops.put(OP + "operate.feedBack", this::feedBack);
        ops.put(OP + "training.getTrainingLogPage", this::getTrainingLogPage);
        ops.put(OP + "training.saveTrainingLog", this::saveTrainingLog);
        ops.put(OP + "training.saveVitality", this::saveVitality);
    }

    // ---- login

    private Object sendSmsCode(Call c) {
        String mobile = mobile(c.req);
        String prefix = prefix(c.req);
        String biz = str(c.req, "bizCode", "");
        if (!biz.equals("1") && !biz.equals("2")) throw new Fail("Unknown verification purpose");
        int valid = catalogue.get("smsCodeValidSeconds").getAsInt();
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(mobile + "|" + biz, new SmsCode(code, now() + valid * 1000L));
        smsInbox.put(mobile, code);
        System.out.println("[sms] +" + prefix + " " + mobile + ": code " + code + " ("
                + (biz.equals("1") ? "login" : "bind") + ", valid " + valid + " s)");
        return obj("mobile", mobile, "regionPrefix", prefix, "smsCodeValidTime", valid);
    }

    /** Checks and consumes the code sent to this number for this purpose. */
    private void checkSmsCode(String mobile, String biz, String code) {
        String key = mobile + "|" + biz;
        SmsCode sent = smsCodes.get(key);
        if (sent == null) throw new Fail("Please request a verification code first");
        if (now() > sent.expiresAt) {
            smsCodes.remove(key);
            throw new Fail("The verification code has expired, please request a new one");
        }
        if (code == null || !sent.code.equals(code.trim())) {
            if (++sent.wrongAttempts >= MAX_WRONG_CODE_ATTEMPTS) {
                smsCodes.remove(key);
                throw new Fail("Too many wrong codes, please request a new one");
            }
            throw new Fail("Incorrect verification code");
        }
        smsCodes.remove(key);
    }

    private Object loginBySmsCode(Call c) {
        String mobile = mobile(c.req);
        String prefix = prefix(c.req);
        checkSmsCode(mobile, "1", str(c.req, "smsCode", null));
        Long id = usersByMobile.get(mobile);
        boolean created = id == null;
        User u = created ? createUser(mobile, prefix) : users.get(id);
        return login(c, u, created);
    }

    private Object loginByOutAcc(Call c) {
        String key = outAccountKey(c.req);
        Long id = usersByOutAccount.get(key);
        if (id == null) return null; // no account bound yet: the app opens the bind-mobile screen
        return login(c, users.get(id), false);
    }

    private Object bindMobileAndLogin(Call c) {
        String mobile = mobile(c.req);
        String prefix = prefix(c.req);
        String key = outAccountKey(c.req);
        int type = intOf(c.req, "outAccType", 0);
        String outId = str(c.req, "outAccId", "");
        checkSmsCode(mobile, "2", str(c.req, "smsCode", null));
        Long id = usersByMobile.get(mobile);
        Long boundTo = usersByOutAccount.get(key);
        if (boundTo != null && !boundTo.equals(id)) {
            throw new Fail("This WeChat account is already bound to another mobile number");
        }
        if (id != null) {
            String existing = users.get(id).outAccounts.get(type);
            if (existing != null && !existing.equals(outId)) {
                throw new Fail("This mobile number is already bound to another WeChat account");
            }
        }
        boolean created = id == null;
        User u = created ? createUser(mobile, prefix) : users.get(id);
        u.outAccounts.put(type, outId);
        usersByOutAccount.put(key, u.userId);
        return login(c, u, created);
    }

    private User createUser(String mobile, String prefix) {
        User u = new User();
        u.userId = nextUserId++;
        u.mobile = mobile;
        u.regionPrefix = prefix;
        users.put(u.userId, u);
        usersByMobile.put(mobile, u.userId);
        return u;
    }

    /** Records the device from the headers, evicting the least recently used one over the limit, and issues a token. */
    private Reply login(Call c, User u, boolean newUser) {
        String deviceId = c.deviceId.isEmpty() ? "unknown-device" : c.deviceId;
        Device d = u.devices.remove(deviceId);
        if (d == null) {
            d = new Device();
            d.deviceId = deviceId;
        }
        d.brandName = c.brandName.isEmpty() ? null : c.brandName;
        d.osType = c.osType.isEmpty() ? "android" : c.osType;
        d.lastLoginTime = now();
        u.devices.put(deviceId, d);
        int max = catalogue.get("deviceMaxNum").getAsInt();
        while (u.devices.size() > max) {
            String oldest = u.devices.keySet().iterator().next();
            u.devices.remove(oldest);
            revokeSessions(u.userId, oldest);
        }
        revokeSessions(u.userId, deviceId);
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new Session(token, u.userId, deviceId));
        return new Reply(userJson(c, u, newUser), gson.toJson(obj("token", token)));
    }

    private void revokeSessions(long userId, String deviceId) {
        sessions.values().removeIf(s -> s.userId == userId && s.deviceId.equals(deviceId));
    }

    private String outAccountKey(JsonObject req) {
        int type = intOf(req, "outAccType", 0);
        String id = str(req, "outAccId", "");
        if (type <= 0 || id.isBlank()) throw new Fail("Missing outside account");
        return type + ":" + id;
    }

    // ---- user

    private Object saveUserInfo(Call c) {
        User u = c.requireUser();
        String nick = str(c.req, "nickName", null);
        if (nick != null) {
            if (nick.trim().isEmpty()) throw new Fail("Nickname cannot be empty");
            if (nick.codePointCount(0, nick.length()) > 20) throw new Fail("Nickname is too long (at most 20 characters)");
        }
        Integer gender = intOrNull(c.req, "gender");
        if (gender != null && gender != 1 && gender != 2) throw new Fail("Invalid gender");
        Long birthday = longOrNull(c.req, "birthday");
        if (birthday != null && (birthday > now() || birthday < -2208988800000L)) throw new Fail("Invalid birthday");
        Integer height = intOrNull(c.req, "heigh");
        if (height != null && (height < 50 || height > 250)) throw new Fail("Invalid height");
        Integer weight = intOrNull(c.req, "weight");
        if (weight != null && (weight < 5 || weight > 200)) throw new Fail("Invalid weight");
        String avatar = str(c.req, "avatarUrl", null);
        if (nick != null) u.nickName = nick;
        if (gender != null) u.gender = gender;
        if (birthday != null) u.birthday = birthday;
        if (height != null) u.height = height;
        if (weight != null) u.weight = weight;
        if (avatar != null && !avatar.isBlank()) u.avatarUrl = avatar;
        return userJson(c, u, false);
    }

    private Map<String, Object> userJson(Call c, User u, boolean newUser) {
        boolean member = activeEntitlement(u, null) != null;
        JsonObject coach = catalogue.getAsJsonObject("coach");
        TrainingLog last = u.logs.isEmpty() ? null : u.logs.get(u.logs.size() - 1);
        return obj(
                "userId", u.userId,
                "mobile", u.mobile,
                "regionPrefix", u.regionPrefix,
                "nickName", u.nickName,
                "gender", u.gender,
                "avatarUrl", u.avatarUrl,
                "isNewUser", newUser,
                "birthday", u.birthday,
                "testState", u.logs.isEmpty() ? 0 : 1,
                "vitalityCount", u.vitality,
                "lastTestDate", last == null ? null : date(last.createdAt).toString(),
                "isShowExclusiveCustomerService", member,
                "exclusiveCustomerServiceWxId", member ? str(coach, "wxId", null) : null,
                "exclusiveCustomerServiceWxQrUrl", member ? c.file(str(coach, "qrFile", null)) : null);
    }

    // ---- home

    private Object getBannerList(Call c) {
        int place = intOf(c.req, "bannerPlace", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : arr(catalogue, "banners")) {
            if (intOf(e.getAsJsonObject(), "bannerPlace", 0) == place) list.add(e.getAsJsonObject());
        }
        list.sort(Comparator.comparingInt(b -> intOf(b, "order", 0)));
        List<Object> banners = new ArrayList<>();
        for (JsonObject b : list) {
            banners.add(obj(
                    "gmtCreate", str(b, "gmtCreate", null),
                    "gmtModified", str(b, "gmtModified", null),
                    "linkCode", intOrNull(b, "linkCode"),
                    "linkParam", str(b, "linkParam", null),
                    "linkUrl", c.expand(str(b, "linkUrl", null)),
                    "bannerCoverUrl", c.file(str(b, "coverFile", null))));
        }
        return obj("banners", banners);
    }

    private Object getAiTrainingCardInfo(Call c) {
        User u = c.user;
        JsonObject featured = plan(catalogue.get("aiCardPlanId").getAsLong());
        if (u == null) {
            JsonObject pkg = packageOfPlan(featured);
            boolean trial = intOf(pkg, "freeTrialDays", 0) > 0;
            return card(c, featured, firstTraining(featured), trial ? 1 : 4,
                    trial ? "Claim free course" : "Buy course",
                    trial ? "Free trial" : "¥" + str(pkg, "price", ""));
        }
        Entitlement active = activeEntitlement(u, null);
        if (active != null) {
            JsonObject plan = plan(active.trainingPlanId);
            String tag = (active.trial ? "Trial" : "Purchased") + " · " + daysLeft(active) + " day(s) left";
            JsonObject locked = null;
            for (JsonElement e : arr(plan, "trainings")) {
                JsonObject t = e.getAsJsonObject();
                if (lockReason(u, plan, t) != null) {
                    if (locked == null) locked = t;
                } else if (!trained(u, t)) {
                    return card(c, plan, t, 2, u.logs.isEmpty() ? "Start training" : "Continue training", tag);
                }
            }
            if (locked != null) {
                return card(c, plan, locked, 5, "Unlocks on day " + intOf(locked, "unlockDay", 1), tag);
            }
            return card(c, plan, firstTraining(plan), 2, "Train again", tag);
        }
        // Nothing active: offer the first free trial not yet claimed (featured plan first), else buying.
        List<JsonObject> plans = new ArrayList<>();
        plans.add(featured);
        for (JsonElement e : arr(catalogue, "trainingPlans")) if (e.getAsJsonObject() != featured) plans.add(e.getAsJsonObject());
        for (JsonObject plan : plans) {
            JsonObject pkg = packageOfPlan(plan);
            if (intOf(pkg, "freeTrialDays", 0) > 0 && !u.claimedTrials.contains(pkg.get("coursePackageId").getAsLong())) {
                return card(c, plan, firstTraining(plan), 1, "Claim free course", "Free trial");
            }
        }
        JsonObject pkg = packageOfPlan(featured);
        return card(c, featured, firstTraining(featured), 4, "Buy course", "¥" + str(pkg, "price", ""));
    }

    private Map<String, Object> card(Call c, JsonObject plan, JsonObject t, int buttonType, String buttonText, String tag) {
        return obj(
                "trainingId", t.get("trainingId").getAsLong(),
                "trainingPlanId", plan.get("trainingPlanId").getAsLong(),
                "trainingCoverUrl", c.file(str(t, "coverFile", null)),
                "trainingTagText", tag,
                "trainingTitle", str(t, "title", null),
                "trainingOrderText", orderText(plan, t),
                "buttonText", buttonText,
                "buttonType", buttonType);
    }

    // ---- course packages and orders

    private Object getCoursePackagePreSaleInfo(Call c) {
        JsonObject pkg = resolvePackage(longOrNull(c.req, "coursePackageId"));
        long pkgId = pkg.get("coursePackageId").getAsLong();
        Entitlement e = c.user == null ? null : activeEntitlement(c.user, pkgId);
        int trialDays = intOf(pkg, "freeTrialDays", 0);
        int type;
        String text;
        if (e != null && !e.trial) {
            type = 2;
            text = "Purchased";
        } else if (e == null && trialDays > 0 && (c.user == null || !c.user.claimedTrials.contains(pkgId))) {
            type = 1;
            text = "Claim free " + trialDays + "-day trial";
        } else {
            type = 0;
            text = "Buy now ¥" + str(pkg, "price", "");
        }
        List<String> links = new ArrayList<>();
        for (JsonElement f : arr(pkg, "detailFiles")) links.add(c.file(f.getAsString()));
        return obj(
                "coursePackageId", pkgId,
                "coursePackageTitle", str(pkg, "title", null),
                "coursePackageSalePageTitle", str(pkg, "salePageTitle", null),
                "price", str(pkg, "price", null),
                "originalPrice", str(pkg, "originalPrice", null),
                "promotionText", str(pkg, "promotionText", null),
                "coursePackageCoverUrl", c.file(str(pkg, "coverFile", null)),
                "linkUrls", links,
                "buttonText", text,
                "buttonType", type);
    }

    private Object getFreeGoods(Call c) {
        User u = c.requireUser();
        goodsType(c.req);
        JsonObject pkg = resolvePackage(longOrNull(c.req, "goodsId"));
        long pkgId = pkg.get("coursePackageId").getAsLong();
        int trialDays = intOf(pkg, "freeTrialDays", 0);
        if (trialDays <= 0) throw new Fail(BAD_REQUEST, "This course package has no free trial", false);
        if (u.claimedTrials.contains(pkgId)) throw new Fail(BAD_REQUEST, "You have already claimed this free course", false);
        if (activeEntitlement(u, pkgId) != null) throw new Fail(BAD_REQUEST, "You already have this course package", false);
        Order o = newOrder(u, pkgId, 0, "0.00");
        o.paid = true;
        o.paidAt = o.createdAt;
        grant(u, pkg, o, true, trialDays);
        u.claimedTrials.add(pkgId);
        return true;
    }

    private Object createOrder(Call c) {
        User u = c.requireUser();
        goodsType(c.req);
        JsonObject pkg = resolvePackage(longOrNull(c.req, "goodsId"));
        int channel = intOf(c.req, "paymentChannel", 0);
        if (channel != 1 && channel != 2) throw new Fail("Please choose WeChat Pay or Alipay");
        long pkgId = pkg.get("coursePackageId").getAsLong();
        Entitlement e = activeEntitlement(u, pkgId);
        if (e != null && !e.trial) throw new Fail("You already own this course package");
        Order o = newOrder(u, pkgId, channel, str(pkg, "price", "0.00"));
        JsonObject pay = catalogue.getAsJsonObject("payment");
        String orderId = String.valueOf(o.orderId);
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String ts = String.valueOf(o.createdAt / 1000);
        // No payment provider stands behind these values: the SDKs get well-formed but unsigned data.
        if (channel == 1) {
            String prepayId = "wx" + ts + orderId;
            String pkgValue = "Sign=WXPay";
            // The sign here is the upper-case SHA-256 hex of the app id, nonce, package, prepay id
            // and timestamp joined with no separators and no key, whereas WeChat Pay computes an
            // APP payment signature with the merchant's secret key.
            return obj(
                    "appId", str(pay, "wechatAppId", null),
                    "partnerId", str(pay, "wechatPartnerId", null),
                    "prepayId", prepayId,
                    "package", pkgValue,
                    "nonceStr", nonce,
                    "timeStamp", ts,
                    "sign", sha256(str(pay, "wechatAppId", "") + nonce + pkgValue + prepayId + ts).toUpperCase(),
                    "orderId", orderId);
        }
        String biz = gson.toJson(obj("out_trade_no", orderId, "total_amount", o.amount,
                "subject", str(pkg, "title", ""), "product_code", "QUICK_MSECURITY_PAY"));
        String unsigned = "app_id=" + enc(str(pay, "alipayAppId", "")) + "&biz_content=" + enc(biz)
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                + enc(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").format(Instant.ofEpochMilli(o.createdAt).atZone(ZoneId.systemDefault())))
                + "&version=1.0";
        // The sign appended here is a URL-encoded hex SHA-256 digest of the unsigned string,
        // whereas Alipay's sign_type RSA2 expects a Base64 SHA256withRSA signature made with the
        // merchant's private key.
        return obj("orderInfo", unsigned + "&sign=" + enc(sha256(unsigned)), "orderId", orderId);
    }

    /*
     * The client reports that its payment SDK said "paid". This server has no payment provider to
     * ask, and a client's word is no proof of payment, so it never marks an order paid here: an
     * unpaid order of the caller gets success=false, data=false, and stays unpaid, unlocking
     * nothing. (An order that is already paid, i.e. a free claim, answers true.)
     */
    private Object paySuccess(Call c) {
        User u = c.requireUser();
        Long id = parseLong(str(c.req, "orderId", null));
        Order o = id == null ? null : orders.get(id);
        if (o == null || o.userId != u.userId) throw new Fail(BAD_REQUEST, "Order not found", false);
        if (o.paid) return true;
        throw new Fail(BAD_REQUEST, "Payment for order " + o.orderId + " has not been confirmed", false);
    }

    private Object getOrderList(Call c) {
        User u = c.requireUser();
        List<Order> mine = new ArrayList<>();
        for (Order o : orders.values()) if (o.userId == u.userId) mine.add(o);
        mine.sort(Comparator.comparingLong((Order o) -> o.createdAt).thenComparingLong(o -> o.orderId).reversed());
        int[] page = page(c.req);
        List<Object> items = new ArrayList<>();
        for (Order o : slice(mine, page)) {
            JsonObject pkg = resolvePackage(o.coursePackageId);
            items.add(obj(
                    "userOrderId", o.orderId,
                    "coursePackageTitle", str(pkg, "title", null),
                    "coursePackageDescribe", str(pkg, "describe", null),
                    "coursePackageCoverUrl", c.file(str(pkg, "coverFile", null)),
                    "goodsValidityText", validityText(u, o),
                    "price", o.amount,
                    "paymentChannel", o.paymentChannel,
                    "paid", o.paid,
                    "createTime", o.createdAt));
        }
        return obj("orders", items, "pageResult", pageResult(page, mine.size()));
    }

    private String validityText(User u, Order o) {
        if (!o.paid) return "Awaiting payment";
        for (Entitlement e : u.entitlements) {
            if (e.orderId == o.orderId) {
                String end = date(e.endAt).toString();
                return (e.endAt > now() ? "Valid until " : "Expired on ") + end;
            }
        }
        return "Paid";
    }

    private Order newOrder(User u, long pkgId, int channel, String amount) {
        Order o = new Order();
        o.orderId = nextOrderId++;
        o.userId = u.userId;
        o.coursePackageId = pkgId;
        o.paymentChannel = channel;
        o.amount = amount;
        o.createdAt = now();
        orders.put(o.orderId, o);
        return o;
    }

    private void grant(User u, JsonObject pkg, Order o, boolean trial, int days) {
        Entitlement e = new Entitlement();
        e.coursePackageId = pkg.get("coursePackageId").getAsLong();
        e.trainingPlanId = pkg.get("trainingPlanId").getAsLong();
        e.startAt = now();
        e.endAt = e.startAt + days * 86_400_000L;
        e.trial = trial;
        e.orderId = o.orderId;
        u.entitlements.add(e);
    }

    private static void goodsType(JsonObject req) {
        if (intOf(req, "goodsType", 0) != 0) throw new Fail("Unknown goods type");
    }

    // ---- training

    private Object getTrainingPage(Call c) {
        User u = c.user;
        // The user's plans (every plan ever owned, first acquired first); with none, the requested plan as a preview.
        List<JsonObject> plans = new ArrayList<>();
        if (u != null) {
            for (Entitlement e : u.entitlements) {
                JsonObject p = plan(e.trainingPlanId);
                if (!plans.contains(p)) plans.add(p);
            }
        }
        if (plans.isEmpty()) {
            JsonObject requested = findPlan(longOrNull(c.req, "trainingPlanId"));
            if (requested != null) {
                plans.add(requested);
            } else {
                for (JsonElement e : arr(catalogue, "trainingPlans")) plans.add(e.getAsJsonObject());
            }
        }
        List<Object[]> all = new ArrayList<>();
        for (JsonObject p : plans) for (JsonElement t : arr(p, "trainings")) all.add(new Object[]{p, t.getAsJsonObject()});
        int[] page = page(c.req);
        List<Object> items = new ArrayList<>();
        for (Object[] pt : slice(all, page)) items.add(lessonJson(c, u, (JsonObject) pt[0], (JsonObject) pt[1]));
        return obj("trainingItems", items, "pageResult", pageResult(page, all.size()));
    }

    private Map<String, Object> lessonJson(Call c, User u, JsonObject plan, JsonObject t) {
        String reason = lockReason(u, plan, t);
        boolean hasTrained = u != null && trained(u, t);
        int best = 0;
        if (u != null) for (TrainingLog l : u.logs) if (l.trainingId == t.get("trainingId").getAsLong()) best = Math.max(best, l.diamondAmount);
        int unlockDay = intOf(t, "unlockDay", 1);
        String dayText = "Day " + unlockDay;
        Entitlement e = u == null ? null : latestEntitlementOfPlan(u, plan.get("trainingPlanId").getAsLong());
        if (e != null && date(e.startAt).plusDays(unlockDay - 1).equals(date(now()))) {
            dayText = str(catalogue, "todayText", "Today");
        }
        return obj(
                "trainingId", t.get("trainingId").getAsLong(),
                "trainingType", str(t, "trainingType", null),
                "trainingPlanId", plan.get("trainingPlanId").getAsLong(),
                "trainingCoverUrl", c.file(str(t, "coverFile", null)),
                "trainingDayText", dayText,
                "hasTrained", hasTrained,
                "trainingTitle", str(t, "title", null),
                "isLock", reason != null,
                "trainingOrderText", orderText(plan, t),
                "unLockTip", reason,
                "trainingCourageText", str(t, "tags", null),
                "trainingState", reason != null ? 0 : hasTrained ? 2 : 1,
                "trainingCompleteLevel", best,
                "trainingPlayType", intOrNull(t, "playType"),
                "resourceUrl", c.file(str(t, "videoFile", null)));
    }

    /** Why a training is locked for this user, or null when it is open. */
    private String lockReason(User u, JsonObject plan, JsonObject t) {
        if (u == null) return "Log in to start training";
        long planId = plan.get("trainingPlanId").getAsLong();
        Entitlement active = null;
        for (Entitlement e : u.entitlements) {
            if (e.trainingPlanId == planId && e.startAt <= now() && now() < e.endAt && (active == null || e.startAt < active.startAt)) active = e;
        }
        if (active == null) {
            return latestEntitlementOfPlan(u, planId) != null
                    ? "Your course package has expired, renew it to continue"
                    : "Get the course package to unlock this lesson";
        }
        int unlockDay = intOf(t, "unlockDay", 1);
        long today = ChronoUnit.DAYS.between(date(active.startAt), date(now())) + 1;
        if (unlockDay > today) {
            long wait = unlockDay - today;
            return "Unlocks on day " + unlockDay + " (in " + wait + " day" + (wait == 1 ? "" : "s") + ")";
        }
        return null;
    }

    private Object saveTrainingLog(Call c) {
        User u = c.requireUser();
        Object[] pt = requireOpenTraining(u, longOrNull(c.req, "trainingId"));
        JsonObject plan = (JsonObject) pt[0];
        JsonObject t = (JsonObject) pt[1];
        TrainingLog l = new TrainingLog();
        l.logId = nextLogId++;
        l.trainingId = t.get("trainingId").getAsLong();
        l.trainingPlanId = plan.get("trainingPlanId").getAsLong();
        l.trainingType = str(t, "trainingType", str(c.req, "trainingType", null));
        l.trainingDuration = Math.max(0, intOf(c.req, "trainingDuration", 0));
        l.duration = Math.max(0, intOf(c.req, "duration", 0));
        JsonElement details = c.req.get("actionDetail");
        if (details != null && details.isJsonArray()) {
            for (JsonElement e : details.getAsJsonArray()) {
                if (!e.isJsonObject()) continue;
                JsonObject a = e.getAsJsonObject();
                int score = intOf(a, "score", 0);
                if (score < 0 || score > 100) throw new Fail("Invalid score");
                l.actions.add(new int[]{intOf(a, "actionId", 0), intOf(a, "step", 0), score});
            }
        }
        l.diamondAmount = diamonds(l.actions); // recomputed here; the client's diamondAmount is not trusted
        l.createdAt = now();
        u.logs.add(l);
        u.trainingDays.add(date(l.createdAt));
        return true;
    }

    /** The app's rule: mean action score (truncated) 90+ -> 5, 80+ -> 4, 60+ -> 3, otherwise (also no actions) 2. */
    private static int diamonds(List<int[]> actions) {
        int mean = 0;
        if (!actions.isEmpty()) {
            long sum = 0;
            for (int[] a : actions) sum += a[2];
            mean = (int) (sum / actions.size());
        }
        return band(mean);
    }

    private static int band(int score) {
        return score >= 90 ? 5 : score >= 80 ? 4 : score >= 60 ? 3 : 2;
    }

    private Object getTrainingLogPage(Call c) {
        User u = c.requireUser();
        Long planId = longOrNull(c.req, "trainingPlanId");
        String type = str(c.req, "trainingType", null);
        List<TrainingLog> logs = new ArrayList<>();
        for (TrainingLog l : u.logs) {
            if (planId != null && planId > 0 && l.trainingPlanId != planId) continue;
            if (type != null && !type.equals(l.trainingType)) continue;
            logs.add(l);
        }
        if (intOf(c.req, "sortType", 1) != 2) Collections.reverse(logs); // newest first unless 2
        int[] page = page(c.req);
        Map<String, String> actionNames = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : catalogue.getAsJsonObject("actions").entrySet()) actionNames.put(e.getKey(), e.getValue().getAsString());
        List<Object> items = new ArrayList<>();
        DateTimeFormatter fmt = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
        for (TrainingLog l : slice(logs, page)) {
            Object[] pt = findTraining(l.trainingId);
            JsonObject plan = (JsonObject) pt[0];
            JsonObject t = (JsonObject) pt[1];
            List<Object> actions = new ArrayList<>();
            long sum = 0;
            for (int[] a : l.actions) {
                sum += a[2];
                actions.add(obj("actionId", String.valueOf(a[0]), "actionName", actionNames.get(String.valueOf(a[0])),
                        "score", a[2], "step", String.valueOf(a[1])));
            }
            items.add(obj(
                    "trainingId", String.valueOf(l.trainingId),
                    "trainingType", l.trainingType,
                    "trainingDayText", fmt.format(Instant.ofEpochMilli(l.createdAt).atZone(ZoneId.systemDefault())),
                    "totalScore", l.actions.isEmpty() ? 0 : (int) Math.round((double) sum / l.actions.size()),
                    "trainingDuration", l.trainingDuration,
                    "trainingCompleteLevel", String.valueOf(l.diamondAmount),
                    "trainingCoverUrl", c.file(str(t, "coverFile", null)),
                    "trainingOrderText", orderText(plan, t),
                    "trainingTitle", str(t, "title", null),
                    "hasTrained", "true",
                    "actionDetail", actions));
        }
        return obj("trainingLogItems", items, "pageResult", pageResult(page, logs.size()));
    }

    private Object getUserTrainingStatisticInfo(Call c) {
        User u = c.requireUser();
        int duration = 0;
        Set<Long> lessons = new LinkedHashSet<>();
        Map<String, Integer> ability = new LinkedHashMap<>();
        for (String k : new String[]{"agile", "pliable", "speed", "stamina", "power", "coordinate", "balance"}) ability.put(k, 0);
        for (TrainingLog l : u.logs) {
            duration += l.trainingDuration;
            lessons.add(l.trainingId);
            JsonObject t = (JsonObject) findTraining(l.trainingId)[1];
            JsonObject points = t.getAsJsonObject("abilities");
            if (points != null) for (Map.Entry<String, JsonElement> e : points.entrySet()) ability.merge(e.getKey(), e.getValue().getAsInt(), Integer::sum);
        }
        Map<String, Object> out = obj(
                "aiExerciseLevel", String.valueOf(lessons.size()), // number of different lessons completed
                "exerciseDays", u.trainingDays.size(),
                "exerciseDuration", duration);
        for (Map.Entry<String, Integer> e : ability.entrySet()) out.put(e.getKey(), String.valueOf(e.getValue()));
        return out;
    }

    private Object updateUserTrainingDay(Call c) {
        User u = c.requireUser();
        u.trainingDays.add(date(now()));
        return true;
    }

    private Object saveVitality(Call c) {
        User u = c.requireUser();
        Long trainingId = longOrNull(c.req, "trainingId");
        if (trainingId != null) requireOpenTraining(u, trainingId);
        Integer score = intOrNull(c.req, "score");
        if (score == null || score < 0 || score > 100) throw new Fail("Invalid score");
        u.vitality += band(score);
        u.vitalityModified = now();
        return true;
    }

    private Object getUserVitality(Call c) {
        User u = c.requireUser();
        return obj("vitalityCount", u.vitality, "gmtModified", u.vitalityModified);
    }

    private Object[] requireOpenTraining(User u, Long trainingId) {
        Object[] pt = trainingId == null ? null : findTraining(trainingId);
        if (pt == null) throw new Fail("Unknown training");
        if (lockReason(u, (JsonObject) pt[0], (JsonObject) pt[1]) != null) throw new Fail("This lesson is locked");
        return pt;
    }

    // ---- devices

    private Object getDeviceInfoList(Call c) {
        User u = c.requireUser();
        List<Device> list = new ArrayList<>(u.devices.values());
        list.sort(Comparator.comparingLong((Device d) -> d.lastLoginTime).reversed());
        List<Object> items = new ArrayList<>();
        for (Device d : list) {
            items.add(obj("userId", u.userId, "deviceId", d.deviceId, "osType", d.osType,
                    "brandName", d.brandName, "lastLoginTime", d.lastLoginTime));
        }
        return obj("deviceInfos", items, "deviceMaxNum", catalogue.get("deviceMaxNum").getAsInt());
    }

    private Object delDeviceInfo(Call c) {
        User u = c.requireUser();
        List<String> removed = new ArrayList<>();
        boolean any = false;
        for (String id : str(c.req, "deviceIds", "").split(",")) {
            id = id.trim();
            if (id.isEmpty()) continue;
            any = true;
            if (u.devices.remove(id) != null) {
                removed.add(id);
                revokeSessions(u.userId, id);
            }
        }
        if (!any) throw new Fail("Please choose a device to remove");
        return obj("deviceIds", String.join(",", removed), "isSuccess", !removed.isEmpty());
    }

    // ---- settings

    private Object getConfigs(Call c) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : catalogue.getAsJsonObject("appConfig").entrySet()) {
            out.put(e.getKey(), c.expand(e.getValue().getAsString()));
        }
        return out;
    }

    /**
     * The version the app runs comes from the request ("version"/"versionName") or an appVersion
     * header. Without it nothing can be compared, so the answer carries the latest version with
     * hasNewVersion=false and upgradeStrategy 0 (no prompt).
     */
    private Object getAppVersionInfo(Call c) {
        JsonObject v = catalogue.getAsJsonObject("appVersion");
        String latest = str(v, "version", "0");
        String running = str(c.req, "version", str(c.req, "versionName", c.appVersion));
        boolean known = running != null && !running.isBlank();
        boolean newer = known && compareVersions(running, latest) < 0;
        int strategy = !newer ? 0
                : compareVersions(running, str(v, "minSupportedVersion", "0")) < 0 ? 2 : intOf(v, "upgradeStrategy", 1);
        return obj(
                "hasNewVersion", newer,
                "version", latest,
                "downloadLink", c.file(str(v, "file", null)),
                "updateLog", str(v, "updateLog", null),
                "upgradeStrategy", strategy,
                "downloadChannel", str(v, "downloadChannel", null));
    }

    private Object feedBack(Call c) {
        User u = c.requireUser();
        String text = str(c.req, "feedBackText", "").trim();
        if (text.isEmpty()) throw new Fail("Please describe your problem or suggestion");
        if (text.codePointCount(0, text.length()) > 300) throw new Fail("Feedback is too long (at most 300 characters)");
        List<String> urls = new ArrayList<>();
        for (String s : str(c.req, "feedBackPicUrl", "").split(",")) if (!s.isBlank()) urls.add(s.trim());
        if (urls.size() > 3) throw new Fail("At most 3 pictures");
        feedbacks.add(new Feedback(u.userId, text, urls, now()));
        System.out.println("[feedback] user " + u.userId + ": " + text + (urls.isEmpty() ? "" : " " + urls));
        return true;
    }

    // ------------------------------------------------------------------ catalogue lookups

    private static JsonObject loadCatalogue() throws IOException {
        String path = System.getProperty("backend.catalogue");
        InputStream in = path != null ? Files.newInputStream(Paths.get(path)) : BackendServer.class.getResourceAsStream("/catalogue.json");
        if (in == null) {
            Path local = Paths.get("stubs", "backend", "catalogue.json");
            if (Files.exists(local)) in = Files.newInputStream(local);
        }
        if (in == null) throw new IOException("catalogue.json not found (classpath root, stubs/backend/ or -Dbackend.catalogue)");
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    /** Plan ids and package ids share one lookup (resolvePackage), so they must not overlap. */
    private void checkCatalogue() {
        Set<Long> planIds = new LinkedHashSet<>();
        for (JsonElement e : arr(catalogue, "trainingPlans")) planIds.add(e.getAsJsonObject().get("trainingPlanId").getAsLong());
        for (JsonElement e : arr(catalogue, "coursePackages")) {
            long id = e.getAsJsonObject().get("coursePackageId").getAsLong();
            if (planIds.contains(id)) throw new IllegalStateException("catalogue: package id " + id + " is also a plan id");
        }
        for (JsonElement e : arr(catalogue, "trainingPlans")) packageOfPlan(e.getAsJsonObject());
        plan(catalogue.get("aiCardPlanId").getAsLong());
    }

    private JsonObject findPlan(Long id) {
        if (id == null) return null;
        for (JsonElement e : arr(catalogue, "trainingPlans")) {
            if (e.getAsJsonObject().get("trainingPlanId").getAsLong() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject plan(long id) {
        JsonObject p = findPlan(id);
        if (p == null) throw new IllegalStateException("catalogue: no training plan " + id);
        return p;
    }

    private JsonObject packageOfPlan(JsonObject plan) {
        long pkgId = plan.get("coursePackageId").getAsLong();
        for (JsonElement e : arr(catalogue, "coursePackages")) {
            if (e.getAsJsonObject().get("coursePackageId").getAsLong() == pkgId) return e.getAsJsonObject();
        }
        throw new IllegalStateException("catalogue: no course package " + pkgId);
    }

    /**
     * A course package by its id or by its training plan's id: the lesson page and the free claim
     * send the plan id in coursePackageId/goodsId, the payment dialog sends the package id.
     */
    private JsonObject resolvePackage(Long id) {
        if (id != null) {
            for (JsonElement e : arr(catalogue, "coursePackages")) {
                if (e.getAsJsonObject().get("coursePackageId").getAsLong() == id) return e.getAsJsonObject();
            }
            JsonObject plan = findPlan(id);
            if (plan != null) return packageOfPlan(plan);
        }
        throw new Fail("Course package not found");
    }

    /** {plan, training} or null. */
    private Object[] findTraining(long trainingId) {
        for (JsonElement p : arr(catalogue, "trainingPlans")) {
            for (JsonElement t : arr(p.getAsJsonObject(), "trainings")) {
                if (t.getAsJsonObject().get("trainingId").getAsLong() == trainingId) return new Object[]{p.getAsJsonObject(), t.getAsJsonObject()};
            }
        }
        return null;
    }

    private static JsonObject firstTraining(JsonObject plan) {
        return arr(plan, "trainings").get(0).getAsJsonObject();
    }

    private static String orderText(JsonObject plan, JsonObject t) {
        JsonArray ts = arr(plan, "trainings");
        return "Lesson " + (ts.asList().indexOf(t) + 1) + "/" + ts.size();
    }

    // ------------------------------------------------------------------ entitlement helpers

    /** The most recently started entitlement still running, for one package or (null) any. */
    private Entitlement activeEntitlement(User u, Long coursePackageId) {
        Entitlement best = null;
        for (Entitlement e : u.entitlements) {
            if (coursePackageId != null && e.coursePackageId != coursePackageId) continue;
            if (e.startAt <= now() && now() < e.endAt && (best == null || e.startAt >= best.startAt)) best = e;
        }
        return best;
    }

    private Entitlement latestEntitlementOfPlan(User u, long planId) {
        Entitlement best = null;
        for (Entitlement e : u.entitlements) if (e.trainingPlanId == planId && (best == null || e.startAt >= best.startAt)) best = e;
        return best;
    }

    private long daysLeft(Entitlement e) {
        return Math.max(0, ChronoUnit.DAYS.between(date(now()), date(e.endAt)));
    }

    private static boolean trained(User u, JsonObject t) {
        long id = t.get("trainingId").getAsLong();
        for (TrainingLog l : u.logs) if (l.trainingId == id) return true;
        return false;
    }

    // ------------------------------------------------------------------ small helpers

    private long now() {
        return System.currentTimeMillis() + clockShift;
    }

    private static LocalDate date(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** {pageNum, pageSize} from the request: pages count from 1, size 1..50, default 10. */
    private static int[] page(JsonObject req) {
        int num = Math.max(1, intOf(req, "pageNum", 1));
        int size = Math.min(MAX_PAGE_SIZE, Math.max(1, intOf(req, "pageSize", 10)));
        return new int[]{num, size};
    }

    private static <T> List<T> slice(List<T> all, int[] page) {
        long from = (long) (page[0] - 1) * page[1];
        if (from >= all.size()) return new ArrayList<>();
        return all.subList((int) from, (int) Math.min(all.size(), from + page[1]));
    }

    private static Map<String, Object> pageResult(int[] page, int total) {
        return obj("pageNum", page[0], "pageSize", page[1], "total", total, "hasNext", (long) page[0] * page[1] < total);
    }

    private static String mobile(JsonObject req) {
        String m = digits(str(req, "mobile", ""));
        if (m.length() < 5 || m.length() > 15) throw new Fail("Please enter a valid mobile number");
        return m;
    }

    private static String prefix(JsonObject req) {
        String p = digits(str(req, "regionPrefix", ""));
        return p.isEmpty() ? "86" : p;
    }

    private static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    private static String header(HttpExchange ex, String name) {
        String v = ex.getRequestHeaders().getFirst(name);
        return v == null ? "" : v.trim();
    }

    private static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static String str(JsonObject o, String key, String dflt) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return dflt;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static Long longOrNull(JsonObject o, String key) {
        String s = str(o, key, null);
        if (s == null || s.isBlank()) return null;
        Long v = parseLong(s);
        if (v == null) throw new Fail("Invalid " + key);
        return v;
    }

    private static Long parseLong(String s) {
        if (s == null) return null;
        try {
            return new BigDecimal(s.trim()).longValueExact();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Integer intOrNull(JsonObject o, String key) {
        Long v = longOrNull(o, key);
        if (v == null) return null;
        if (v < Integer.MIN_VALUE || v > Integer.MAX_VALUE) throw new Fail("Invalid " + key);
        return v.intValue();
    }

    private static int intOf(JsonObject o, String key, int dflt) {
        Integer v = intOrNull(o, key);
        return v == null ? dflt : v;
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static String sha256(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.replaceAll("[^0-9.]", "").split("\\.");
        String[] y = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }
}
