/*
 * Binds a fair_perk element as three optional text fields, naiyo, period and remarks, each null
 * when absent.
 */
package net.Zenrorex.dto.ws.client.fair;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/*
 * Fair perk
 */
@Root(name = "fair_perk", strict = false)
public class FairPerk {

    @Element(name = "naiyo", required = false)
    public String naiyo;

    @Element(name = "period", required = false)
    public String period;

    @Element(name = "remarks", required = false)
    public String remarks;
}
