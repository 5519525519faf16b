/*
 * Maps one nomble element to a label and link URL pair; NombleList collects these from repeated
 * nomble entries.
 */
package net.Zenrorex.dto.ws.member.catalogClip;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * With strict false and both elements optional, an empty nomble element still yields an object,
 * just with both fields null.
 */
@Root(name="nomble", strict=false)
public class Nomble
{
    //==========================================================================
    //
    // ■フィールド
    //
    //==========================================================================
    @Element(name="label_name", required=false)
	public String labelName;
    @Element(name="link_url", required=false)
	public String linkUrl;
	
    //==========================================================================
    //
    // ■メソッド
    //
    //==========================================================================
    /** コンストラクタ */
    public Nomble()
    {
    }
}
