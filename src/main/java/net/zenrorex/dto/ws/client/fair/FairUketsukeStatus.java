/*
 * Binds fair_uketsuke_status as a kbn code and a booking URL, both optional text that stays null
 * when missing.
 */
package net.Zenrorex.dto.ws.client.fair;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/*
 * Fair reception status
 */
@Root(name = "fair_uketsuke_status", strict = false)
public class FairUketsukeStatus {

    @Element(name = "uketsuke_how_kbn", required = false)
    public String uketsukeHowKbn;

    @Element(name = "fair_yoyaku_url", required = false)
    public String fairYoyakuUrl;
}
