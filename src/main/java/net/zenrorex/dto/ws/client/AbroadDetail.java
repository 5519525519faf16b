/*
 * Binds the abroad_detail element to two nested optional lists and one text value; each missing
 * child leaves its field null.
 */
package net.Zenrorex.dto.ws.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="abroad_detail", strict=false)
public class AbroadDetail {
	@Element(name="chapel_area_l_list", required=false) public ChapelAreaLList chapelAreaLList;
	@Element(name="hangup_list", required=false) public HangupList hangupList;
	@Element(name="local_salon_area", required=false) public String localSalonArea;
}
