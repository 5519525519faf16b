/*
 * Gathers the repeated product_type children of a product_type_list element into a list of
 * ProductType objects.
 */
package net.Zenrorex.dto.ws.member.catalogClip;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Because the list is inline, entries appear directly under product_type_list, and strict=false
 * skips any other child elements found there.
 */
@Root(name="product_type_list", strict=false)
public class ProductTypeList
{
    //==========================================================================
    //
    // ■フィールド
    //
    //==========================================================================
    @ElementList(name="product_type", inline=true, entry="product_type", required=false, empty=true)
	public List<ProductType> productType;
    
    //==========================================================================
    //
    // ■メソッド
    //
    //==========================================================================
    /** コンストラクタ */
    public ProductTypeList()
    {
    }
}
