/*
 * Collects the nijikai_charge elements that sit directly under nijikai_charge_list. Inline means
 * there is no extra wrapper element around the entries, and the list field may be null.
 */
package net.Zenrorex.dto.ws.client;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "nijikai_charge_list", strict = false)
public class NijikaiChargeList {
	@ElementList(entry = "nijikai_charge", inline = true, name = "nijikai_charge", required = false, empty = true)
	public List<NijikaiCharge> nijikaiCharge;
}
