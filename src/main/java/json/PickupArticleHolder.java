package json;

/**
 * The map screen's latest shop search, kept between pages: industry, Tokyo-datum centre, optional
 * north-west/south-east bounds, shop-name keyword and the page to fetch (from 1).
 */
public final class PickupArticleHolder {
    public final int kind;
    public Object gyoshuCode;
    public Object center;
    public Object bounds;
    public Object keyword;
    public int start = 1;

    public PickupArticleHolder(int kind) {
        this.kind = kind;
    }
}
