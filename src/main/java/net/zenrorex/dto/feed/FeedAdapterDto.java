/*
 * Describes one row of the feed list: a type tag plus whichever payload that row needs, such as an
 * article, a list of articles, fair data, catalog feeds, member-only contents, a ranking, a
 * read-first slider or banner URLs. FEED_TYPE gives each row type a number, a category and a short
 * name, and an adapter can switch on it. Most fields are public and set directly; a few are
 * private and reached through accessors, and the recommend label can only be turned on, never off
 * again.
 */
package net.Zenrorex.dto.feed;

import feed2.ReadFirstZalnoTia;

import java.util.List;

import net.Zenrorex.dto.ws.MemberOnlyContent;
import net.Zenrorex.dto.ws.feed.ArticleFeed;
import net.Zenrorex.dto.ws.feed.CatalogFeed;


public class FeedAdapterDto {

    /**
     * Groups the row types so that callers can treat all article, all catalog, all SHIMIDASHI or
     * all other rows alike.
     */
    public enum FEED_TYPE_CATEGORY {
        ARTICLE, CATALOG, SHIMIDASHI, OTHER
    };

    /**
     * Each number equals the constant's declaration position, 0 to 27, so inserting a constant in
     * the middle changes those that follow unless their numbers are moved up to match. The name
     * values are not unique: F, H and H_SMALL all use "F", G and RECOMMEND use "G", A and
     * RECOMMEND_TOP use "A", so a name cannot pick out a single constant.
     */
    public enum FEED_TYPE {
        A(0,            FEED_TYPE_CATEGORY.ARTICLE,       "A"),
        B(1,            FEED_TYPE_CATEGORY.ARTICLE,       "B"),
        C(2,            FEED_TYPE_CATEGORY.ARTICLE,       "C"),
        D(3,            FEED_TYPE_CATEGORY.CATALOG,       "D"),
        E(4,            FEED_TYPE_CATEGORY.CATALOG,       "E"),
        ALL_ARTICLE_HEADER(5,           FEED_TYPE_CATEGORY.OTHER, "ALL"),
        F(6,            FEED_TYPE_CATEGORY.OTHER,       "F"),
        SHIMIDASHI(7,   FEED_TYPE_CATEGORY.SHIMIDASHI,    "SHIMIDASHI"),
        G(8,            FEED_TYPE_CATEGORY.ARTICLE,       "G"),
        H(9,            FEED_TYPE_CATEGORY.ARTICLE,       "F"),
        KNOW_HOW_HEADER(10,       FEED_TYPE_CATEGORY.OTHER, "KNOW_HOW"),
        IDEA_HEADER(11,           FEED_TYPE_CATEGORY.OTHER, "IDEA"),
        ROUTE(12,                  FEED_TYPE_CATEGORY.OTHER, "ROUTE"),
        NEXT_HEADER(13,           FEED_TYPE_CATEGORY.OTHER, "NEXT"),
        RECOMMEND_HEADER(14,      FEED_TYPE_CATEGORY.OTHER, "RECOMMEND_HEADER"),
        RECOMMEND(15,             FEED_TYPE_CATEGORY.ARTICLE, "G"),
        BANNER(16,                FEED_TYPE_CATEGORY.OTHER, "BANNER"),
        BANNER_RANKING(17,        FEED_TYPE_CATEGORY.OTHER, "BANNER_RANKING"),
        RECOMMEND_TOP(18,       FEED_TYPE_CATEGORY.ARTICLE, "A"),
        H_SMALL(19,                  FEED_TYPE_CATEGORY.ARTICLE, "F"),
        MEMBER_ONLY_CONTENT_HEADER(20,    FEED_TYPE_CATEGORY.OTHER, "MEMBER_ONLY_CONTENT_HEADER"),
        MEMBER_ONLY_CONTENT(21,         FEED_TYPE_CATEGORY.ARTICLE, "MEMBER_ONLY_CONTENT"),
        DIAGNOSTIC_ARTICLE_BANNER(22,         FEED_TYPE_CATEGORY.OTHER, "DIAGNOSTIC_ARTICLE_BANNER"),
        GUIDE_ARTICLE_BANNER(23,         FEED_TYPE_CATEGORY.OTHER, "GUIDE_ARTICLE_BANNER"),
        EXPENSES_SIMULATOR_ARTICLE_BANNER(24,         FEED_TYPE_CATEGORY.OTHER, "EXPENSES_SIMULATOR_ARTICLE_BANNER"),
        RANKING_HEADER(25,        FEED_TYPE_CATEGORY.OTHER, "RANKING_HEADER"),
        ARTICLE_LIST_TOP_MARGIN(26,        FEED_TYPE_CATEGORY.OTHER, "ARTICLE_LIST_TOP_MARGIN"),
        READ_FIRST_ARTICLE_SLIDER(27,        FEED_TYPE_CATEGORY.OTHER, "READ_FIRST_ARTICLE_SLIDER");

        /** 数値 */
        public final int number;
        /** カテゴリ */
        public final FEED_TYPE_CATEGORY category;
        /** 名前 */
        public final String name;

        //コンストラクタ
        FEED_TYPE(final int _number, final FEED_TYPE_CATEGORY _category, final String _name) {
            number = _number;
            category = _category;
            // This name field is apart from Enum.name(): type.name gives the label passed in, and
            // type.name() gives the constant's own identifier.
            name = _name;
        }
    }

    /**
     * Nothing here ties the payload fields to the type, so which of them are filled for a row
     * depends on whoever builds it.
     */
    public FEED_TYPE type;
    public ArticleFeed articleFeed;
    public ArticleFeedDto articleFeedDto;
    public List<ArticleFeedDto> articleFeedDtoList;
    public FairFeedDto fairFeedDto;
    public FairFeedPickUpDto fairFeedPickUpDto;
    public List<CatalogFeed> catalogFeedList;
    public boolean isFirstItemTrend;
    public boolean isClip = false;
    public boolean isClipLoading = false;
    public boolean isGoneHeaderViewItemHSmall;

    /**
     * レコメンド記事ラベル表示可否
     */
    private boolean isVisibleRecommendLabel = false;

    /** インプレッション表示インデックス */
    public int impressionIndex;

    /** ランキング */
    private String ranking;

    /** 会員限定コンテンツ一覧 */
    public List<MemberOnlyContent> memberOnlyContentList;

    /** 「最初に読む記事」 スライダー */
    private ReadFirstZalnoTia readFirstZalnoTia;


    /** 「診断まとめ」記事のURL */
    private String diagnosticSummaryArticleUrl;
    /** 「費用シミュレーター」記事のURL */
    private String expensesSimulatorArticleUrl;

    /**
     * 「診断まとめ」記事のURL
     */
    public final String getDiagnosticSummaryArticleUrl() {
        return diagnosticSummaryArticleUrl;
    }
    /**
     * 「診断まとめ」記事のURL
     */
    public final void setDiagnosticSummaryArticleUrl(final String _diagnosticSummaryArticleUrl) {
        diagnosticSummaryArticleUrl = _diagnosticSummaryArticleUrl;
    }

    /**
     * 「費用シミュレーター」記事のURL
     */
    public final String getExpensesSimulatorArticleUrl() {
        return expensesSimulatorArticleUrl;
    }
    /**
     * 「費用シミュレーター」記事のURL
     */
    public final void setExpensesSimulatorArticleUrl(final String _expensesSimulatorArticleUrl) {
        expensesSimulatorArticleUrl = _expensesSimulatorArticleUrl;
    }

    public final String getRanking() {
        return ranking;
    }

    public final void setRanking(final String _ranking) {
        ranking = _ranking;
    }

    public final ReadFirstZalnoTia getReadFirstZalnoTia() {
        return readFirstZalnoTia;
    }
    public final void setReadFirstZalnoTia(final ReadFirstZalnoTia _readFirstZalnoTia) {
        readFirstZalnoTia = _readFirstZalnoTia;
    }

    public final boolean isVisibleRecommendLabel() {
        return isVisibleRecommendLabel;
    }
    /**
     * レコメンド記事ラベルを表示する
     */
    public final void showRecommendLabel() {
        isVisibleRecommendLabel = true;
    }

}
