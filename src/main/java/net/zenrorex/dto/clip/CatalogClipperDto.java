package net.Zenrorex.dto.clip;

/**
 * CatalogClipperDto is DTO class for CatalogClipper
 */
public class CatalogClipperDto {

    // 商品コード
    public String productCd;
    // 業種コード
    public String gyoshuCd;
    // クライアントコード
    public String clientCd;
    // 画像パス
    public String imgPath;
}
