// Stand-in web API server (replaces the *.example web service for runs and tests): hall and fair
// search, masters, and a hall's detail tabs.
package standin;

import standin.ApiServer.Req;
import standin.ApiServer.Resp;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Searches halls and fairs of the data set by region, area, resort spot, conditions, dates and free
 * word, pages the result (start is 1-based, count the page size), and answers a hall's tabs from
 * that hall's rows.
 */
final class Halls {
    /** Parameters that steer a search; any other parameter whose values are condition codes filters by them. */
    private static final Set<String> CONTROL = Set.of("format", "key", "gyoshuCd", "han", "area", "todofuken", "resortSpot",
            "start", "count", "token", "deviceId", "clusterCd", "freeword", "keyword", "order", "date", "melrozaTag", "clientCd",
            "productCd", "shimidashiType", "lightpackFlg", "shoninzuImageDispFlg", "clusterShoninzuKbn", "currentDate");

    private final Data data;
    private final Members members;

    Halls(Data data, Members members) {
        this.data = data;
        this.members = members;
    }

    void register(Map<String, Function<Req, Resp>> api) {
        api.put("search/client/v1/", this::searchClient);
        api.put("search/hallFeedClient/v1/", this::searchClient);
        api.put("search/clientFreeword/v1/", this::freeword);
        api.put("search/todofukenRanking/v1/", this::todofukenRanking);
        api.put("search/feeling/v1/", this::feeling);
        api.put("master/area/v1/", this::areaCounts);
        api.put("master/resortArea/v1/", this::resortCounts);
        api.put("master/kimeteTag/v1/", req -> list(req, "melroza_tag_list", "tags_hall", r -> new String[]{"melroza_tag",
                "melroza_tag_cd", r.get("melroza_tag_cd"), "melroza_tag_nm", r.get("melroza_tag_nm")}));
        api.put("master/popularSearch/v1/", req -> list(req, "popular_search_list", "keywords", r -> new String[]{"popular_search",
                "popular_search_keyword", r.get("keyword")}));
        api.put("master/popularFeeling/v1/", req -> list(req, "feeling_list", "feelings", r -> new String[]{"feeling",
                "feeling_word", r.get("feeling_word")}));
        api.put("master/calendar/v1/", this::calendar);
        api.put("search/fair/v1/", req -> fairs(req, "fair_list"));
        api.put("search/clientFair/v1/", this::clientFairs);
        api.put("search/recomFair/v1/", this::recomFair);
        api.put("search/shimidashiFair/v1/", this::shimidashiFair);
        api.put("search/similarFair/v1/", this::similarFair);
        api.put("search/photoRecomFair/v1/", this::photoRecomFair);
        api.put("client/v1/", this::client);
        api.put("client/photo/v1/", this::photos);
        api.put("client/fair/v1/", req -> fairs(req, "fair_list"));
        api.put("client/plan/v1/", this::plans);
        api.put("client/kuchikomi/v1/", this::kuchikomi);
        api.put("client/experience/v1/", this::experiences);
        api.put("client/newArrival/v1/", this::newArrival);
        api.put("kuchikomi/bestKuchikomiType/v1/", this::bestKuchikomiType);
        api.put("recommend/hallClient/v1/", this::recommendHall);
        api.put("recommend/onboardMelrozaTag/v1/", this::onboardTags);
        api.put("faq/client/v1/", this::faq);
        api.put("client/reportPlus/v1/", this::reportPlus);
    }

    // ---- filters and paging

    private List<Map<String, String>> matchingClients(Req req) {
        List<String> gyoshus = req.all("gyoshuCd");
        List<String> hans = req.all("han");
        List<String> areas = req.all("area");
        List<String> prefectures = req.all("todofuken");
        List<String> spots = req.all("resortSpot");
        List<String> tags = req.all("melrozaTag");
        List<String> clientCds = req.all("clientCd");
        String word = req.get("freeword") != null ? req.get("freeword") : req.get("keyword");
        Map<String, List<String>> conditions = conditions(req, "client");
        return data.where("clients", c -> {
            if (!clientCds.isEmpty() && !clientCds.contains(c.get("client_cd"))) {
                return false;
            }
            // A hall of any kind asked (the free-word search asks both 01 and 02).
            if (!gyoshus.isEmpty() && gyoshus.stream().noneMatch(gyoshu -> ofKind(c, gyoshu))) {
                return false;
            }
            if (gyoshus.isEmpty() && !"01".equals(c.get("gyoshu_cd")) && !"02".equals(c.get("gyoshu_cd"))) {
                return false;
            }
            boolean regionGiven = !hans.isEmpty() || !areas.isEmpty() || !prefectures.isEmpty() || !spots.isEmpty();
            if (regionGiven && !(hans.contains(c.get("han_cd")) || areas.contains(c.get("area_cd"))
                    || prefectures.contains(c.get("todofuken_cd")) || spots.contains(c.get("resort_spot_cd")))) {
                return false;
            }
            List<String> codes = Data.list(c, "tkch");
            for (List<String> wanted : conditions.values()) {
                if (wanted.stream().noneMatch(codes::contains)) {
                    return false;
                }
            }
            if (!tags.isEmpty() && tags.stream().noneMatch(Data.list(c, "melroza")::contains)) {
                return false;
            }
            return word == null || word.isEmpty() || matchesWord(c, word);
        });
    }

    /** Whether the hall is of the kind asked (gyoshuCd): a hall of the resort han is a resort hall (02) too. */
    private static boolean ofKind(Map<String, String> client, String gyoshu) {
        return gyoshu.equals(client.get("gyoshu_cd")) || ("02".equals(gyoshu) && "RESORT".equals(client.get("han_cd")));
    }

    private boolean matchesWord(Map<String, String> client, String word) {
        String text = client.get("client_nm") + client.get("client_kana_nm") + client.get("main_catch") + client.get("main_copy")
                + client.get("access_station") + client.get("address") + client.get("hall_type_nm") + area(client).get("area_nm");
        for (String part : word.trim().split("[\\s　]+")) {
            if (!text.contains(part)) {
                return false;
            }
        }
        return true;
    }

    /** Condition parameters of the kind (client, fair): name to the known codes it asks for. */
    private Map<String, List<String>> conditions(Req req, String kind) {
        Set<String> known = data.where("conditions", "kind", kind).stream().map(r -> r.get("tkch_cd")).collect(Collectors.toSet());
        Map<String, List<String>> conditions = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> p : req.params.entrySet()) {
            if (CONTROL.contains(p.getKey())) {
                continue;
            }
            List<String> codes = p.getValue().stream().filter(known::contains).collect(Collectors.toList());
            if (!codes.isEmpty()) {
                conditions.put(p.getKey(), codes);
            }
        }
        return conditions;
    }

    private static <T> List<T> page(Req req, List<T> rows, int defaultCount) {
        int start = Math.max(1, req.getInt("start", 1));
        int count = Math.max(1, req.getInt("count", defaultCount));
        return rows.subList(Math.min(rows.size(), start - 1), Math.min(rows.size(), start - 1 + count));
    }

    /** The hall's ceremony styles: its conditions of category 001, in its order. */
    private List<Map<String, String>> styles(Map<String, String> client) {
        return Data.list(client, "tkch").stream().map(code -> data.first("conditions", "tkch_cd", code))
                .filter(cond -> cond != null && "001".equals(cond.get("ctgr_m_cd"))).toList();
    }

    private Map<String, String> area(Map<String, String> client) {
        Map<String, String> area = data.first("areas", "area_cd", client.get("area_cd"));
        return area != null ? area : Map.of();
    }

    private Map<String, String> resort(Map<String, String> client) {
        Map<String, String> spot = data.first("resorts", "resort_spot_cd", client.get("resort_spot_cd"));
        return spot != null ? spot : Map.of();
    }

    private Resp clientRequired(Req req, Function<Map<String, String>, Resp> answer) {
        String clientCd = req.get("clientCd");
        if (clientCd == null || clientCd.isEmpty()) {
            return Resp.xml(Xml.error("必須パラメータ clientCd が指定されていません"));
        }
        Map<String, String> client = data.first("clients", "client_cd", clientCd);
        if (client == null) {
            return Resp.xml(Xml.error("指定されたクライアントは存在しません: " + clientCd));
        }
        return answer.apply(client);
    }

    // ---- common blocks

    private Xml hallInfo(Xml x, Req req, Map<String, String> c) {
        String cd = c.get("client_cd");
        x.open("hall_info").el("main_image_url", req.image(cd + "-01"));
        for (int i = 1; i <= 5; i++) {
            x.el("sub_image_" + i + "_url", req.image(cd + "-0" + i));
        }
        Map<String, String> area = area(c);
        Map<String, String> resort = resort(c);
        boolean reportPlus = !data.where("reportplus", "client_cd", cd).isEmpty();
        x.el("han_cd", c.get("han_cd")).el("todofuken_cd", c.get("todofuken_cd")).el("todofuken_nm", area.get("todofuken_nm"))
                .el("area_cd", c.get("area_cd")).el("area_nm", area.get("area_nm"))
                .el("resort_area_cd", resort.get("resort_area_cd")).el("resort_area_nm", resort.get("resort_area_nm"))
                .el("resort_spot_cd", resort.get("resort_spot_cd")).el("resort_spot_nm", resort.get("resort_spot_nm"))
                .el("access_station", c.get("access_station")).el("gyoshu_cd", c.get("gyoshu_cd")).el("hall_type_nm", c.get("hall_type_nm"))
                .el("main_catch", c.get("main_catch")).el("capacity_ninzu", c.get("capacity_ninzu")).el("pack_kbn", "10")
                // A hall with a report plus says so, with the report's product (the hall's code, as the report plus answers it).
                .el("report_plus_flg", reportPlus).el("report_plus_product_cd", reportPlus ? cd : null)
                // Its ceremony styles (its conditions of category 001), as the hall top lists them.
                .el("wedding_style_detail", styles(c).stream().map(t -> t.get("tkch_nm")).collect(Collectors.joining("／")))
                .el("hall_basic_report_cluster_cd", reportCluster(req, cd));
        x.open("budget_guide_list").open("budget_guide").el("budget", c.get("budget")).el("ninzu", c.get("ninzu")).close().close();
        x.open("melroza_tag_list");
        for (String tag : Data.list(c, "melroza")) {
            Map<String, String> t = data.first("tags_hall", "melroza_tag_cd", tag);
            x.open("melroza_tag").el("melroza_tag_cd", tag).el("melroza_tag_nm", t == null ? null : t.get("melroza_tag_nm")).close();
        }
        return x.close().close();
    }

    private Xml hallHeader(Xml x, Req req, Map<String, String> c, Map<String, String> area) {
        x.open("hall_header").el("gyoshu_cd", c.get("gyoshu_cd")).el("han_cd", c.get("han_cd")).el("han_nm", area.get("han_nm"))
                .el("todofuken_cd", c.get("todofuken_cd")).el("todofuken_nm", area.get("todofuken_nm")).el("area_cd", c.get("area_cd"))
                .el("area_nm", area.get("area_nm")).el("client_tkch_nm", c.get("hall_type_nm")).el("main_image_url", req.image(c.get("client_cd") + "-01"))
                .el("pack_kbn", "00").close();
        // A resort hall (02) is read from its resort header.
        if ("02".equals(c.get("gyoshu_cd"))) {
            Map<String, String> r = resort(c);
            x.open("resort_header").el("gyoshu_cd", "02").el("client_tkch_nm", c.get("hall_type_nm")).el("main_image_url", req.image(c.get("client_cd") + "-01"))
                    .el("resort_area_cd", r.get("resort_area_cd")).el("resort_area_nm", r.get("resort_area_nm"))
                    .el("resort_spot_cd", r.get("resort_spot_cd")).el("resort_spot_nm", r.get("resort_spot_nm")).close();
        }
        return x;
    }

    private Xml availableProducts(Xml x, Map<String, String> c) {
        boolean fairs = !data.where("fairs", "client_cd", c.get("client_cd")).isEmpty();
        return x.open("available_products").open("product_type_list")
                .open("product_type").el("available", fairs).el("type_name", "fair").close()
                .open("product_type").el("available", true).el("type_name", "photoGallery").close()
                .open("product_type").el("available", !data.where("plans", "client_cd", c.get("client_cd")).isEmpty()).el("type_name", "plan").close()
                .open("product_type").el("available", !data.where("reviews", "client_cd", c.get("client_cd")).isEmpty()).el("type_name", "kuchikomi").close()
                .close().close();
    }

    private Xml uketsukeStatus(Xml x, Map<String, String> c) {
        String cd = c.get("client_cd");
        return x.open("client_uketsuke_status").el("toiawase_uketsuke_flg", true)
                .el("toiawase_uketsuke_url", "https://bridal.example/s/entry/toiawase/?clientCd=" + cd)
                .el("kengaku_uketsuke_kbn", "02").el("kengaku_yoyaku_url", "https://bridal.example/s/entry/apKengakuYoyaku/?gyoshuCd=" + c.get("gyoshu_cd") + "&clientCd=" + cd)
                .el("shiryo_seikyu_url", "https://bridal.example/s/entry/shiryoSeikyu/?clientCd=" + cd).el("shiryo_seikyu_button_kbn", "1").close();
    }

    private Xml clientElement(Xml x, Req req, Map<String, String> c) {
        x.open("client").el("client_cd", c.get("client_cd")).el("client_nm", c.get("client_nm")).el("client_kana_nm", c.get("client_kana_nm"));
        hallInfo(x, req, c);
        availableProducts(x, c);
        uketsukeStatus(x, c);
        x.open("shimidashi_fair_list");
        for (Map<String, String> f : data.where("fairs", "client_cd", c.get("client_cd")).stream().limit(2).collect(Collectors.toList())) {
            shortFair(x, req, f, "shimidashi_fair");
        }
        return x.close().close();
    }

    private Xml shortFair(Xml x, Req req, Map<String, String> f, String element) {
        return x.open(element).el("charge_kbn", f.get("charge_kbn")).el("end_time", f.get("end_time"))
                .el("fair_image_url", req.image(f.get("product_cd"))).el("fair_nm", f.get("fair_nm"))
                .el("hall_ichioshi_flg", f.get("hall_ichioshi_flg")).el("hold_date", data.date(f)).el("main_catch", f.get("main_catch"))
                .el("online_mt_flg", f.get("online_mt_flg")).el("product_cd", f.get("product_cd")).el("real_time_yoyaku_flg", true)
                .el("remainder_cd", f.get("remainder_cd")).el("required_minute", minutes(f)).el("start_time", f.get("start_time")).close();
    }

    private static String minutes(Map<String, String> f) {
        String[] s = f.get("start_time").split(":");
        String[] e = f.get("end_time").split(":");
        return String.valueOf((Integer.parseInt(e[0]) * 60 + Integer.parseInt(e[1])) - (Integer.parseInt(s[0]) * 60 + Integer.parseInt(s[1])));
    }

    /** One of the hall's details for its fairs (hall_details, fair.ITEM), or null where the hall has none. */
    private String detail(Map<String, String> c, String item) {
        return data.where("hall_details", "client_cd", c.get("client_cd")).stream().filter(d -> d.get("item").equals(item))
                .map(d -> d.get("value")).findFirst().orElse(null);
    }

    private Xml clientInfo(Xml x, Req req, Map<String, String> c) {
        String cd = c.get("client_cd");
        return x.open("client_info").el("client_cd", cd).el("client_nm", c.get("client_nm")).el("hall_type_nm", c.get("hall_type_nm"))
                .el("gyoshu_cd", c.get("gyoshu_cd")).el("pack_kbn", "10").el("main_image_url", req.image(cd + "-01"))
                .el("sub_image_1_url", req.image(cd + "-02")).el("sub_image_2_url", req.image(cd + "-03")).close();
    }

    private Xml fair(Xml x, Req req, Map<String, String> f) {
        return fair(x, req, f, "fair").close();
    }

    /** A fair's fields under the element, left open: a client_fair entry carries its first fair's fields too. */
    private Xml fair(Xml x, Req req, Map<String, String> f, String element) {
        Map<String, String> c = data.first("clients", "client_cd", f.get("client_cd"));
        Map<String, String> area = area(c);
        String[] start = f.get("start_time").split(":");
        String[] end = f.get("end_time").split(":");
        x.open(element).el("product_cd", f.get("product_cd")).el("fair_nm", f.get("fair_nm")).el("main_catch", f.get("main_catch"))
                .el("charge_kbn", f.get("charge_kbn")).el("remainder_cd", f.get("remainder_cd"))
                .el("remainder_cnt", Map.of("0", 10, "1", 3, "2", 1).get(f.get("remainder_cd"))).el("yoyaku_kbn", "1")
                .el("real_time_yoyaku_flg", true).el("tour_flg", false).el("online_mt_flg", f.get("online_mt_flg"))
                .el("head_fair_flg", false).el("shoninzu_flg", false).el("hall_ichioshi_flg", f.get("hall_ichioshi_flg"))
                .el("fair_image_url", req.image(f.get("product_cd"))).el("hold_date", data.date(f))
                .el("start_time", f.get("start_time")).el("end_time", f.get("end_time"))
                .el("start_hour", start[0]).el("start_minute", start[1]).el("end_hour", end[0]).el("end_minute", end[1])
                .el("required_minute", minutes(f)).el("access_station", c.get("access_station")).el("hold_hall_shubetsu_kbn", "1");
        // A report fair: its row gives its staff's recommendation (with the staff's picture) or report photos for its events.
        List<String> photos = Data.list(f, "report_photos");
        boolean staff = !f.get("tanto_nm").isEmpty();
        x.el("report_plus_fair_flg", staff || !photos.isEmpty());
        if (staff) {
            x.open("recommend_point").el("recommend_catch", f.get("recommend_catch")).el("explain", f.get("explain"))
                    .el("tanto_nm", f.get("tanto_nm")).el("tanto_duty", f.get("tanto_duty")).el("tanto_image_url", req.image(f.get("product_cd") + "-tanto")).close();
        }
        // A resort hall has no area: its fairs are placed by its resort area (沖縄), as its hall rows are.
        String areaNm = area.isEmpty() ? resort(c).get("resort_area_nm") : area.get("area_nm");
        x.open("area_list").open("area").el("area_cd", c.get("area_cd")).el("area_nm", areaNm).close().close();
        // Each of the fair's contents; the fair's catch is the extra words of the first, once.
        x.open("fair_info_list");
        for (String code : Data.list(f, "tkch")) {
            Map<String, String> cond = data.first("conditions", "tkch_cd", code);
            x.open("fair_info").el("fair_info_nm", cond.get("tkch_nm")).el("fair_info_etc", code.equals(Data.list(f, "tkch").get(0)) ? f.get("main_catch") : null).close();
        }
        x.close().open("fair_tkch_list");
        for (String code : Data.list(f, "tkch")) {
            x.open("fair_tkch").el("fair_tkch_cd", code).close();
        }
        x.close();
        clientInfo(x, req, c);
        // The fair's programme (one event per condition, in the fair's hours, of the booking kind its row gives the
        // condition: 01 no booking, 02 booking first, 03 booking only; none given: 01) and where it is held.
        x.open("fair_event_list");
        int sort = 1;
        List<String> kinds = Data.list(f, "event_kinds");
        for (String code : Data.list(f, "tkch")) {
            String kind = kinds.size() >= sort ? kinds.get(sort - 1) : "01";
            int photoCount = photos.size() >= sort ? Integer.parseInt(photos.get(sort - 1)) : 0;
            x.open("fair_event").el("fair_event_sort_no", sort++).el("fair_tkch_cd", code)
                    .el("fair_tkch_nm", data.first("conditions", "tkch_cd", code).get("tkch_nm")).el("detail", f.get("main_catch"))
                    .el("fair_yoyaku_shubetsu_cd", kind).el("fair_yoyaku_shubetsu_nm", Map.of("01", "予約不要", "02", "予約優先", "03", "予約制").get(kind))
                    .el("yuryo_flg", "1".equals(f.get("charge_kbn"))).el("entry_charge", f.get("entry_charge"))
                    .open("hold_time_list").open("hold_time")
                    .el("hold_time_sort_no", 1).el("start_hour", start[0]).el("start_minute", start[1]).el("end_hour", end[0])
                    .el("end_minute", end[1]).el("remainder_cd", f.get("remainder_cd")).close().close();
            // The event's report photos (report_photos: a number for each event, in order).
            if (photoCount > 0) {
                x.open("report_plus_image_list");
                for (int n = 1; n <= photoCount; n++) {
                    x.open("report_plus_image").el("report_plus_image_sort_no", n)
                            .el("report_plus_image_url", req.image(f.get("product_cd") + "-" + code + "-" + n)).close();
                }
                x.close();
            }
            x.close();
        }
        String[] tel = c.get("tel").split("-");
        x.close().open("access_data").el("location_nm", c.get("client_nm")).el("address", c.get("address"))
                .el("access_station", c.get("access_station")).el("latitude", "N" + c.get("latitude")).el("longitude", "E" + c.get("longitude"))
                .el("scale", "3").el("map_flg", true).el("tel_shubetsu_kbn_1", "1").el("tel_1_1", tel[0]).el("tel_2_1", tel[1]).el("tel_3_1", tel[2])
                .el("parking", detail(c, "fair.parking")).el("target_person", detail(c, "fair.target_person")).el("etc", detail(c, "fair.fair_etc")).close();
        // How long before the day the hall takes bookings on the net (until its hour) and by telephone.
        x.el("yoyaku_uketsuke_possible_nissu_net", detail(c, "fair.yoyaku_net_days")).el("yoyaku_uketsuke_end_time_net", detail(c, "fair.yoyaku_net_end"))
                .el("yoyaku_uketsuke_possible_nissu_tel", detail(c, "fair.yoyaku_tel_days"));
        return x.open("fair_uketsuke_status").el("uketsuke_how_kbn", "3")
                .el("fair_yoyaku_url", "https://bridal.example/s/entry/apFairYoyaku/?gyoshuCd=" + c.get("gyoshu_cd")
                        + "&clientCd=" + c.get("client_cd") + "&productCd=" + f.get("product_cd")).close();
    }

    // ---- hall search

    /** The list's orders (clusterCd, e.g. ホテル派): the condition whose halls come first. */
    private static final Map<String, String> CLUSTER_FIRST = Map.of("11", "101", "12", "102", "13", "103", "14", "104",
            "15", "302", "16", "201", "17", "111");

    private Resp searchClient(Req req) {
        List<Map<String, String>> found = matchingClients(req);
        String first = CLUSTER_FIRST.get(String.valueOf(req.get("clusterCd")));
        if (first != null) {
            found.sort(Comparator.comparing(c -> !Data.list(c, "tkch").contains(first)));
        }
        List<Map<String, String>> page = page(req, found, 20);
        Xml x = Xml.results().open("client_list");
        for (Map<String, String> c : page) {
            clientElement(x, req, c);
        }
        return Resp.xml(x.close().paging(found.size(), page.size(), Math.max(1, req.getInt("start", 1))).toString());
    }

    /**
     * The prefecture ranking of halls: of the prefectures asked for (tdfkn, or those of the han), the one with the
     * most halls; its halls ranked by how many members clipped them, then by their number of reviews.
     */
    private Resp todofukenRanking(Req req) {
        List<String> asked = new ArrayList<>(req.all("tdfkn"));
        if (asked.isEmpty()) {
            data.where("areas", "han_cd", String.valueOf(req.get("han"))).stream().map(a -> a.get("todofuken_cd"))
                    .distinct().forEach(asked::add);
        }
        Map<String, List<Map<String, String>>> halls = new LinkedHashMap<>();
        for (String todofuken : asked) {
            halls.put(todofuken, data.where("clients", c -> "01".equals(c.get("gyoshu_cd")) && todofuken.equals(c.get("todofuken_cd"))));
        }
        String top = halls.keySet().stream().max(Comparator.comparing(t -> halls.get(t).size())).orElse(null);
        if (top == null || halls.get(top).isEmpty()) {
            return Resp.xml(Xml.results().paging(0, 0, 1).toString());
        }
        List<Map<String, String>> ranked = new ArrayList<>(halls.get(top));
        ranked.sort(Comparator.comparing((Map<String, String> c) -> members.clippedBy(c.get("client_cd")))
                .thenComparing(c -> data.where("reviews", "client_cd", c.get("client_cd")).size()).reversed());
        List<Map<String, String>> page = page(req, ranked, 10);
        Map<String, String> prefecture = data.first("areas", "todofuken_cd", top);
        Xml x = Xml.results().paging(ranked.size(), page.size(), 1).open("client_uu_ranking").el("todofuken_cd", top)
                .el("todofuken_nm", prefecture == null ? null : prefecture.get("todofuken_nm"))
                .el("todofuken_enm", data.first("todofuken", "todofuken_cd", top).get("todofuken_enm")).open("client_list");
        for (Map<String, String> c : page) {
            hallInfo(x.open("client").el("client_cd", c.get("client_cd")).el("client_nm", c.get("client_nm")), req, c).close();
        }
        return Resp.xml(x.toString());
    }

    /** Free-word hall search; with a short word (suggest) the matching words come first. */
    private Resp freeword(Req req) {
        String word = req.get("freeword") != null ? req.get("freeword") : req.get("keyword");
        if (word == null || word.isEmpty()) {
            return Resp.xml(Xml.error("必須パラメータ freeword が指定されていません"));
        }
        List<Map<String, String>> found = matchingClients(req);
        List<Map<String, String>> page = page(req, found, 30);
        Xml x = Xml.results().open("word_suggest_list");
        int order = 1;
        for (Map<String, String> k : data.rows("keywords")) {
            if (k.get("keyword").contains(word) || word.contains(k.get("keyword"))) {
                x.open("word_suggest").el("disp_order", order++).el("word", k.get("keyword")).close();
            }
        }
        x.close().open("client_list");
        order = 1;
        for (Map<String, String> c : page) {
            Map<String, String> area = area(c);
            x.open("client").el("client_cd", c.get("client_cd")).el("client_nm", c.get("client_nm")).el("disp_order", order++)
                    .el("access_station", c.get("access_station")).el("area_cd", c.get("area_cd")).el("area_nm", area.get("area_nm"))
                    .el("gyoshu_cd", c.get("gyoshu_cd")).el("gyoshu_nm", "結婚式場").el("han_cd", c.get("han_cd"))
                    .el("todofuken_cd", c.get("todofuken_cd")).el("main_image_url", req.image(c.get("client_cd") + "-01")).el("pack_kbn", "10");
            hallInfo(x, req, c);
            availableProducts(x, c);
            x.close();
        }
        return Resp.xml(x.close().paging(found.size(), page.size(), Math.max(1, req.getInt("start", 1))).toString());
    }

    /** Halls whose tags fit the feeling word (by code or by word). */
    private Resp feeling(Req req) {
        String word = req.get("feelingWord") != null ? req.get("feelingWord") : req.get("feeling");
        Map<String, String> feeling = null;
        for (Map<String, String> f : data.rows("feelings")) {
            if (f.get("feeling_cd").equals(word) || f.get("feeling_word").equals(word)) {
                feeling = f;
            }
        }
        if (feeling == null) {
            return Resp.xml(Xml.error("指定された言葉は見つかりません"));
        }
        List<String> tags = Data.list(feeling, "melroza");
        List<Map<String, String>> found = matchingClients(req).stream()
                .filter(c -> Data.list(c, "melroza").stream().anyMatch(tags::contains)).collect(Collectors.toList());
        List<Map<String, String>> page = page(req, found, 20);
        Xml x = Xml.results().open("client_list");
        for (Map<String, String> c : page) {
            clientElement(x, req, c);
        }
        return Resp.xml(x.close().paging(found.size(), page.size(), Math.max(1, req.getInt("start", 1))).toString());
    }

    /** Hall counts per area of each han, for the area pickers. */
    private Resp areaCounts(Req req) {
        Xml x = Xml.results().open("han_list");
        Map<String, Map<String, List<Map<String, String>>>> tree = new LinkedHashMap<>();
        for (Map<String, String> a : data.rows("areas")) {
            tree.computeIfAbsent(a.get("han_cd"), k -> new LinkedHashMap<>()).computeIfAbsent(a.get("todofuken_cd"), k -> new ArrayList<>()).add(a);
        }
        List<String> hans = req.all("han");
        for (Map.Entry<String, Map<String, List<Map<String, String>>>> han : tree.entrySet()) {
            if (!hans.isEmpty() && !hans.contains(han.getKey())) {
                continue;
            }
            x.open("han").el("han_cd", han.getKey()).open("todofuken_list");
            for (Map.Entry<String, List<Map<String, String>>> pref : han.getValue().entrySet()) {
                x.open("todofuken").el("todofuken_cd", pref.getKey()).open("area_list");
                for (Map<String, String> a : pref.getValue()) {
                    long count = data.where("clients", c -> c.get("area_cd").equals(a.get("area_cd")) && "01".equals(c.get("gyoshu_cd"))).size();
                    x.open("area").el("area_cd", a.get("area_cd")).el("area_nm", a.get("area_nm")).el("count", count).close();
                }
                x.close().close();
            }
            x.close().close();
        }
        return Resp.xml(x.close().toString());
    }

    private Resp resortCounts(Req req) {
        Xml x = Xml.results().open("resort_spot_list");
        for (Map<String, String> s : data.rows("resorts")) {
            long count = data.where("clients", "resort_spot_cd", s.get("resort_spot_cd")).size();
            x.open("resort_spot").el("resort_spot_cd", s.get("resort_spot_cd")).el("resort_spot_nm", s.get("resort_spot_nm")).el("count", count)
                    .open("resort_area_list").open("resort_area").el("resort_area_cd", s.get("resort_area_cd"))
                    .el("resort_area_nm", s.get("resort_area_nm")).el("count", count).close().close().close();
        }
        return Resp.xml(x.close().toString());
    }

    private Resp list(Req req, String listElement, String table, Function<Map<String, String>, String[]> item) {
        List<Map<String, String>> rows = data.rows(table);
        Xml x = Xml.results().open(listElement);
        for (Map<String, String> row : rows) {
            String[] v = item.apply(row);
            x.open(v[0]);
            for (int i = 1; i + 1 < v.length; i += 2) {
                x.el(v[i], v[i + 1]);
            }
            x.close();
        }
        return Resp.xml(x.close().paging(rows.size(), rows.size(), 1).toString());
    }

    /** National holidays that fall on a fixed date (month-day). */
    private static final Set<String> HOLIDAYS = Set.of("01-01", "02-11", "02-23", "04-29", "05-03", "05-04", "05-05",
            "08-11", "11-03", "11-23");

    /**
     * The months from offset months after this one (count of them, 3 by default), with weekday, holiday mark and
     * the number of fairs each day: of the search's region and conditions when a search is asked for (gyoshuCd).
     */
    private Resp calendar(Req req) {
        LocalDate first = data.today.withDayOfMonth(1).plusMonths(req.getInt("offset", 0));
        List<String> fairDates = (req.get("gyoshuCd") != null ? matchingFairs(req) : data.rows("fairs")).stream()
                .map(data::date).collect(Collectors.toList());
        Xml x = Xml.results().open("month_list", "current_date", data.today + " 00:00:00");
        int months = req.getInt("count", 3);
        for (int m = 0; m < months; m++) {
            LocalDate month = first.plusMonths(m);
            x.open("month", "year", String.valueOf(month.getYear()), "month", String.valueOf(month.getMonthValue()));
            for (LocalDate d = month; d.getMonth() == month.getMonth(); d = d.plusDays(1)) {
                String day = d.toString();
                x.open("date", "date", day).el("day", d.getDayOfMonth())
                        .el("day_of_week", d.getDayOfWeek().getDisplayName(java.time.format.TextStyle.SHORT, java.util.Locale.ENGLISH))
                        .el("holiday", HOLIDAYS.contains(day.substring(5)))
                        .attr("count", "type", "fair", fairDates.stream().filter(day::equals).count()).close();
            }
            x.close();
        }
        return Resp.xml(x.close().paging(months, months, 1).toString());
    }

    // ---- fair search

    private List<Map<String, String>> matchingFairs(Req req) {
        List<String> dates = req.all("date").stream().map(d -> d.replace("-", "").replace("/", "")).collect(Collectors.toList());
        Map<String, List<String>> fairConditions = conditions(req, "fair");
        Set<String> clients = matchingClientsIgnoringFairConditions(req).stream().map(c -> c.get("client_cd")).collect(Collectors.toSet());
        String clientCd = req.get("clientCd");
        return data.where("fairs", f -> {
            if (clientCd != null ? !clientCd.equals(f.get("client_cd")) : !clients.contains(f.get("client_cd"))) {
                return false;
            }
            if (!dates.isEmpty() && !dates.contains(data.date(f).replace("-", ""))) {
                return false;
            }
            List<String> codes = Data.list(f, "tkch");
            for (List<String> wanted : fairConditions.values()) {
                if (wanted.stream().noneMatch(codes::contains)) {
                    return false;
                }
            }
            return !data.date(f).equals("") && LocalDate.parse(data.date(f)).compareTo(data.today) >= 0;
        }).stream().sorted(Comparator.comparing(data::date)).collect(Collectors.toList());
    }

    /** The halls a fair search covers: region and hall conditions apply, fair conditions do not. */
    private List<Map<String, String>> matchingClientsIgnoringFairConditions(Req req) {
        Req halls = new Req(req.method, req.path, req.host, req.base);
        Set<String> fairCodes = data.where("conditions", "kind", "fair").stream().map(r -> r.get("tkch_cd")).collect(Collectors.toSet());
        for (Map.Entry<String, List<String>> p : req.params.entrySet()) {
            List<String> values = p.getValue().stream().filter(v -> !fairCodes.contains(v)).collect(Collectors.toList());
            if (!values.isEmpty()) {
                halls.params.put(p.getKey(), values);
            }
        }
        halls.params.remove("date");
        return matchingClients(halls);
    }

    private Resp fairs(Req req, String listElement) {
        if (req.path.contains("client/fair") && req.get("clientCd") == null) {
            return Resp.xml(Xml.error("必須パラメータ clientCd が指定されていません"));
        }
        List<Map<String, String>> found = matchingFairs(req);
        // A fair's detail asks for that fair alone (productCd), the clip screen for each clipped fair.
        List<String> asked = req.all("productCd");
        found.removeIf(f -> !asked.isEmpty() && !asked.contains(f.get("product_cd")));
        List<Map<String, String>> page = page(req, found, 20);
        Xml x = Xml.results().el("current_date", data.today.toString()).open(listElement);
        for (Map<String, String> f : page) {
            fair(x, req, f);
        }
        return Resp.xml(x.close().paging(found.size(), page.size(), Math.max(1, req.getInt("start", 1))).toString());
    }

    /** Fairs grouped by hall: one entry per hall with its matching fairs. */
    private Resp clientFairs(Req req) {
        Map<String, List<Map<String, String>>> byClient = new LinkedHashMap<>();
        for (Map<String, String> f : matchingFairs(req)) {
            byClient.computeIfAbsent(f.get("client_cd"), k -> new ArrayList<>()).add(f);
        }
        List<String> clients = new ArrayList<>(byClient.keySet());
        List<String> page = page(req, clients, 20);
        Xml x = Xml.results().el("current_date", data.today.toString()).open("client_fair_list");
        for (String cd : page) {
            Map<String, String> first = byClient.get(cd).get(0);
            fair(x, req, first, "client_fair").open("fair_list");
            for (Map<String, String> f : byClient.get(cd)) {
                fair(x, req, f);
            }
            x.close().close();
        }
        // The fair result list reads a hall's hold date with its time of day (yyyy-MM-dd HH:mm:ss).
        return Resp.xml(x.close().paging(clients.size(), page.size(), Math.max(1, req.getInt("start", 1))).toString()
                .replaceAll("<hold_date>([0-9-]{10})</hold_date>", "<hold_date>$1 00:00:00</hold_date>"));
    }

    /** Recommended fairs: the nearest fair of each hall in the region. */
    private Resp recomFair(Req req) {
        Map<String, Map<String, String>> nearest = new LinkedHashMap<>();
        for (Map<String, String> f : matchingFairs(req)) {
            nearest.putIfAbsent(f.get("client_cd"), f);
        }
        List<String> clients = page(req, new ArrayList<>(nearest.keySet()), 10);
        Xml x = Xml.results().open("client_list");
        for (String cd : clients) {
            Map<String, String> c = data.first("clients", "client_cd", cd);
            x.open("client").el("client_cd", cd).el("client_nm", c.get("client_nm")).el("gyoshu_cd", c.get("gyoshu_cd")).open("fair_list");
            fair(x, req, nearest.get(cd));
            x.close().close();
        }
        return Resp.xml(x.close().paging(nearest.size(), clients.size(), 1).toString());
    }

    private Resp shimidashiFair(Req req) {
        Map<String, List<Map<String, String>>> byClient = new LinkedHashMap<>();
        // gyoshuClientCd (gyoshu_client) asks for one hall's fairs.
        String hall = req.get("gyoshuClientCd") == null ? null : req.get("gyoshuClientCd").replaceFirst("^[0-9]+_", "");
        for (Map<String, String> f : matchingFairs(req)) {
            if (hall != null && !hall.equals(f.get("client_cd"))) {
                continue;
            }
            byClient.computeIfAbsent(f.get("client_cd"), k -> new ArrayList<>()).add(f);
        }
        List<String> clients = page(req, new ArrayList<>(byClient.keySet()), 20);
        Xml x = Xml.results().open("client_shimidashi_fair_list");
        for (String cd : clients) {
            Map<String, String> c = data.first("clients", "client_cd", cd);
            x.open("client_shimidashi_fair").el("client_cd", cd).el("client_nm", c.get("client_nm")).el("gyoshu_cd", c.get("gyoshu_cd")).open("shimidashi_fair_list");
            for (Map<String, String> f : byClient.get(cd)) {
                shortFair(x, req, f, "shimidashi_fair");
            }
            x.close().close();
        }
        return Resp.xml(x.close().paging(byClient.size(), clients.size(), 1).toString());
    }

    /** For each asked fair, another hall's upcoming fair of the same area that shares a condition. */
    private Resp similarFair(Req req) {
        List<String> asked = req.all("productCd");
        if (asked.isEmpty()) {
            return Resp.xml(Xml.error("必須パラメータ productCd が指定されていません"));
        }
        Xml x = Xml.results().open("fair_list");
        for (String cd : asked) {
            Map<String, String> base = data.first("fairs", "product_cd", cd);
            if (base == null) {
                continue;
            }
            Map<String, String> client = data.first("clients", "client_cd", base.get("client_cd"));
            x.open("fair").el("product_cd", cd);
            for (Map<String, String> f : data.rows("fairs")) {
                Map<String, String> other = data.first("clients", "client_cd", f.get("client_cd"));
                if (!f.get("client_cd").equals(base.get("client_cd")) && other.get("han_cd").equals(client.get("han_cd"))
                        && Data.list(f, "tkch").stream().anyMatch(Data.list(base, "tkch")::contains)) {
                    fair(x, req, f, "similar_fair").close();
                    break;
                }
            }
            x.close();
        }
        return Resp.xml(x.close().paging(asked.size(), asked.size(), 1).toString());
    }

    /** Fairs of the halls whose photos were asked for (photoProductCd: the photo ids). */
    private Resp photoRecomFair(Req req) {
        Xml x = Xml.results().el("current_date", data.today.toString()).open("photo_fair_list");
        int count = 0;
        for (String photo : req.all("photoProductCd")) {
            Map<String, String> p = data.first("photos", "photo_id", photo);
            if (p == null) {
                continue;
            }
            List<Map<String, String>> fairs = data.where("fairs", "client_cd", p.get("client_cd"));
            if (!fairs.isEmpty()) {
                x.open("photo_fair").el("photo_product_cd", photo);
                fair(x, req, fairs.get(0));
                x.close();
                count++;
            }
        }
        return Resp.xml(x.close().paging(count, count, 1).toString());
    }

    // ---- a hall's tabs

    private Resp client(Req req) {
        String gyoshu = req.get("gyoshuCd");
        return clientRequired(req, c -> {
            String cd = c.get("client_cd");
            // A hall of another kind than the one asked (the QR reader asks none) is answered as an unknown one, as the search leaves it out.
            if (gyoshu != null && !ofKind(c, gyoshu)) {
                return Resp.xml(Xml.error("指定されたクライアントは存在しません: " + cd));
            }
            Map<String, String> area = area(c);
            // The hall top reads the time as well (yyyy-MM-dd HH:mm:ss).
            Xml x = Xml.results().paging(1, 1, 1).el("current_date", String.format("%s %tT", data.today, java.time.LocalTime.now())).open("client");
            availableProducts(x, c);
            x.open("client_header").el("client_cd", cd).el("client_nm", c.get("client_nm")).el("client_kana_nm", c.get("client_kana_nm"))
                    .el("kuchikomi_flg", true).el("kuchikomi_charge_info_flg", !data.where("charges", "client_cd", cd).isEmpty())
                    .el("root_product_cd", cd).close();
            uketsukeStatus(x, c);
            hallHeader(x, req, c, area);
            String[] seats = c.get("capacity_ninzu").replace("名", "").split("～");
            x.open("hall_detail").el("capacity_ninzu_seat_min", seats[0]).el("capacity_ninzu_seat_max", seats[seats.length - 1]);
            // The hall's ceremony styles (its conditions of category 001) with their details, then its other details.
            List<Map<String, String>> details = data.where("hall_details", "client_cd", cd);
            x.open("wedding_style_list");
            for (Map<String, String> cond : styles(c)) {
                String code = cond.get("tkch_cd");
                String detail = details.stream().filter(d -> d.get("item").equals(code)).map(d -> d.get("value")).findFirst().orElse("");
                x.open("wedding_style").el("client_tkch_cd", code).el("client_tkch_nm", cond.get("tkch_nm")).el("detail", detail).close();
            }
            x.close();
            details.stream().filter(d -> !d.get("item").matches("\\d+|fair\\..*")).forEach(d -> x.el(d.get("item"), d.get("value")));
            x.close();
            // The estimate example: the hall's charges, their sum, for the hall's usual guest count.
            List<Map<String, String>> charges = data.where("charges", "client_cd", cd);
            if (!charges.isEmpty()) {
                x.open("hall_charge_plan").el("estimate_ninzu", c.get("ninzu").replace("名", ""))
                        .el("sum", charges.stream().mapToLong(h -> Long.parseLong(h.get("disp_cost"))).sum()).open("charge_list");
                for (Map<String, String> h : charges) {
                    x.open("charge").el("charge_sort_no", h.get("charge_sort_no")).el("charge_item_nm", h.get("charge_item_nm"))
                            .el("disp_kbn", "1").el("disp_cost", h.get("disp_cost")).el("uchiwake", h.get("uchiwake")).close();
                }
                x.close().close();
            }
            // The hall access coordinates carry a hemisphere letter before the degrees (the app drops it).
            // The station's name (the app adds 駅), the way from it, and the address after the prefecture, each once.
            String[] station = c.get("access_station").split("駅 ?", 2);
            String prefecture = area.get("todofuken_nm") != null ? area.get("todofuken_nm") : c.get("address").replaceFirst("^(.+?[都道府県]).*$", "$1");
            x.open("hall_access_main").el("access_station", station[0])
                    .el("address", c.get("address").substring(c.get("address").startsWith(prefecture) ? prefecture.length() : 0))
                    .el("han_cd", c.get("han_cd")).el("latitude", "N" + c.get("latitude")).el("longitude", "E" + c.get("longitude"))
                    .el("location_nm", c.get("client_nm")).el("map_flg", true).el("product_cd", cd).el("scale", "3")
                    .el("tel_shubetsu_kbn_1", "1").el("tel_1_1", c.get("tel").split("-")[0]).el("tel_2_1", c.get("tel").split("-")[1])
                    .el("tel_3_1", c.get("tel").split("-")[2]).el("todofuken_cd", c.get("todofuken_cd")).el("todofuken_nm", prefecture)
                    .el("traffic_1", station.length > 1 ? station[1] : null).close();
            x.open("hall_catch_image").el("main_catch", c.get("main_catch")).el("main_copy", c.get("main_copy"))
                    .el("sub_image_1_url", req.image(cd + "-02")).el("sub_image_2_url", req.image(cd + "-03")).el("sub_image_3_url", req.image(cd + "-04"))
                    .open("client_tkch_list");
            int sort = 1;
            for (String code : Data.list(c, "tkch")) {
                Map<String, String> cond = data.first("conditions", "tkch_cd", code);
                x.open("client_tkch").el("client_tkch_sort_no", sort++).el("client_tkch_cd", code).el("client_tkch_nm", cond.get("tkch_nm")).close();
            }
            x.close().close();
            x.open("hall_basic_report_image").el("hall_main_catch", c.get("main_catch")).el("hall_main_copy", c.get("main_copy"))
                    // The pictures after the main one, as the hall's catch names them, that the main photo pages through.
                    .el("hall_sub_image_1_url", req.image(cd + "-02")).el("hall_sub_image_2_url", req.image(cd + "-03")).el("hall_sub_image_3_url", req.image(cd + "-04"))
                    .el("hall_sub_image_4_url", req.image(cd + "-05")).el("hall_sub_image_5_url", req.image(cd + "-06"))
                    .el("hall_main_image_url", req.image(cd + "-01")).el("product_cd", cd).close();
            hallInfo(x, req, c);
            // The hall's reports (reportplus), one a cluster with its main catch: the top asks for the visitor's, its switch lists them.
            List<Map<String, String>> reports = data.where("reportplus", r -> r.get("client_cd").equals(cd) && "1".equals(r.get("point_sort_no")));
            if (!reports.isEmpty()) {
                x.open("hall_report_plus_format_list");
                for (Map<String, String> r : reports) {
                    x.open("hall_report_plus_format").el("cluster_cd", r.get("cluster_cd")).el("main_catch", r.get("main_catch"))
                            .el("manuscript_shubetsu", "1").el("product_cd", cd).close();
                }
                x.close();
            }
            return Resp.xml(x.close().toString());
        });
    }

    /** The app's photo category of a data category: 01 wedding (the chapel), 02 party, 03 other with its sub category. */
    private static final Map<String, String[]> PHOTO_CATEGORY = Map.of("02", new String[]{"01", "挙式", null},
            "03", new String[]{"02", "披露宴", null}, "01", new String[]{"03", "その他", "09"},
            "04", new String[]{"03", "その他", "02"}, "05", new String[]{"03", "その他", "04"});

    private Resp photos(Req req) {
        return clientRequired(req, c -> {
            String category = req.get("photoCategoryCd");
            List<Map<String, String>> found = data.where("photos", p -> p.get("client_cd").equals(c.get("client_cd"))
                    && (category == null || category.equals(PHOTO_CATEGORY.get(p.get("ctgr_cd"))[0])));
            List<Map<String, String>> page = page(req, found, 30);
            Xml x = Xml.results().paging(found.size(), page.size(), Math.max(1, req.getInt("start", 1))).open("photo_gallery_list");
            for (Map<String, String> p : page) {
                String[] kind = PHOTO_CATEGORY.get(p.get("ctgr_cd"));
                x.open("photo_gallery").el("product_cd", p.get("photo_id")).el("main_catch", p.get("caption"))
                        .el("thumbnail_url", req.image(p.get("photo_id"))).el("photo_category_cd", kind[0]).el("photo_category_nm", kind[1]);
                if ("01".equals(kind[0])) {
                    x.open("wedding_hall").el("wedding_hall_nm", p.get("ctgr_nm")).el("photo_wedding_category_cd", "01")
                            .el("photo_wedding_category_nm", p.get("ctgr_nm")).close();
                } else if ("02".equals(kind[0])) {
                    x.open("party").el("reception_hall_nm", p.get("ctgr_nm")).close();
                } else {
                    x.open("etc").el("photo_sub_category_cd", kind[2]).el("photo_sub_category_nm", p.get("ctgr_nm")).close();
                }
                x.open("photo_cassette_list").open("photo_cassette")
                        .el("cassette_type", "CASSETTE_TYPE_1").el("image_1_url", req.image(p.get("photo_id"))).el("image_caption_1", p.get("caption")).close().close().close();
            }
            return Resp.xml(x.close().toString());
        });
    }

    private Resp plans(Req req) {
        return clientRequired(req, c -> {
            List<Map<String, String>> found = data.where("plans", "client_cd", c.get("client_cd"));
            List<Map<String, String>> page = page(req, found, 20);
            Xml x = Xml.results().paging(found.size(), page.size(), Math.max(1, req.getInt("start", 1))).open("plan_list");
            for (Map<String, String> p : page) {
                x.open("plan").el("product_cd", p.get("product_cd")).el("plan_nm", p.get("plan_nm")).el("main_catch", p.get("plan_catch"))
                        .el("explain", p.get("plan_catch")).el("perk", p.get("tokuten")).el("plan_image_url", req.image(p.get("product_cd")))
                        .el("tekiyo_ninzu_from", p.get("ninzu")).el("tekiyo_ninzu_to", p.get("ninzu")).el("ninzu_charge_kbn", "1")
                        .open("ninzu_charge_ittei").el("ninzu_charge_ittei_charge", p.get("price")).el("ninzu_charge_ittei_ninzu", p.get("ninzu")).close()
                        .close();
            }
            return Resp.xml(x.close().toString());
        });
    }

    /** Whether a review has photos (review_photos). */
    private boolean hasPhotos(Map<String, String> review) {
        return !data.where("review_photos", "kuchikomi_id", review.get("kuchikomi_id")).isEmpty();
    }

    /** How many of the reviews, of the kind (kuchikomi_type), have photos. */
    private long withPhotos(List<Map<String, String>> reviews, String kind) {
        return reviews.stream().filter(k -> kind.equals(k.get("kuchikomi_type")) && hasPhotos(k)).count();
    }

    private Resp kuchikomi(Req req) {
        return clientRequired(req, c -> {
            String type = req.get("kuchikomiKindCd");
            List<Map<String, String>> all = data.where("reviews", "client_cd", c.get("client_cd"));
            // A hall's after-wedding reviews carry its charges (the estimate example) as their charge details.
            boolean charged = !data.where("charges", "client_cd", c.get("client_cd")).isEmpty();
            long chargeInfoCount = charged ? all.stream().filter(k -> "01".equals(k.get("kuchikomi_type"))).count() : 0;
            List<Map<String, String>> found = all.stream().filter(k -> type == null || "99".equals(type) || type.equals(k.get("kuchikomi_type")))
                    .filter(k -> !"1".equals(req.get("chargeInfoFlg")) || charged && "01".equals(k.get("kuchikomi_type")))
                    .filter(k -> !"1".equals(req.get("photoInfoFlg")) || hasPhotos(k)).collect(Collectors.toList());
            String id = req.get("kuchikomiBaseInfoId");
            if (id != null) {
                found = found.stream().filter(k -> k.get("kuchikomi_id").equals(id)).collect(Collectors.toList());
            }
            List<Map<String, String>> page = page(req, found, 20);
            Xml x = Xml.results().paging(found.size(), page.size(), Math.max(1, req.getInt("start", 1)))
                    .open("kuchikomi_count_info").el("point_avg_cnt", all.size())
                    .el("kuchikomi_after_visit_cnt", all.stream().filter(k -> "03".equals(k.get("kuchikomi_type"))).count())
                    .el("kuchikomi_after_wedding_cnt", all.stream().filter(k -> "01".equals(k.get("kuchikomi_type"))).count())
                    .el("kuchikomi_charge_info_cnt", chargeInfoCount)
                    // The reviews with photos, of each kind, and of those with charges.
                    .el("kuchikomi_after_wedding_photo_cnt", withPhotos(all, "01")).el("kuchikomi_after_contract_photo_cnt", withPhotos(all, "02"))
                    .el("kuchikomi_after_visit_photo_cnt", withPhotos(all, "03")).el("kuchikomi_guest_photo_cnt", withPhotos(all, "04"))
                    .el("kuchikomi_has_both_photo_charge_cnt", charged ? withPhotos(all, "01") : 0).close()
                    .open("kuchikomi_list");
            for (Map<String, String> k : page) {
                x.open("kuchikomi").el("kuchikomi_base_info_id", k.get("kuchikomi_id")).el("nickname", k.get("nickname"))
                        .el("point_avg", k.get("score")).el("title", k.get("title")).el("kuchikomi_kind_cd", k.get("kuchikomi_type"))
                        .el("post_date", k.get("post_date")).el("kuchikomi_text", k.get("body")).el("create_date", k.get("post_date"))
                        // Each review is of the version that carries its scores, guests and charges.
                        .el("kuchikomi_version", "2")
                        .el("03".equals(k.get("kuchikomi_type")) ? "raikan_date" : "attend_date", k.get("post_date"));
                if (!k.get("charge_images").isEmpty()) {
                    // A review with charge pictures tells its guest count, its wedding's month and its charges, their total and
                    // the food's share a guest.
                    x.el("attendee_ninzu", k.get("attendee_ninzu")).el("yotei_date", k.get("yotei_date")).open("kuchikomi_charge_info");
                    long total = 0;
                    for (String item : k.keySet()) {
                        if (item.endsWith("_charge")) {
                            x.el(item, k.get(item));
                            total += Long.parseLong(k.get(item));
                        }
                    }
                    x.el("food_charge_per_person", Long.parseLong(k.get("food_charge")) / Long.parseLong(k.get("attendee_ninzu")))
                            .el("total_charge", total).close().open("kuchikomi_charge_image_list");
                    for (int n = 1; n <= Integer.parseInt(k.get("charge_images")); n++) {
                        x.open("kuchikomi_charge_image").el("charge_image_no", n).el("charge_image_url", req.image(k.get("kuchikomi_id") + "-charge" + n)).close();
                    }
                    x.close();
                }
                x.open("contents_list").open("contents").el("kuchikomi_id", k.get("kuchikomi_id")).el("point", k.get("score"))
                        .el("kuchikomi_type_cd", "01").el("kuchikomi_type_nm", "総合").el("text", k.get("body"));
                if ("1".equals(req.get("photoInfo"))) {
                    // The review's photos by their category, in the data's order, each picture through the image answer.
                    Map<String, List<Map<String, String>>> categories = data.where("review_photos", "kuchikomi_id", k.get("kuchikomi_id")).stream()
                            .collect(Collectors.groupingBy(p -> p.get("ctgr_cd"), LinkedHashMap::new, Collectors.toList()));
                    for (List<Map<String, String>> photos : categories.values()) {
                        x.open("kuchikomi_category_photo_info_list").el("kuchikomi_photo_category_cd", photos.get(0).get("ctgr_cd"))
                                .el("kuchikomi_photo_category_nm", photos.get(0).get("ctgr_nm")).open("kuchikomi_photo_list");
                        for (Map<String, String> p : photos) {
                            x.open("kuchikomi_photo").el("kuchikomi_photo_image_id", p.get("photo_id")).el("kuchikomi_photo_url", req.image(p.get("photo_id")))
                                    .el("kuchikomi_photo_thumbnail_url", req.image(p.get("photo_id"))).el("kuchikomi_photo_explain", p.get("explain")).close();
                        }
                        x.close().close();
                    }
                }
                x.open("kuchikomi_contents").el("kuchikomi_id", k.get("kuchikomi_id")).el("point", k.get("score")).el("text", k.get("body"))
                        .close().close().close().close();
            }
            return Resp.xml(x.close().toString());
        });
    }

    private Resp experiences(Req req) {
        return clientRequired(req, c -> {
            List<Map<String, String>> found = data.where("reports", "client_cd", c.get("client_cd"));
            List<Map<String, String>> page = page(req, found, 20);
            Xml x = Xml.results().paging(found.size(), page.size(), Math.max(1, req.getInt("start", 1))).open("experience_list");
            for (Map<String, String> e : page) {
                x.open("experience").el("product_cd", e.get("report_id")).el("main_catch", e.get("title"))
                        .el("main_image_url", req.image(e.get("report_id"))).el("thumbnail_url", req.image(e.get("report_id")))
                        .el("wedding_date", e.get("post_date")).el("wedding_hall_nm", c.get("client_nm"))
                        .el("groom_nm", e.get("groom_nm")).el("bride_nm", e.get("bride_nm"))
                        .open("couple_comment").el("comment", e.get("body")).open("comment_list").open("comment").el("couple_comment_sort_no", 1)
                        .el("exp_question_cd", "01").el("exp_question_nm", e.get("title")).el("content", e.get("body")).close().close().close().close();
            }
            return Resp.xml(x.close().toString());
        });
    }

    /** The newest item of the hall: its nearest fair. */
    private Resp newArrival(Req req) {
        return clientRequired(req, c -> {
            List<Map<String, String>> fairs = data.where("fairs", "client_cd", c.get("client_cd"));
            Xml x = Xml.results().paging(fairs.isEmpty() ? 0 : 1, fairs.isEmpty() ? 0 : 1, 1);
            if (!fairs.isEmpty()) {
                Map<String, String> f = fairs.get(0);
                x.open("new_arrival").el("product_cd", c.get("client_cd")).el("link_kbn", "1").el("keisai_hope_naiyo", f.get("fair_nm"))
                        .el("keisai_start_date", data.today.toString()).el("fair_product_cd", f.get("product_cd")).close();
            }
            return Resp.xml(x.toString());
        });
    }

    /** The review kind with the most reviews. */
    private Resp bestKuchikomiType(Req req) {
        return clientRequired(req, c -> {
            List<Map<String, String>> reviews = data.where("reviews", "client_cd", c.get("client_cd"));
            long visits = reviews.stream().filter(k -> "03".equals(k.get("kuchikomi_type"))).count();
            boolean visit = visits * 2 >= reviews.size();
            return Resp.xml(Xml.results().paging(1, 1, 1).open("best_kuchikomi_type").el("kuchikomi_type_cd", visit ? "1" : "2")
                    .el("kuchikomi_type_nm", visit ? "見学・下見" : "挙式・披露宴").close().toString());
        });
    }

    /** Halls of the region the device registered (any region before it did) that the member has not clipped, with a fair each. */
    private Resp recommendHall(Req req) {
        String han = members.deviceHans.get(String.valueOf(req.get("deviceId")));
        Members.State member = members.byToken(req);
        List<Map<String, String>> halls = data.where("clients", c -> "01".equals(c.get("gyoshu_cd")) && (han == null || han.equals(c.get("han_cd")))
                && (member == null || member.clientClips.values().stream().noneMatch(clip -> clip[1].equals(c.get("client_cd")))));
        List<Map<String, String>> page = page(req, halls, 5);
        Xml x = Xml.results().el("current_date", data.today.toString()).open("personalized_recom_list").open("personalized_recom")
                .el("personalized_recom_kbn_id", "R01").el("push_flg", "0").el("push_message", "あなたへのおすすめ式場が届きました")
                .el("gamen_message", "あなたにおすすめの式場").open("client_list");
        for (Map<String, String> c : page) {
            x.open("client").el("client_cd", c.get("client_cd")).el("client_nm", c.get("client_nm")).el("client_kana_nm", c.get("client_kana_nm"));
            hallInfo(x, req, c);
            x.open("fair_list");
            data.where("fairs", "client_cd", c.get("client_cd")).stream().limit(1).forEach(f -> fair(x, req, f));
            x.close().close();
        }
        // This endpoint gives a fair's hold date with its time of day (yyyy-MM-dd HH:mm:ss).
        return Resp.xml(x.close().close().close().paging(page.size(), page.size(), 1).toString()
                .replaceAll("<hold_date>([0-9-]{10})</hold_date>", "<hold_date>$1 00:00:00</hold_date>"));
    }

    /** The hall's questions by category; shimidashi=1 keeps the picked-up ones. */
    private Resp faq(Req req) {
        return clientRequired(req, c -> {
            String cd = c.get("client_cd");
            boolean pickup = "1".equals(req.get("shimidashi"));
            List<Map<String, String>> found = data.where("faqs", f -> f.get("client_cd").equals(cd) && (!pickup || "1".equals(f.get("pickup_flg"))));
            found.sort(Comparator.comparing(f -> f.get("faq_category_cd")));
            Xml x = Xml.results().paging(found.size(), found.size(), 1).open("faq_list");
            for (Map<String, String> f : found) {
                x.open("faq").el("client_cd", cd).el("gyoshu_cd", c.get("gyoshu_cd")).el("faq_category_cd", f.get("faq_category_cd"))
                        .el("faq_category_nm", f.get("faq_category_nm")).el("pickup_flg", f.get("pickup_flg"))
                        .el("question_naiyo", f.get("question")).el("answer_naiyo", f.get("answer")).el("template_no", f.get("template_no")).close();
            }
            Map<String, String> area = area(c);
            x.close().open("client_info");
            availableProducts(x, c);
            x.open("client_header").el("client_cd", cd).el("client_nm", c.get("client_nm")).el("client_kana_nm", c.get("client_kana_nm"))
                    .el("root_product_cd", cd).close();
            uketsukeStatus(x, c);
            hallHeader(x, req, c, area);
            x.open("hall_catch_image").el("main_catch", c.get("main_catch")).el("main_copy", c.get("main_copy")).close();
            return Resp.xml(x.close().toString());
        });
    }

    /** The cluster of the hall's report that the visitor sees: the visitor's cluster (clusterCd) where the hall has a report for it, else 10 (everyone). */
    private String reportCluster(Req req, String cd) {
        String cluster = req.get("clusterCd") != null ? req.get("clusterCd") : "10";
        return data.where("reportplus", r -> r.get("client_cd").equals(cd) && r.get("cluster_cd").equals(cluster)).isEmpty() ? "10" : cluster;
    }

    /** The hall's report for the visitor's cluster (clusterCd), else its report for everyone (cluster 10). */
    private Resp reportPlus(Req req) {
        return clientRequired(req, c -> {
            String cd = c.get("client_cd");
            String cluster = reportCluster(req, cd);
            List<Map<String, String>> points = data.where("reportplus", r -> r.get("client_cd").equals(cd) && r.get("cluster_cd").equals(cluster));
            Xml x = Xml.results().paging(points.isEmpty() ? 0 : 1, points.isEmpty() ? 0 : 1, 1);
            if (points.isEmpty()) {
                return Resp.xml(x.toString());
            }
            Map<String, String> first = points.get(0);
            x.open("hall_report_plus_format").el("client_cd", cd).el("cluster_cd", first.get("cluster_cd")).el("product_cd", cd)
                    .el("main_catch", first.get("main_catch")).el("manuscript_shubetsu", "1").open("point_list");
            for (Map<String, String> p : points) {
                String no = p.get("point_sort_no");
                x.open("point").el("point_sort_no", no).el("point_caption", p.get("point_caption")).el("point_title", p.get("point_title"))
                        .el("point_detail", p.get("point_detail")).el("point_main_image_url", req.image(cd + "-rp" + no));
                for (int i = 1; i <= 3; i++) {
                    String title = p.get("sub_title_" + i);
                    if (!title.isEmpty()) {
                        x.el("point_sub_title_" + i, title).el("point_sub_detail_" + i, p.get("sub_detail_" + i))
                                .el("point_sub_image_" + i + "_url", req.image(cd + "-rp" + no + "-" + i));
                    }
                }
                x.close();
            }
            return Resp.xml(x.toString());
        });
    }

    /** The feature tags the halls carry (of the region, when han is given), the most carried first. */
    private Resp onboardTags(Req req) {
        String han = req.get("han") != null ? req.get("han") : req.get("hanCd");
        Map<String, Long> counts = data.where("clients", c -> han == null || han.equals(c.get("han_cd"))).stream()
                .flatMap(c -> Data.list(c, "melroza").stream()).collect(Collectors.groupingBy(t -> t, Collectors.counting()));
        List<Map<String, String>> tags = data.where("tags_hall", t -> counts.containsKey(t.get("melroza_tag_cd")));
        tags.sort(Comparator.comparing((Map<String, String> t) -> -counts.get(t.get("melroza_tag_cd"))));
        List<Map<String, String>> page = page(req, tags, 20);
        Xml x = Xml.results().paging(tags.size(), page.size(), Math.max(1, req.getInt("start", 1))).open("melroza_tag_list");
        for (Map<String, String> t : page) {
            x.open("melroza_tag").el("melroza_tag_cd", t.get("melroza_tag_cd")).el("melroza_tag_nm", t.get("melroza_tag_nm")).close();
        }
        return Resp.xml(x.toString());
    }
}
