/*
 * Pairs one diagnostic article with two keyword lists that decide when that article is shown; the
 * constructor stores each reference as given.
 */
package net.Zenrorex.dto.feed;

import java.util.List;

public final class DiagnosticArticleDisplayRuleDto {
    public final List<String> keywords1;
    public final List<String> keywords2;
    public final DiagnosticArticleDto article;

    public DiagnosticArticleDisplayRuleDto(final List keywords1,
                                           final List keywords2,
                                           final DiagnosticArticleDto article) {
        // Both keyword parameters are raw Lists, so the constructor does not check that their
        // elements are Strings.
        this.keywords1 = keywords1;
        this.keywords2 = keywords2;
        this.article = article;
    }
}
