/*
 * Header data for one client: kana and plain names, client and root product codes, a QR code URL,
 * nested cafe info and two flags.
 */
package net.Zenrorex.dto.ws.member.catalogClip;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false, name = "client_header")
public class ClientHeader {
    @Element(name = "client_kana_nm", required = false)
    public String clientKanaNm;
    @Element(name = "client_cd", required = false)
    public String clientCd;
    @Element(name = "root_product_cd", required = false)
    public String rootProductCd;
    @Element(name = "client_nm", required = false)
    public String clientNm;
    @Element(name = "qr_cd_url", required = false)
    public String qrCdUrl;
    /**
     * A primitive boolean, so a missing element reads as false and cannot be told apart from an
     * explicit false.
     */
    @Element(name = "photo_album_keisai_kenri_flg", required = false)
    public boolean photoAlbumKeisaiKenriFlg;
    @Element(name = "cafe_client_info", required = false)
    public CafeClientInfo cafeClientInfo;
    /**
     * Also primitive, so an absent kuchikomi_flg likewise yields false.
     */
    @Element(name = "kuchikomi_flg", required = false)
    public boolean kuchikomiFlg;


}
