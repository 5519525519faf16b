/*
 * Gathers every plan element found directly under plan_list into Plan objects; the field is null
 * when no plan entries appear.
 */
package net.Zenrorex.dto.ws.client.plan;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "plan_list", strict = false)
public class PlanList {

    @ElementList(
            entry = "plan",
            inline = true,
            empty = true,
            required = false,
            name = "plan"
    )
    public List<Plan> plan;
}
