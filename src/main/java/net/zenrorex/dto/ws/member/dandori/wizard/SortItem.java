/*
 * Maps one sort_item element to a label, a selected flag and a value, ignoring unknown children.
 */
package net.Zenrorex.dto.ws.member.dandori.wizard;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "sort_item", strict = false)
public class SortItem {
	@Element(name = "choice_nm", required = false)
	public String choiceNm;

	/**
	 * Primitive boolean: false when choice_state is missing.
	 */
	@Element(name = "choice_state", required = false)
	public boolean choiceState;

	@Element(name = "choice_value", required = false)
	public String choiceValue;

}
