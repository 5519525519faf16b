package net.Zenrorex.dto.clip;

import app.clip2.RingClipType;

/**
 * RingListDto is DTO class for RingClipList
 */
public class RingListDto {

    /**	商品コード	 */
    public String productCd;
    /**	商品種類	 */
    public String productType;
    /**	商品画像	 */
    public String productImageUrl;
    /**	詳細ID	 */
    public Integer subId;
    /**	クライアントコード	 */
    public String clientCd;
    /**	クライアント名	 */
    public String clientNm;
    /**	一般エリアコード	 */
    public String clientHanCd;
    /**	クライアント画像	 */
    public String clientImageUrl;
    /**	商品名	 */
    public String productNm;
    /**	クリップしたＩＤ	 */
    public String exClipId;
    /**	クリップするときに使う用のタイプ	 */
    public RingClipType type;

}
