// Stand-in web API server (replaces the *.example web service for runs and tests): the in-app SDK's API
// (sdk.calvizo.example/sds/: version notices, A/B tests, opinions, crash reports), the push service's
// device registry (device.push-service.example/device), and the page-view log and analytics beacons (image
// requests whose query carries the log). Push delivery itself is not rebuilt.
package standin;

import standin.ApiServer.Req;
import standin.ApiServer.Resp;

import java.nio.charset.StandardCharsets;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What the SDK's console has published per app (versions, notices, A/B tests; seeded below for the
 * app), answered as the app's sds DTOs read it; opinions, crash reports and push devices the app
 * sends are kept in memory while the server runs.
 */
final class Sdk {
    record Version(String appVersion, String code, String message, String locale) {
    }

    /** A notice shown from day fromDay to day toDay (offsets from today) to versions in [from, to]. */
    record Notice(String number, String versionFrom, String versionTo, int fromDay, int toDay, String locale,
                  Map<String, String> data) {
    }

    /** An A/B test and its test cases; a test that has ended is no longer running. */
    record AbTest(String testId, String versionId, List<String> cases, boolean running) {
    }

    record App(List<Version> versions, List<Notice> notices, List<AbTest> tests) {
    }

    private static final ZoneId TOKYO = ZoneId.of("Asia/Tokyo");
    private static final DateTimeFormatter ISO = DateTimeFormatter.ISO_OFFSET_DATE_TIME;

    final Map<String, App> apps = new ConcurrentHashMap<>();
    final List<Map<String, String>> opinions = new CopyOnWriteArrayList<>();
    final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();
    /** Crash summaries: one per app and stack trace, with the number of reports it groups. */
    final Map<String, String> summaries = new ConcurrentHashMap<>();
    final Map<String, Map<String, Object>> devices = new ConcurrentHashMap<>();
    /** Page-view log rows and analytics hits (the hit's report suite under rsid) the app has sent. */
    final List<Map<String, String>> pageViews = new CopyOnWriteArrayList<>();
    final List<Map<String, String>> hits = new CopyOnWriteArrayList<>();
    private final ZonedDateTime started = ZonedDateTime.now(TOKYO).withNano(0);

    Sdk() {
        apps.put("net.Zenrorex", new App(
                List.of(new Version("1.0.0", "1", "最新版のアプリです。", "")),
                List.of(new Notice("1", "1.0.0", "9.99.99", -7, 30, "",
                                Map.of("title", "メンテナンスのお知らせ", "content", "12月20日（日）2:00～5:00はメンテナンスのため、一部の機能がご利用いただけません。", "level", "1")),
                        new Notice("3", "1.0.0", "9.99.99", -3, 30, "",
                                Map.of("title", "おすすめ記事：結婚式準備はいつから？", "content", "https://zenrorex.net/s/article/AR000001/", "level", "2")),
                        new Notice("2", "1.0.0", "9.99.99", -60, -30, "",
                                Map.of("title", "年末年始のお問い合わせについて", "content", "https://bridal.example/s/news/holiday.html", "level", "2"))),
                // The app's experiments (their test keys and case ids); the last one has ended.
                List.of(new AbTest("AB_5839", "1", List.of("A", "B"), true), new AbTest("AB_6084", "1", List.of("X", "B"), true),
                        new AbTest("AB_6237", "1", List.of("X", "B"), true), new AbTest("AB_6321", "1", List.of("A", "B"), true),
                        new AbTest("AB_6496", "1", List.of("X", "B"), true), new AbTest("XY_7581", "1", List.of("X", "B"), false))));
    }

    /** The answer for an SDK or push path, or null for any other path. */
    Resp answer(Req req) {
        String path = req.path;
        if (path.equals("/device") || path.equals("/device/")) {
            return device(req);
        }
        if (path.startsWith("/b/ss/")) {
            return hit(req);
        }
        if (path.endsWith(".gif") && req.get("aplGamenId") != null) {
            pageViews.add(params(req));
            return new Resp(200, "image/gif", Images.GIF);
        }
        int sds = path.indexOf("/sds/");
        if (sds < 0) {
            return null;
        }
        switch (path.substring(sds + "/sds/".length())) {
            case "application/": return application(req);
            case "abtest/": return abtest(req);
            case "opinion/": return opinion(req);
            case "report/": return report(req);
            default: return null;
        }
    }

    // ---- sds: every request names the app (appIdText, with its Base64 as appKey); A/B tests need the device

    private static String missing(Req req, String... more) {
        List<String> names = new ArrayList<>(List.of("appIdText", "appKey", "apiVersion", "sdkVersion"));
        names.addAll(List.of(more));
        for (String name : names) {
            if (req.get(name) == null || req.get(name).isEmpty()) {
                return "必須パラメータ " + name + " が指定されていません";
            }
        }
        String key = Base64.getEncoder().encodeToString(req.get("appIdText").getBytes(StandardCharsets.UTF_8));
        return key.equals(req.get("appKey")) ? null : "appKey がアプリIDと一致しません";
    }

    private static Map<String, Object> results(String error, int count) {
        return Json.object("api_version", "1.0", "results_available", String.valueOf(count),
                "results_returned", String.valueOf(count), "results_start", "1",
                "status", Json.object("code", error == null ? "0" : "1", "message", error == null ? "OK" : error));
    }

    private static Resp json(Map<String, Object> results) {
        return Resp.json(Json.write(Json.object("results", results)));
    }

    private String time(int dayOffset) {
        return started.toLocalDate().plusDays(dayOffset).atStartOfDay(TOKYO).format(ISO);
    }

    /** Entries without a locale are for every locale; the others for the request's language. */
    private static boolean forLocale(String entryLocale, String requestLocale) {
        return entryLocale.isEmpty() || (requestLocale != null && requestLocale.startsWith(entryLocale));
    }

    /** The versions and the notices of the app that are due now for the request's version. */
    private Resp application(Req req) {
        String error = missing(req);
        App app = error == null ? apps.get(req.get("appIdText")) : null;
        Map<String, Object> results = results(error, app == null ? 0 : 1);
        if (app != null) {
            String locale = req.get("locale");
            List<Object> versions = new ArrayList<>();
            for (Version v : app.versions()) {
                if (forLocale(v.locale(), locale)) {
                    versions.add(Json.object("app_version", v.appVersion(), "versionup_cd", v.code(),
                            "versionup_message", v.message(), "locale", v.locale()));
                }
            }
            List<Object> notices = new ArrayList<>();
            String version = req.get("versionName");
            for (Notice n : app.notices()) {
                boolean due = n.fromDay() <= 0 && 0 <= n.toDay();
                boolean forVersion = version == null
                        || compareVersions(n.versionFrom(), version) <= 0 && compareVersions(version, n.versionTo()) <= 0;
                if (due && forVersion && forLocale(n.locale(), locale)) {
                    List<Object> data = new ArrayList<>();
                    n.data().forEach((name, value) -> data.add(Json.object("name", name, "value", value)));
                    notices.add(Json.object("number", n.number(), "version_from", n.versionFrom(), "version_to", n.versionTo(),
                            "term_from", time(n.fromDay()), "term_to", time(n.toDay()), "locale", n.locale(), "data", data));
                }
            }
            results.put("application", Json.object("app_id", req.get("appIdText"), "upd_tm", started.format(ISO),
                    "version", versions, "notification", notices));
        }
        return json(results);
    }

    /** Numeric parts compared in order; a version with more parts is the newer when the rest match. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.min(x.length, y.length); i++) {
            int d = Integer.compare(number(x[i]), number(y[i]));
            if (d != 0) {
                return d;
            }
        }
        return Integer.compare(x.length, y.length);
    }

    private static int number(String part) {
        String digits = part.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /**
     * The device's test case of each test of the app (only the running ones with validTestcase=1): the
     * case the device already holds for the same test version, else one picked from the device id.
     * write_flg is 1 when that differs from what the device sent.
     */
    private Resp abtest(Req req) {
        String error = missing(req, "deviceId");
        App app = error == null ? apps.get(req.get("appIdText")) : null;
        Map<String, String[]> held = new LinkedHashMap<>();
        for (int i = 0; req.get("abtests[" + i + "].testId") != null; i++) {
            held.put(req.get("abtests[" + i + "].testId"),
                    new String[] {req.get("abtests[" + i + "].abtestVersionId"), req.get("abtests[" + i + "].testcaseName")});
        }
        List<Object> tests = new ArrayList<>();
        boolean changed = false;
        if (app != null) {
            boolean validOnly = "1".equals(req.get("validTestcase"));
            for (AbTest t : app.tests()) {
                if (validOnly && !t.running()) {
                    continue;
                }
                String[] mine = held.get(t.testId());
                String testCase = mine != null && t.versionId().equals(mine[0]) && mine[1] != null && t.cases().contains(mine[1]) ? mine[1]
                        : t.cases().get(Math.floorMod((req.get("deviceId") + ":" + t.testId()).hashCode(), t.cases().size()));
                changed |= mine == null || !t.versionId().equals(mine[0]) || !testCase.equals(mine[1]);
                tests.add(Json.object("test_id", t.testId(), "abtest_version_id", t.versionId(), "testcase_name", testCase));
            }
        }
        changed |= tests.size() != held.size();
        Map<String, Object> results = results(error, tests.size());
        if (error == null) {
            results.put("write_flg", changed ? "1" : "0");
            results.put("abtests", tests);
        }
        return json(results);
    }

    /** Keeps an opinion: a text of up to 8000 characters and/or a rate from 0 to 10. */
    private Resp opinion(Req req) {
        String error = missing(req);
        String text = req.get("opinionInfo");
        String rate = req.get("rate");
        if (error == null && (text == null || text.isEmpty()) && rate == null) {
            error = "opinionInfo または rate を指定してください";
        } else if (error == null && rate != null && !rate.matches("10|[0-9]")) {
            error = "rate は 0 から 10 で指定してください";
        } else if (error == null && text != null && text.length() > 8000) {
            error = "opinionInfo は 8000 文字以内で指定してください";
        }
        Map<String, Object> results = results(error, error == null ? 1 : 0);
        if (error == null) {
            opinions.add(params(req));
        }
        results.put("message", error == null ? "ご意見を受け付けました" : error);
        return json(results);
    }

    /** Keeps a crash report and answers its summary: reports of the same app and trace share one. */
    private Resp report(Req req) {
        String error = missing(req);
        String trace = req.get("stackTrace");
        if (error == null && (trace == null || trace.isEmpty())) {
            error = "必須パラメータ stackTrace が指定されていません";
        }
        Map<String, Object> results = results(error, error == null ? 1 : 0);
        results.put("message", error == null ? "レポートを受け付けました" : error);
        if (error == null) {
            reports.add(params(req));
            String app = req.get("appIdText");
            String summary = summaries.computeIfAbsent(app + "\n" + trace, k -> String.format("S%06d", summaries.size() + 1));
            results.put("summary", Json.object("app_id", app, "summary_id", summary));
        }
        return json(results);
    }

    private static Map<String, String> params(Req req) {
        Map<String, String> values = new LinkedHashMap<>();
        req.params.forEach((name, list) -> values.put(name, list.get(0)));
        return values;
    }

    // ---- analytics: /b/ss/{report suite}/0/{platform}/s{time}?AQB=1&{variables}&AQE=1

    /** Keeps a hit with its report suite; one without the query's start and end markers is refused. */
    private Resp hit(Req req) {
        String[] parts = req.path.split("/");
        if (parts.length < 5 || !"1".equals(req.get("AQB")) || !"1".equals(req.get("AQE"))) {
            return new Resp(400, "text/plain; charset=UTF-8", "incomplete hit".getBytes(StandardCharsets.UTF_8));
        }
        Map<String, String> hit = params(req);
        hit.put("rsid", parts[3]);
        hits.add(hit);
        return new Resp(200, "image/gif", Images.GIF);
    }

    // ---- push: the device registry (POST registers, PUT updates, DELETE removes; JSON app info)

    private Resp device(Req req) {
        Map<String, Object> info;
        try {
            Object body = Json.parse(req.body);
            info = body instanceof Map ? castMap(body) : null;
        } catch (IllegalArgumentException e) {
            info = null;
        }
        String appId = info == null ? null : text(info.get("appId"));
        String deviceId = info == null ? null : text(info.get("deviceId"));
        if (appId == null || deviceId == null) {
            return status(403, "appId と deviceId が必要です");
        }
        String key = appId + "/" + deviceId;
        switch (req.method) {
            case "POST": {
                Object push = info.get("push");
                String token = push instanceof Map ? text(castMap(push).get("token")) : null;
                if (token == null) {
                    return status(403, "push.token が必要です");
                }
                devices.put(key, info);
                return status(200, "registered");
            }
            case "PUT":
                if (devices.replace(key, info) == null) {
                    return status(404, "登録されていない端末です");
                }
                return status(200, "updated");
            case "DELETE":
                if (devices.remove(key) == null) {
                    return status(404, "登録されていない端末です");
                }
                return status(200, "unregistered");
            default:
                return status(405, "method not allowed");
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> castMap(Object value) {
        return (Map<String, Object>) value;
    }

    private static String text(Object value) {
        return value instanceof String && !((String) value).isEmpty() ? (String) value : null;
    }

    private static Resp status(int code, String message) {
        return new Resp(code, "application/json; charset=UTF-8",
                Json.write(Json.object("status", message)).getBytes(StandardCharsets.UTF_8));
    }
}
