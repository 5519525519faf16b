/*
 * Maps one mono_shn_tkch leaf: a code and a sort number, both kept as strings, held inside
 * MonoShnTkchList.
 */
package net.Zenrorex.dto.ws.member.clip.ext.clientClip;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="mono_shn_tkch", strict=false)
public class MonoShnTkch {
	@Element(name="mono_shn_tkch_cd",required=false)
	public String monoShnTkchCd;
	
	@Element(name="mono_shn_tkch_sort_no",required=false)
	public String monoShnTkchSortNo;
}
