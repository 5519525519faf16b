package app.search3;

/**
 * What a web page asks to clip through the JavaScript bridge: the hall and, when given, its
 * product, plan or item, with the kind of page it came from.
 */
public class BookmarkJsDto {
    public String clientCd;
    public String productCd;
    public String planCd;
    public String itemCd;
    public String type;
}
