// Stand-in for the app's backend: weighing reports built from the scale's data, the trends,
// histories and comparisons computed from them, report PDFs, OSS tokens, orders and site content.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.stream.Collectors;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** Report, trend, PDF, OSS, order and content calls. */
final class Reports {
    /** Scale data member -> report metric type, in report order. */
    private static final String[][] METRICS = pairs("weight:weight bmi:bmi ratioOfFat:fat_content "
            + "weightOfMuscle:muscle_weight levelOfVisceralFat:visceral_fat_content ratioOfWater:water_content "
            + "ratioOfSkeletalMuscle:skeletal_muscle_ratio weightOfBone:bone_content bmr:calorie weightOfFat:fat_weight "
            + "ratioOfMuscle:muscle_content weightOfSkeletalMuscle:skeletal_muscle_weight weightOfWater:water_weight "
            + "weightOfProtein:protein_weight desirableWeight:desirable_weight weightToControl:weight_to_control "
            + "fatToControl:fat_to_control muscleToControl:muscle_to_control bodyShape:body_shape "
            + "stateOfNutrition:state_of_nutrition score:score ageOfBody:body_age ratioOfProtein:protein "
            + "ratioOfSubcutaneousFat:subcutaneous_fat fatFreeBodyWeight:fat_free_mass leftArmRatioOfFat:left_arm_fat "
            + "leftArmRatioOfMuscle:left_arm_muscle leftLegRatioOfFat:left_leg_fat leftLegRatioOfMuscle:left_leg_muscle "
            + "trunkRatioOfFat:trunk_fat trunkRatioOfMuscle:trunk_muscle rightArmRatioOfFat:right_arm_fat "
            + "rightArmRatioOfMuscle:right_arm_muscle rightLegRatioOfFat:right_leg_fat rightLegRatioOfMuscle:right_leg_muscle");
    /** The scale's marker of a value it could not measure. */
    private static final double INVALID = -10000;
    private static final String OSS_BUCKET = "qingqing";

    private Reports() {
    }

    private static String[][] pairs(String s) {
        return java.util.Arrays.stream(s.split(" ")).map(p -> p.split(":")).toArray(String[][]::new);
    }

    // Building reports

    /** Raw upload: created_ts, vendor, sub_device_type, scale_type and "data" (the scale's details). */
    static Object parseReport(ApiServer.Req r) {
        Db.Account a = r.user();
        String profileId = r.params[0];
        r.db.ownProfile(a, profileId);
        JsonObject details = r.body.has("data") ? r.body.getAsJsonObject("data") : new JsonObject();
        JsonArray data = new JsonArray();
        for (String[] m : METRICS) {
            double v = Db.num(details, m[0], INVALID);
            if (v != INVALID) {
                JsonObject item = Db.obj("type", m[1], "value", v, "range", details.get(m[0] + "Range"));
                if (item.has("range")) {
                    Db.put(item, "WHO_range", details.get(m[1] + "WHORange"));
                }
                data.add(item);
            }
        }
        long ts = (long) Db.num(r.body, "created_ts", Db.now());
        return store(r.db, a, profileId, ts, (int) Db.num(r.body, "vendor", 0), Db.str(r.body, "sub_device_type"),
                (int) Db.num(r.body, "scale_type", 0), data);
    }

    /** Older upload: the body values of a weighing, for the active profile. */
    static Object createReport(ApiServer.Req r) {
        Db.Account a = r.user();
        JsonObject active = r.db.profilesOf(a.id).stream().filter(p -> p.get("is_active").getAsBoolean())
                .findFirst().orElse(r.db.mainProfile(a));
        JsonArray data = new JsonArray();
        for (String[] m : METRICS) {
            double v = Db.num(r.body, m[1], INVALID);
            if (v != INVALID) {
                data.add(Db.obj("type", m[1], "value", v));
            }
        }
        return store(r.db, a, Db.str(active, "id"), Db.now(), (int) Db.num(r.body, "vendor", 0),
                Db.str(r.body, "sub_device_type"), 0, data);
    }

    private static JsonObject store(Db db, Db.Account a, String profileId, long ts, int vendor, String subType,
                                    int scaleType, JsonArray data) {
        if (value(data, "weight") == null) {
            throw new ApiServer.ApiError(400, "no weight in the data");
        }
        String id = db.newId("r");
        JsonObject json = Db.obj("id", id, "active", true, "created", Db.created(ts), "created_ts", ts,
                "device_vendor", vendor, "device_type", subType, "data_scale", 1, "scale_type", scaleType, "data", data,
                "weight", value(data, "weight"), "bmi", value(data, "bmi"), "fat_content", value(data, "fat_content"));
        Db.Report prev = db.reportsOf(profileId).stream().filter(x -> x.ts() <= ts).reduce((x, y) -> y).orElse(null);
        if (prev != null) {
            Double fat = value(data, "fat_content");
            Double prevFat = value(prev.json().getAsJsonArray("data"), "fat_content");
            json.add("summary", Db.obj("date", Db.day(prev.ts()).getDayOfMonth(),
                    "days", ChronoUnit.DAYS.between(Db.day(prev.ts()), Db.day(ts)),
                    "weight_change", round(value(data, "weight") - Db.num(prev.json(), "weight", 0)),
                    "fat_change", fat == null || prevFat == null || fat == 0 || prevFat == 0 ? null : round(fat - prevFat),
                    "bmi_change", round(Db.num(json, "bmi", 0) - Db.num(prev.json(), "bmi", 0)),
                    "last_date", Db.deviceTime(prev.ts())));
        }
        Db.Report report = new Db.Report(id, profileId, a.id, ts, json);
        db.reports.put(id, report);
        if (a.user.get("initVendor").getAsInt() == -1) {
            a.user.addProperty("initVendor", vendor);
        }
        a.user.addProperty("currentVendor", vendor);
        return db.reportJson(report);
    }

    private static Double value(JsonArray data, String type) {
        for (JsonElement e : data) {
            if (type.equals(Db.str(e.getAsJsonObject(), "type"))) {
                return e.getAsJsonObject().get("value").getAsDouble();
            }
        }
        return null;
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    // Reading reports

    /** A report the user owns or one quoted by a visible article. */
    static Db.Report readable(ApiServer.Req r, String id) {
        Db.Account a = r.user();
        Db.Report rep = r.db.reports.get(id);
        boolean quoted = rep != null && r.db.articles.values().stream()
                .anyMatch(x -> x.active && id.equals(Db.str(x.json.getAsJsonObject("report"), "report_id")));
        if (rep == null || !(rep.accountId().equals(a.id) || quoted)) {
            throw new ApiServer.ApiError(404, "report not found");
        }
        return rep;
    }

    private static List<Db.Report> own(ApiServer.Req r) {
        r.db.ownProfile(r.user(), r.params[0]);
        return r.db.reportsOf(r.params[0]);
    }

    static Object lastReport(ApiServer.Req r) {
        List<Db.Report> all = own(r);
        if (all.isEmpty()) {
            throw new ApiServer.ApiError(404, "no report yet");
        }
        return r.db.reportJson(all.get(all.size() - 1));
    }

    static Object currentWeight(ApiServer.Req r) {
        List<Db.Report> all = own(r);
        return Db.obj("current", all.isEmpty() ? 0 : Db.num(all.get(all.size() - 1).json(), "weight", 0));
    }

    static Object removeReport(ApiServer.Req r) {
        Db.Report rep = r.db.reports.get(r.params[0]);
        if (rep == null || !rep.accountId().equals(r.user().id)) {
            throw new ApiServer.ApiError(404, "report not found");
        }
        r.db.reports.remove(rep.id());
        r.db.pdfState.remove(rep.id());
        return null;
    }

    /** Reports of the profile whose day lies in [start, end] (inclusive; null = open). */
    private static List<Db.Report> between(ApiServer.Req r, String start, String end) {
        LocalDate from = start == null ? LocalDate.MIN : LocalDate.parse(start.substring(0, 10));
        LocalDate to = end == null ? LocalDate.MAX : LocalDate.parse(end.substring(0, 10));
        return own(r).stream().filter(x -> !Db.day(x.ts()).isBefore(from) && !Db.day(x.ts()).isAfter(to))
                .collect(Collectors.toList());
    }

    /** The latest report of each day, oldest day first. */
    private static TreeMap<LocalDate, Db.Report> lastOfDay(List<Db.Report> reports) {
        TreeMap<LocalDate, Db.Report> days = new TreeMap<>();
        reports.forEach(x -> days.put(Db.day(x.ts()), x));
        return days;
    }

    static Object histories(ApiServer.Req r) {
        TreeMap<LocalDate, List<Db.Report>> days = new TreeMap<>(Comparator.reverseOrder());
        between(r, r.q("start"), r.q("end")).forEach(x -> days.computeIfAbsent(Db.day(x.ts()), d -> new ArrayList<>()).add(0, x));
        JsonArray out = new JsonArray();
        DateTimeFormatter time = DateTimeFormatter.ofPattern("HH:mm");
        days.forEach((day, list) -> {
            JsonArray entries = new JsonArray();
            list.forEach(x -> entries.add(Db.obj("id", x.id(), "time", java.time.Instant.ofEpochSecond(x.ts())
                            .atZone(java.time.ZoneId.systemDefault()).format(time), "created_ts", x.ts(),
                    "device_type", x.json().get("device_type"), "data_scale", x.json().get("data_scale"),
                    "values", x.json().get("data"))));
            out.add(Db.obj("date", day.toString(), "data", entries));
        });
        return out;
    }

    static Object allReports(ApiServer.Req r) {
        List<JsonObject> items = new ArrayList<>();
        own(r).forEach(x -> items.add(0, Db.obj("id", x.id(), "created", x.json().get("created"), "created_ts", x.ts(),
                "device_type", x.json().get("device_type"), "data_scale", x.json().get("data_scale"), "data", x.json().get("data"))));
        return Db.page(items, r.qi("page", 1), r.qi("size", 20));
    }

    static Object weighedDays(ApiServer.Req r) {
        JsonArray out = new JsonArray();
        lastOfDay(between(r, r.q("start"), r.q("end"))).forEach((day, x) ->
                out.add(Db.obj("record", Db.obj("date", day.toString(), "weight", x.json().get("weight")))));
        return out;
    }

    /** The last two days with a report, newest first (the app reverses them into day A, day B). */
    static Object lastWeighedDays(ApiServer.Req r) {
        return lastOfDay(own(r)).descendingKeySet().stream().limit(2).map(LocalDate::toString)
                .collect(Collectors.toList());
    }

    /** The metrics of the last report of the start day (date_a) and of the end day (date_b). */
    static Object compare(ApiServer.Req r) {
        TreeMap<LocalDate, Db.Report> days = lastOfDay(own(r));
        JsonObject out = Db.obj("user", r.db.userInfo(r.user()));
        String[][] sides = {{"date_a", r.q("start")}, {"date_b", r.q("end")}};
        for (String[] side : sides) {
            Db.Report x = side[1] == null ? null : days.get(LocalDate.parse(side[1].substring(0, 10)));
            out.add(side[0], x == null ? new JsonArray() : x.json().get("data"));
        }
        return out;
    }

    /** Per metric, the average of each day, week or month; a page holds {@code size} periods, newest first. */
    static Object trends(ApiServer.Req r) {
        String period = r.q("period") == null ? "day" : r.q("period");
        TreeMap<LocalDate, List<Db.Report>> buckets = new TreeMap<>(Comparator.reverseOrder());
        own(r).forEach(x -> buckets.computeIfAbsent(periodStart(Db.day(x.ts()), period), d -> new ArrayList<>()).add(x));
        int size = Math.max(r.qi("size", 10), 1);
        List<LocalDate> starts = buckets.keySet().stream().skip((long) (Math.max(r.qi("page", 1), 1) - 1) * size)
                .limit(size).collect(Collectors.toList());
        Set<String> types = new LinkedHashSet<>();
        starts.forEach(s -> buckets.get(s).forEach(x -> x.json().getAsJsonArray("data")
                .forEach(e -> types.add(Db.str(e.getAsJsonObject(), "type")))));
        JsonArray out = new JsonArray();
        int year = LocalDate.now().getYear();
        for (String type : types) {
            JsonArray values = new JsonArray();
            for (LocalDate s : starts) {
                double[] v = buckets.get(s).stream().map(x -> value(x.json().getAsJsonArray("data"), type))
                        .filter(java.util.Objects::nonNull).mapToDouble(Double::doubleValue).toArray();
                if (v.length > 0) {
                    LocalDate e = periodEnd(s, period);
                    values.add(Db.obj("start", s.toString(), "end", e.toString(), "value",
                            round(java.util.Arrays.stream(v).average().orElse(0)),
                            "leap_year", s.getYear() != year ? "start" : e.getYear() != year ? "end" : null));
                }
            }
            out.add(Db.obj("type", type, "value", values));
        }
        return out;
    }

    private static LocalDate periodStart(LocalDate d, String period) {
        return "week".equals(period) ? d.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
                : "month".equals(period) ? d.withDayOfMonth(1) : d;
    }

    private static LocalDate periodEnd(LocalDate s, String period) {
        return "week".equals(period) ? s.plusDays(6) : "month".equals(period) ? s.withDayOfMonth(s.lengthOfMonth()) : s;
    }

    // PDFs

    /** Writes the report's PDF into the object store; state 1 (generating) until the next status call. */
    static Object generatePdf(ApiServer.Req r) {
        Db.Report rep = readable(r, Db.str(r.body, "report_id"));
        List<String> lines = new ArrayList<>();
        lines.add("Body composition report " + rep.json().get("created").getAsString());
        lines.add("Profile: " + Db.str(r.db.profiles.get(rep.profileId()), "nickname"));
        rep.json().getAsJsonArray("data").forEach(e -> lines.add(Db.str(e.getAsJsonObject(), "type") + ": "
                + e.getAsJsonObject().get("value").getAsString()));
        r.db.objects.put(OSS_BUCKET + "/reports/" + rep.id() + ".pdf", pdf(lines));
        r.db.objects.put(OSS_BUCKET + "/reports/" + rep.id() + ".pdf#type", "application/pdf".getBytes(StandardCharsets.UTF_8));
        r.db.pdfState.put(rep.id(), 1);
        return Db.obj("state", 1, "report_id", rep.id());
    }

    /** State 0 (none), 1 (generating) or 2 (ready, with its URL). */
    static Object pdfStatus(ApiServer.Req r) {
        Db.Report rep = readable(r, r.params[0]);
        Integer state = r.db.pdfState.get(rep.id());
        if (state == null) {
            return Db.obj("state", 0, "report_id", rep.id());
        }
        r.db.pdfState.put(rep.id(), 2);
        return Db.obj("state", 2, "report_id", rep.id(), "url", r.db.baseUrl + "oss/" + OSS_BUCKET + "/reports/" + rep.id() + ".pdf");
    }

    /** A one-page PDF listing the lines. */
    private static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 800 Td 16 TL");
        lines.forEach(l -> text.append(" (").append(l.replaceAll("[()\\\\]", "\\\\$0").replaceAll("[^\\x20-\\x7e]", "?"))
                .append(") Tj T*"));
        text.append(" ET");
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objs.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.length()));
            out.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int start = out.length();
        out.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    // OSS, orders, content

    private static String sign(Db db, String content) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(db.secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(String.valueOf(content).getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signs the content of an OSS request with a fresh key id that uploads may then use. */
    static Object ossToken(ApiServer.Req r) {
        String keyId = "LTAI" + r.db.newId("");
        r.db.ossKeys.put(keyId, r.session == null ? "" : String.valueOf(r.db.sessions.get(r.session)));
        String host = r.db.baseUrl.replaceFirst("^https?://", "");
        return Db.obj("accessKeyId", keyId, "accessKeySecret", sign(r.db, r.q("content")),
                "endpoint", host.endsWith("/") ? host.substring(0, host.length() - 1) : host, "bucket", OSS_BUCKET,
                "password", sign(r.db, keyId).substring(0, 16));
    }

    /** Paid report items: index name, price and original price (yuan). */
    private static final Object[][] QUOTAS = {{"body_age", 9.9, 19.9}, {"body_content_age", 9.9, 19.9},
            {"fat_free_mass", 6.9, 12.9}, {"protein", 6.9, 12.9}, {"subcutaneous_fat", 6.9, 12.9}};

    /** The paid items not bought yet (all of them when no one is signed in); a quota's id is its index name. */
    static Object quotas(ApiServer.Req r) {
        Db.Account a = r.session == null ? null : r.db.accounts.get(r.db.sessions.get(r.session));
        JsonObject bought = a == null ? new JsonObject() : a.buyIndex;
        JsonArray out = new JsonArray();
        for (Object[] q : QUOTAS) {
            if (!bought.has((String) q[0]) || !bought.get((String) q[0]).getAsBoolean()) {
                out.add(Db.obj("id", q[0], "index_name", q[0], "price", q[1], "org_price", q[2],
                        "created", Db.created(Db.now())));
            }
        }
        return out;
    }

    /** An unpaid order of quotas not bought yet; answers the pay request for it. */
    static Object createOrder(ApiServer.Req r) {
        Db.Account a = r.user();
        JsonArray ids = r.body.has("quota_ids") ? r.body.getAsJsonArray("quota_ids") : new JsonArray();
        Set<String> open = new LinkedHashSet<>();
        ((JsonArray) quotas(r)).forEach(q -> open.add(Db.str(q.getAsJsonObject(), "id")));
        for (JsonElement q : ids) {
            if (!open.contains(q.getAsString())) {
                throw new ApiServer.ApiError(400, "no such quota");
            }
        }
        if (ids.size() == 0) {
            throw new ApiServer.ApiError(400, "no quota chosen");
        }
        String id = r.db.newId("o");
        r.db.orders.put(id, Db.obj("order_id", id, "account", a.id, "status", 0, "pay_type", r.body.get("pay_type"),
                "quota_ids", ids));
        long ts = Db.now();
        String nonce = UUID.randomUUID().toString().replace("-", "");
        return Db.obj("appid", "wx-local", "partnerid", "local", "prepayid", id, "package", "Sign=WXPay",
                "noncestr", nonce, "timestamp", String.valueOf(ts), "sign", sign(r.db, id + nonce + ts), "ext_data", id);
    }

    /** Status 0 unpaid, 1 paid. */
    static Object order(Db db, String id) {
        JsonObject o = db.orders.get(id);
        if (o == null) {
            throw new ApiServer.ApiError(404, "order not found");
        }
        return Db.obj("order_id", id, "status", o.get("status"));
    }

    static void payOrder(Db db, String id) {
        JsonObject o = db.orders.get(id);
        if (o == null) {
            throw new IllegalArgumentException("no order " + id);
        }
        o.addProperty("status", 1);
        JsonObject index = db.accounts.get(Db.str(o, "account")).buyIndex;
        o.getAsJsonArray("quota_ids").forEach(q -> index.addProperty(q.getAsString(), true));
    }

    /** Mine's banner link (label in tag, the page it opens in description; no picture) and About's page (image). */
    static Object mall(ApiServer.Req r) {
        String lang = r.q("lang") == null ? "en" : r.q("lang");
        return Db.obj("title", "Mall", "extras", Db.obj("link", Db.obj("description", r.db.baseUrl + "pages/mall-" + lang + ".html",
                "tag", "Scales and accessories"), "image", Db.obj("caption", "Scale support",
                "url", r.db.baseUrl + "pages/about-" + lang + ".html")));
    }

    static Object ads(ApiServer.Req r) {
        JsonArray out = new JsonArray();
        r.db.ads.stream().filter(ad -> r.q("lang") == null || r.q("lang").equalsIgnoreCase(Db.str(ad, "lang")))
                .forEach(ad -> {
                    JsonObject copy = ad.deepCopy();
                    copy.remove("lang");
                    out.add(copy);
                });
        return out;
    }
}
