/*
 * Status values for a client: six primitive boolean flags, two kbn strings and four URL strings.
 * Each flag reads as false when its element is missing, while the strings stay null instead.
 */
package net.Zenrorex.dto.ws.member.catalogClip;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false, name = "client_uketsuke_status")
public class ClientUketsukeStatus {
    @Element(name = "kengaku_yoyaku_finished_flg", required = false)
    public boolean kengakuYoyakuFinishedFlg;
    /**
     * Kept as the raw kbn text; no set of allowed values is checked here.
     */
    @Element(name = "shiryo_seikyu_button_kbn", required = false)
    public String shiryoSeikyuButtonKbn;
    @Element(name = "shiryo_seikyu_net_flg", required = false)
    public boolean shiryoSeikyuNetFlg;
    /**
     * The flag and its URL arrive as separate elements, so a true flag does not ensure the
     * matching URL field is non-null.
     */
    @Element(name = "estimate_uketsuke_flg", required = false)
    public boolean estimateUketsukeFlg;
    @Element(name = "kengaku_yoyaku_url", required = false)
    public String kengakuYoyakuUrl;
    @Element(name = "shiryo_seikyu_dl_flg", required = false)
    public boolean shiryoSeikyuDlFlg;
    @Element(name = "toiawase_uketsuke_url", required = false)
    public String toiawaseUketsukeUrl;
    @Element(name = "estimate_uketsuke_url", required = false)
    public String estimateUketsukeUrl;
    @Element(name = "shiryo_seikyu_url", required = false)
    public String shiryoSeikyuUrl;
    @Element(name = "kengaku_uketsuke_kbn", required = false)
    public String kengakuUketsukeKbn;
    @Element(name = "toiawase_uketsuke_flg", required = false)
    public boolean toiawaseUketsukeFlg;
    @Element(name = "shiryo_seikyu_finished_flg", required = false)
    public boolean shiryoSeikyuFinishedFlg;
}
