/*
 * Carries the client_uketsuke_status element, with its kbn codes, URLs and boolean flags, all
 * optional.
 */
package net.Zenrorex.dto.ws.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="client_uketsuke_status", strict=false)
public class ClientUketsukeStatus {
	@Element(name="kengaku_uketsuke_kbn", required=false) public String kengakuUketsukeKbn;
	/**
	 * Each URL is stored as plain text just as it is received, with no checking here.
	 */
	@Element(name="kengaku_yoyaku_url", required=false) public String kengakuYoyakuUrl;
	@Element(name="shiryo_seikyu_button_kbn", required=false) public String shiryoSeikyuButtonKbn;
	/**
	 * Missing flag elements read as false because these fields are primitive booleans, while the
	 * kbn fields are Strings and stay null instead.
	 */
	@Element(name="shiryo_seikyu_dl_flg", required=false) public boolean shiryoSeikyuDlFlg;
	@Element(name="shiryo_seikyu_net_flg", required=false) public boolean shiryoSeikyuNetFlg;
	@Element(name="shiryo_seikyu_url", required=false) public String shiryoSeikyuUrl;
	@Element(name="toiawase_uketsuke_flg", required=false) public boolean toiawaseUketsukeFlg;
	@Element(name="toiawase_uketsuke_url", required=false) public String toiawaseUketsukeUrl;
}
