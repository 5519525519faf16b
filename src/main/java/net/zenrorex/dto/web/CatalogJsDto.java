package net.Zenrorex.dto.web;

/**
 * KEおまとめチェックリストカタログJSDTO
 */
public class CatalogJsDto {

    /** ID */
    public String id;

    /** 画像URL */
    public String productImageUrl;

    /** 商品名 */
    public String productNm;

    /** 商品コード */
    public String productCd;

    /** クライアントコード */
    public String clientCd;

    /** クライアント名 */
    public String clientNm;

    /** カテゴリコード */
    public String categoryCd;
}
