/*
 * Stand-in for the app's REST backend (the tenant "T003" API under .../api/T003/ and its file host
 * .../api/T003/secure/file/{id}), which can't be had here. A small working replacement used by the
 * README's start command and the tests: a JDK HttpServer on a free loopback port, all data in memory,
 * seeded from the JSON files in stub/backend/data/. It answers from its input (accounts, OTPs,
 * sessions, bookings, estimations, wallet, notifications, chats, agent trips, files); the payment
 * gateway stand-in always answers unpaid ("Failure") unless a test calls markPaid itself.
 * Errors use the shape the app's ErrorParser reads: {"general":[{"messageCode":..,"message":..}]}.
 * This class holds the server plumbing, accounts, lookup data, places and files; Trips.java holds
 * bookings, payments, wallet, notifications, chats and the delivery agent's side.
 */
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubBackend {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String TENANT = "T003";
    static final SecureRandom RANDOM = new SecureRandom();

    /** One handler per route; returns a JsonElement, a String (sent as a JSON string) or a Raw. */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, String regex, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(regex);
            this.handler = handler;
        }
    }

    /** A parsed request: path groups, query, body, and the signed-in user on secure/ paths. */
    static final class Req {
        String method;
        Matcher path;
        Map<String, String> query = new HashMap<>();
        byte[] raw;
        String contentType;
        JsonObject user;
        private JsonObject body;

        String p(int group) {
            return path.group(group);
        }

        String q(String key) {
            return query.get(key);
        }

        JsonObject body() {
            if (body == null) {
                String text = new String(raw, StandardCharsets.UTF_8).trim();
                JsonElement e = text.isEmpty() ? null : JsonParser.parseString(text);
                body = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            }
            return body;
        }

        String userId() {
            return str(user, "id");
        }
    }

    /** A non-JSON answer (file bytes, the payment page). */
    static final class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** An error answer in the shape ErrorParser reads. */
    static final class ApiError extends RuntimeException {
        final int status;
        final String code;

        ApiError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    // ---------------------------------------------------------------- state (guarded by "this")
    final AtomicLong ids = new AtomicLong(5000);
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, String> sessions = new HashMap<>();            // token -> user id
    final Map<String, Double> wallet = new HashMap<>();              // user id -> balance
    final Map<String, double[]> positions = new HashMap<>();         // agent id -> lat,lng
    final Map<String, String> otps = new HashMap<>();                // "249912345678" / "booking:<id>:<stage>" -> otp
    final Map<Long, String[]> verifiedOtps = new HashMap<>();         // otpId -> {countryCode, phone}
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileNames = new HashMap<>();
    final Map<String, List<JsonObject>> addresses = new HashMap<>();
    JsonObject metadata;
    JsonArray countries;
    JsonArray places;
    JsonObject catalog;
    JsonObject tenant;

    private final List<Route> routes = new ArrayList<>();
    private final Trips trips = new Trips(this);
    private HttpServer server;
    private ExecutorService executor;

    // ---------------------------------------------------------------- public API

    /** Starts a backend on a free port of 127.0.0.1, seeded from the data files. */
    public static StubBackend start() throws IOException {
        StubBackend backend = new StubBackend();
        backend.seed();
        backend.routes();
        backend.trips.routes();
        backend.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        backend.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        });
        backend.server.setExecutor(backend.executor);
        backend.server.createContext("/", backend::serve);
        backend.server.start();
        log("listening on " + backend.baseUrl());
        return backend;
    }

    /** The address the app's Retrofit uses (system property api.base.url). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    /** The address the app's image loader prefixes to file ids (system property file.base.url). */
    public String fileBaseUrl() {
        return baseUrl() + TENANT + "/secure/file/";
    }

    /** The last OTP sent to a phone ("249912345678") for a trip ("booking:<id>:pickup|delivery"), or the temporary password ("password:249912345678"). */
    public synchronized String lastOtp(String key) {
        return otps.get(key);
    }

    /** Test-only: marks a gateway payment (the uuid at the end of its payment URL) as paid. */
    public synchronized void markPaid(String uuid) {
        trips.markPaid(uuid);
    }

    /** Test-only: the back office adds an extra charge to a booking, unpaid until the customer pays it. */
    public synchronized void addCharge(String bookingId, String description, double amount) {
        trips.addCharge(bookingId, description, amount);
    }

    /** Test-only: the back office prices every item of a buy-me order at the given unit price and sends it to the customer. */
    public synchronized void priceBuyMe(String bookingId, double unitPrice) {
        trips.priceBuyMe(bookingId, unitPrice);
    }

    /** Runs the backend until the process is stopped; prints its base URL. */
    // ---------------------------------------------------------------- plumbing

    void add(String method, String regex, Handler handler) {
        routes.add(new Route(method, "T003/" + regex, handler));
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            Object result;
            synchronized (this) {
                result = dispatch(ex);
            }
            if (result instanceof Raw) {
                type = ((Raw) result).type;
                out = ((Raw) result).bytes;
            } else if (result instanceof String) {
                out = GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
            } else {
                out = GSON.toJson(result == null ? JsonNull.INSTANCE : (JsonElement) result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (ApiError e) {
            status = e.status;
            out = GSON.toJson(message(e.code, e.getMessage())).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            status = 400;
            log("bad request " + ex.getRequestURI() + ": " + e);
            out = GSON.toJson(message("general.badRequest", "The request could not be read: " + e.getMessage()))
                    .getBytes(StandardCharsets.UTF_8);
        }
        log(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object dispatch(HttpExchange ex) throws Exception {
        String rawPath = ex.getRequestURI().getRawPath();
        if (!rawPath.startsWith("/api/")) {
            throw new ApiError(404, "general.notFound", "No such path");
        }
        StringBuilder path = new StringBuilder();
        for (String segment : rawPath.substring(5).split("/", -1)) {
            if (path.length() > 0) {
                path.append('/');
            }
            path.append(URLDecoder.decode(segment, "UTF-8"));
        }
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        r.contentType = ex.getRequestHeaders().getFirst("Content-Type");
        String rawQuery = ex.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                r.query.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        try (InputStream in = ex.getRequestBody()) {
            r.raw = readAll(in);
        }
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) {
                continue;
            }
            pathKnown = true;
            if (!route.method.equals(r.method)) {
                continue;
            }
            r.path = m;
            if (path.toString().startsWith("T003/secure/")) {
                r.user = authenticate(ex.getRequestHeaders().getFirst("Authorization"));
            }
            return route.handler.handle(r);
        }
        throw pathKnown ? new ApiError(405, "general.methodNotAllowed", "Method not allowed")
                : new ApiError(404, "general.notFound", "No such path: " + path);
    }

    private JsonObject authenticate(String header) {
        String token = header != null && header.startsWith("Bearer ") ? header.substring(7).trim() : "";
        String userId = sessions.get(token);
        if (userId == null || !users.containsKey(userId)) {
            // Tokens in sessions never lapse here, since only logout removes them, so this answer
            // comes only for a missing, non-Bearer or unknown token, whatever its text says about
            // expiry.
            throw new ApiError(401, "users.unauthorized", "Session expired, please log in again");
        }
        return users.get(userId);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        return buf.toByteArray();
    }

    static void log(String line) {
        System.out.println("[stub-backend] " + line);
    }

    // ---------------------------------------------------------------- JSON helpers

    /** Builds an object from key/value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject obj = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            obj.add((String) kv[i], tree(kv[i + 1]));
        }
        return obj;
    }

    static JsonElement tree(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        if (v instanceof String) {
            return new JsonPrimitive((String) v);
        }
        return GSON.toJsonTree(v);
    }

    static JsonArray arr(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double dbl(JsonObject o, String k) {
        String s = str(o, k);
        try {
            return s == null || s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean bool(JsonObject o, String k) {
        String s = str(o, k);
        return s != null && (s.equalsIgnoreCase("true") || s.equals("1"));
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static JsonObject message(String code, String text) {
        JsonArray general = new JsonArray();
        general.add(o("messageCode", code, "message", text));
        return o("general", general);
    }

    static ApiError error(int status, String code, String text) {
        return new ApiError(status, code, text);
    }

    static JsonElement required(JsonObject o, String k) {
        if (empty(str(o, k))) {
            throw error(400, "general.required", k + " is required");
        }
        return o.get(k);
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    static double round2(double v) {
        return Math.round(v * 100.0) / 100.0;
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---------------------------------------------------------------- seed

    private static JsonElement load(String name) throws IOException {
        try (InputStream in = StubBackend.class.getResourceAsStream("/stub/backend/data/" + name)) {
            if (in == null) {
                throw new IOException("missing seed file stub/backend/data/" + name);
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
    }

    private void seed() throws IOException {
        for (JsonElement e : load("users.json").getAsJsonArray()) {
            JsonObject u = e.getAsJsonObject();
            String id = str(u, "id");
            wallet.put(id, dbl(u, "walletBalance"));
            u.remove("walletBalance");
            if (u.has("latitude")) {
                positions.put(id, new double[]{dbl(u, "latitude"), dbl(u, "longitude")});
                u.remove("latitude");
                u.remove("longitude");
            }
            users.put(id, u);
        }
        countries = load("countries.json").getAsJsonArray();
        places = load("places.json").getAsJsonArray();
        metadata = load("metadata.json").getAsJsonObject();
        catalog = load("catalog.json").getAsJsonObject();
        tenant = load("tenant.json").getAsJsonObject();
    }

    // ---------------------------------------------------------------- users

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    /** Country code without "+", phone without leading zeros. */
    static String phoneKey(String countryCode, String phone) {
        return digits(countryCode) + digits(phone).replaceFirst("^0+", "");
    }

    JsonObject findByPhone(String countryCode, String phone) {
        String key = phoneKey(countryCode, phone);
        for (JsonObject u : users.values()) {
            if (phoneKey(str(u, "numCountryCode"), str(u, "phoneNum")).equals(key)) {
                return u;
            }
        }
        return null;
    }

    boolean isAgent(JsonObject u) {
        return str(u, "roleCode") != null && str(u, "roleCode").toLowerCase(Locale.ROOT).contains("agent");
    }

    String fullName(JsonObject u) {
        return u == null ? null : (str(u, "firstName") + " " + (str(u, "lastName") == null ? "" : str(u, "lastName"))).trim();
    }

    /** The user as the app reads it (UserModel), without the password. */
    static JsonObject publicUser(JsonObject u) {
        JsonObject copy = u.deepCopy();
        copy.remove("password");
        return copy;
    }

    private JsonObject session(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, str(u, "id"));
        return o("sessionToken", token, "user", publicUser(u));
    }

    private void sendOtp(String countryCode, String phone) {
        String otp = randomDigits(4);
        otps.put(phoneKey(countryCode, phone), otp);
        // No SMS leaves the process: the code is only printed to standard output and kept under
        // the phone key for lastOtp, though the reply says it was sent to the mobile number.
        log("SMS to +" + phoneKey(countryCode, phone) + ": your verification code is " + otp);
    }

    private void routes() {
        add("POST", "users/login", r -> {
            JsonObject b = r.body();
            JsonObject u = findByPhone(str(b, "numCountryCode"), str(b, "phoneNum"));
            if (u == null || !String.valueOf(str(u, "password")).equals(str(b, "password"))) {
                throw error(400, "users.invalidCredentials", "The mobile number or password is wrong");
            }
            if (!bool(u, "activated")) {
                throw error(403, "users.inactive", "This account is deactivated");
            }
            return session(u);
        });
        add("POST", "users/login/(facebook|google)", r -> {
            String idKey = r.p(1) + "Id";
            String socialId = str(r.body(), idKey);
            for (JsonObject u : users.values()) {
                if (!empty(socialId) && socialId.equals(str(u, idKey))) {
                    return session(u);
                }
            }
            throw error(404, "users." + r.p(1) + "UserNotRegistered", "No account is linked to this " + r.p(1) + " login");
        });
        add("POST", "users/send-otp", r -> {
            JsonObject b = r.body();
            required(b, "phoneNum");
            sendOtp(str(b, "numCountryCode"), str(b, "phoneNum"));
            return message("success.otpSent", "A verification code was sent to your mobile number");
        });
        add("POST", "users/verify-otp", r -> {
            JsonObject b = r.body();
            String key = phoneKey(str(b, "numCountryCode"), str(b, "phoneNum"));
            String expected = otps.get(key);
            if (expected == null || !expected.equals(str(b, "otp"))) {
                throw error(400, "users.invalidOtp", "The verification code is wrong");
            }
            otps.remove(key);
            long otpId = ids.incrementAndGet();
            verifiedOtps.put(otpId, new String[]{digits(str(b, "numCountryCode")), str(b, "phoneNum")});
            String userId = str(b, "userId");
            if (!empty(userId) && users.containsKey(userId)) {
                users.get(userId).addProperty("phoneNumVerified", true);
            }
            return o("otpId", otpId);
        });
        add("POST", "users/register", r -> {
            JsonObject b = r.body();
            String[] verified = verifiedOtps.remove((long) dbl(b, "otpId"));
            if (verified == null) {
                throw error(400, "users.otpNotVerified", "Please verify your mobile number first");
            }
            JsonObject in = b.has("user") && b.get("user").isJsonObject() ? b.getAsJsonObject("user") : new JsonObject();
            String cc = empty(str(in, "numCountryCode")) ? verified[0] : digits(str(in, "numCountryCode"));
            String phone = empty(str(in, "phoneNum")) ? verified[1] : str(in, "phoneNum");
            if (!phoneKey(cc, phone).equals(phoneKey(verified[0], verified[1]))) {
                throw error(400, "users.otpNotVerified", "The verified number differs from the one registered");
            }
            if (findByPhone(cc, phone) != null) {
                throw error(409, "users.phoneNumAlreadyExists", "This mobile number is already registered");
            }
            required(in, "firstName");
            required(in, "password");
            long id = ids.incrementAndGet();
            String role = empty(str(in, "roleCode")) ? "Customer" : str(in, "roleCode");
            JsonArray roles = new JsonArray();
            roles.add(o("roleCode", role, "roleName", role));
            JsonObject u = o("id", id, "code", "CUS" + id, "username", phone, "firstName", str(in, "firstName"),
                    "lastName", str(in, "lastName"), "email", str(in, "email"), "phoneNum", phone, "numCountryCode", cc,
                    "password", str(in, "password"), "tenantId", TENANT, "defaultLanguage", "en",
                    "defaultTimezone", "Africa/Khartoum", "roleCode", role, "facebookId", str(in, "facebookId"),
                    "googleId", str(in, "googleId"), "verified", true, "enabled", true, "activated", true,
                    "passwordReset", false, "phoneNumVerified", true, "emailVerified", false,
                    "pushNotificationStatus", true, "roles", roles,
                    "userDetails", o("userId", id, "profileImage", null, "dutyStatus", false));
            users.put(String.valueOf(id), u);
            wallet.put(String.valueOf(id), 0.0);
            log("registered user " + id + " +" + phoneKey(cc, phone));
            JsonObject answer = session(u);
            answer.add("general", message("success.userRegistered", "Your account was created").get("general"));
            return answer;
        });
        add("POST", "users/forgot-password", r -> {
            JsonObject b = r.body();
            JsonObject u = findByPhone(str(b, "numCountryCode"), str(b, "phoneNum"));
            if (u == null) {
                throw error(404, "users.notFound", "No account has this mobile number");
            }
            String temporary = "Tmp" + randomDigits(6);
            u.addProperty("password", temporary);
            u.addProperty("passwordReset", true);
            otps.put("password:" + phoneKey(str(u, "numCountryCode"), str(u, "phoneNum")), temporary);
            // As with OTPs, nothing is texted: the temporary password is only logged and kept
            // under "password:" plus the phone key, where lastOtp can read it.
            log("SMS to +" + phoneKey(str(u, "numCountryCode"), str(u, "phoneNum")) + ": your temporary password is " + temporary);
            return message("success.passwordReset", "A temporary password was sent to your mobile number");
        });
        add("POST", "secure/users/([^/]+)/set-password", r -> {
            JsonObject u = self(r, r.p(1));
            if (!String.valueOf(str(u, "password")).equals(str(r.body(), "oldPassword"))) {
                throw error(400, "users.invalidOldPassword", "The current password is wrong");
            }
            required(r.body(), "newPassword");
            u.addProperty("password", str(r.body(), "newPassword"));
            u.addProperty("passwordReset", false);
            return message("success.passwordChanged", "Your password was changed");
        });
        add("DELETE", "secure/users/logout", r -> {
            sessions.values().removeIf(id -> id.equals(r.userId()));
            return message("success.logout", "You are logged out");
        });
        add("GET", "secure/users/([^/]+)", r -> publicUser(user(r.p(1))));
        add("PUT", "secure/users/([^/]+)", r -> {
            JsonObject u = self(r, r.p(1));
            JsonObject b = r.body();
            for (String k : new String[]{"firstName", "lastName", "email", "defaultLanguage", "defaultTimezone", "username"}) {
                if (b.has(k) && !b.get(k).isJsonNull()) {
                    u.add(k, b.get(k));
                }
            }
            if (!empty(str(b, "phoneNum")) && !phoneKey(str(b, "numCountryCode"), str(b, "phoneNum"))
                    .equals(phoneKey(str(u, "numCountryCode"), str(u, "phoneNum")))) {
                JsonObject other = findByPhone(str(b, "numCountryCode"), str(b, "phoneNum"));
                if (other != null && other != u) {
                    throw error(409, "users.phoneNumAlreadyExists", "This mobile number is already registered");
                }
                u.addProperty("phoneNum", str(b, "phoneNum"));
                u.addProperty("numCountryCode", digits(str(b, "numCountryCode")));
                u.addProperty("phoneNumVerified", bool(b, "phoneNumVerified"));
            }
            if (b.has("userDetails") && b.get("userDetails").isJsonObject()
                    && !empty(str(b.getAsJsonObject("userDetails"), "profileImage"))) {
                u.getAsJsonObject("userDetails").addProperty("profileImage", str(b.getAsJsonObject("userDetails"), "profileImage"));
            }
            return publicUser(u);
        });
        add("POST", "secure/users/set-notifications-status", r -> {
            boolean on = bool(r.body(), "activated");
            r.user.addProperty("pushNotificationStatus", on);
            return o("activated", on);
        });
        add("POST", "secure/email-phonenum-verification", r -> {
            JsonObject u = user(r.q("userId"));
            // Nothing is sent here: the request is only logged, though the reply says a
            // verification link was sent.
            log("verification (" + r.q("verificationType") + ") sent to " + str(u, "email") + " / +" + str(u, "numCountryCode") + str(u, "phoneNum"));
            return message("success.verificationSent", "A verification link was sent");
        });
        add("GET", "secure/users/([^/]+)/addresses", r -> arr(addressesOf(self(r, r.p(1)))));
        add("POST", "secure/users/([^/]+)/addresses", r -> {
            JsonObject u = self(r, r.p(1));
            JsonObject b = r.body();
            required(b, "addressLatitude");
            required(b, "addressLongitude");
            JsonObject a = b.deepCopy();
            long t = now();
            a.addProperty("id", ids.incrementAndGet());
            a.addProperty("userId", str(u, "id"));
            a.addProperty("tenantId", TENANT);
            a.addProperty("createdAt", t);
            a.addProperty("updatedAt", t);
            a.addProperty("createdBy", str(u, "id"));
            a.addProperty("updatedBy", str(u, "id"));
            a.addProperty("isFavourite", true);
            addressesOf(u).add(a);
            return a;
        });
        add("DELETE", "secure/users/([^/]+)/addresses/([^/]+)", r -> {
            List<JsonObject> list = addressesOf(self(r, r.p(1)));
            if (!list.removeIf(a -> r.p(2).equals(str(a, "id")))) {
                throw error(404, "addresses.notFound", "No such address");
            }
            return message("success.addressRemoved", "The address was removed");
        });

        // lookup data
        add("GET", "countries", r -> countries);
        add("GET", "([^/]+)/metadata", r -> {
            // the reasons are kept per side ("customer", "deliveryagent"): each side gets its own
            JsonObject data = metadata.deepCopy();
            for (String list : new String[]{"cancellationReasons", "emergenciesReasons"}) {
                JsonArray ofType = new JsonArray();
                for (JsonElement e : metadata.getAsJsonArray(list)) {
                    if (r.p(1).equals(str(e.getAsJsonObject(), "type"))) {
                        ofType.add(e);
                    }
                }
                data.add(list, ofType);
            }
            return data;
        });
        add("GET", "app-version/([^/]+)/([^/]+)/([^/]+)", r -> {
            JsonObject v = catalog.getAsJsonObject("appVersion").deepCopy();
            boolean older = compareVersions(r.p(3), str(v, "version")) < 0;
            v.addProperty("upgrade", older ? "optional" : "none");
            v.addProperty("message", older ? "A newer version is available" : "You are on the latest version");
            return v;
        });
        add("GET", "tenants/([^/]+)", r -> {
            String page = str(tenant.getAsJsonObject("pages"), r.p(1));
            if (page == null) {
                throw error(404, "tenants.pageNotFound", "No such page");
            }
            return page;
        });
        add("GET", "secure/tenants", r -> tenant.getAsJsonObject("support"));
        add("GET", "secure/good-types-list", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : catalog.getAsJsonArray("goodsTypes")) {
                JsonObject g = e.getAsJsonObject();
                list.add(o("id", str(g, "id"), "goodsTypeName", str(g, "goodsTypeName"), "language", str(g, "language"),
                        "unitType", str(g, "unitType")));
            }
            return list;
        });
        add("GET", "secure/rating-questionnaires", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : catalog.getAsJsonArray("ratingQuestions")) {
                if (str(e.getAsJsonObject().getAsJsonObject("question"), "rating").equals(String.valueOf((int) Double.parseDouble(r.q("rating"))))) {
                    list.add(e);
                }
            }
            return list;
        });

        // places
        add("GET", "secure/google-map/autocomplete", r -> {
            String input = r.q("input") == null ? "" : r.q("input").trim().toLowerCase(Locale.ROOT);
            double[] at = latLng(r.q("location"));
            List<JsonObject> hits = new ArrayList<>();
            for (JsonElement e : places) {
                JsonObject p = e.getAsJsonObject();
                // Matches the lower-cased input anywhere in "name, street, city, country" of the
                // fixed places list; Google's Place Autocomplete predicts from its own map data
                // and also returns terms, types and matched_substrings, which these predictions
                // leave out.
                if (!input.isEmpty() && address(p).toLowerCase(Locale.ROOT).contains(input)) {
                    hits.add(p);
                }
            }
            if (at != null) {
                hits.sort((a, b) -> Double.compare(km(at[0], at[1], dbl(a, "lat"), dbl(a, "lng")), km(at[0], at[1], dbl(b, "lat"), dbl(b, "lng"))));
            }
            JsonArray predictions = new JsonArray();
            for (JsonObject p : hits.subList(0, Math.min(5, hits.size()))) {
                predictions.add(o("description", address(p), "place_id", str(p, "placeId"),
                        "structured_formatting", o("main_text", str(p, "name"), "secondary_text", str(p, "city") + ", " + str(p, "country"))));
            }
            return o("predictions", predictions, "status", hits.isEmpty() ? "ZERO_RESULTS" : "OK");
        });
        add("GET", "secure/google-map/geocode", r -> {
            for (JsonElement e : places) {
                if (str(e.getAsJsonObject(), "placeId").equals(r.q("placeId"))) {
                    return geocoded(e.getAsJsonObject());
                }
            }
            return o("results", new JsonArray(), "status", "ZERO_RESULTS");
        });
        add("GET", "secure/google-map/reverse-geocode", r -> {
            double[] at = latLng(r.q("latLng"));
            if (at == null) {
                throw error(400, "maps.invalidLatLng", "latLng must be \"lat,lng\"");
            }
            // Always picks exactly one result, the gazetteer place nearest to the point however
            // far away it is, whereas Google's reverse geocoder returns several results, from the
            // most specific address up to country level.
            JsonObject nearest = null;
            for (JsonElement e : places) {
                JsonObject p = e.getAsJsonObject();
                if (nearest == null || km(at[0], at[1], dbl(p, "lat"), dbl(p, "lng")) < km(at[0], at[1], dbl(nearest, "lat"), dbl(nearest, "lng"))) {
                    nearest = p;
                }
            }
            return geocoded(nearest);
        });

        // files (the image host path is the same server)
        add("POST", "secure/file", r -> {
            String[] part = firstFilePart(r);
            String id = UUID.randomUUID().toString().replace("-", "");
            files.put(id, part[1].getBytes(StandardCharsets.ISO_8859_1));
            fileNames.put(id, part[0]);
            if ("avatar".equalsIgnoreCase(r.q("uploadType"))) {
                r.user.getAsJsonObject("userDetails").addProperty("profileImage", id);
            }
            return o("fileId", id, "originalFileName", part[0]);
        });
        add("GET", "secure/file/([^/]+)", r -> {
            byte[] bytes = files.get(r.p(1));
            if (bytes == null) {
                throw error(404, "files.notFound", "No such file");
            }
            return new Raw(contentType(fileNames.get(r.p(1))), bytes);
        });
    }

    JsonObject user(String id) {
        JsonObject u = id == null ? null : users.get(id);
        if (u == null) {
            throw error(404, "users.notFound", "No such user");
        }
        return u;
    }

    /** The path's user, who must be the signed-in one. */
    JsonObject self(Req r, String id) {
        JsonObject u = user(id);
        if (u != r.user) {
            throw error(403, "users.forbidden", "You can only change your own account");
        }
        return u;
    }

    private List<JsonObject> addressesOf(JsonObject u) {
        return addresses.computeIfAbsent(str(u, "id"), k -> new ArrayList<>());
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(digits(x[i]).isEmpty() ? "0" : digits(x[i])) : 0,
                    i < y.length ? Integer.parseInt(digits(y[i]).isEmpty() ? "0" : digits(y[i])) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    static double[] latLng(String s) {
        if (s == null || !s.contains(",")) {
            return null;
        }
        try {
            String[] p = s.split(",");
            return new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String address(JsonObject p) {
        return str(p, "name") + ", " + str(p, "street") + ", " + str(p, "city") + ", " + str(p, "country");
    }

    /** A geocoder answer (Google's shape) for one gazetteer place. */
    static JsonObject geocoded(JsonObject p) {
        JsonArray components = new JsonArray();
        String[][] parts = {{"name", "point_of_interest"}, {"street", "route"}, {"city", "locality"}, {"country", "country"}};
        for (String[] part : parts) {
            JsonArray types = new JsonArray();
            types.add(part[1]);
            String value = str(p, part[0]);
            components.add(o("long_name", value, "short_name", part[0].equals("country") ? str(p, "countryCode") : value, "types", types));
        }
        JsonObject location = o("lat", dbl(p, "lat"), "lng", dbl(p, "lng"));
        JsonArray results = new JsonArray();
        // The single result has location_type fixed at APPROXIMATE, an empty types list and no
        // viewport, unlike Google's Geocoding API, which sets location_type by how precise the
        // match is and fills types and geometry.viewport.
        results.add(o("place_id", str(p, "placeId"), "formatted_address", address(p), "address_components", components,
                "geometry", o("location", location, "location_type", "APPROXIMATE"), "types", new JsonArray()));
        return o("results", results, "status", "OK");
    }

    static String contentType(String name) {
        String n = name == null ? "" : name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) {
            return "image/png";
        }
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (n.endsWith(".mp3")) {
            return "audio/mpeg";
        }
        if (n.endsWith(".m4a")) {
            return "audio/mp4";
        }
        return "application/octet-stream";
    }

    /** {file name, content as ISO-8859-1 text} of the first multipart part that carries a file. */
    static String[] firstFilePart(Req r) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(r.contentType == null ? "" : r.contentType);
        if (!bm.find()) {
            throw error(400, "files.notMultipart", "Expected a multipart upload");
        }
        String body = new String(r.raw, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + bm.group(1);
        for (String part : body.split(Pattern.quote(delimiter))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            Matcher fm = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, headerEnd));
            if (!fm.find()) {
                continue;
            }
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            return new String[]{fm.group(1), content};
        }
        throw error(400, "files.missing", "No file in the upload");
    }
}
