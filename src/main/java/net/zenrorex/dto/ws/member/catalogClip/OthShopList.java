/*
 * Collects the oth_shop children of an oth_shop_list element, reached through
 * NijikaiAccess.othShopList, into a list of OthShop objects.
 */
package net.Zenrorex.dto.ws.member.catalogClip;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Entries are inline, so each oth_shop sits directly under oth_shop_list; the list is not sorted
 * by othShopSortNo here.
 */
@Root(name="oth_shop_list", strict=false)
public class OthShopList
{
    //==========================================================================
    //
    // ■フィールド
    //
    //==========================================================================
    @ElementList(name="oth_shop", inline=true, entry="oth_shop", required=false, empty=true)
	public List<OthShop> othShop;

    //==========================================================================
    //
    // ■メソッド
    //
    //==========================================================================
    /** コンストラクタ */
    public OthShopList()
    {
    }
}
