/*
 * Holds the repeated wedding_reception_style_cd entries inside wedding_reception_style_cd_list.
 */
package net.Zenrorex.dto.ws.member.dandori.wizard;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "wedding_reception_style_cd_list", strict = false)
public class WeddingReceptionStyleCdList {
	/**
	 * Inline, so each entry is a direct child; with none present the field stays null.
	 */
	@ElementList(entry = "wedding_reception_style_cd", inline = true, name = "wedding_reception_style_cd", required = false, empty = true)
	public List<WeddingReceptionStyleCd> weddingReceptionStyleCd;

}
