/*
 * Builds the tracking-link record for tapping a search or menu entry. The caller picks an entry of
 * the nested SearchTab enum, and the constructor copies that entry's ID and display name into the
 * inherited tracking fields. Each ID/name pair is declared once as a constant and bound to exactly
 * one enum value, so a new tab needs a constant pair, an enum entry and nothing else.
 */
package net.Zenrorex.sc.dto.def.other;

import app.param.base.TrackLinkInfo;

/**
 * 検索タブタップ
 */
public class OtherSearchTab extends TrackLinkInfo {
    private static final int ESTHE_ID = 2624;
    private static final String ESTHE_NAME = "その他 - エステ検索タップ";

    private static final int ABROAD_ID = 2625;
    private static final String ABROAD_NAME = "その他 - 海外リゾート検索タップ";

    private static final int RESORT_ID = 2626;
    private static final String RESORT_NAME = "その他 - 国内リゾート検索タップ";

    private static final int NIJIKAI_ID = 2627;
    private static final String NIJIKAI_NAME = "その他 - 二次会検索タップ";

    private static final int PRODUCTION_ID = 2629;
    private static final String PRODUCTION_NAME = "その他 - 演出・アイテム検索タップ";

    private static final int GIFT_ID = 2630;
    private static final String GIFT_NAME = "その他 - 引出物・ギフト検索タップ";

    private static final int PAPER_ID = 2631;
    private static final String PAPER_NAME = "その他 - ペーパー検索タップ";

    private static final int BOUQUET_ID = 2632;
    private static final String BOUQUET_NAME = "その他 - ブーケ検索タップ";

    /**
     * IDs from here on fall in the 30000 range, unlike the 26xx values above.
     */
    private static final int DANDORI_ID = 30028;
    private static final String DANDORI_NAME = "その他 - ダンドリ押下";

    private static final int WEDDING_ID = 30029;
    private static final String WEDDING_NAME = "その他 - 結婚式場検索押下";

    private static final int RING_ID = 30030;
    private static final String RING_NAME = "その他 - 指輪検索押下";

    private static final int DRESS_ID = 30032;
    private static final String DRESS_NAME = "その他 - ドレス検索押下";

    private static final int NEWLIFE_ID = 30033;
    private static final String NEWLIFE_NAME = "その他 - 新生活押下";

    private static final int TUTORIAL_ID = 30034;
    private static final String TUTORIAL_NAME = "その他 - 使い方チュートリアル押下";

    private static final int PHOTO_WEDDING_ID = 30284;
    private static final String PHOTO_WEDDING_NAME = "その他 - 前撮り・後撮り・フォトウエディング検索タップ";

    /**
     * A null searchTab fails with a NullPointerException inside SearchTab.getId, before any field
     * is set.
     */
    public OtherSearchTab(SearchTab searchTab) {
        super();
        id = SearchTab.getId(searchTab);
        // The name is looked up twice, once for prop1 and once for linkName. Both get the same
        // text, so ESTHE gives linkName "その他 - エステ検索タップ" and prop1 that text with the fixed
        // prefix.
        prop1 = "brideapp:android:"
                + SearchTab.getName(searchTab);
        linkName = SearchTab.getName(searchTab);
        isTrackLink = true;
    }

    /**
     * 検索タブごとにIDとNameを一元管理
     */
    public enum SearchTab {
        ESTHE(ESTHE_ID, ESTHE_NAME),
        ABROAD(ABROAD_ID, ABROAD_NAME),
        RESORT(RESORT_ID, RESORT_NAME),
        NIJIKAI(NIJIKAI_ID, NIJIKAI_NAME),
        PHOTO_WEDDING(PHOTO_WEDDING_ID, PHOTO_WEDDING_NAME),
        PRODUCTION(PRODUCTION_ID, PRODUCTION_NAME),
        GIFT(GIFT_ID, GIFT_NAME),
        PAPER(PAPER_ID, PAPER_NAME),
        BOUQUET(BOUQUET_ID, BOUQUET_NAME),
        DANDORI(DANDORI_ID, DANDORI_NAME),
        WEDDING(WEDDING_ID, WEDDING_NAME),
        RING(RING_ID, RING_NAME),
        DRESS(DRESS_ID, DRESS_NAME),
        NEWLIFE(NEWLIFE_ID, NEWLIFE_NAME),
        TUTORIAL(TUTORIAL_ID, TUTORIAL_NAME);

        private final int id;
        private final String name;

        /**
         * Receives the outer class's compile-time constants, which an enum constructor may read.
         */
        SearchTab(int id, String name) {
            this.id = id;
            this.name = name;
        }

        /**
         * Static accessors take the constant as an argument rather than reading this, so they must
         * be given a non-null value.
         */
        public static int getId(SearchTab searchTab) {
            return searchTab.id;
        }

        public static String getName(SearchTab searchTab) {
            return searchTab.name;
        }
    }
}
