/*
 * Holds the naiyo, remarks and tekiyo_period text of the raikan_perk element, each null when
 * absent; tekiyo_period is kept as text and never parsed.
 */
package net.Zenrorex.dto.ws.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "raikan_perk", strict = false)
public class RaikanPerk {
	@Element(name = "naiyo", required = false)
	public String naiyo;
	@Element(name = "remarks", required = false)
	public String remarks;
	@Element(name = "tekiyo_period", required = false)
	public String tekiyoPeriod;
}
