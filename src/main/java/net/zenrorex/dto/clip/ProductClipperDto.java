package net.Zenrorex.dto.clip;

/**
 * ProductClipperDto is DTO class for ProductClipper
 */
public class ProductClipperDto {

    /**	商品コード	 */
    public String productCd;
    /**	商品種類	 */
    public String productType;
    /**	商品名	 */
    public String productNm;
    /**	商品画像URL	 */
    public String productImageUrl;
    /**	会場コード	 */
    public String clientCd;
}
