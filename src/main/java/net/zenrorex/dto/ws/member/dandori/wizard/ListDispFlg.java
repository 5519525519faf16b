/*
 * Maps one list_disp_flg element to a label, a selected flag and a value, ignoring unknown
 * children.
 */
package net.Zenrorex.dto.ws.member.dandori.wizard;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "list_disp_flg", strict = false)
public class ListDispFlg {
	@Element(name = "choice_nm", required = false)
	public String choiceNm;

	/**
	 * An absent choice_state yields false, since the field is primitive.
	 */
	@Element(name = "choice_state", required = false)
	public boolean choiceState;

	@Element(name = "choice_value", required = false)
	public String choiceValue;

}
