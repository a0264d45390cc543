// Stand-in for the app's backend: the in-memory state of the local server (accounts, sessions,
// profiles, reports, articles, messages, stored objects) and the JSON helpers that shape it.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/** All server state; every request runs while holding this object's lock. */
final class Db {
    static final Gson GSON = new Gson();
    /** The app parses "created" dates (Date fields) in this zone. */
    static final ZoneId SERVER_ZONE = ZoneId.of("Asia/Shanghai");
    static final DateTimeFormatter CREATED = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(SERVER_ZONE);
    static final String[] PROFILE_KEYS = {"nickname", "avatar", "birthday", "birthday_ts", "gender", "height_unit",
            "height", "target_weight", "weight_unit", "athlete"};

    /** An account: sign-in data plus the user JSON (keys of the app's UserInfo). */
    static final class Account {
        final String id;
        String phone, email, password, openKey;
        JsonObject user, alarm, buyIndex;
        final Set<String> following = new LinkedHashSet<>();
        /** The forum the server moves the user to, -1 while no switch is pending. */
        int pendingForum = -1;

        Account(String id) {
            this.id = id;
        }
    }

    /** One weighing; {@code json} holds the ReportEntity keys except "profile". */
    record Report(String id, String profileId, String accountId, long ts, JsonObject json) {
    }

    static final class Article {
        final String id, userId;
        final long ts;
        final JsonObject json;
        final Set<String> praisers = new LinkedHashSet<>();
        final Set<String> reporters = new LinkedHashSet<>();
        final List<JsonObject> comments = new ArrayList<>();
        boolean active = true;

        Article(String id, String userId, long ts, JsonObject json) {
            this.id = id;
            this.userId = userId;
            this.ts = ts;
            this.json = json;
        }
    }

    /** A message for {@code to}: type 0 comment, 1 praise, 2 new fan, 3 notice. */
    record Message(String to, String from, int type, long ts, JsonObject content) {
    }

    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, String> sessions = new HashMap<>();
    final Map<String, String> pendingCodes = new HashMap<>();
    final Map<String, String> issuedCodes = new HashMap<>();
    final Map<String, JsonObject> profiles = new LinkedHashMap<>();
    final Map<String, String> profileOwner = new HashMap<>();
    final Map<String, Report> reports = new LinkedHashMap<>();
    final Map<String, Integer> pdfState = new HashMap<>();
    final Map<String, Article> articles = new LinkedHashMap<>();
    final List<Message> messages = new ArrayList<>();
    final Set<Message> read = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
    final Map<String, byte[]> objects = new HashMap<>();
    final Map<String, String> ossKeys = new HashMap<>();
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    final List<JsonObject> ads = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();
    String dietitianWechat = "qingqing_dietitian";
    String baseUrl = "";
    /** Key of the server's signatures (OSS, orders). */
    final String secret = java.util.UUID.randomUUID().toString();
    private long seq;

    String newId(String prefix) {
        return prefix + Long.toString(System.currentTimeMillis(), 36) + (++seq);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String created(long ts) {
        return CREATED.format(Instant.ofEpochSecond(ts));
    }

    /** The same form in the zone of the device (the JVM): the app parses last_date in its own zone. */
    static String deviceTime(long ts) {
        return CREATED.withZone(ZoneId.systemDefault()).format(Instant.ofEpochSecond(ts));
    }

    /** The day (yyyy-MM-dd) of a timestamp, in the zone of the device (the JVM). */
    static LocalDate day(long ts) {
        return Instant.ofEpochSecond(ts).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** Builds an object from key/value pairs; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            put(o, (String) kv[i], kv[i + 1]);
        }
        return o;
    }

    static void put(JsonObject o, String key, Object v) {
        if (v == null) {
            return;
        }
        o.add(key, v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static double num(JsonObject o, String key, double def) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive() && ((JsonPrimitive) e).isNumber() ? e.getAsDouble() : def;
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** One page of items: list, total, page, size and "more" while later pages follow. */
    static JsonObject page(List<? extends JsonElement> all, int page, int size) {
        int p = Math.max(page, 1);
        int s = size > 0 ? size : 20;
        int from = Math.min((p - 1) * s, all.size());
        int to = Math.min(from + s, all.size());
        JsonArray list = new JsonArray();
        all.subList(from, to).forEach(list::add);
        return obj("list", list, "total", all.size(), "page", p, "size", s, "message", to < all.size() ? "more" : "");
    }

    List<JsonObject> profilesOf(String accountId) {
        return profiles.values().stream().filter(p -> accountId.equals(profileOwner.get(str(p, "id"))))
                .collect(Collectors.toList());
    }

    JsonObject mainProfile(Account a) {
        return profilesOf(a.id).stream().filter(p -> p.get("is_main").getAsBoolean()).findFirst().orElse(new JsonObject());
    }

    /** A profile of the given account, or an error. */
    JsonObject ownProfile(Account a, String profileId) {
        JsonObject p = profiles.get(profileId);
        if (p == null || !a.id.equals(profileOwner.get(profileId))) {
            throw new ApiServer.ApiError(404, "profile not found");
        }
        return p;
    }

    /** The account's user JSON (app.model.UserInfo keys) with its main profile's name and avatar. */
    JsonObject userInfo(Account a) {
        JsonObject u = a.user.deepCopy();
        JsonObject main = mainProfile(a);
        put(u, "loginName", a.phone != null ? a.phone : a.email);
        put(u, "phone", a.phone);
        put(u, "email", a.email);
        put(u, "nickname", main.get("nickname"));
        put(u, "avatar", main.get("avatar"));
        u.addProperty("fullInfo", !empty(str(main, "nickname")) && !empty(str(main, "birthday"))
                && num(main, "height", 0) > 0);
        JsonObject pub = publicUser(a.id);
        put(u, "fansCount", pub.get("followed"));
        put(u, "followCount", pub.get("following"));
        put(u, "praiseCount", pub.get("praised"));
        return u;
    }

    /** The community view of a user (community.model.UserInfo keys). */
    JsonObject publicUser(String id) {
        Account a = accounts.get(id);
        if (a == null) {
            return obj("id", id);
        }
        JsonObject main = mainProfile(a);
        long fans = accounts.values().stream().filter(o -> o.following.contains(id)).count();
        int praised = articles.values().stream().filter(x -> x.userId.equals(id)).mapToInt(x -> x.praisers.size()).sum();
        return obj("id", id, "username", main.get("nickname"), "followed", fans, "following", a.following.size(),
                "praised", praised, "level", 1, "signature", a.user.get("signature"), "main_profile", main);
    }

    List<Report> reportsOf(String profileId) {
        return reports.values().stream().filter(r -> r.profileId().equals(profileId))
                .sorted(Comparator.comparingLong(Report::ts)).collect(Collectors.toList());
    }

    JsonObject reportJson(Report r) {
        JsonObject o = r.json().deepCopy();
        put(o, "profile", profiles.get(r.profileId()));
        return o;
    }

    void message(String to, String from, int type, JsonObject content) {
        if (!to.equals(from)) {
            messages.add(new Message(to, from, type, now(), content));
        }
    }
}
