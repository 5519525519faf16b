// Stand-in web API server (replaces the *.example web service for runs and tests): the login stand-in
// pages and the member endpoints (clips, planning guide, couple note, reservations, logout).
package standin;

import standin.ApiServer.Req;
import standin.ApiServer.Resp;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * Members and their state. Signing in is not rebuilt: the login page accepts a member of the data
 * set, issues a token and hands member id and token back to the app through the page's
 * memberInfo() script. Member endpoints act on the member the request's token names; clips, task
 * checks, planning tasks, couple links and tokens are kept in memory while the server runs.
 */
final class Members {
    static final String RELOGIN = "再ログインが必要です";
    static final String TASK_NOT_FOUND = "検索条件に該当する課題は存在しません";

    /** What one member has done since the server started. */
    static final class State {
        final Map<String, String> row;
        final Map<String, String[]> clientClips = new LinkedHashMap<>();
        final Map<String, String> articleClips = new LinkedHashMap<>();
        final Map<String, String> catalogClips = new LinkedHashMap<>();
        final Map<String, Integer> taskChecks = new LinkedHashMap<>();
        /** Planning task code to its check flag, who takes it (operation tanto kbn) and its date. */
        final Map<String, String[]> dandori = new LinkedHashMap<>();
        String nickname;
        String weddingDate;
        String styleCd = "1";
        /** The planning pattern (準備期間): the app's own default, ふつう. */
        String patternKbn = "2";
        String partner;
        boolean inviter;
        String[] cluster;

        State(Map<String, String> row) {
            this.row = row;
            this.cluster = new String[]{row.get("cluster_cd"), row.get("cluster_kind")};
            this.nickname = row.get("nickname");
            this.weddingDate = row.get("wedding_date");
        }
    }

    private final Data data;
    private final Map<String, State> states = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> invitations = new ConcurrentHashMap<>();
    /** Invitation id to the member who approved it, until the inviter's last approval. */
    private final Map<String, String> approvals = new ConcurrentHashMap<>();
    private final Map<String, String[]> deviceClusters = new ConcurrentHashMap<>();
    /** The region (han code) each device registered with its customer info, by device id. */
    final Map<String, String> deviceHans = new ConcurrentHashMap<>();
    private int sequence;

    Members(Data data) {
        this.data = data;
        for (Map<String, String> row : data.rows("members")) {
            states.put(row.get("member_id"), new State(row));
        }
    }

    /** Signs the member in and returns the new token, or null for an unknown member or password. */
    String login(String memberId, String password) {
        State state = states.get(memberId);
        if (state == null || !state.row.get("password").equals(password)) {
            return null;
        }
        String token = "TK" + UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, memberId);
        return token;
    }

    State byToken(Req req) {
        String token = req.get("token");
        String memberId = token == null ? null : tokens.get(token);
        return memberId == null ? null : states.get(memberId);
    }

    /** How many members have the hall in their clips. */
    long clippedBy(String clientCd) {
        return states.values().stream().filter(s -> s.clientClips.values().stream().anyMatch(clip -> clip[1].equals(clientCd))).count();
    }

    private synchronized String nextId(String prefix) {
        return prefix + String.format("%08d", ++sequence);
    }

    void register(Map<String, Function<Req, Resp>> api) {
        api.put("app/*/member/clip/ext/add/v1/", member(this::clipAdd));
        api.put("app/*/member/clip/ext/delete/v1/", member(this::clipDelete));
        api.put("app/*/member/clip/ext/clientClip/v1/", member(this::clipList));
        api.put("app/*/member/articleClip/add/v1/", member(this::articleClipAdd));
        api.put("app/*/member/articleClip/delete/v1/", member((req, m) -> simpleClipDelete(req, m.articleClips, "articleClipId")));
        api.put("app/*/member/catalogClip/add/v1/", member(this::catalogClipAdd));
        api.put("app/*/member/catalogClip/delete/v1/", member((req, m) -> simpleClipDelete(req, m.catalogClips, "catalogClipId")));
        api.put("app/*/member/dandori/wizard/v1/", member(this::wizard));
        api.put("app/*/member/dandori/wizard/edit/v1/", member(this::wizardEdit));
        api.put("app/*/member/dandori/guide/task/v1/", member(this::guideTasks));
        api.put("app/*/member/dandori/guide/task/edit/v1/", member(this::guideTaskEdit));
        api.put("app/*/member/dandori/edit/v1/", member(this::dandoriEdit));
        api.put("app/*/member/dandori/operationDate/edit/v1/", member(this::dandoriDateEdit));
        api.put("app/*/member/dandori/guide/config/v1/", member((req, m) -> Resp.xml(Xml.results().el("guide_use_kbn", 1).toString())));
        api.put("app/*/member/memberInfo/v1/", member(this::ownInfo));
        api.put("app/*/member/coupleConnect/invitationUrl/v1/", member(this::invitationUrl));
        api.put("app/*/member/coupleConnect/invitationInfo/v1/", this::invitationInfo);
        api.put("app/*/member/coupleConnect/approve/v1/", member((req, m) -> approve(req, m, false)));
        api.put("app/*/member/coupleConnect/lastApprove/v1/", member((req, m) -> approve(req, m, true)));
        api.put("app/*/member/coupleConnect/cancel/v1/", member(this::cancelCouple));
        api.put("app/*/member/reserveHistory/v1/", member(this::reserveHistory));
        api.put("app/*/member/auth/logout/v1/", this::logout);
        api.put("app/*/register/customerInfo/v1/", this::customerInfo);
        api.put("app/*/register/clusterAns/v1/", this::clusterAnswer);
    }

    /** The latest answers of the onboarding and the questionnaire, per device. */
    final Map<String, Map<String, List<String>>> customers = new ConcurrentHashMap<>();

    /**
     * Keeps the device's answers (phase, wedding date, regions, areas, guests, ...), which replace its earlier ones,
     * and the region its user chose, for the answers given by device id.
     */
    private Resp customerInfo(Req req) {
        String deviceId = req.get("deviceId");
        if (deviceId == null || deviceId.isEmpty()) {
            return Resp.xml(Xml.error("必須パラメータ deviceId が指定されていません"));
        }
        customers.put(deviceId, new LinkedHashMap<>(req.params));
        if (req.get("han") != null && !req.get("han").isEmpty()) {
            deviceHans.put(deviceId, req.get("han"));
        }
        return Resp.xml(Xml.results().el("result", true).toString());
    }

    private Function<Req, Resp> member(java.util.function.BiFunction<Req, State, Resp> handler) {
        return req -> {
            State state = byToken(req);
            if (state == null) {
                return Resp.xml(Xml.error(RELOGIN));
            }
            // One request at a time acts on the member's clips and tasks (the server answers on several threads).
            synchronized (state) {
                return handler.apply(req, state);
            }
        };
    }

    private Xml token(Xml xml, Req req) {
        return xml.attr("token", "realm_cd", "01", req.get("token"));
    }

    // ---- hall, fair and product clips

    /** The id of the member's clip equal to this one, which is added when the member has none. */
    private String keep(State m, String[] clip) {
        for (Map.Entry<String, String[]> e : m.clientClips.entrySet()) {
            if (java.util.Arrays.equals(e.getValue(), clip)) {
                return e.getKey();
            }
        }
        String id = nextId("EC");
        m.clientClips.put(id, clip);
        return id;
    }

    /** extClip: gyoshuCd, clientCd and productCd joined by any separator; productCd may be empty. */
    private Resp clipAdd(Req req, State m) {
        List<String> values = new ArrayList<>(req.all("extClip"));
        if (values.isEmpty() && req.get("clientCd") != null) {
            values.add(req.get("clientCd") + "," + req.get("gyoshuCd") + "," + (req.get("productCd") == null ? "" : req.get("productCd")));
        }
        if (values.isEmpty()) {
            return Resp.xml(Xml.error("必須パラメータ extClip が指定されていません"));
        }
        Xml xml = Xml.results().open("ext_clip_list");
        int added = 0;
        for (String value : values) {
            String[] parts = value.split("[:,_|-]", -1);
            // The app joins a clip as clientCd,gyoshuCd[,productCd] (AppUtils.joinKey).
            if (parts.length < 2 || data.first("clients", "client_cd", parts[0]) == null) {
                return Resp.xml(Xml.error("存在しないクライアントです: " + value));
            }
            String[] clip = {parts[1], parts[0], parts.length > 2 ? parts[2] : ""};
            String id = keep(m, clip);
            // As on the device, clipping a shop's item (a ring or an esthe salon) clips the shop too.
            if (data.first("products", "shohin_cd", clip[2]) != null) {
                keep(m, new String[] {clip[0], clip[1], ""});
            }
            xml.open("ext_clip").el("client_cd", clip[1]).el("ext_clip_id", id).el("gyoshu_cd", clip[0]).el("product_cd", clip[2]).close();
            added++;
        }
        xml.close().paging(added, added, 1);
        return Resp.xml(token(xml, req).toString());
    }

    private Resp clipDelete(Req req, State m) {
        List<String> ids = req.all("extClipId");
        if (ids.isEmpty()) {
            ids = new ArrayList<>();
            for (Map.Entry<String, String[]> e : m.clientClips.entrySet()) {
                String[] clip = e.getValue();
                if (clip[1].equals(req.get("clientCd")) && (req.get("productCd") == null || clip[2].equals(req.get("productCd")))) {
                    ids.add(e.getKey());
                }
            }
        }
        if (ids.isEmpty()) {
            return Resp.xml(Xml.error("必須パラメータ extClipId が指定されていません"));
        }
        boolean removed = false;
        for (String id : ids) {
            String[] clip = m.clientClips.remove(id);
            removed |= clip != null;
            // As on the device (deleteClientBookmark), a shop's or hall's own clip takes its items' and fairs' clips with it.
            if (clip != null && clip[2].isEmpty()) {
                m.clientClips.values().removeIf(c -> c[1].equals(clip[1]));
            }
        }
        return Resp.xml(token(Xml.results().el("result", removed).paging(1, 1, 1), req).toString());
    }

    /**
     * The clipped halls and shops (of the asked gyoshuCd, when given) with their fairs, the hall's clip id and the member's
     * clips of its fairs, rings and esthe salons (ext_clip_list).
     */
    private Resp clipList(Req req, State m) {
        Xml xml = Xml.results().el("current_date", data.today.toString()).open("ext_client_clip_list");
        int count = 0;
        List<String> seen = new ArrayList<>();
        List<String> kinds = req.all("gyoshuCd");
        for (String[] clip : m.clientClips.values()) {
            if (seen.contains(clip[1]) || !kinds.isEmpty() && !kinds.contains(clip[0])) {
                continue;
            }
            seen.add(clip[1]);
            Map<String, String> client = data.first("clients", "client_cd", clip[1]);
            String hallClipId = null;
            for (Map.Entry<String, String[]> e : m.clientClips.entrySet()) {
                hallClipId = e.getValue()[1].equals(clip[1]) && e.getValue()[2].isEmpty() ? e.getKey() : hallClipId;
            }
            xml.open("ext_client_clip").el("client_cd", clip[1]).el("gyoshu_cd", client.get("gyoshu_cd")).el("client_nm", client.get("client_nm"))
                    .el("ext_clip_id", hallClipId).open("ext_clip_list");
            for (Map.Entry<String, String[]> e : m.clientClips.entrySet()) {
                Map<String, String> fair = data.first("fairs", "product_cd", e.getValue()[2]);
                Map<String, String> item = data.first("products", "shohin_cd", e.getValue()[2]);
                if (e.getValue()[1].equals(clip[1]) && item != null) {
                    // A ring (product type 2) with its picture, or an esthe salon (3) with its name and picture.
                    String picture = req.image(item.get("shohin_cd"));
                    xml.open("ext_clip").el("ext_clip_id", e.getKey()).el("product_cd", item.get("shohin_cd")).el("shohin_nm", item.get("shohin_nm"));
                    if ("05".equals(item.get("gyoshu_cd"))) {
                        xml.el("product_type_cd", "2").open("shohin").el("shohin_image_url", picture).close().close();
                    } else {
                        xml.el("product_type_cd", "3").open("esthe_shop").el("shop_nm", item.get("shohin_nm")).el("shop_profile_image_url_1", picture).close().close();
                    }
                }
                if (!e.getValue()[1].equals(clip[1]) || fair == null) {
                    continue;
                }
                String[] start = fair.get("start_time").split(":");
                String[] end = fair.get("end_time").split(":");
                xml.open("ext_clip").el("ext_clip_id", e.getKey()).el("product_cd", fair.get("product_cd")).el("product_type_cd", "000000000084")
                        .el("shohin_nm", fair.get("fair_nm")).open("fair").el("fair_nm", fair.get("fair_nm")).el("hold_date", data.date(fair))
                        .el("start_hour", start[0]).el("start_minute", start[1]).el("end_hour", end[0]).el("end_minute", end[1])
                        .el("fair_image_url", req.image(fair.get("product_cd"))).el("hall_ichioshi_flg", fair.get("hall_ichioshi_flg"))
                        .el("remainder_cd", fair.get("remainder_cd")).el("real_time_yoyaku_flg", true)
                        .open("fair_uketsuke_status").el("uketsuke_how_kbn", "1").close().close().close();
            }
            xml.close().open("client_fair_list");
            for (Map<String, String> fair : data.where("fairs", "client_cd", clip[1])) {
                xml.open("client_fair").el("end_time", fair.get("end_time")).el("fair_nm", fair.get("fair_nm"))
                        .el("hall_ichioshi_flg", fair.get("hall_ichioshi_flg")).el("hold_date", data.date(fair))
                        .el("main_catch", fair.get("main_catch")).el("product_cd", fair.get("product_cd"))
                        .el("start_time", fair.get("start_time")).close();
            }
            xml.close().open("client_info").open("hall_catch_image").el("main_catch", client.get("main_catch"))
                    .el("main_copy", client.get("main_copy")).el("sub_image_1_url", req.image(clip[1] + "-01")).close()
                    .open("hall_header").el("han_cd", client.get("han_cd")).el("todofuken_cd", client.get("todofuken_cd"))
                    .el("main_image_url", req.image(clip[1] + "-01")).close().close();
            xml.close();
            count++;
        }
        xml.close().paging(count, count, 1);
        return Resp.xml(xml.toString());
    }

    /** The clip id of the code, added when the member has not clipped it yet. */
    private String clipId(Map<String, String> clips, String code, String prefix) {
        for (Map.Entry<String, String> e : clips.entrySet()) {
            if (e.getValue().equals(code)) {
                return e.getKey();
            }
        }
        String id = nextId(prefix);
        clips.put(id, code);
        return id;
    }

    private Resp articleClipAdd(Req req, State m) {
        String code = req.get("articleCd");
        if (code == null || data.first("articles", "article_cd", code) == null) {
            return Resp.xml(Xml.error("指定された記事は存在しません: " + code));
        }
        Xml xml = Xml.results().open("article_clip_list").open("article_clip").el("article_cd", code)
                .el("article_clip_id", clipId(m.articleClips, code, "AC")).close().close().paging(1, 1, 1);
        return Resp.xml(token(xml, req).toString());
    }

    /** catalog: clientCd, gyoshuCd and productCd joined by any separator. */
    private Resp catalogClipAdd(Req req, State m) {
        String value = req.get("catalog");
        String[] parts = value == null ? new String[0] : value.split("[:,_|-]", -1);
        String product = null;
        for (String part : parts) {
            if (data.first("products", "shohin_cd", part) != null) {
                product = part;
            }
        }
        if (product == null) {
            return Resp.xml(Xml.error("指定された商品は存在しません: " + value));
        }
        Map<String, String> row = data.first("products", "shohin_cd", product);
        Xml xml = Xml.results().open("catalog_clip_list").open("catalog_clip").el("catalog_clip_id", clipId(m.catalogClips, product, "CC"))
                .el("client_cd", row.get("client_cd")).el("gyoshu_cd", row.get("gyoshu_cd")).el("product_cd", product).close().close().paging(1, 1, 1);
        return Resp.xml(token(xml, req).toString());
    }

    private Resp simpleClipDelete(Req req, Map<String, String> clips, String param) {
        List<String> ids = req.all(param);
        if (ids.isEmpty()) {
            return Resp.xml(Xml.error("必須パラメータ " + param + " が指定されていません"));
        }
        boolean removed = false;
        for (String id : ids) {
            removed |= clips.remove(id) != null;
        }
        return Resp.xml(token(Xml.results().el("result", removed).paging(1, 1, 1), req).toString());
    }

    // ---- planning guide and wizard

    private Xml memberInfo(Xml xml, State m) {
        String[] date = m.weddingDate == null ? new String[3] : m.weddingDate.split("-");
        xml.open("member_info").open("normal_member").el("member_id", m.row.get("member_id")).el("nickname", m.nickname)
                .el("email", m.row.get("email")).el("sex", m.row.get("sex")).el("pc_mb_member_kbn", "1")
                .el("wedding_yotei_date_year", date[0]).el("wedding_yotei_date_month", date[1]).el("wedding_yotei_date_day", date[2]);
        if (m.partner != null) {
            State partner = states.get(m.partner);
            xml.open("cpl_connect").el("cpl_connect_kbn", 3).el("cpl_connect_member_id", m.partner).el("member_id", m.partner)
                    .open("normal_member").el("member_id", m.partner).el("nickname", partner.nickname).close().close();
        }
        return xml.close().close();
    }

    private Resp wizard(Req req, State m) {
        String[] date = m.weddingDate == null ? new String[3] : m.weddingDate.split("-");
        Xml xml = Xml.results().open("dandori_wizard").el("nickname", m.nickname)
                .el("wedding_yotei_date_year", date[0]).el("wedding_yotei_date_month", date[1]).el("wedding_yotei_date_day", date[2])
                .open("wedding_reception_style_cd_list");
        String[][] styles = {{"1", "挙式＋披露宴"}, {"2", "挙式＋食事会"}, {"3", "挙式のみ"}, {"4", "未定"}};
        for (String[] style : styles) {
            xml.open("wedding_reception_style_cd").el("choice_nm", style[1]).el("choice_state", style[0].equals(m.styleCd)).el("choice_value", style[0]).close();
        }
        xml.close().open("dandori_pattern_kbn_list");
        String[][] patterns = {{"1", "短め（約1年）"}, {"2", "ふつう（約1年3か月）"}, {"3", "長め（約1年半）"}};
        for (String[] pattern : patterns) {
            xml.open("dandori_pattern_kbn").el("choice_nm", pattern[1]).el("choice_state", pattern[0].equals(m.patternKbn)).el("choice_value", pattern[0]).close();
        }
        xml.close().close();
        if (!"0".equals(req.get("memberInfo"))) {
            memberInfo(xml, m);
        }
        return Resp.xml(token(xml.paging(1, 1, 1), req).toString());
    }

    private Resp wizardEdit(Req req, State m) {
        if (req.get("nickname") != null) {
            m.nickname = req.get("nickname");
        }
        if (req.get("weddingReceptionStyleCd") != null) {
            m.styleCd = req.get("weddingReceptionStyleCd");
        }
        if (req.get("dandoriPatternKbn") != null) {
            m.patternKbn = req.get("dandoriPatternKbn");
        }
        String year = req.get("weddingYoteiDateYear");
        if (year != null && req.get("weddingYoteiDateMonth") != null && req.get("weddingYoteiDateDay") != null) {
            m.weddingDate = year + "-" + req.get("weddingYoteiDateMonth") + "-" + req.get("weddingYoteiDateDay");
        }
        return Resp.xml(token(Xml.results().el("result", "1").paging(1, 1, 1), req).toString());
    }

    /** The check state of the asked tasks (all known tasks when none is named). */
    private Resp guideTasks(Req req, State m) {
        List<String> asked = req.all("taskCd");
        Xml xml = Xml.results().open("guide_task_list");
        int count = 0;
        for (Map<String, String> task : data.rows("guide_tasks")) {
            String cd = task.get("task_cd");
            if (asked.isEmpty() || asked.contains(cd)) {
                xml.open("guide_task").el("task_cd", cd).el("task_check_flg", m.taskChecks.getOrDefault(cd, 0)).close();
                count++;
            }
        }
        if (count == 0) {
            return Resp.xml(Xml.error(TASK_NOT_FOUND));
        }
        xml.close();
        if ("1".equals(req.get("memberInfo"))) {
            memberInfo(xml, m);
        }
        return Resp.xml(xml.toString());
    }

    /**
     * Sets (1) or clears (0) the check of each task named task(taskCd)=flag; the older form taskCd with a
     * flag sets one task, and without a flag the check is toggled.
     */
    private Resp guideTaskEdit(Req req, State m) {
        List<String> named = new ArrayList<>();
        for (String name : req.params.keySet()) {
            if (name.matches("task\\(.+\\)")) {
                named.add(name.substring(5, name.length() - 1));
            }
        }
        for (String cd : named) {
            if (data.first("guide_tasks", "task_cd", cd) == null) {
                return Resp.xml(Xml.error(TASK_NOT_FOUND));
            }
        }
        for (String cd : named) {
            m.taskChecks.put(cd, "0".equals(req.get("task(" + cd + ")")) ? 0 : 1);
        }
        if (!named.isEmpty()) {
            return Resp.xml(Xml.results().el("result", "1").toString());
        }
        String cd = req.get("taskCd");
        if (cd == null || data.first("guide_tasks", "task_cd", cd) == null) {
            return Resp.xml(Xml.error(TASK_NOT_FOUND));
        }
        String flag = null;
        for (String name : new String[]{"taskCheckFlg", "checkFlg", "actKbn", "status"}) {
            if (flag == null) {
                flag = req.get(name);
            }
        }
        int value = flag == null ? 1 - m.taskChecks.getOrDefault(cd, 0) : ("0".equals(flag) ? 0 : 1);
        m.taskChecks.put(cd, value);
        return Resp.xml(Xml.results().el("result", String.valueOf(value)).toString());
    }

    /** The member's kept state of one planning task: check flag, tanto kbn and date (none until set). */
    private static String[] dandori(State m, String cd) {
        return m.dandori.computeIfAbsent(cd, k -> new String[]{"0", "0", null});
    }

    /** Sets the check (dandoriCheckFlg 0 or 1) and who takes the task (operationTantoKbn 0 to 3). */
    private Resp dandoriEdit(Req req, State m) {
        String cd = req.get("dandoriCd");
        String check = req.get("dandoriCheckFlg");
        String tanto = req.get("operationTantoKbn");
        if (cd == null || cd.isEmpty() || check == null || tanto == null) {
            return Resp.xml(Xml.error("必須パラメータ dandoriCd, dandoriCheckFlg, operationTantoKbn が指定されていません"));
        }
        if (!check.matches("[01]") || !tanto.matches("[0-3]")) {
            return Resp.xml(Xml.error("パラメータの値が正しくありません: " + check + ", " + tanto));
        }
        String[] task = dandori(m, cd);
        task[0] = check;
        task[1] = tanto;
        return Resp.xml(token(Xml.results().el("result", "1").paging(1, 1, 1), req).toString());
    }

    /** Sets the task's date from operationYoteiDateYear, -Month and -Day. */
    private Resp dandoriDateEdit(Req req, State m) {
        String cd = req.get("dandoriCd");
        LocalDate date;
        try {
            date = LocalDate.of(Integer.parseInt(req.get("operationYoteiDateYear")), Integer.parseInt(req.get("operationYoteiDateMonth")),
                    Integer.parseInt(req.get("operationYoteiDateDay")));
        } catch (RuntimeException e) {
            date = null;
        }
        if (cd == null || cd.isEmpty() || date == null) {
            return Resp.xml(Xml.error("パラメータ dandoriCd, operationYoteiDate が正しくありません"));
        }
        dandori(m, cd)[2] = date.toString();
        return Resp.xml(token(Xml.results().el("result", "1").paging(1, 1, 1), req).toString());
    }

    // ---- couple note

    /** The member's own data: nickname, then the couple link (kbn 1 inviter, 2 invitee) or the approved invitation. */
    private Resp ownInfo(Req req, State m) {
        String id = m.row.get("member_id");
        Xml xml = Xml.results().open("member").open("normal_member").el("member_id", id).el("nickname", m.nickname)
                .el("email", m.row.get("email"));
        if (m.partner != null) {
            xml.open("cpl_connect").el("cpl_connect_kbn", m.inviter ? 1 : 2).el("cpl_connect_member_id", m.partner)
                    .el("member_id", m.partner).open("normal_member").el("member_id", m.partner)
                    .el("nickname", states.get(m.partner).nickname).close().close();
        } else {
            // An approved invitation: both members see it until the inviter's last approval.
            for (Map.Entry<String, String> e : approvals.entrySet()) {
                String inviter = invitations.get(e.getKey());
                if (id.equals(inviter) || id.equals(e.getValue())) {
                    xml.open("pre_connect").el("member_id", inviter).el("nickname", states.get(inviter).nickname)
                            .el("encrypt_invitation_id", e.getKey()).el("invitation_nickname", states.get(e.getValue()).nickname).close();
                    break;
                }
            }
        }
        return Resp.xml(token(xml.close().close(), req).toString());
    }

    private Resp invitationUrl(Req req, State m) {
        String id = "INV" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        invitations.put(id, m.row.get("member_id"));
        return Resp.xml(Xml.results().el("encrypt_invitation_id", id).el("invitationWayKbn", req.getInt("invitationHowKbn", 1)).paging(1, 1, 1).toString());
    }

    private Resp invitationInfo(Req req) {
        String id = req.get("encryptInvitationId");
        String inviter = id == null ? null : invitations.get(id);
        if (inviter == null) {
            return Resp.xml(Xml.error("招待情報が見つかりません"));
        }
        return Resp.xml(Xml.results().el("nickname", states.get(inviter).nickname).paging(1, 1, 1).toString());
    }

    /** The invitee approves under a nickname; the inviter's last approval then links both members. */
    private Resp approve(Req req, State m, boolean last) {
        String id = req.get("encryptInvitationId");
        String inviter = id == null ? null : invitations.get(id);
        String self = m.row.get("member_id");
        String invitee = id == null ? null : approvals.get(id);
        if (inviter == null || (last ? !inviter.equals(self) || invitee == null : inviter.equals(self))) {
            return Resp.xml(Xml.error("招待情報が見つかりません"));
        }
        if (!last) {
            if (req.get("nickname") != null && !req.get("nickname").isEmpty()) {
                m.nickname = req.get("nickname");
            }
            approvals.put(id, self);
        } else {
            m.partner = invitee;
            m.inviter = true;
            states.get(invitee).partner = self;
            states.get(invitee).inviter = false;
            invitations.remove(id);
            approvals.remove(id);
        }
        return Resp.xml(Xml.results().el("result", true).paging(1, 1, 1).toString());
    }

    /** Takes back an invitation (the inviter) or its approval (the invitee); without one, unlinks the partner. */
    private Resp cancelCouple(Req req, State m) {
        String id = req.get("encryptInvitationId");
        String self = m.row.get("member_id");
        if (id != null && (self.equals(invitations.get(id)) || self.equals(approvals.get(id)))) {
            approvals.remove(id);
            invitations.remove(id, self);
        } else if (m.partner != null) {
            states.get(m.partner).partner = null;
            m.partner = null;
        } else {
            return Resp.xml(Xml.error("招待情報が見つかりません"));
        }
        return Resp.xml(Xml.results().el("result", true).paging(1, 1, 1).toString());
    }

    // ---- reservations, logout, registration

    /**
     * The member's bookings, and a linked partner's, each with its member's id, filtered by act kind (04 fair, 01 visit) when
     * asked, count of them from start.
     */
    private Resp reserveHistory(Req req, State m) {
        List<String> kinds = req.all("actKbn");
        Xml xml = Xml.results().el("current_date", data.today.toString());
        memberInfo(xml, m);
        xml.open("reserve_history_list");
        int start = Math.max(1, req.getInt("start", 1));
        int count = 0;
        int found = 0;
        for (Map<String, String> r : data.rows("reservations")) {
            if (!r.get("member_id").equals(m.row.get("member_id")) && !r.get("member_id").equals(m.partner)) {
                continue;
            }
            String kind = "1".equals(r.get("act_kbn")) ? "04" : "01";
            if (!kinds.isEmpty() && !kinds.contains(kind) || ++found < start || count == Math.max(1, req.getInt("count", 30))) {
                continue;
            }
            Map<String, String> fair = data.first("fairs", "product_cd", r.get("product_cd"));
            String clientCd = fair != null ? fair.get("client_cd") : "7770000101";
            Map<String, String> client = data.first("clients", "client_cd", clientCd);
            xml.open("reserve_history").el("act_id", r.get("act_id")).el("act_kbn", kind).el("client_cd", clientCd)
                    .el("client_keisai", true).el("client_nm", client.get("client_nm")).el("encrypt_act_id", "E" + r.get("act_id"))
                    .el("fair_keisai", fair != null).el("gyoshu_cd", client.get("gyoshu_cd")).el("gyoshu_nm", "結婚式場")
                    .el("member_id", r.get("member_id")).el("uketsuke_tm", r.get("yoyaku_date"));
            if (fair != null) {
                xml.open("fair_yoyaku").el("fair_end_time", fair.get("end_time").replace(":", "")).el("fair_hold_date", data.date(fair) + " 00:00:00.0 JST")
                        .el("fair_nm", fair.get("fair_nm")).el("fair_start_time", fair.get("start_time").replace(":", "")).el("net_cancel_flg", "1")
                        .el("real_time_fair_flg", "1").el("tour_flg", "0").close();
            } else {
                xml.open("kengaku_yoyaku").el("hope_day_1", data.today.plusDays(14) + " 00:00:00.0 JST").close();
            }
            xml.close();
            count++;
        }
        xml.close().paging(found, count, start);
        return Resp.xml(xml.toString());
    }

    /** Ends the login of the member the token names, or of every session of the member userId names (the app sends that). */
    private Resp logout(Req req) {
        State m = byToken(req);
        String memberId = m != null ? m.row.get("member_id") : req.get("userId");
        if (memberId == null || !states.containsKey(memberId)) {
            return Resp.xml(Xml.error(RELOGIN));
        }
        tokens.values().removeIf(memberId::equals);
        return Resp.xml(Xml.results().el("result", true).paging(1, 1, 1).toString());
    }

    /** The cluster (user segment) that the answered questionnaire points to. */
    /**
     * With answers (clusterAns*), the cluster of the highest answer is kept for the device and, when
     * the token names a member, for the member. Without answers, the kept cluster is answered: the
     * member's, else the device's, else 10/None. A member's request gets its token back.
     */
    private Resp clusterAnswer(Req req) {
        String deviceId = req.get("deviceId");
        if (deviceId == null || deviceId.isEmpty()) {
            return Resp.xml(Xml.error("必須パラメータ deviceId が指定されていません"));
        }
        State member = byToken(req);
        String[] cluster = null;
        int bestScore = 0;
        // The app's clusters: "11".."17" (guest house, hotel, wedding hall, restaurant, Japanese style, small, resort), answered ones of kind "Enq".
        String[][] clusters = {{"clusterAnsNature", "11"}, {"clusterAnsElegant", "12"}, {"clusterAnsPrincess", "13"},
                {"clusterAnsSmall", "16"}, {"clusterAnsSimple", "16"}, {"clusterAnsTraditional", "15"},
                {"clusterAnsHappy", "14"}, {"clusterAnsSurprise", "17"}};
        boolean answered = false;
        for (String[] c : clusters) {
            answered |= req.get(c[0]) != null;
            int score = req.getInt(c[0], 0);
            if (score > bestScore) {
                bestScore = score;
                cluster = new String[]{c[1], "Enq"};
            }
        }
        if (answered) {
            cluster = cluster != null ? cluster : new String[]{"10", "None"};
            deviceClusters.put(deviceId, cluster);
            if (member != null) {
                member.cluster = cluster;
            }
        } else {
            cluster = member != null ? member.cluster : deviceClusters.getOrDefault(deviceId, new String[]{"10", "None"});
        }
        Xml xml = Xml.results().el("cluster_cd", cluster[0]).el("cluster_kind", cluster[1]);
        return Resp.xml((member != null ? token(xml, req) : xml).toString());
    }

    // ---- pages outside the API: login stand-in, static files

    Resp page(Req req, ApiServer server) throws IOException {
        String path = req.path;
        if (path.contains("/entry/apLogin") || path.contains("/entry/apRegist") || path.contains("/entry/apPresetRegist")) {
            return loginPage(req);
        }
        if (path.contains("/entry/apWithdraw")) {
            return withdrawPage(req);
        }
        return server.file(req);
    }

    /**
     * GET shows the form; POST signs in (memberId, password) and answers a page whose memberInfo()
     * hands member id and token to the app. With format=json the POST answers that JSON itself.
     */
    private Resp loginPage(Req req) {
        if ("POST".equals(req.method)) {
            String memberId = req.get("memberId");
            String token = memberId == null ? null : login(memberId, req.get("password") == null ? "" : req.get("password"));
            if (token == null) {
                return Resp.html(form(req, "会員IDまたはパスワードが違います"));
            }
            String json = "{\"memberId\":\"" + memberId + "\",\"token\":\"" + token + "\"}";
            if ("json".equals(req.get("format"))) {
                return Resp.json(json);
            }
            return Resp.html("<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>ログイン完了</title>"
                    + "<script>function memberInfo(){return " + json + ";}</script></head>"
                    + "<body><p>ログインしました。</p></body></html>");
        }
        return Resp.html(form(req, null));
    }

    private static String form(Req req, String message) {
        return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>ログイン</title></head><body>"
                + (message == null ? "" : "<p>" + Xml.escape(message) + "</p>")
                + "<form method=\"post\">会員ID <input name=\"memberId\" value=\"M0000001\"><br>"
                + "パスワード <input name=\"password\" type=\"password\"><br><button type=\"submit\">ログイン</button></form>"
                + "</body></html>";
    }

    /** POST with the member's token ends the membership's login: memberInfo() hands back an empty token. */
    private Resp withdrawPage(Req req) {
        if ("POST".equals(req.method)) {
            tokens.remove(req.get("token") == null ? "" : req.get("token"));
            return Resp.html("<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>退会完了</title>"
                    + "<script>function memberInfo(){return {\"memberId\":\"\",\"token\":\"\"};}</script></head>"
                    + "<body><p>退会しました。</p></body></html>");
        }
        return Resp.html("<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>退会</title></head><body>"
                + "<form method=\"post\"><button type=\"submit\">退会する</button></form></body></html>");
    }
}
