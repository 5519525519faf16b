/*
 * Collects the hall_plan_tkch entries placed directly inside hall_plan_tkch_list, with no extra
 * wrapper; if none appear, the list stays null.
 */
package net.Zenrorex.dto.ws.client.plan;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "hall_plan_tkch_list", strict = false)
public class HallPlanTkchList {

    @ElementList(
            entry = "hall_plan_tkch",
            inline = true,
            empty = true,
            required = false,
            name = "hall_plan_tkch"
    )
    public List<HallPlanTkch> hallPlanTkch;
}
