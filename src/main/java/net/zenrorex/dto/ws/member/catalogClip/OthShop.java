/*
 * Maps one oth_shop element, read inside OthShopList, to a shop name and a sort number.
 */
package net.Zenrorex.dto.ws.member.catalogClip;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="oth_shop", strict=false)
public class OthShop
{
    //==========================================================================
    //
    // ■フィールド
    //
    //==========================================================================
    @Element(name="oth_shop_nm", required=false)
	public String othShopNm;
    /**
     * The sort number stays a string, so ordering by it needs a numeric parse first; compared as
     * strings, "10" sorts before "2".
     */
    @Element(name="oth_shop_sort_no", required=false)
	public String othShopSortNo;
    
    //==========================================================================
    //
    // ■メソッド
    //
    //==========================================================================
    /** コンストラクタ */
    public OthShop()
    {
    }
}
