/*
 * Holds the client_uketsuke_status block: a toiawase flag and URL, a kengaku kbn with its yoyaku
 * URL, and a shiryo seikyu URL with its button kbn.
 */
package net.Zenrorex.dto.ws.search.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "client_uketsuke_status", strict = false)
public class ClientUketsukeStatus {

    /**
     * Primitive boolean, so a missing element reads as false rather than unknown.
     */
    @Element(name = "toiawase_uketsuke_flg", required = false)
    public boolean toiawaseUketsukeFlg;

    @Element(name = "toiawase_uketsuke_url", required = false)
    public String toiawaseUketsukeUrl;

    @Element(name = "kengaku_uketsuke_kbn", required = false)
    public String kengakuUketsukeKbn;

    @Element(name = "kengaku_yoyaku_url", required = false)
    public String kengakuYoyakuUrl;

    @Element(name = "shiryo_seikyu_url", required = false)
    public String shiryoSeikyuUrl;

    @Element(name = "shiryo_seikyu_button_kbn", required = false)
    public String shiryoSeikyuButtonKbn;

}
