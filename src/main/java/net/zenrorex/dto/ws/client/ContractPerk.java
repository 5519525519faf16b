/*
 * Maps contract_perk to three optional text fields; tekiyo_period is kept as text and is not
 * parsed.
 */
package net.Zenrorex.dto.ws.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="contract_perk", strict=false)
public class ContractPerk {
	@Element(name="naiyo", required=false) public String naiyo;
	@Element(name="remarks", required=false) public String remarks;
	@Element(name="tekiyo_period", required=false) public String tekiyoPeriod;
}
