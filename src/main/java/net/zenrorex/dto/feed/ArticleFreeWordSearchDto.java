/*
 * Carries the result of one free-word article search: the search results, the diagnostic article
 * display rules to apply to them, and the word that was searched. The constructor only stores the
 * three references it is given, so the final fields cannot be reassigned, but the list is the
 * caller's own object.
 */
package net.Zenrorex.dto.feed;

import java.util.ArrayList;
import java.util.List;

import net.Zenrorex.dto.ws.ArticleSearchResults;

public class ArticleFreeWordSearchDto {
    /** 記事検索結果データ */
    public final ArticleSearchResults articleSearchResults;

    /** 診断記事表示ルールリスト */
    public final List<DiagnosticArticleDisplayRuleDto> diagnosticArticleDisplayRuleDtoList;

    /** 検索ワード */
    public final String searchWord;

    /**
     * Constructor.
     * @param articleSearchResults     {@link ArticleSearchResults}
     * @param diagnosticArticleDisplayRuleDtoList {@link List<DiagnosticArticleDisplayRuleDto>}
     * @param searchWord               {@link String}
     */
    public ArticleFreeWordSearchDto(final ArticleSearchResults articleSearchResults,
                                    final ArrayList diagnosticArticleDisplayRuleDtoList,
                                    final String searchWord) {
        // The rules parameter is a raw ArrayList, so element types are not checked here; callers
        // must put only DiagnosticArticleDisplayRuleDto entries in it.
        this.articleSearchResults = articleSearchResults;
        this.diagnosticArticleDisplayRuleDtoList = diagnosticArticleDisplayRuleDtoList;
        this.searchWord = searchWord;
    }
}
