/*
 * Collects plan elements listed directly under plan_list, with no wrapper; MonoDetail reaches the
 * plans through this object.
 */
package net.Zenrorex.dto.ws.client;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "plan_list", strict = false)
public class PlanList {
	@ElementList(entry = "plan", inline = true, name = "plan", required = false, empty = true)
	public List<Plan> plan;
}
