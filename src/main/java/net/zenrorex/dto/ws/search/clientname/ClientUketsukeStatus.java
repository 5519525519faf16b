/*
 * Holds flags, kbn values and URLs for a client; the two flags are primitive booleans and the rest
 * stay as strings.
 */
package net.Zenrorex.dto.ws.search.clientname;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false, name="client_uketsuke_status")
public class ClientUketsukeStatus {

    /**
     * As a primitive boolean this reads false when the tag is missing, so absence and an explicit
     * false look the same.
     */
    @Element(required = false, name = "toiawase_uketsuke_flg")
    public boolean toiawaseUketsukeFlg;

    @Element(required = false, name = "kengaku_uketsuke_kbn")
    public String kengakuUketsukeKbn;

    @Element(required = false, name = "shiryo_seikyu_button_kbn")
    public String shiryoSeikyuButtonKbn;

    @Element(required = false, name = "kengaku_yoyaku_url")
    public String kengakuYoyakuUrl;

    @Element(required = false, name = "shiryo_seikyu_url")
    public String shiryoSeikyuUrl;

    @Element(required = false, name = "toiawase_uketsuke_url")
    public String toiawaseUketsukeUrl;

    @Element(required = false, name = "estimate_uketsuke_url")
    public String estimateUketsukeUrl;

    /**
     * Same rule as toiawaseUketsukeFlg: a missing tag gives false.
     */
    @Element(required = false, name = "estimate_uketsuke_flg")
    public boolean estimateUketsukeFlg;
}
