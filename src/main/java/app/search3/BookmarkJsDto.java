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
    /** The hall: 1 a wedding hall, 2 a ring shop's brand, 3 a beauty salon. */
    public String clientType;
    public String clientNm;
    public String clientImageUrl;
    public String gyoshuCd;
    public String hanCd;
    public String todofukenCd;
    /** The shop of a beauty salon page. */
    public String shopCd;
    public String productType;
    public String productNm;
    public String productImageUrl;
}
