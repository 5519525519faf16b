/*
 * Maps one wedding_reception_style_cd element to a label, a selected flag and a value; extra
 * children are ignored.
 */
package net.Zenrorex.dto.ws.member.dandori.wizard;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "wedding_reception_style_cd", strict = false)
public class WeddingReceptionStyleCd {
	@Element(name = "choice_nm", required = false)
	public String choiceNm;

	/**
	 * False when the element is absent, as the field is primitive.
	 */
	@Element(name = "choice_state", required = false)
	public boolean choiceState;

	@Element(name = "choice_value", required = false)
	public String choiceValue;

}
