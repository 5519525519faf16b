/*
 * Maps the fair_uketsuke_status element nested in a Fair into two optional strings, a kbn code and
 * a URL, left null when absent.
 */
package net.Zenrorex.dto.ws.search.fair;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * フェア受付状況情報取得Object
 * 
 */
@Root(name = "fair_uketsuke_status",strict=false)
public class FairUketsukeStatus {
	@Element(required=false, name = "uketsuke_how_kbn")
	public String uketsukeHowKbn;
	@Element(required=false, name = "fair_yoyaku_url")
	public String fairYoyakuUrl;
}
