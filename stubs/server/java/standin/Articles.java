// Stand-in web API server (replaces the *.example web service for runs and tests): the article feed,
// article search and tags, the dress and ring catalog and the shop map.
package standin;

import standin.ApiServer.Req;
import standin.ApiServer.Resp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Articles are listed newest first by feed kind, tag or free word; catalog conditions are counted
 * from the products that carry them; shops are ordered by distance from the asked point.
 */
final class Articles {
    private final Data data;

    Articles(Data data) {
        this.data = data;
    }

    void register(Map<String, Function<Req, Resp>> api) {
        api.put("feed/v1/", this::feed);
        api.put("feed/fair/v1/", this::fairFeed);
        api.put("feed/stride/v1/", this::strideFeed);
        api.put("feed/tieUp/v1/", req -> Resp.xml(Xml.results().paging(0, 0, 1).open("tie_up_feed_list").close().toString()));
        api.put("feed/deviceInfo/v1/", req -> Resp.xml(Xml.results().paging(1, 1, 1).open("device_info").el("home_slider_disp_flg", "1").close().toString()));
        api.put("article/v1/", this::articles);
        api.put("article/categoryRel/v1/", this::categoryArticles);
        api.put("article/fwSearch/v1/", this::search);
        api.put("master/shohinTkch/v1/", this::shohinConditions);
        api.put("search/shohin/v1/", req -> catalog(req, false));
        api.put("search/ringShohin/v1/", req -> catalog(req, true));
        api.put("map/clientShop/v1/", this::shops);
    }

    private static <T> List<T> page(Req req, List<T> rows, int defaultCount) {
        int start = Math.max(1, req.getInt("start", 1));
        int count = Math.max(1, req.getInt("count", defaultCount));
        return rows.subList(Math.min(rows.size(), start - 1), Math.min(rows.size(), start - 1 + count));
    }

    private static String detailUrl(Map<String, String> a) {
        return "https://zenrorex.net/s/article/" + a.get("article_cd") + "/";
    }

    private List<Map<String, String>> newest(List<Map<String, String>> rows) {
        return rows.stream().sorted((a, b) -> Integer.compare(Integer.parseInt(a.get("days_ago")), Integer.parseInt(b.get("days_ago"))))
                .collect(Collectors.toList());
    }

    /** The ranking feed: the articles most clipped first, a page of them from start. */
    private Resp strideFeed(Req req) {
        List<Map<String, String>> ranked = data.rows("articles").stream()
                .sorted((a, b) -> Integer.compare(Integer.parseInt(b.get("clip_cnt")), Integer.parseInt(a.get("clip_cnt"))))
                .collect(Collectors.toList());
        List<Map<String, String>> page = page(req, ranked, 15);
        Xml x = Xml.results().paging(ranked.size(), page.size(), Math.max(1, req.getInt("start", 1))).open("stride_feed_list");
        for (Map<String, String> a : page) {
            x.open("stride_feed").el("stride_kbn", req.get("strideKbn") != null ? req.get("strideKbn") : "01")
                    .el("article_cd", a.get("article_cd")).el("detail_url", detailUrl(a)).el("page_title", a.get("page_title"))
                    .el("thumb_image_url", req.image(a.get("article_cd"))).el("topic_cd", a.get("topic_cd")).el("clip_cnt", a.get("clip_cnt")).close();
        }
        return Resp.xml(x.close().toString());
    }

    /**
     * The feed of one kind (01 top: all kinds). The other kinds' tabs lay catalog rows out: their feed carries
     * catalog items, the ring tab (04) rings, the dress tab (05) dresses, the others all.
     */
    private Resp feed(Req req) {
        String kind = req.get("feedKbn");
        if (kind == null) {
            return Resp.xml(Xml.error("必須パラメータ feedKbn が指定されていません"));
        }
        List<Map<String, String>> found = newest(data.where("articles", a -> "01".equals(kind) || kind.equals(a.get("feed_kbn"))));
        List<Map<String, String>> page = page(req, found, 20);
        Xml x = Xml.results().paging(found.size(), page.size(), Math.max(1, req.getInt("start", 1))).open("feed").open("article_feed_list");
        int priority = 1;
        for (Map<String, String> a : page) {
            x.open("article_feed").el("article_cd", a.get("article_cd")).el("detail_url", detailUrl(a)).el("page_title", a.get("page_title"))
                    .el("thumb_image_url", req.image(a.get("article_cd"))).el("priority", priority++).el("topic_cd", a.get("topic_cd"))
                    .el("clip_cnt", a.get("clip_cnt")).el("arrival_flg", Integer.parseInt(a.get("days_ago")) < 3 ? "1" : "0").close();
        }
        x.close();
        if (!"01".equals(kind)) {
            // the catalog items: rings and dresses (an esthe salon is no catalog item)
            String gyoshu = "04".equals(kind) ? "05" : "05".equals(kind) ? "06" : null;
            x.open("catalog_feed_list");
            priority = 1;
            for (Map<String, String> p : data.where("products", p -> gyoshu == null ? !"08".equals(p.get("gyoshu_cd")) : gyoshu.equals(p.get("gyoshu_cd")))) {
                x.open("catalog_feed").el("client_cd", p.get("client_cd")).el("client_nm", shopName(p)).el("gyoshu_cd", p.get("gyoshu_cd"))
                        .el("image_url", req.image(p.get("shohin_cd"))).el("product_cd", p.get("shohin_cd")).el("priority", priority++).close();
            }
            x.close();
        }
        return Resp.xml(x.el("article_personalized_flg", false).close().toString());
    }

    /**
     * The esthe top (s/esthe/: a link to each esthe salon of the products), a ring's page (s/ring/c_{client}/shohin/s_{product}/)
     * or an esthe salon's (s/esthe/c_{client}/sh_{product}/): its name, and the bookmark() its clip hands to the app
     * (JSON text of the shop and the item); null for another path.
     */
    Resp itemPage(Req req) {
        if (req.path.equals("/s/esthe/")) {
            StringBuilder links = new StringBuilder();
            for (Map<String, String> p : data.where("products", "gyoshu_cd", "08")) {
                links.append("<p><a href=\"https://site.example/s/esthe/c_").append(p.get("client_cd")).append("/sh_").append(p.get("shohin_cd"))
                        .append("/\">").append(Xml.escape(p.get("shohin_nm"))).append("</a></p>");
            }
            return Resp.html("<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>ブライダルエステを探す</title></head><body>" + links + "</body></html>");
        }
        java.util.regex.Matcher path = java.util.regex.Pattern.compile("/s/(ring/c_(\\w+)/shohin/s_|esthe/c_(\\w+)/sh_)(\\w+)/").matcher(req.path);
        if (!path.matches()) {
            return null;
        }
        boolean ring = path.group(2) != null;
        Map<String, String> p = data.first("products", "shohin_cd", path.group(4));
        if (p == null || !p.get("client_cd").equals(ring ? path.group(2) : path.group(3))) {
            return Resp.notFound();
        }
        Map<String, String> c = data.first("clients", "client_cd", p.get("client_cd"));
        String type = ring ? "2" : "3";
        String clip = Json.write(Json.object("type", type, "clientType", type, "clientCd", c.get("client_cd"), "clientNm", c.get("client_nm"),
                "clientImageUrl", req.image(c.get("client_cd") + "-01"), "hanCd", c.get("han_cd"), "todofukenCd", c.get("todofuken_cd"),
                ring ? "productCd" : "shopCd", (ring ? "" : "sh_") + p.get("shohin_cd"), "productType", type,
                "productNm", p.get("shohin_nm"), "productImageUrl", req.image(p.get("shohin_cd"))));
        return Resp.html("<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + Xml.escape(p.get("shohin_nm")) + "</title>"
                + "<script>function bookmark(){return JSON.stringify(" + clip + ");}</script></head><body><h1>"
                + Xml.escape(p.get("shohin_nm")) + "</h1><p>" + Xml.escape(c.get("client_nm")) + "</p></body></html>");
    }

    private String shopName(Map<String, String> product) {
        return data.first("clients", "client_cd", product.get("client_cd")).get("client_nm");
    }

    /** Upcoming fairs of the asked region for the feed. */
    private Resp fairFeed(Req req) {
        String han = req.get("hanCd") != null ? req.get("hanCd") : req.get("han");
        List<Map<String, String>> found = data.rows("fairs").stream().filter(f -> {
            Map<String, String> c = data.first("clients", "client_cd", f.get("client_cd"));
            return han == null || han.equals(c.get("han_cd"));
        }).sorted((a, b) -> data.date(a).compareTo(data.date(b))).collect(Collectors.toList());
        List<Map<String, String>> page = page(req, found, req.getInt("fairCount", 10));
        Xml x = Xml.results().paging(found.size(), page.size(), 1).open("fair_feed_list");
        int priority = 1;
        for (Map<String, String> f : page) {
            Map<String, String> c = data.first("clients", "client_cd", f.get("client_cd"));
            Map<String, String> area = data.first("areas", "area_cd", c.get("area_cd"));
            x.open("fair_feed").el("fair_nm", f.get("fair_nm")).el("area_cd", c.get("area_cd")).el("area_nm", area == null ? null : area.get("area_nm"))
                    .el("hold_date", data.date(f)).el("start_time", f.get("start_time")).el("end_time", f.get("end_time"))
                    .el("hall_type_nm", c.get("hall_type_nm")).el("access_station", c.get("access_station")).el("client_cd", c.get("client_cd"))
                    .el("client_nm", c.get("client_nm")).el("gyoshu_cd", c.get("gyoshu_cd")).el("product_cd", f.get("product_cd"))
                    .el("priority", priority++).el("fair_image_url", req.image(f.get("product_cd"))).close();
        }
        return Resp.xml(x.close().toString());
    }

    private Xml article(Xml x, Req req, Map<String, String> a) {
        x.open("article").el("article_cd", a.get("article_cd")).el("page_title", a.get("page_title")).el("topic_cd", a.get("topic_cd"))
                .el("keisai_start_tm", data.today.minusDays(Integer.parseInt(a.get("days_ago"))) + " 10:00:00")
                .el("clip_cnt", a.get("clip_cnt")).el("detail_url", detailUrl(a)).el("arrival_flg", Integer.parseInt(a.get("days_ago")) < 3 ? "1" : "0")
                .el("thumb_image_url", req.image(a.get("article_cd")));
        for (String tag : Data.list(a, "tags")) {
            x.open("art_tag_list").el("tag_cd", tag).el("tag_type_cd", "1").el("tag_category_cd", "01").close();
        }
        return x.close();
    }

    /** Articles by code (articleCd, repeatable) or by tag (tagCd). */
    private Resp articles(Req req) {
        List<String> codes = req.all("articleCd");
        String tag = req.get("tagCd");
        if (codes.isEmpty() && tag == null) {
            return Resp.xml(Xml.error("必須パラメータ articleCd または tagCd が指定されていません"));
        }
        List<Map<String, String>> found = newest(data.where("articles", a -> codes.contains(a.get("article_cd"))
                || (tag != null && Data.list(a, "tags").contains(tag))));
        List<Map<String, String>> page = page(req, found, 20);
        Xml x = Xml.results().paging(found.size(), page.size(), Math.max(1, req.getInt("start", 1))).open("article_list");
        for (Map<String, String> a : page) {
            article(x, req, a);
        }
        return Resp.xml(x.close().toString());
    }

    /**
     * The articles of a guide category (guideCategoryCd), in the order the data relates them: each article's
     * guide column holds category:kind pairs, kind 1 the application articles, 2 the related ones.
     */
    private Resp categoryArticles(Req req) {
        String category = req.get("guideCategoryCd");
        if (category == null || category.isEmpty()) {
            return Resp.xml(Xml.error("必須パラメータ guideCategoryCd が指定されていません"));
        }
        Xml x = Xml.results().open("article_list");
        int order = 1;
        for (Map<String, String> a : data.rows("articles")) {
            for (String relation : Data.list(a, "guide")) {
                if (relation.startsWith(category + ":")) {
                    x.open("article").el("guide_category_cd", category).el("disp_order", order++).el("detail_url", detailUrl(a))
                            .el("page_title", a.get("page_title")).el("article_cd", a.get("article_cd")).el("topic_cd", a.get("topic_cd"))
                            .el("thumb_image_url", req.image(a.get("article_cd"))).el("guide_article_kbn", relation.substring(category.length() + 1)).close();
                }
            }
        }
        return Resp.xml(x.close().toString());
    }

    /** Free-word article search over title and body; highlight marks the hits when asked. */
    private Resp search(Req req) {
        String word = req.get("freeword");
        if (word == null || word.trim().isEmpty()) {
            return Resp.xml(Xml.error("必須パラメータ freeword が指定されていません"));
        }
        String[] parts = word.trim().split("[\\s　]+");
        List<Map<String, String>> found = newest(data.where("articles", a -> {
            for (String part : parts) {
                if (!(a.get("page_title") + a.get("body")).contains(part)) {
                    return false;
                }
            }
            return true;
        }));
        boolean highlight = "1".equals(req.get("highlight"));
        List<Map<String, String>> page = page(req, found, 30);
        Xml x = Xml.results().paging(found.size(), page.size(), Math.max(1, req.getInt("start", 1))).open("fw_search_list");
        for (Map<String, String> a : page) {
            x.open("fw_search").el("article_cd", a.get("article_cd")).el("page_title", a.get("page_title"))
                    .el("page_title_highlight", highlight ? mark(a.get("page_title"), parts) : null).el("topic_cd", a.get("topic_cd"))
                    .el("detail_url", detailUrl(a)).el("clip_cnt", a.get("clip_cnt")).el("thumb_image_url", req.image(a.get("article_cd")))
                    .el("body_highlight", highlight ? mark(a.get("body"), parts) : null).close();
        }
        return Resp.xml(x.close().toString());
    }

    private static String mark(String text, String[] parts) {
        for (String part : parts) {
            text = text.replace(part, "<em>" + part + "</em>");
        }
        return text;
    }

    /** The catalog conditions of one industry (gyoshuCd 05 ring, 06 dress), each with its product count. */
    private Resp shohinConditions(Req req) {
        String gyoshu = req.get("gyoshuCd");
        if (gyoshu == null) {
            return Resp.xml(Xml.error("必須パラメータ gyoshuCd が指定されていません"));
        }
        List<Map<String, String>> products = data.where("products", "gyoshu_cd", gyoshu);
        Map<String, List<Map<String, String>>> categories = new LinkedHashMap<>();
        for (Map<String, String> cond : data.where("conditions", "kind", "shohin")) {
            boolean used = products.stream().anyMatch(p -> Data.list(p, "tkch").contains(cond.get("tkch_cd")));
            if (used) {
                categories.computeIfAbsent(cond.get("ctgr_m_cd"), k -> new ArrayList<>()).add(cond);
            }
        }
        Xml x = Xml.results().paging(categories.size(), categories.size(), 1).open("mono_shn_tkch_ctgr_l_list")
                .open("mono_shn_tkch_ctgr_l").el("mono_shn_tkch_ctgr_l_cd", gyoshu).el("mono_shn_tkch_ctgr_l_nm", "05".equals(gyoshu) ? "指輪" : "ドレス")
                .el("count", products.size()).open("mono_shn_tkch_ctgr_m_list");
        int order = 1;
        for (Map.Entry<String, List<Map<String, String>>> category : categories.entrySet()) {
            x.open("mono_shn_tkch_ctgr_m").el("mono_shn_tkch_ctgr_m_cd", category.getKey())
                    .el("mono_shn_tkch_ctgr_m_nm", "21".equals(category.getKey()) ? "素材" : "シルエット").el("disp_order", order++)
                    .el("disp_type", "1").el("list_limit_flg", "0").open("mono_shn_tkch_list");
            for (Map<String, String> cond : category.getValue()) {
                long count = products.stream().filter(p -> Data.list(p, "tkch").contains(cond.get("tkch_cd"))).count();
                x.open("mono_shn_tkch").el("mono_shn_tkch_cd", cond.get("tkch_cd")).el("mono_shn_tkch_nm", cond.get("tkch_nm"))
                        .el("disp_order", cond.get("tkch_cd")).el("count", count).close();
            }
            x.close().close();
        }
        return Resp.xml(x.close().close().close().toString());
    }

    /**
     * Catalog items of the industry (gyoshuCd) and category (ctgr) that carry every asked condition
     * (tkch); dailyRandom=1 mixes them in an order that holds for the day.
     */
    private Resp catalog(Req req, boolean rings) {
        String gyoshu = req.get("gyoshuCd");
        if (gyoshu == null) {
            return Resp.xml(Xml.error("必須パラメータ gyoshuCd が指定されていません"));
        }
        String category = req.get("ctgr");
        List<String> wanted = req.all("tkch");
        List<Map<String, String>> found = data.where("products", p -> gyoshu.equals(p.get("gyoshu_cd"))
                && (category == null || category.isEmpty() || category.equals(p.get("ctgr"))) && Data.list(p, "tkch").containsAll(wanted));
        if ("1".equals(req.get("dailyRandom"))) {
            Collections.shuffle(found, new Random(data.today.toEpochDay()));
        }
        List<Map<String, String>> page = page(req, found, 20);
        Xml x = Xml.results().paging(found.size(), page.size(), Math.max(1, req.getInt("start", 1))).open(rings ? "ring_shohin_list" : "shohin_list");
        for (Map<String, String> p : page) {
            x.open(rings ? "ring_shohin" : "shohin").open("client_info").el("client_cd", p.get("client_cd")).el("client_nm", shopName(p))
                    .el("gyoshu_cd", p.get("gyoshu_cd")).close().el("product_cd", p.get("shohin_cd")).el("shohin_nm", p.get("shohin_nm"))
                    .el(rings ? "shohin_image_url_1" : "shohin_image_url", req.image(p.get("shohin_cd")))
                    .el(rings ? "price_1" : "price", p.get("price")).close();
        }
        return Resp.xml(x.toString());
    }

    /**
     * Ring and dress shops, nearest first when latitude and longitude are given, inside the box
     * (min/maxLatitude, min/maxLongitude) when asked, whose name holds clientShopNm when asked.
     */
    private Resp shops(Req req) {
        String gyoshu = req.get("gyoshuCd");
        String name = req.get("clientShopNm");
        double lat = parse(req.get("latitude"), req.get("lat"));
        double lng = parse(req.get("longitude"), req.get("lng"));
        double[] box = {parse(req.get("minLatitude"), null), parse(req.get("maxLatitude"), null),
                parse(req.get("minLongitude"), null), parse(req.get("maxLongitude"), null)};
        List<Map<String, String>> shops = data.where("clients", c -> ("05".equals(c.get("gyoshu_cd")) || "06".equals(c.get("gyoshu_cd")))
                && (gyoshu == null || gyoshu.equals(c.get("gyoshu_cd"))) && (name == null || c.get("client_nm").contains(name))
                && !(Double.parseDouble(c.get("latitude")) < box[0] || Double.parseDouble(c.get("latitude")) > box[1]
                || Double.parseDouble(c.get("longitude")) < box[2] || Double.parseDouble(c.get("longitude")) > box[3]));
        if (!Double.isNaN(lat) && !Double.isNaN(lng)) {
            shops.sort((a, b) -> Double.compare(km(a, lat, lng), km(b, lat, lng)));
        }
        List<Map<String, String>> page = page(req, shops, 20);
        Xml x = Xml.results().paging(shops.size(), page.size(), Math.max(1, req.getInt("start", 1))).open("client_shop_list");
        for (Map<String, String> c : page) {
            Map<String, String> area = data.first("areas", "area_cd", c.get("area_cd"));
            x.open("client_shop").open("client_info").el("client_cd", c.get("client_cd")).el("client_nm", c.get("client_nm"))
                    .el("gyoshu_cd", c.get("gyoshu_cd")).close().el("shop_nm_view_flg", true).el("shop_nm", c.get("client_nm"))
                    .el("longitude", c.get("longitude")).el("latitude", c.get("latitude"))
                    .el("distance", Double.isNaN(lat) ? null : String.format("%.1f", km(c, lat, lng)))
                    .el("shop_image_url", req.image(c.get("client_cd") + "-01")).el("access_1", c.get("access_station"))
                    .el("area_nm", area == null ? null : area.get("area_nm")).el("area_cd", c.get("area_cd"))
                    .el("main_catch", c.get("main_catch")).el("product_cd", c.get("client_cd")).close();
        }
        return Resp.xml(x.close().toString());
    }

    private static double parse(String a, String b) {
        String value = a != null ? a : b;
        try {
            return value == null ? Double.NaN : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** Great-circle distance in km. */
    private static double km(Map<String, String> c, double lat, double lng) {
        double la1 = Math.toRadians(lat);
        double la2 = Math.toRadians(Double.parseDouble(c.get("latitude")));
        double dLa = la2 - la1;
        double dLo = Math.toRadians(Double.parseDouble(c.get("longitude")) - lng);
        double h = Math.sin(dLa / 2) * Math.sin(dLa / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }
}
