/*
 * Collects repeated budget_per_ninzu elements; inline=true means they sit directly under
 * budget_per_ninzu_list with no extra wrapper element.
 */
package net.Zenrorex.dto.ws.client;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="budget_per_ninzu_list", strict=false)
public class BudgetPerNinzuList {
	@ElementList(name="budget_per_ninzu", entry="budget_per_ninzu", required=false, empty=true, inline=true)
	public List<BudgetPerNinzu> budgetPerNinzu;
}
