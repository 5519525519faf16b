/*
 * Holds the fair_uketsuke_status block: a fair_yoyaku_url string and an uketsuke_how_kbn code.
 * Both are left null when their elements are missing.
 */
package net.Zenrorex.dto.ws.search.clientFair;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "fair_uketsuke_status",strict = false)
public class FairUketsukeStatus {
    @Element(name = "fair_yoyaku_url",required = false)
    public String fairYoyakuUrl;
    @Element(name = "uketsuke_how_kbn",required = false)
    public String uketsukeHowKbn;
}
