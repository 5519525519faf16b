/*
 * Turns a photo category label tapped in the hall detail header into a tracked link. The
 * constructor sets the shared props first. One switch then picks id, prop1 and linkName for the
 * label, and convertToProp14 maps the same label to a short code for prop14. Both switches list
 * the same eight labels; a label added to only one of them would get prop14 without an id, or the
 * reverse.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

/**
 * 【SiteCatalyst取得：結婚式場】結婚式場詳細画面 - フォトカテゴリタップ_ヘッダー
 */
public class WeddingPhotoCategoryLink extends TrackLinkInfo {

    private static final String PHOTO_CATEGORY_ALL = "01.結婚式場:式場詳細 - フォトすべてタップ_ヘッダー";
    private static final String PHOTO_CATEGORY_ETC_LOCATION = "01.結婚式場:式場詳細 - フォトロケーションタップ_ヘッダー";
    private static final String PHOTO_CATEGORY_WEDDING = "01.結婚式場:式場詳細 - フォト挙式会場タップ_ヘッダー";
    private static final String PHOTO_CATEGORY_ETC_DRESS = "01.結婚式場:式場詳細 - フォト衣装タップ_ヘッダー";
    private static final String PHOTO_CATEGORY_RECEPTION = "01.結婚式場:式場詳細 - フォト披露パーティタップ_ヘッダー";
    private static final String PHOTO_CATEGORY_ETC_DISH = "01.結婚式場:式場詳細 - フォト料理・ケーキタップ_ヘッダー";
    private static final String PHOTO_CATEGORY_ETC_FACILITY = "01.結婚式場:式場詳細 - フォト付帯設備タップ_ヘッダー";
    private static final String PHOTO_CATEGORY_ETC = "01.結婚式場:式場詳細 - フォトその他タップ_ヘッダー";

    public WeddingPhotoCategoryLink(final String categoryLabel) {
        prop11 = "D=ch";
        prop12 = "D=pageName";
        isTrackLink = true;

        // A Java string switch throws NullPointerException on a null label, so the label must be
        // non-null. Unknown labels match no case and leave id, prop1 and linkName unset. Ids do
        // not follow label order. For example, "衣装すべて" gives id 4746, the dress name in prop1 and
        // linkName, and prop14 "photo_dress".
        switch (categoryLabel) {
            case "すべて":
                id = 4742;
                prop1 = "zexy:android:" + PHOTO_CATEGORY_ALL;
                linkName = PHOTO_CATEGORY_ALL;
                break;
            case "ロケーションすべて":
                id = 4748;
                prop1 = "zexy:android:" + PHOTO_CATEGORY_ETC_LOCATION;
                linkName = PHOTO_CATEGORY_ETC_LOCATION;
                break;
            case "挙式会場すべて":
                id = 4743;
                prop1 = "zexy:android:" + PHOTO_CATEGORY_WEDDING;
                linkName = PHOTO_CATEGORY_WEDDING;
                break;
            case "衣装すべて":
                id = 4746;
                prop1 = "zexy:android:" + PHOTO_CATEGORY_ETC_DRESS;
                linkName = PHOTO_CATEGORY_ETC_DRESS;
                break;
            case "披露パーティすべて":
                id = 4744;
                prop1 = "zexy:android:" + PHOTO_CATEGORY_RECEPTION;
                linkName = PHOTO_CATEGORY_RECEPTION;
                break;
            case "料理・ケーキすべて":
                id = 4745;
                prop1 = "zexy:android:" + PHOTO_CATEGORY_ETC_DISH;
                linkName = PHOTO_CATEGORY_ETC_DISH;
                break;
            case "付帯設備すべて":
                id = 4747;
                prop1 = "zexy:android:" + PHOTO_CATEGORY_ETC_FACILITY;
                linkName = PHOTO_CATEGORY_ETC_FACILITY;
                break;
            case "その他すべて":
                id = 4749;
                prop1 = "zexy:android:" + PHOTO_CATEGORY_ETC;
                linkName = PHOTO_CATEGORY_ETC;
                break;
        }

        // convertToProp14 has no side effects, so the second call repeats the same lookup. A null
        // result, which comes back for unmatched labels, leaves prop14 untouched.
        if (convertToProp14(categoryLabel) != null) {
            prop14 = convertToProp14(categoryLabel);
        }
    }

    /**
     * Returns the prop14 code for each of the eight header labels and null for anything else; the
     * constructor treats null as "do not set". Like the constructor's switch, it throws on a null
     * label.
     */
    private String convertToProp14(String categoryLabel) {
        switch (categoryLabel) {
            case "すべて":
                return "photo_all";
            case "挙式会場すべて":
                return "photo_weddingHall";
            case "ロケーションすべて":
                return "photo_location";
            case "披露パーティすべて":
                return "photo_party";
            case "料理・ケーキすべて":
                return "photo_dish";
            case "衣装すべて":
                return "photo_dress";
            case "付帯設備すべて":
                return "photo_facility";
            case "その他すべて":
                return "photo_others";
            default:
                return null;
        }
    }
}
