/*
 * Wraps a nomble_list element and gathers its repeated nomble children into a list of Nomble
 * objects.
 */
package net.Zenrorex.dto.ws.member.catalogClip;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Since the list is inline, nomble entries sit directly inside nomble_list with no extra wrapper;
 * required=false lets the list be missing without failing the read.
 */
@Root(name="nomble_list", strict=false)
public class NombleList
{
    //==========================================================================
    //
    // ■フィールド
    //
    //==========================================================================
    @ElementList(name="nomble", inline=true, entry="nomble", required=false, empty=true)
	public List<Nomble> nomble;
    
    //==========================================================================
    //
    // ■メソッド
    //
    //==========================================================================
    /** コンストラクタ */
    public NombleList()
    {
    }
}
