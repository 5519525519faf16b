/*
 * Article topic filters implementing CatalogFilter. Each constant pairs a string resource with a
 * two-digit code, and getCode and getResId return the stored fields unchanged.
 */
package app.clip2;

import net.Zenrorex.R;

public enum ClipArticleTopic implements CatalogFilter {
    /**
     * ALL carries a null code, so callers of getCode must handle null for this entry.
     */
    ALL(R.string.clip_article_all, null),
    TOP(R.string.clip_article_topic_top, "01"),
    /**
     * Codes do not follow declaration order: WEDDING_STYLE is 03 and MONEY_COMMON is 02, so
     * ordinal and code cannot be used interchangeably.
     */
    WEDDING_STYLE(R.string.clip_article_topic_wedding_style, "03"),
    MONEY_COMMON(R.string.clip_article_topic_money_common, "02"),
    RING(R.string.clip_article_topic_ring, "04"),
    DRESS(R.string.clip_article_topic_dress, "05"),
    BEAUTY(R.string.clip_article_topic_beauty, "06"),
    OTHER(R.string.clip_article_topic_other, "07"),
    COLUMN(R.string.clip_article_topic_column, "08");

    public final String code;
    public final int resId;

    private ClipArticleTopic(int resId, String code){
        this.code = code;
        this.resId = resId;
    }

    @Override
    public final int getResId() {
        return this.resId;
    }

    @Override
    public final String getCode() {
        return this.code;
    }
}
