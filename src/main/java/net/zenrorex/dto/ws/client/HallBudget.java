/*
 * Wraps one optional budget_per_ninzu_list element, bound to BudgetPerNinzuList and left null when
 * it is absent.
 */
package net.Zenrorex.dto.ws.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="hall_budget",strict = false)
public class HallBudget {
	@Element(required=false,name="budget_per_ninzu_list")
	public BudgetPerNinzuList budgetPerNinzuList;
}
