package app.core.data.model;

/**
 * The fields every dandori (planning item) carries: its id and code, name, category, the two
 * useful links shown with it and its display order.
 */
public class DandoriBase {
    public int dandoriId;
    public String dandoriCd;
    public String dandoriNm;
    public int dandoriCagteoryId;
    public String usefulLink;
    public String usefulNm;
    public String usefulLink2;
    public String usefulNm2;
    public int dispOrder;
}
