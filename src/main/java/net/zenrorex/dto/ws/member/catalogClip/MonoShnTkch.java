/*
 * Leaf entry of the mono_shn_tkch hierarchy, holding a code and a sort number, the latter kept as
 * text.
 */
package net.Zenrorex.dto.ws.member.catalogClip;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false, name = "mono_shn_tkch")
public class MonoShnTkch {
    @Element(name = "mono_shn_tkch_cd", required = false)
    public String monoShnTkchCd;
    @Element(name = "mono_shn_tkch_sort_no", required = false)
    public String monoShnTkchSortNo;
}
