package net.Zenrorex.dto.feed;

/**
 * The diagnosis summary article the feed shows after its first page, by the address the display
 * rule answered.
 */
public final class DiagnosticSummaryArticle {
    private final String url;

    public DiagnosticSummaryArticle(final String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
