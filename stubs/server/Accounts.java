// Stand-in for the app's backend: accounts (phone or e-mail + password, verification codes,
// third-party sign-in), the session, the user's settings and the profiles of an account.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;

/** Account, user and profile calls. */
final class Accounts {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String[] NOTICE_KEYS = {"morning", "morning_time", "noon", "noon_time", "evening",
            "evening_time", "forum", "time_zone"};

    private Accounts() {
    }

    private static String key(String account) {
        if (Db.empty(account)) {
            throw new ApiServer.ApiError(400, "account missing");
        }
        return account.trim().toLowerCase();
    }

    /** The account whose phone or e-mail is {@code account}, or null. */
    static Db.Account find(Db db, String account) {
        String k = key(account);
        return db.accounts.values().stream()
                .filter(a -> k.equals(a.phone) || (a.email != null && k.equals(a.email.toLowerCase())))
                .findFirst().orElse(null);
    }

    private static Db.Account existing(Db db, String account) {
        Db.Account a = find(db, account);
        if (a == null) {
            throw new ApiServer.ApiError(1001, "account not found");
        }
        return a;
    }

    private static void issueCode(Db db, String account) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        db.pendingCodes.put(key(account), code);
        db.issuedCodes.put(key(account), code);
    }

    /** Consumes the pending code of an account; a wrong or missing code is an error. */
    private static void checkCode(Db db, String account, String code) {
        String expected = db.pendingCodes.get(key(account));
        if (expected == null || !expected.equals(code == null ? null : code.trim())) {
            throw new ApiServer.ApiError(1003, "wrong verification code");
        }
        db.pendingCodes.remove(key(account));
    }

    private static String password(ApiServer.Req r) {
        String p = Db.str(r.body, "password");
        if (Db.empty(p)) {
            throw new ApiServer.ApiError(400, "password missing");
        }
        return p;
    }

    /** Type 0 (register or bind) needs a free number, type 1 (reset) a registered one. */
    static Object sendCode(ApiServer.Req r) {
        String account = r.q("account");
        boolean taken = find(r.db, account) != null;
        if (r.qi("type", 0) == 0 && taken) {
            throw new ApiServer.ApiError(1005, "account already registered");
        }
        if (r.qi("type", 0) == 1 && !taken) {
            throw new ApiServer.ApiError(1001, "account not found");
        }
        issueCode(r.db, account);
        return null;
    }

    static Object sendEmailCode(ApiServer.Req r) {
        existing(r.db, r.q("email"));
        issueCode(r.db, r.q("email"));
        return null;
    }

    static Object login(ApiServer.Req r) {
        Db.Account a = existing(r.db, Db.str(r.body, "account"));
        if (Db.empty(a.password) || !a.password.equals(Db.str(r.body, "password"))) {
            throw new ApiServer.ApiError(1002, "wrong password");
        }
        r.signIn(a);
        return r.db.userInfo(a);
    }

    static Object register(ApiServer.Req r) {
        String phone = Db.str(r.body, "account");
        if (find(r.db, phone) != null) {
            throw new ApiServer.ApiError(1005, "account already registered");
        }
        String password = password(r);
        checkCode(r.db, phone, Db.str(r.body, "code"));
        Db.Account a = create(r.db, null, 0, null);
        a.phone = key(phone);
        a.password = password;
        r.signIn(a);
        return r.db.userInfo(a);
    }

    static Object registerWithEmail(ApiServer.Req r) {
        String email = Db.str(r.body, "email");
        if (email == null || !email.contains("@")) {
            throw new ApiServer.ApiError(400, "invalid e-mail address");
        }
        if (find(r.db, email) != null) {
            throw new ApiServer.ApiError(1005, "account already registered");
        }
        Db.Account a = create(r.db, null, 0, null);
        a.email = email.trim();
        a.password = password(r);
        r.signIn(a);
        return r.db.userInfo(a);
    }

    static Object resetPassword(ApiServer.Req r) {
        String account = Db.str(r.body, "account");
        Db.Account a = existing(r.db, account);
        String password = password(r);
        checkCode(r.db, account, Db.str(r.body, "code"));
        a.password = password;
        r.signIn(a);
        return r.db.userInfo(a);
    }

    /** Signs in by the platform's open id (WeChat: its code); the first time creates the account. */
    static Object thirdPartLogin(ApiServer.Req r) {
        String id = Db.str(r.body, "openid");
        if (Db.empty(id)) {
            id = Db.str(r.body, "code");
        }
        if (Db.empty(id)) {
            throw new ApiServer.ApiError(400, "open id missing");
        }
        String openKey = Db.str(r.body, "type") + ":" + id;
        Db.Account a = r.db.accounts.values().stream().filter(x -> openKey.equals(x.openKey)).findFirst().orElse(null);
        String nickname = Db.str(r.body, "nickname");
        int gender = (int) Db.num(r.body, "gender", 0);
        String avatar = Db.str(r.body, "avatar");
        if (a == null) {
            a = create(r.db, nickname, gender, avatar);
            a.openKey = openKey;
            a.password = "";
        }
        r.signIn(a);
        JsonObject main = r.db.mainProfile(a);
        return Db.obj("user", r.db.userInfo(a), "extra", Db.obj("avatar", main.get("avatar"), "gender", main.get("gender"),
                "nickname", main.get("nickname")));
    }

    /** A new account with its main profile, reminders, report items and a welcome notice. */
    private static Db.Account create(Db db, String nickname, int gender, String avatar) {
        Db.Account a = new Db.Account(db.newId("u"));
        db.accounts.put(a.id, a);
        a.user = Db.obj("id", a.id, "voice", 0, "initVendor", -1, "currentVendor", -1, "state", 0, "forum", 0,
                "phoneSource", 0);
        a.alarm = Db.obj("alarm_id", db.newId("a"), "created", Db.created(Db.now()), "forum", true, "active", true);
        a.buyIndex = Db.obj("id", a.id, "body_age", false, "body_content_age", false, "fat_free_mass", false,
                "protein", false, "subcutaneous_fat", false);
        JsonObject main = newProfile(db, a, true);
        Db.put(main, "nickname", nickname);
        main.addProperty("gender", gender);
        Db.put(main, "avatar", avatar);
        db.message(a.id, "", 3, Db.obj("article_text", "Welcome to the community"));
        return a;
    }

    private static JsonObject newProfile(Db db, Db.Account a, boolean main) {
        JsonObject p = Db.obj("id", db.newId("p"), "is_active", main, "is_main", main, "gender", 0, "height", 0,
                "height_unit", 0, "weight_unit", 0, "target_weight", 0, "athlete", false, "created", Db.created(Db.now()));
        db.profiles.put(p.get("id").getAsString(), p);
        db.profileOwner.put(p.get("id").getAsString(), a.id);
        return p;
    }

    private static JsonObject apply(JsonObject profile, JsonObject body) {
        for (String k : Db.PROFILE_KEYS) {
            JsonElement v = body.get(k);
            if (v != null && !v.isJsonNull()) {
                profile.add(k, v);
            }
        }
        return profile;
    }

    static Object userData(ApiServer.Req r) {
        Db.Account a = r.user();
        JsonArray profiles = new JsonArray();
        r.db.profilesOf(a.id).forEach(profiles::add);
        return Db.obj("user", r.db.userInfo(a), "profiles", profiles, "alarm", a.alarm);
    }

    /** Updates the main profile and the signature. */
    static Object updateUser(ApiServer.Req r) {
        Db.Account a = r.user();
        apply(r.db.mainProfile(a), r.body);
        Db.put(a.user, "signature", r.body.get("signature"));
        return r.db.userInfo(a);
    }

    static Object bindPhone(ApiServer.Req r) {
        Db.Account a = r.user();
        String phone = Db.str(r.body, "phone");
        Db.Account owner = find(r.db, phone);
        if (owner != null && owner != a) {
            throw new ApiServer.ApiError(1005, "phone already bound to another account");
        }
        checkCode(r.db, phone, Db.str(r.body, "code"));
        a.phone = key(phone);
        a.user.addProperty("phoneSource", 1);
        return r.db.userInfo(a);
    }

    /** Stores one user setting ("voice", "lang", "forum") from the body key of the same name. */
    static Object setSetting(ApiServer.Req r, String key) {
        Db.Account a = r.user();
        JsonElement v = r.body.get(key);
        if (v == null || v.isJsonNull()) {
            throw new ApiServer.ApiError(400, key + " missing");
        }
        a.user.add(key, v);
        return null;
    }

    static Object setNotice(ApiServer.Req r) {
        Db.Account a = r.user();
        for (String k : NOTICE_KEYS) {
            JsonElement v = r.body.get(k);
            if (v != null && !v.isJsonNull()) {
                a.alarm.add(k, v);
            }
        }
        return a.alarm;
    }

    static Object addProfile(ApiServer.Req r) {
        return apply(newProfile(r.db, r.user(), false), r.body);
    }

    static Object updateProfile(ApiServer.Req r) {
        return apply(r.db.ownProfile(r.user(), r.params[0]), r.body);
    }

    static Object activateProfile(ApiServer.Req r) {
        Db.Account a = r.user();
        JsonObject chosen = r.db.ownProfile(a, r.params[0]);
        r.db.profilesOf(a.id).forEach(p -> p.addProperty("is_active", false));
        chosen.addProperty("is_active", true);
        return r.db.userInfo(a);
    }

    /** Deletes a member profile and its reports; the main profile stays. */
    static Object deleteProfile(ApiServer.Req r) {
        Db.Account a = r.user();
        JsonObject p = r.db.ownProfile(a, r.params[0]);
        if (p.get("is_main").getAsBoolean()) {
            throw new ApiServer.ApiError(403, "the main profile cannot be deleted");
        }
        boolean wasActive = p.get("is_active").getAsBoolean();
        r.db.profiles.remove(r.params[0]);
        r.db.profileOwner.remove(r.params[0]);
        r.db.reports.values().removeIf(x -> x.profileId().equals(r.params[0]));
        if (wasActive) {
            r.db.mainProfile(a).addProperty("is_active", true);
        }
        return null;
    }

    /** Deletes the signed-in account: profiles, reports, articles, comments, praises, follows, messages, sessions. */
    static Object deleteAccount(ApiServer.Req r) {
        String id = r.user().id;
        Db db = r.db;
        db.accounts.remove(id);
        db.sessions.values().removeIf(id::equals);
        db.profilesOf(id).forEach(p -> db.profiles.remove(Db.str(p, "id")));
        db.profileOwner.values().removeIf(id::equals);
        db.reports.values().removeIf(x -> x.accountId().equals(id));
        db.pdfState.keySet().retainAll(db.reports.keySet());
        db.articles.values().removeIf(x -> x.userId.equals(id));
        for (Db.Article x : db.articles.values()) {
            x.comments.removeIf(c -> id.equals(Db.str(c, "user_id")));
            x.praisers.remove(id);
            x.reporters.remove(id);
        }
        db.accounts.values().forEach(x -> x.following.remove(id));
        db.messages.removeIf(m -> m.to().equals(id) || m.from().equals(id));
        return null;
    }
}
