package app.guide;

/**
 * The tabs of the browsing history screen, in page order: the halls, then the articles.
 */
public enum HistoryTab {
    CLIENT,
    ARTICLE
}
