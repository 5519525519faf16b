/*
 * Maps one dandori_pattern_kbn element to a label, a selected flag and a value; unknown child
 * elements are ignored.
 */
package net.Zenrorex.dto.ws.member.dandori.wizard;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "dandori_pattern_kbn", strict = false)
public class DandoriPatternKbn {
	@Element(name = "choice_nm", required = false)
	public String choiceNm;

	/**
	 * Primitive, so a missing choice_state leaves false, not null.
	 */
	@Element(name = "choice_state", required = false)
	public boolean choiceState;

	@Element(name = "choice_value", required = false)
	public String choiceValue;

}
