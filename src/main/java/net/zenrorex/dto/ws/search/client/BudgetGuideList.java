/*
 * Wraps budget_guide_list, collecting each budget_guide child, placed directly inside it, into
 * BudgetGuide objects in order.
 */
package net.Zenrorex.dto.ws.search.client;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "budget_guide_list", strict = false)
public class BudgetGuideList {
    @ElementList(entry = "budget_guide", inline = true, empty = true, name = "budget_guide", required = false)
    public List<BudgetGuide> budgetGuide;
}
