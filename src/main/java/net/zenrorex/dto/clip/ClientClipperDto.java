package net.Zenrorex.dto.clip;

/**
 * clipで使う会場のdto.
 */
public class ClientClipperDto {

    /**	エリアコード.	 */
    public String hanCd;
    /**	クライアントコード(会場コード).	 */
    public String clientCd;
    /**	クライアント会場画像.	 */
    public String clientImageUrl;
    /**
     * 都道府県コード.
     */
    public String todofukenCd;
    /**
     * 会場種別.
     */
    public String clientType;
    /**	クライアント名	 */
    public String clientNm;

    /**
     * 業種コード
     */
    public String gyoshuCd;
}
