/*
 * Wraps the repeated dandori_pattern_kbn entries of one list element.
 */
package net.Zenrorex.dto.ws.member.dandori.wizard;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "dandori_pattern_kbn_list", strict = false)
public class DandoriPatternKbnList {
	/**
	 * Inline, so entries sit directly under the parent element; if none appear, the field stays
	 * null.
	 */
	@ElementList(entry = "dandori_pattern_kbn", inline = true, name = "dandori_pattern_kbn", required = false, empty = true)
	public List<DandoriPatternKbn> dandoriPatternKbn;

}
