/*
 * One budget_per_ninzu entry with four text fields, each null when absent.
 */
package net.Zenrorex.dto.ws.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="budget_per_ninzu", strict=false)
public class BudgetPerNinzu {
	@Element(name="budget", required=false) public String budget;
	/**
	 * The sort number is a String, so "10" sorts before "2" unless it is parsed to a number first.
	 */
	@Element(name="budget_sort_no", required=false) public String budgetSortNo;
	@Element(name="client_tkch_cd", required=false) public String clientTkchCd;
	@Element(name="client_tkch_nm", required=false) public String clientTkchNm;
}
