package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.search3.BookmarkJsDto;
import net.Zenrorex.data.datasource.remote.json.article.entity.ReadFirstZalnoTiaResults;
import net.Zenrorex.dto.clip.ClientClipperDto;
import net.Zenrorex.dto.clip.HallAndItemClipperDto;
import net.Zenrorex.dto.clip.ProductClipperDto;
import net.Zenrorex.dto.hall.ClientAccessDto;
import net.Zenrorex.dto.web.ArticleJsDto;
import net.Zenrorex.dto.web.CatalogJsDto;
import net.Zenrorex.dto.ws.client.Client;
import net.Zenrorex.dto.ws.client.HallAccessMain;
import net.Zenrorex.dto.ws.client.HallDetail;
import net.Zenrorex.preference.EncryptionHallPreference;

/**
 * The app's small static helpers: argument checks, URL and query building, the web pages' JSON
 * messages, and the hall access data.
 */
public final class StaticHelpers {
    /** The app's version code, read once by the push SDK. */
    public static int appVersionCode;

    private StaticHelpers() {
    }

    /** Checks an argument. */
    public static void checkArgument(boolean ok) {
        if (!ok) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(boolean ok, String message) {
        if (!ok) {
            throw new IllegalArgumentException(message);
        }
    }

    /** Checks a state. */
    public static void checkState(boolean ok) {
        if (!ok) {
            throw new IllegalStateException();
        }
    }

    /** Checks that index is an element index of a list of the given size. */
    public static int checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + " out of [0, " + size + ")");
        }
        return index;
    }

    /** Checks that start..end is a range of a list of the given size. */
    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException("[" + start + ", " + end + ") out of [0, " + size + "]");
        }
    }

    /** Runs one SQL statement that returns no rows. */
    public static void execSQL(SQLiteConnection connection, String sql) {
        SQLiteStatement statement = connection.prepare(sql);
        try {
            statement.step();
        } finally {
            statement.close();
        }
    }

    /** Logs the search condition a list was opened with. */
    public static void logSearchCondition(Object first, Object second, Object third, Object fourth) {
        Log.d("SearchCondition", first + " " + second + " " + third + " " + fourth);
    }

    /** The sender ids kept comma separated; none for a blank value. */
    public static List splitSenderIds(String senderIds) {
        return TextUtils.isEmpty(senderIds) ? new ArrayList() : new ArrayList(Arrays.asList(senderIds.split(",")));
    }

    /** The number in a path segment such as "p_12" (12); the segment itself when it has no "_". */
    public static String afterUnderscore(String segment) {
        int underscore = segment.indexOf('_');
        return underscore < 0 ? segment : segment.substring(underscore + 1);
    }

    /** A telephone number from its three parts, joined by "-"; blank parts are left out. */
    public static String joinTelParts(String first, String second, String third) {
        StringBuilder builder = new StringBuilder();
        for (String part : new String[]{first, second, third}) {
            if (!TextUtils.isEmpty(part)) {
                builder.append(builder.length() > 0 ? "-" : "").append(part);
            }
        }
        return builder.toString();
    }

    /** The url with the query parameter name set to value (an earlier value is replaced). */
    public static String setQueryParameter(String url, String name, String value) {
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String key : uri.getQueryParameterNames()) {
            if (!key.equals(name)) {
                for (String v : uri.getQueryParameters(key)) {
                    builder.appendQueryParameter(key, v);
                }
            }
        }
        return builder.appendQueryParameter(name, value).build().toString();
    }

    /** The url without the given query parameters. */
    public static String removeQueryParameters(List names, String url) {
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String key : uri.getQueryParameterNames()) {
            if (!names.contains(key)) {
                for (String v : uri.getQueryParameters(key)) {
                    builder.appendQueryParameter(key, v);
                }
            }
        }
        return builder.build().toString();
    }

    /** An article's address as it is kept in clips and history: without its query. */
    public static String stripQuery(String url) {
        if (url == null) {
            return null;
        }
        int query = url.indexOf('?');
        return query < 0 ? url : url.substring(0, query);
    }

    /** Appends name=value when value is not empty. */
    public static void appendQueryParameterIfNotEmpty(Uri.Builder builder, String name, String value) {
        if (!TextUtils.isEmpty(value)) {
            builder.appendQueryParameter(name, value);
        }
    }

    /** The url with the params appended as its query. */
    public static Uri appendQueryParameters(String url, Map params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Object entry : params.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            builder.appendQueryParameter(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
        }
        return builder.build();
    }

    /** The params as a form body: name=value pairs, URL-encoded and joined by "&". */
    public static String toFormBody(Map params) {
        StringBuilder builder = new StringBuilder();
        try {
            for (Object entry : params.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                if (builder.length() > 0) {
                    builder.append('&');
                }
                builder.append(URLEncoder.encode(String.valueOf(e.getKey()), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return builder.toString();
    }

    /**
     * Whether uri has the given scheme, host and path, and carries every named query parameter.
     */
    public static boolean matchesUri(Uri uri, String scheme, String host, String path, List params) {
        if (!TextUtils.equals(uri.getScheme(), scheme) || !TextUtils.equals(uri.getHost(), host)
                || !TextUtils.equals(uri.getPath(), path)) {
            return false;
        }
        if (params != null) {
            for (Object name : params) {
                if (uri.getQueryParameter(String.valueOf(name)) == null) {
                    return false;
                }
            }
        }
        return true;
    }

    /** An article page with the member's han code, so it shows that region's content. */
    public static String withHanCd(Context context, String url) {
        return setQueryParameter(url, "han", new EncryptionHallPreference(context, 1).getCurrentHanCd());
    }

    /** An article page opened from the app: it carries the han code like withHanCd. */
    public static String articleWithHanCd(Context context, String url) {
        return withHanCd(context, url);
    }

    /** A time-limited campaign page. */
    public static boolean isLimitedCampaignUrl(String url) {
        return path(url).startsWith("/s/wedding/campaign/limitedCampaign/");
    }

    /** A member-only contents page, reloaded with a revision so it is never served from cache. */
    public static boolean isMemberContentsUrl(String url) {
        return path(url).startsWith("/s/contents/memberContents_app/");
    }

    /** A tie-up landing page. */
    public static boolean isTklpUrl(String url) {
        return path(url).startsWith("/s/contents/pr/ap_tklp_");
    }

    /** A ring topic page (its inrlead is tracked). */
    public static boolean isRingTopicUrl(String url) {
        return path(url).startsWith("/s/ring/") && Uri.parse(url).getQueryParameter("inrlead") != null;
    }

    private static String path(String url) {
        String path = url == null ? null : Uri.parse(url).getPath();
        return path == null ? "" : path;
    }

    /** The article a web page posts to the app. */
    public static ArticleJsDto parseArticleJs(String json) {
        return new Gson().fromJson(json, ArticleJsDto.class);
    }

    /** The clip a web page posts to the app, or null when the message is no clip. */
    public static BookmarkJsDto parseBookmarkJs(String json) {
        try {
            return new Gson().fromJson(json, BookmarkJsDto.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The hall and product to clip from a web page's clip. The product code is kept as the history
     * keeps it: a ring brand's product with ":shop" on a ring shop page (":" elsewhere), a salon's
     * shop code with ":" and the product; no product when that code is missing.
     */
    public static HallAndItemClipperDto toHallAndItemClipper(BookmarkJsDto js, boolean ringShopPage) {
        HallAndItemClipperDto dto = new HallAndItemClipperDto();
        dto.client = new ClientClipperDto();
        dto.client.clientCd = js.clientCd;
        dto.client.clientType = js.clientType;
        dto.client.clientNm = js.clientNm;
        dto.client.clientImageUrl = js.clientImageUrl;
        dto.client.gyoshuCd = js.gyoshuCd;
        dto.client.hanCd = js.hanCd;
        dto.client.todofukenCd = js.todofukenCd;
        String productCd;
        if ("2".equals(js.clientType)) {
            productCd = TextUtils.isEmpty(js.productCd) ? null : js.productCd + ":" + (ringShopPage ? "shop" : "");
        } else if ("3".equals(js.clientType)) {
            productCd = TextUtils.isEmpty(js.shopCd) ? null : js.shopCd + ":" + (js.productCd == null ? "" : js.productCd);
        } else {
            productCd = TextUtils.isEmpty(js.productCd) ? null : js.productCd;
        }
        if (productCd != null) {
            dto.product = new ProductClipperDto();
            dto.product.clientCd = js.clientCd;
            dto.product.productCd = productCd;
            dto.product.productType = js.productType;
            dto.product.productNm = js.productNm;
            dto.product.productImageUrl = js.productImageUrl;
        }
        return dto;
    }

    /** The catalog item a web page posts to the app. */
    public static CatalogJsDto parseCatalogJs(String json) {
        return new Gson().fromJson(json, CatalogJsDto.class);
    }

    /** The "read first" slider of the answer, or null when it does not hold the slider's four articles. */
    public static app.article2.ReadFirstZalnoTia toReadFirstZalnoTia(ReadFirstZalnoTiaResults response) {
        if (response == null || response.getArticles() == null) {
            return null;
        }
        ArrayList<app.article2.ReadFirstArticle> articles = new ArrayList<>();
        for (net.Zenrorex.data.datasource.remote.json.article.entity.ReadFirstArticle article : response.getArticles()) {
            articles.add(new app.article2.ReadFirstArticle(new app.article2.ArticleCode(article.getArticleCd()), article.getThumbnailUrl(), article.getInrlead()));
        }
        try {
            return new app.article2.ReadFirstZalnoTia(response.getSliderTitle(), articles);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The access data of a hall from its main access entry. */
    public static ClientAccessDto toClientAccessDto(Client client) {
        ClientAccessDto dto = new ClientAccessDto();
        HallAccessMain access = client.hallAccessMain;
        if (access != null) {
            dto.locationNm = access.locationNm;
            dto.mapFlg = access.mapFlg;
            dto.latitude = access.latitude;
            dto.longitude = access.longitude;
            dto.scale = access.scale;
            dto.telShubetsuKbn1 = access.telShubetsuKbn1;
            dto.telTantoNm1 = access.telTantoNm1;
            dto.tel1 = joinTelParts(access.tel11, access.tel21, access.tel31);
            dto.telShubetsuKbn2 = access.telShubetsuKbn2;
            dto.telTantoNm2 = access.telTantoNm2;
            dto.tel2 = joinTelParts(access.tel12, access.tel22, access.tel32);
            dto.address = access.todofukenNm + access.address;
            dto.accessStation = access.accessStation;
            dto.traffic = joinLines(access.traffic1, access.traffic2, access.traffic3);
            dto.eigyoTime = access.eigyoTime;
            dto.toiawase = access.toiawase;
            dto.usePossibleTm = access.usePossibleTm;
            dto.targetPerson = access.targetPerson;
            dto.parking = access.parking;
            dto.tanto = access.tanto;
        }
        copyHallDetail(dto, client.hallDetail);
        return dto;
    }

    private static String joinLines(String first, String second, String third) {
        StringBuilder builder = new StringBuilder();
        for (String part : new String[]{first, second, third}) {
            if (!TextUtils.isEmpty(part)) {
                builder.append(builder.length() > 0 ? "\n" : "").append(part);
            }
        }
        return builder.toString();
    }

    /** Copies a hall's perks and notes into its access data. */
    public static void copyHallDetail(ClientAccessDto dto, HallDetail detail) {
        if (detail == null) {
            return;
        }
        dto.etc = detail.etc;
        if (detail.contractPerk != null) {
            dto.contractPerkNaiyo = detail.contractPerk.naiyo;
            dto.contractPerkTekiyoPeriod = detail.contractPerk.tekiyoPeriod;
            dto.contractPerkRemarks = detail.contractPerk.remarks;
        }
        if (detail.raikanPerk != null) {
            dto.raikanPerkNaiyo = detail.raikanPerk.naiyo;
            dto.raikanPerkTekiyoPeriod = detail.raikanPerk.tekiyoPeriod;
            dto.raikanPerkRemarks = detail.raikanPerk.remarks;
        }
    }
}
