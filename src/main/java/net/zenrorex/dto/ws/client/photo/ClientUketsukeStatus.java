/*
 * Binds a client_uketsuke_status element that mixes flags, URLs and numeric codes. An absent
 * element leaves object fields null and primitive flags false, so a missing flag reads the same as
 * an explicit false.
 */
package net.Zenrorex.dto.ws.client.photo;

import java.math.BigInteger;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="client_uketsuke_status", strict = false)
public class ClientUketsukeStatus {
	
	/**
	 * Primitive boolean, so "absent" and "false" cannot be told apart.
	 */
	@Element(name="toiawase_uketsuke_flg", required=false)
	public boolean toiawaseUketsukeFlg;
	
	@Element(name="toiawase_uketsuke_url", required=false)
	public String toiawaseUketsukeUrl;
	
	/**
	 * BigInteger takes codes of any size and stays null when the element is missing.
	 */
	@Element(name="kengaku_uketsuke_kbn", required=false)
	public BigInteger kengakuUketsukeKbn;
	
	@Element(name="kengaku_yoyaku_url", required=false)
	public String kengakuYoyakuUrl;
	
	@Element(name="shiryo_seikyu_dl_flg", required=false)
	public boolean shiryoSeikyuDlFlg;
	
	@Element(name="shiryo_seikyu_url", required=false)
	public String shiryoSeikyuUrl;
	
	@Element(name="shiryo_seikyu_button_kbn", required=false)
	public BigInteger shiryoSeikyuButtonKbn;
	
}
