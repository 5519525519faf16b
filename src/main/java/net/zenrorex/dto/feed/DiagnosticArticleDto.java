/*
 * Holds the fixed display data of one diagnostic article: its code, page title, topic code,
 * thumbnail image URL and detail page URL.
 */
package net.Zenrorex.dto.feed;

public final class DiagnosticArticleDto {
    public final String articleCd;
    public final String pageTitle;
    public final String topicCd;
    public final String thumbImageUrl;
    public final String detailUrl;

    public DiagnosticArticleDto(final String articleCd,
                                final String pageTitle,
                                final String topicCd,
                                final String thumbImageUrl,
                                final String detailUrl) {
        // Each value is stored exactly as passed, with no null or empty check, so the fields may
        // be null.
        this.articleCd = articleCd;
        this.pageTitle = pageTitle;
        this.topicCd = topicCd;
        this.thumbImageUrl = thumbImageUrl;
        this.detailUrl = detailUrl;
    }
}
