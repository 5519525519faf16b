/*
 * Turns web-service feed data into ordered lists of FeedAdapterDto rows for an adapter. The static
 * FEED_TYPE arrays give the slot order of each layout. buildSimpleFeeds and buildFeedsWithTieUps
 * walk such a pattern and fill each slot by taking items off the front of private copies of the
 * source lists, so each item appears at most once and in source order. buildStrideFeeds and
 * buildSearchFeeds map ranked and search results one to one, and assignImpressionIndexes numbers
 * finished rows afterwards. Every row starts from createDto.
 */
package app.feed3;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import app.home2.AllowedTopics;

import app.common.MiscUtils;

import app.util3.AppUtils;

import feed2.ReadFirstZalnoTia;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Pattern;

import net.Zenrorex.dto.feed.ArticleFeedDto;
import net.Zenrorex.dto.feed.DiagnosticSummaryArticle;
import net.Zenrorex.dto.feed.FairFeedDto;
import net.Zenrorex.dto.feed.FairFeedPickUpDto;
import net.Zenrorex.dto.feed.FeedAdapterDto;
import net.Zenrorex.dto.feed.FwSearchAdapterDto;
import net.Zenrorex.dto.ws.FeedStrideResults;
import net.Zenrorex.dto.ws.MemberOnlyContent;
import net.Zenrorex.dto.ws.article.Article;
import net.Zenrorex.dto.ws.articleSearch.FwSearch;
import net.Zenrorex.dto.ws.feed.ArticleFeed;
import net.Zenrorex.dto.ws.feed.CatalogFeed;
import net.Zenrorex.dto.ws.feed.Feed;
import net.Zenrorex.dto.ws.feed.TieUpFeedList;
import net.Zenrorex.dto.ws.feedstride.StrideFeedList;

public abstract class FeedBuilder {
    public static final FeedAdapterDto.FEED_TYPE[] fullPageTypes;
    public static final FeedAdapterDto.FEED_TYPE[] pageOneTypes;
    public static final FeedAdapterDto.FEED_TYPE[] catalogSliderTypes;
    public static final FeedAdapterDto.FEED_TYPE[] pickUpTypes;
    public static final FeedAdapterDto.FEED_TYPE[] shimidashiTypes;
    public static final FeedAdapterDto.FEED_TYPE[] simpleTypes;
    public static final FeedAdapterDto.FEED_TYPE[] catalogOnlyTypes;
    public static final FeedAdapterDto.FEED_TYPE[] sliderTypes;
    /**
     * Holds the same contents as simpleTypes: A, B, C, E repeated three times.
     */
    public static final FeedAdapterDto.FEED_TYPE[] twelveTypes;

    static {
        // Each array is sized to exactly the slots written below. An index left unwritten stays
        // null, and the builders would throw NullPointerException on its type.category, so change
        // the size and the assignments together.
        FeedAdapterDto.FEED_TYPE[] fullPage = new FeedAdapterDto.FEED_TYPE[27];
        FeedAdapterDto.FEED_TYPE[] pageOne = new FeedAdapterDto.FEED_TYPE[26];

        FeedAdapterDto.FEED_TYPE diagnostic = FeedAdapterDto.FEED_TYPE.DIAGNOSTIC_ARTICLE_BANNER;
        FeedAdapterDto.FEED_TYPE guide = FeedAdapterDto.FEED_TYPE.GUIDE_ARTICLE_BANNER;
        FeedAdapterDto.FEED_TYPE readFirst = FeedAdapterDto.FEED_TYPE.READ_FIRST_ARTICLE_SLIDER;
        FeedAdapterDto.FEED_TYPE a = FeedAdapterDto.FEED_TYPE.A;
        FeedAdapterDto.FEED_TYPE ideaHeader = FeedAdapterDto.FEED_TYPE.IDEA_HEADER;
        FeedAdapterDto.FEED_TYPE g = FeedAdapterDto.FEED_TYPE.G;
        FeedAdapterDto.FEED_TYPE memberOnlyHeader = FeedAdapterDto.FEED_TYPE.MEMBER_ONLY_CONTENT_HEADER;
        FeedAdapterDto.FEED_TYPE memberOnly = FeedAdapterDto.FEED_TYPE.MEMBER_ONLY_CONTENT;
        FeedAdapterDto.FEED_TYPE recommendHeader = FeedAdapterDto.FEED_TYPE.RECOMMEND_HEADER;
        FeedAdapterDto.FEED_TYPE recommendTop = FeedAdapterDto.FEED_TYPE.RECOMMEND_TOP;
        FeedAdapterDto.FEED_TYPE recommend = FeedAdapterDto.FEED_TYPE.RECOMMEND;
        FeedAdapterDto.FEED_TYPE ranking = FeedAdapterDto.FEED_TYPE.BANNER_RANKING;
        FeedAdapterDto.FEED_TYPE knowHowHeader = FeedAdapterDto.FEED_TYPE.KNOW_HOW_HEADER;
        FeedAdapterDto.FEED_TYPE h = FeedAdapterDto.FEED_TYPE.H;
        FeedAdapterDto.FEED_TYPE nextHeader = FeedAdapterDto.FEED_TYPE.NEXT_HEADER;
        FeedAdapterDto.FEED_TYPE hSmall = FeedAdapterDto.FEED_TYPE.H_SMALL;
        FeedAdapterDto.FEED_TYPE banner = FeedAdapterDto.FEED_TYPE.BANNER;

        // The first page opens with the diagnostic and guide banners, the read-first slider and
        // one A. Then come the idea header with three G, the member-only header and content, and
        // the recommend header, top and two recommend. After the ranking banner come the know-how
        // header with five H, the next header with three H_SMALL, and a closing banner.
        pageOne[0] = diagnostic;
        pageOne[1] = guide;
        pageOne[2] = readFirst;
        pageOne[3] = a;
        pageOne[4] = ideaHeader;
        pageOne[5] = g;
        pageOne[6] = g;
        pageOne[7] = g;
        pageOne[8] = memberOnlyHeader;
        pageOne[9] = memberOnly;
        pageOne[10] = recommendHeader;
        pageOne[11] = recommendTop;
        pageOne[12] = recommend;
        pageOne[13] = recommend;
        pageOne[14] = ranking;
        pageOne[15] = knowHowHeader;
        pageOne[16] = h;
        pageOne[17] = h;
        pageOne[18] = h;
        pageOne[19] = h;
        pageOne[20] = h;
        pageOne[21] = nextHeader;
        pageOne[22] = hSmall;
        pageOne[23] = hSmall;
        pageOne[24] = hSmall;
        pageOne[25] = banner;

        fullPage[0] = diagnostic;
        fullPage[1] = guide;
        fullPage[2] = readFirst;
        fullPage[3] = a;
        fullPage[4] = ideaHeader;
        fullPage[5] = g;
        fullPage[6] = g;
        fullPage[7] = g;
        fullPage[8] = memberOnlyHeader;
        fullPage[9] = memberOnly;
        fullPage[10] = recommendHeader;
        fullPage[11] = recommendTop;
        fullPage[12] = recommend;
        fullPage[13] = recommend;
        fullPage[14] = ranking;
        fullPage[15] = knowHowHeader;
        fullPage[16] = h;
        fullPage[17] = h;
        fullPage[18] = h;
        fullPage[19] = h;
        fullPage[20] = h;
        // This is the only slot not in pageOneTypes, so every later entry sits one position
        // further on and the array holds 27 slots against 26.
        fullPage[21] = FeedAdapterDto.FEED_TYPE.SHIMIDASHI;
        fullPage[22] = nextHeader;
        fullPage[23] = hSmall;
        fullPage[24] = hSmall;
        fullPage[25] = hSmall;
        fullPage[26] = banner;

        pageOneTypes = pageOne;
        fullPageTypes = fullPage;
        catalogSliderTypes = new FeedAdapterDto.FEED_TYPE[]{hSmall};
        FeedAdapterDto.FEED_TYPE b = FeedAdapterDto.FEED_TYPE.B;
        FeedAdapterDto.FEED_TYPE c = FeedAdapterDto.FEED_TYPE.C;
        // Nine slots of A, B, C repeated three times, with no E slot.
        sliderTypes = new FeedAdapterDto.FEED_TYPE[]{a, b, c, a, b, c, a, b, c};
        FeedAdapterDto.FEED_TYPE e = FeedAdapterDto.FEED_TYPE.E;
        twelveTypes = new FeedAdapterDto.FEED_TYPE[]{a, b, c, e, a, b, c, e, a, b, c, e};
        FeedAdapterDto.FEED_TYPE f = FeedAdapterDto.FEED_TYPE.F;
        // Thirteen slots: A, B, C, then F and E, followed by two more A, B, C, E groups.
        // shimidashiTypes below has the same shape with SHIMIDASHI in the F position.
        pickUpTypes = new FeedAdapterDto.FEED_TYPE[]{a, b, c, f, e, a, b, c, e, a, b, c, e};
        shimidashiTypes = new FeedAdapterDto.FEED_TYPE[]{
                a, b, c, FeedAdapterDto.FEED_TYPE.SHIMIDASHI,
                e, a, b, c, e, a, b, c, e
        };
        simpleTypes = new FeedAdapterDto.FEED_TYPE[]{
                a, b, c, e, a, b, c, e, a, b, c, e
        };
        catalogOnlyTypes = new FeedAdapterDto.FEED_TYPE[]{a, b, c};
    }

    /**
     * Builds one row per slot for the article, shimidashi and other categories. Article and
     * catalog slots are filled from the front of the feed's lists, and an empty row from createDto
     * goes where data runs out, so the slot is still rendered. The feed itself is not consumed:
     * its lists are copied first and only the copies shrink.
     */
    public static ArrayList buildSimpleFeeds(FeedAdapterDto.FEED_TYPE[] typePattern,
                                             Feed feed,
                                             FairFeedDto fairFeedDto) {
        ArrayList result = new ArrayList();
        ArrayList articles;
        ArrayList catalogs;
        // A missing article or catalog list is treated as empty, which turns every matching slot
        // into an empty row.
        if (feed.articleFeedList != null) {
            articles = new ArrayList(feed.articleFeedList.articleFeed);
        } else {
            articles = new ArrayList();
        }
        if (feed.catalogFeedList != null) {
            catalogs = new ArrayList(feed.catalogFeedList.catalogFeed);
        } else {
            catalogs = new ArrayList();
        }

        int patternIndex = 0;
        while (patternIndex < typePattern.length) {
            FeedAdapterDto.FEED_TYPE type = typePattern[patternIndex];
            switch (type.category) {
                case ARTICLE:
                    // Each article slot consumes exactly one article, so articles beyond the
                    // number of article slots are not shown.
                    if (articles.isEmpty()) {
                        result.add(createDto(type));
                    } else {
                        FeedAdapterDto feedDto = createDto(type);
                        feedDto.articleFeed = (ArticleFeed) articles.get(0);
                        result.add(feedDto);
                        articles.remove(0);
                    }
                    break;
                case CATALOG:
                    if (catalogs.isEmpty()) {
                        result.add(createDto(type));
                    } else {
                        // D takes up to 2 catalogs and E up to 10, both through takeCatalogFeeds,
                        // which removes them from catalogs. For an E slot with 15 catalogs queued,
                        // the first E takes 10 and leaves 5, the second takes the last 5, and the
                        // third finds the list empty and gets an empty row. A catalog-category
                        // type other than D or E adds no row while catalogs remain.
                        if (type == FeedAdapterDto.FEED_TYPE.D) {
                            ArrayList pickedCatalogs = takeCatalogFeeds(catalogs, 2);
                            FeedAdapterDto feedDto = createDto(type);
                            feedDto.catalogFeedList = pickedCatalogs;
                            result.add(feedDto);
                            break;
                        }
                        if (type == FeedAdapterDto.FEED_TYPE.E) {
                            ArrayList pickedCatalogs = takeCatalogFeeds(catalogs, 10);
                            FeedAdapterDto feedDto = createDto(type);
                            feedDto.catalogFeedList = pickedCatalogs;
                            result.add(feedDto);
                        }
                    }
                    break;
                case SHIMIDASHI:
                    // Without fair data the slot still gets an empty row.
                    if (fairFeedDto == null) {
                        result.add(createDto(type));
                    } else {
                        FeedAdapterDto feedDto = createDto(type);
                        feedDto.fairFeedDto = fairFeedDto;
                        result.add(feedDto);
                    }
                    break;
                case OTHER:
                    result.add(createDto(type));
                    break;
                // Categories without a case here add no row.
                default:
                    break;
            }
            patternIndex++;
        }
        return result;
    }

    /**
     * Unlike buildSimpleFeeds, most slots are dropped rather than left empty when their data is
     * missing, and catalogs are never used. Tie-up and member-only content feed the recommend and
     * member-only slots. The caller's lists are copied before being consumed.
     */
    public static ArrayList buildFeedsWithTieUps(FeedAdapterDto.FEED_TYPE[] typePattern,
                                                 Feed feed,
                                                 FairFeedPickUpDto fairFeedPickUpDto,
                                                 TieUpFeedList tieUpFeedList,
                                                 List memberOnlyList,
                                                 DiagnosticSummaryArticle diagnostic,
                                                 boolean showGuideBanner,
                                                 ReadFirstZalnoTia readFirstSlider) {
        ArrayList result = new ArrayList();
        ArrayList articles;
        ArrayList tieUpArticles;
        ArrayList memberOnlyItems;
        if (feed.articleFeedList != null) {
            articles = new ArrayList(feed.articleFeedList.articleFeed);
        } else {
            articles = new ArrayList();
        }

        tieUpArticles = new ArrayList();
        // With no tie-ups at all, every recommend slot and the recommend header are left out.
        if (tieUpFeedList != null && tieUpFeedList.tieUpFeed != null) {
            tieUpArticles.addAll(tieUpFeedList.tieUpFeed);
        }

        memberOnlyItems = new ArrayList();
        // Keeps only member-only entries whose code, title, thumbnail and topic are all non-empty
        // and whose topic is in AllowedTopics.topicCds, and stops once 20 are kept. Each element
        // must be a MemberOnlyContent or the cast throws ClassCastException.
        if (!AppUtils.isNullOrEmpty(memberOnlyList)) {
            for (Object memberOnlyAny : memberOnlyList) {
                MemberOnlyContent item = (MemberOnlyContent) memberOnlyAny;
                if (!TextUtils.isEmpty(item.contentsCd)
                        && !TextUtils.isEmpty(item.contentsTitle)
                        && !TextUtils.isEmpty(item.thumbImageUrl)
                        && !TextUtils.isEmpty(item.topicCd)
                        && AllowedTopics.topicCds.contains(item.topicCd)) {
                    memberOnlyItems.add(item);
                    if (memberOnlyItems.size() >= 20) {
                        break;
                    }
                }
            }
        }

        // Stays true until the first A slot takes an article. Only that slot can get the recommend
        // label; later A slots fall through to the plain single-article branch.
        boolean usedRecommendInA = true;
        for (FeedAdapterDto.FEED_TYPE type : typePattern) {
            ArrayList tmp;
            switch (type.category) {
                case ARTICLE:
                    // This check runs before the type checks. Once the main articles run out,
                    // every article-category slot gets an empty row, including RECOMMEND_TOP,
                    // RECOMMEND and MEMBER_ONLY_CONTENT, even if tie-ups or member-only items
                    // remain.
                    if (articles.isEmpty()) {
                        result.add(createDto(type));
                    } else if (type == FeedAdapterDto.FEED_TYPE.RECOMMEND_TOP) {
                        if (!AppUtils.isNullOrEmpty(tieUpArticles)) {
                            result.add(createArticleDto((ArticleFeed) tieUpArticles.get(0), type));
                            tieUpArticles.remove(0);
                        }
                    } else if (type == FeedAdapterDto.FEED_TYPE.RECOMMEND) {
                        // Takes up to two tie-ups. With 3 tie-ups in the pageOne order,
                        // RECOMMEND_TOP takes 1, the first RECOMMEND takes 2, and the second
                        // RECOMMEND finds none and adds no row.
                        if (!AppUtils.isNullOrEmpty(tieUpArticles)) {
                            tmp = new ArrayList();
                            int count = Math.min(2, tieUpArticles.size());
                            for (int i = 0; i < count; i++) {
                                ArticleFeedDto item = new ArticleFeedDto();
                                item.isClip = false;
                                item.articleFeed = (ArticleFeed) tieUpArticles.get(0);
                                item.type = type;
                                tmp.add(item);
                                tieUpArticles.remove(0);
                            }
                            FeedAdapterDto feedDto = createDto(type);
                            feedDto.articleFeedDtoList = tmp;
                            result.add(feedDto);
                        }
                    } else if (type == FeedAdapterDto.FEED_TYPE.MEMBER_ONLY_CONTENT) {
                        if (!AppUtils.isNullOrEmpty(memberOnlyItems)) {
                            FeedAdapterDto feedDto = createDto(type);
                            // The filtered list itself is handed to the row, not a copy.
                            feedDto.memberOnlyContentList = memberOnlyItems;
                            result.add(feedDto);
                        }
                    } else if (type == FeedAdapterDto.FEED_TYPE.A && usedRecommendInA) {
                        FeedAdapterDto feedDto = createArticleDto((ArticleFeed) articles.get(0), type);
                        if (readFirstSlider != null) {
                            feedDto.showRecommendLabel();
                        }
                        result.add(feedDto);
                        articles.remove(0);
                        usedRecommendInA = false;
                    } else if (type == FeedAdapterDto.FEED_TYPE.G) {
                        ArrayList two = new ArrayList();
                        for (int i = 0; i < 2 && !articles.isEmpty(); i++) {
                            two.add((ArticleFeed) articles.get(0));
                            articles.remove(0);
                        }
                        tmp = new ArrayList();
                        for (Object itemAny : two) {
                            ArticleFeedDto item = new ArticleFeedDto();
                            item.isClip = false;
                            item.articleFeed = (ArticleFeed) itemAny;
                            item.type = type;
                            tmp.add(item);
                        }
                        FeedAdapterDto feedDto = createDto(type);
                        feedDto.articleFeedDtoList = tmp;
                        result.add(feedDto);
                    } else {
                        result.add(createArticleDto((ArticleFeed) articles.get(0), type));
                        articles.remove(0);
                    }
                    break;
                case SHIMIDASHI:
                    if (fairFeedPickUpDto == null) {
                        result.add(createDto(type));
                    } else {
                        FeedAdapterDto feedDto = createDto(type);
                        feedDto.fairFeedPickUpDto = fairFeedPickUpDto;
                        result.add(feedDto);
                    }
                    break;
                case OTHER:
                    // These headers and banners need no data and are always added.
                    if (type == FeedAdapterDto.FEED_TYPE.IDEA_HEADER
                            || type == FeedAdapterDto.FEED_TYPE.KNOW_HOW_HEADER
                            || type == FeedAdapterDto.FEED_TYPE.NEXT_HEADER
                            || type == FeedAdapterDto.FEED_TYPE.BANNER
                            || type == FeedAdapterDto.FEED_TYPE.BANNER_RANKING) {
                        result.add(createDto(type));
                    } else if (type == FeedAdapterDto.FEED_TYPE.RECOMMEND_HEADER) {
                        if (!AppUtils.isNullOrEmpty(tieUpArticles)) {
                            result.add(createDto(type));
                        }
                    } else if (type == FeedAdapterDto.FEED_TYPE.MEMBER_ONLY_CONTENT_HEADER) {
                        // Appears only when at least one member-only item passed the filter.
                        if (!AppUtils.isNullOrEmpty(memberOnlyItems)) {
                            result.add(createDto(type));
                        }
                    } else if (type == FeedAdapterDto.FEED_TYPE.DIAGNOSTIC_ARTICLE_BANNER) {
                        // Dropped when no diagnostic article is given; otherwise the row carries
                        // the article's URL.
                        if (diagnostic != null) {
                            FeedAdapterDto feedDto = createDto(type);
                            feedDto.setDiagnosticSummaryArticleUrl(diagnostic.getUrl());
                            result.add(feedDto);
                        }
                    } else if (type == FeedAdapterDto.FEED_TYPE.GUIDE_ARTICLE_BANNER) {
                        if (showGuideBanner) {
                            result.add(createDto(type));
                        }
                    } else if (type == FeedAdapterDto.FEED_TYPE.READ_FIRST_ARTICLE_SLIDER) {
                        if (readFirstSlider != null) {
                            FeedAdapterDto feedDto = createDto(type);
                            feedDto.setReadFirstZalnoTia(readFirstSlider);
                            result.add(feedDto);
                        }
                    }
                    break;
                // OTHER types not listed above add nothing here, unlike in buildSimpleFeeds. With
                // no CATALOG case, catalog-category slots add no row.
                default:
                    break;
            }
        }
        return result;
    }

    /**
     * Maps up to maxCount stride results to H rows in list order. Each row is ranked by its
     * position offset from results.resultsStart: resultsStart 11 with 3 items gives rankings "11",
     * "12" and "13". A maxCount of zero or less returns an empty list.
     */
    public static ArrayList buildStrideFeeds(FeedStrideResults results, int maxCount) {
        StrideFeedList list = results.strideFeedList;
        ArrayList result = new ArrayList();
        FeedAdapterDto.FEED_TYPE type = FeedAdapterDto.FEED_TYPE.H;
        int count = Math.min(list.strideFeedList.size(), maxCount);
        for (int i = 0; i < count; i++) {
            ArticleFeed articleFeed = list.strideFeedList.get(i);
            FeedAdapterDto feedDto = createDto(type);
            feedDto.articleFeed = articleFeed;
            feedDto.setRanking(String.valueOf(results.resultsStart + i));
            result.add(feedDto);
        }
        return result;
    }

    /**
     * Builds one search row per FwSearch in input order, adding a highlighted title where the
     * service sent highlight markup.
     */
    public static ArrayList buildSearchFeeds(List fwSearches) {
        ArrayList result = new ArrayList();
        for (Object itemAny : fwSearches) {
            FwSearch item = (FwSearch) itemAny;
            FwSearchAdapterDto.ArticleDto dto = new FwSearchAdapterDto.ArticleDto();
            dto.isClip = false;
            dto.fwSearch = item;

            String title = item.pageTitle;
            String highLightInfo = item.titlePageHighlight;
            Spanned highLightTitle = null;
            // A blank highlight string leaves highLightTitle null.
            if (!MiscUtils.isBlank(highLightInfo)) {
                HashSet targets = new HashSet();
                // Splitting on the closing tag leaves each highlighted word at the end of a piece,
                // after its opening tag. "a <em>foo</em> b <em>bar</em>" gives pieces "a <em>foo"
                // and " b <em>bar", so the targets are foo and bar; the HashSet drops repeats.
                for (String part : highLightInfo.split("</em>")) {
                    if (part.contains("<em>")) {
                        // Highlighted words are matched literally.
                        targets.add(Pattern.quote(part.substring(part.indexOf("<em>") + 4)));
                    }
                }
                // All targets share one capture group. Every occurrence of any target in the page
                // title, not only the highlighted positions, is wrapped in bold black font tags
                // through $1, and the result is then parsed as HTML.
                Pattern pattern = Pattern.compile("(" + TextUtils.join("|", targets) + ")");
                highLightTitle = Html.fromHtml(pattern.matcher(title).replaceAll("<B><FONT COLOR=\"#000000\">$1</FONT></B>"));
            }
            dto.highLightTitle = highLightTitle;
            result.add(dto);
        }
        return result;
    }

    /**
     * Numbers rows in place. Article rows get consecutive indexes from startIndex. Catalog rows
     * get the 1-based position of their first catalog among all catalogs shown, so groups of 10
     * and 5 get 1 and 11. Rows without data and rows of other categories are skipped and do not
     * advance either counter.
     */
    public static void assignImpressionIndexes(int startIndex, List feedDtos) {
        int nextArticleIndex = startIndex;
        // Catalog numbering always starts at 1, independent of startIndex.
        int nextCatalogIndex = 1;
        for (Object item : feedDtos) {
            FeedAdapterDto dto = (FeedAdapterDto) item;
            switch (dto.type.category) {
                case ARTICLE:
                    // The check reads articleFeed, which buildSimpleFeeds and buildStrideFeeds set
                    // directly; createArticleDto fills articleFeedDto instead.
                    if (dto.articleFeed != null) {
                        dto.impressionIndex = nextArticleIndex++;
                    }
                    break;
                case CATALOG:
                    if (dto.catalogFeedList != null) {
                        dto.impressionIndex = nextCatalogIndex;
                        nextCatalogIndex += dto.catalogFeedList.size();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Wraps one article in an ArticleFeedDto carrying the same type and places it on a fresh row,
     * the form buildFeedsWithTieUps uses for single-article slots.
     */
    public static FeedAdapterDto createArticleDto(ArticleFeed articleFeed, FeedAdapterDto.FEED_TYPE type) {
        FeedAdapterDto feedDto = createDto(type);
        ArticleFeedDto articleDto = new ArticleFeedDto();
        articleDto.isClip = false;
        articleDto.articleFeed = articleFeed;
        articleDto.type = type;
        feedDto.articleFeedDto = articleDto;
        return feedDto;
    }

    /**
     * Base row for every builder here; a row holding only its type is how an empty slot is
     * represented.
     */
    public static FeedAdapterDto createDto(FeedAdapterDto.FEED_TYPE type) {
        FeedAdapterDto feedDto = new FeedAdapterDto();
        feedDto.type = type;
        feedDto.isClip = false;
        return feedDto;
    }

    /**
     * Moves up to limit items from the front of catalogs into a new list, shrinking the caller's
     * list in place. When fewer items remain, the result is shorter, and a limit of zero or less
     * returns an empty list. Each moved item must be a CatalogFeed or the cast throws
     * ClassCastException.
     */
    public static ArrayList takeCatalogFeeds(ArrayList catalogs, int limit) {
        ArrayList result = new ArrayList();
        for (int i = 0; i < limit && !catalogs.isEmpty(); i++) {
            result.add((CatalogFeed) catalogs.get(0));
            catalogs.remove(0);
        }
        return result;
    }

    /**
     * Copies the seven listed fields from an Article into a new ArticleFeed; no other ArticleFeed
     * field is set here.
     */
    public static ArticleFeed toArticleFeed(Article article) {
        ArticleFeed articleFeed = new ArticleFeed();
        articleFeed.articleCd = article.articleCd;
        articleFeed.detailUrl = article.detailUrl;
        articleFeed.pageTitle = article.pageTitle;
        articleFeed.thumbImageUrl = article.thumbImageUrl;
        articleFeed.topicCd = article.topicCd;
        articleFeed.clipCount = article.clipCount;
        articleFeed.newFlag = article.newFlag;
        return articleFeed;
    }
}
