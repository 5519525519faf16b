package net.Zenrorex.dto.clip;

import app.clip2.CassetteClipType;

/**
 * EstheListDto is DTO class for EstheClipList
 */
public class EstheListDto {

    /**	商品コード	 */
    public String productCd;
    /**	商品種類	 */
    public String productType;
    /**	商品画像	 */
    public String productImageUrl;
    /**	サロンコード	 */
    public String salonCd;
    /**	エステティックコード	 */
    public String clientCd;
    /**	エステティック名	 */
    public String clientNm;
    /**	一般エリアコード	 */
    public String clientHanCd;
    /**	商品名	 */
    public String productNm;
    /**	クリップしたＩＤ	 */
    public String exClipId;
    /**	クリップするときに使う用のタイプ	 */
    public CassetteClipType type;
}
