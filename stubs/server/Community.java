// Stand-in for the app's backend: the community (articles, comments, praises, abuse reports,
// follows, recommended users) and the messages these actions leave for other users.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** Community and message calls. */
final class Community {
    /** Reports by this many users hide an article. */
    private static final int REPORTS_TO_HIDE = 3;

    private Community() {
    }

    /** A visible article: active, and public or the viewer's own. */
    static Db.Article article(ApiServer.Req r, String id) {
        Db.Account viewer = r.user();
        Db.Article a = r.db.articles.get(id);
        if (a == null || !a.active || !(isPublic(a) || a.userId.equals(viewer.id))) {
            throw new ApiServer.ApiError(404, "article not found");
        }
        return a;
    }

    private static boolean isPublic(Db.Article a) {
        return a.json.get("public").getAsBoolean();
    }

    /** The article as the viewer sees it: counts, own praise, author and follow state. */
    static JsonObject articleJson(ApiServer.Req r, Db.Article a) {
        Db.Account viewer = r.user();
        Db.Account author = r.db.accounts.get(a.userId);
        JsonObject main = author == null ? new JsonObject() : r.db.mainProfile(author);
        JsonObject o = a.json.deepCopy();
        JsonArray praises = new JsonArray();
        for (String id : a.praisers) {
            Db.Account p = r.db.accounts.get(id);
            JsonObject pm = p == null ? new JsonObject() : r.db.mainProfile(p);
            praises.add(Db.obj("id", id, "gender", pm.get("gender"), "avatar", pm.get("avatar")));
        }
        Db.put(o, "commented", a.comments.size());
        Db.put(o, "praised", a.praisers.size());
        Db.put(o, "thumb_up", a.praisers.contains(viewer.id));
        Db.put(o, "praise_with_id", praises);
        Db.put(o, "spam", a.reporters.size());
        Db.put(o, "active", a.active);
        Db.put(o, "following", viewer.following.contains(a.userId) ? 1 : 0);
        Db.put(o, "followed", author != null && author.following.contains(viewer.id) ? 1 : 0);
        Db.put(o, "user_info", Db.obj("user_id", a.userId, "proile_id", main.get("id"), "nickname", main.get("nickname"),
                "avatar", main.get("avatar"), "gender", main.get("gender"), "level", 1));
        return o;
    }

    private static List<JsonElement> newestFirst(ApiServer.Req r, java.util.function.Predicate<Db.Article> keep) {
        List<Db.Article> latestAddedFirst = new ArrayList<>(r.db.articles.values());
        java.util.Collections.reverse(latestAddedFirst); // within one second, the later post first
        return latestAddedFirst.stream().filter(a -> a.active && keep.test(a))
                .sorted(Comparator.comparingLong((Db.Article a) -> a.ts).reversed())
                .map(a -> articleJson(r, a)).collect(Collectors.toList());
    }

    /** Scope "follow": the viewer's and followed users' articles; otherwise all public ones and the viewer's. */
    static Object feed(ApiServer.Req r) {
        Db.Account viewer = r.user();
        boolean follow = "follow".equals(r.q("scope"));
        return Db.page(newestFirst(r, a -> a.userId.equals(viewer.id)
                || (follow ? viewer.following.contains(a.userId) && isPublic(a) : isPublic(a))),
                r.qi("page", 1), r.qi("size", 20));
    }

    static Object userArticles(ApiServer.Req r) {
        Db.Account viewer = r.user();
        String userId = r.params[0];
        return Db.page(newestFirst(r, a -> a.userId.equals(userId) && (isPublic(a) || userId.equals(viewer.id))),
                r.qi("page", 1), r.qi("size", 20));
    }

    /** Posts text and picture URLs; "tag" quotes one of the user's reports. */
    static Object createArticle(ApiServer.Req r) {
        Db.Account viewer = r.user();
        String text = Db.str(r.body, "text");
        JsonElement pictures = r.body.has("pictures") && r.body.get("pictures").isJsonArray()
                ? r.body.get("pictures") : new JsonArray();
        if (Db.empty(text) && pictures.getAsJsonArray().isEmpty()) {
            throw new ApiServer.ApiError(400, "empty article");
        }
        long ts = Db.now();
        String id = r.db.newId("t");
        JsonObject json = Db.obj("article_id", id, "created", Db.created(ts), "created_ts", ts,
                "location", Db.str(r.body, "location"), "public", !r.body.has("public") || r.body.get("public").getAsBoolean(),
                "text", text, "pictures", pictures, "recommend", false);
        String reportId = Db.str(r.body, "tag");
        if (!Db.empty(reportId)) {
            Db.Report rep = Reports.readable(r, reportId);
            if (!rep.accountId().equals(viewer.id)) {
                throw new ApiServer.ApiError(403, "not your report");
            }
            json.add("report", Db.obj("report_id", rep.id(), "report_username",
                    Db.str(r.db.profiles.get(rep.profileId()), "nickname"), "created", rep.json().get("created"),
                    "created_ts", rep.ts()));
        }
        Db.Article a = new Db.Article(id, viewer.id, ts, json);
        r.db.articles.put(id, a);
        return articleJson(r, a);
    }

    static Object deleteArticle(ApiServer.Req r) {
        Db.Article a = article(r, r.params[0]);
        if (!a.userId.equals(r.user().id)) {
            throw new ApiServer.ApiError(403, "not your article");
        }
        r.db.articles.remove(a.id);
        return null;
    }

    private static JsonObject about(Db.Article a, String comment) {
        JsonArray pics = a.json.getAsJsonArray("pictures");
        return Db.obj("article_id", a.id, "article_text", a.json.get("text"), "comment_text", comment,
                "picture", pics.isEmpty() ? null : pics.get(0));
    }

    /** "praised" 0 praises, 1 takes the praise back. */
    static Object praise(ApiServer.Req r) {
        Db.Article a = article(r, r.params[0]);
        String me = r.user().id;
        if (Db.num(r.body, "praised", 0) == 0) {
            if (a.praisers.add(me)) {
                r.db.message(a.userId, me, 1, about(a, null));
            }
        } else {
            a.praisers.remove(me);
        }
        return Db.obj("article", articleJson(r, a));
    }

    /** Abuse report; enough distinct reporters hide the article and notify its author. */
    static Object report(ApiServer.Req r) {
        Db.Article a = article(r, r.params[0]);
        a.reporters.add(r.user().id);
        if (a.reporters.size() >= REPORTS_TO_HIDE) {
            a.active = false;
            r.db.message(a.userId, "", 3, about(a, "Your article was hidden after reports by other users"));
        }
        return null;
    }

    private static JsonObject commentJson(Db db, JsonObject c) {
        return Db.obj("comment_id", c.get("comment_id"), "created", c.get("created"), "created_ts", c.get("created_ts"),
                "text", c.get("text"), "user", db.publicUser(Db.str(c, "user_id")),
                "reply_user", c.has("reply_user_id") ? db.publicUser(Db.str(c, "reply_user_id")) : null);
    }

    /** Comments, oldest first. */
    static Object comments(ApiServer.Req r) {
        Db.Article a = article(r, r.params[0]);
        List<JsonObject> all = a.comments.stream().map(c -> commentJson(r.db, c)).collect(Collectors.toList());
        return Db.page(all, r.qi("page", 1), r.qi("size", 20));
    }

    static Object comment(ApiServer.Req r) {
        Db.Article a = article(r, r.params[0]);
        String me = r.user().id;
        String text = Db.str(r.body, "text");
        if (Db.empty(text)) {
            throw new ApiServer.ApiError(400, "empty comment");
        }
        long ts = Db.now();
        String reply = Db.str(r.body, "reply_user_id");
        JsonObject c = Db.obj("comment_id", r.db.newId("c"), "user_id", me, "reply_user_id", Db.empty(reply) ? null : reply,
                "text", text, "created", Db.created(ts), "created_ts", ts);
        a.comments.add(c);
        r.db.message(a.userId, me, 0, about(a, text));
        if (!Db.empty(reply) && !reply.equals(a.userId)) {
            r.db.message(reply, me, 0, about(a, text));
        }
        return commentJson(r.db, c);
    }

    /** The comment's writer or the article's author may delete it. */
    static Object deleteComment(ApiServer.Req r) {
        Db.Article a = article(r, r.params[0]);
        String me = r.user().id;
        String id = Db.str(r.body, "comment_id");
        JsonObject c = a.comments.stream().filter(x -> Db.str(x, "comment_id").equals(id)).findFirst()
                .orElseThrow(() -> new ApiServer.ApiError(404, "comment not found"));
        if (!me.equals(Db.str(c, "user_id")) && !me.equals(a.userId)) {
            throw new ApiServer.ApiError(403, "not your comment");
        }
        a.comments.remove(c);
        return null;
    }

    private static List<Db.Message> inbox(Db db, String to, int type) {
        List<Db.Message> list = db.messages.stream().filter(m -> m.to().equals(to) && m.type() == type)
                .collect(Collectors.toList());
        java.util.Collections.reverse(list);
        return list;
    }

    /** One page of messages of a type, newest first; the page's messages are then read. */
    static Object messages(ApiServer.Req r) {
        List<Db.Message> list = inbox(r.db, r.user().id, r.qi("type", 0));
        List<JsonObject> all = new ArrayList<>();
        for (Db.Message m : list) {
            Db.Account from = r.db.accounts.get(m.from());
            all.add(Db.obj("message_type", m.type(), "from_user_id", m.from(), "from_user",
                    from == null ? null : r.db.mainProfile(from), "created", Db.created(m.ts()), "created_ts", m.ts(),
                    "read", r.db.read.contains(m), "content", m.content()));
        }
        JsonObject page = Db.page(all, r.qi("page", 1), r.qi("size", 20));
        int from = (page.get("page").getAsInt() - 1) * page.get("size").getAsInt();
        list.subList(from, from + page.getAsJsonArray("list").size()).forEach(r.db.read::add);
        return page;
    }

    /** Unread counts and senders' names of each kind, the reminder switch and the user's name. */
    static Object summary(ApiServer.Req r) {
        Db.Account me = r.user();
        JsonObject out = Db.obj("notice_switch", me.alarm.get("forum"), "nickname", r.db.mainProfile(me).get("nickname"));
        String[] names = {"comments", "praises", "follows", "notices"};
        for (int type = 0; type < names.length; type++) {
            List<Db.Message> unread = inbox(r.db, me.id, type).stream().filter(m -> !r.db.read.contains(m)).collect(Collectors.toList());
            JsonArray who = new JsonArray();
            unread.stream().map(Db.Message::from).distinct().filter(r.db.accounts::containsKey).limit(3)
                    .forEach(id -> who.add(Db.obj("nickname", r.db.mainProfile(r.db.accounts.get(id)).get("nickname"))));
            out.addProperty(names[type] + "_count", unread.size());
            out.add(names[type], who);
        }
        return out;
    }

    /** Users whose main-profile nickname contains the keyword, a page of them. */
    static Object searchUsers(ApiServer.Req r) {
        String keyword = r.q("keyword") == null ? "" : r.q("keyword");
        List<JsonElement> found = new ArrayList<>();
        r.db.accounts.values().stream()
                .filter(a -> Db.str(r.db.mainProfile(a), "nickname") != null
                        && Db.str(r.db.mainProfile(a), "nickname").contains(keyword))
                .forEach(a -> found.add(r.db.publicUser(a.id)));
        return Db.page(found, r.qi("page", 1), r.qi("size", 20));
    }

    /** Users the viewer does not follow yet, the most active writers first. */
    static Object recommendUsers(ApiServer.Req r) {
        Db.Account me = r.user();
        JsonArray out = new JsonArray();
        r.db.accounts.values().stream().filter(a -> a != me && !me.following.contains(a.id))
                .sorted(Comparator.comparingLong((Db.Account a) -> r.db.articles.values().stream()
                        .filter(x -> x.userId.equals(a.id)).count()).reversed())
                .limit(10).forEach(a -> {
                    JsonObject main = r.db.mainProfile(a);
                    out.add(Db.obj("id", a.id, "user_id", a.id, "name", main.get("nickname"), "avatar", main.get("avatar"),
                            "gender", main.get("gender"), "status", 0));
                });
        return out;
    }

    /** Follows each listed user; each newly followed user gets a fan message. */
    static Object follow(ApiServer.Req r) {
        Db.Account me = r.user();
        JsonElement ids = r.body.get("user_ids");
        if (ids == null || !ids.isJsonArray()) {
            throw new ApiServer.ApiError(400, "user_ids missing");
        }
        for (JsonElement e : ids.getAsJsonArray()) {
            String id = e.getAsString();
            if (!id.equals(me.id) && r.db.accounts.containsKey(id) && me.following.add(id)) {
                r.db.message(id, me.id, 2, Db.obj());
            }
        }
        return null;
    }

    /** The user id of the path, or an error if there is no such user. */
    static String userId(ApiServer.Req r) {
        if (!r.db.accounts.containsKey(r.params[0])) {
            throw new ApiServer.ApiError(404, "user not found");
        }
        return r.params[0];
    }

    /** A page of the public views of the listed users that still exist. */
    static Object users(ApiServer.Req r, Stream<String> ids) {
        return Db.page(ids.filter(r.db.accounts::containsKey).map(r.db::publicUser).collect(Collectors.toList()),
                r.qi("page", 1), r.qi("size", 20));
    }

    /** "follow" true follows (the user gets a fan message the first time), false unfollows. */
    static Object followUser(ApiServer.Req r) {
        Db.Account me = r.user();
        String id = userId(r);
        if (!Boolean.parseBoolean(r.q("follow"))) {
            me.following.remove(id);
        } else if (id.equals(me.id)) {
            throw new ApiServer.ApiError(400, "cannot follow yourself");
        } else if (me.following.add(id)) {
            r.db.message(id, me.id, 2, Db.obj());
        }
        return null;
    }

    /** Type "follow": whom the user follows; "fans": who follows them; "praise": who praised their articles. */
    static Object relations(ApiServer.Req r) {
        r.user();
        String id = userId(r);
        return users(r, switch (String.valueOf(r.q("type"))) {
            case "follow" -> r.db.accounts.get(id).following.stream();
            case "fans" -> r.db.accounts.values().stream().filter(a -> a.following.contains(id)).map(a -> a.id);
            case "praise" -> r.db.articles.values().stream().filter(a -> a.userId.equals(id))
                    .flatMap(a -> a.praisers.stream()).distinct();
            default -> throw new ApiServer.ApiError(400, "unknown relation type");
        });
    }
}
