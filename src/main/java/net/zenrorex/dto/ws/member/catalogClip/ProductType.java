/*
 * Maps a product_type element to an availability flag, a count, a link URL and a type name, filled
 * by Simple XML by element name; ProductTypeList holds the repeated entries.
 */
package net.Zenrorex.dto.ws.member.catalogClip;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="product_type", strict=false)
public class ProductType
{
    //==========================================================================
    //
    // ■フィールド
    //
    //==========================================================================
    @Element(name="available", required=false)
	public boolean available;
    /**
     * count is kept as a string, while available is a primitive boolean, so a missing available
     * element reads as false rather than null.
     */
    @Element(name="count", required=false)
	public String count;
    @Element(name="link_url", required=false)
	public String linkUrl;
    @Element(name="type_name", required=false)
	public String typeName;

    //==========================================================================
    //
    // ■メソッド
    //
    //==========================================================================
    /** コンストラクタ */
    public ProductType()
    {
    }
}
