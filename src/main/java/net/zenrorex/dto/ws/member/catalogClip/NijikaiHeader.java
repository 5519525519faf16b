package net.Zenrorex.dto.ws.member.catalogClip;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Unknown child elements are skipped because strict is false; missing ones leave their field null.
 */
@Root(name="nijikai_header", strict=false)
public class NijikaiHeader
{
    //==========================================================================
    //
    // ■フィールド
    //
    //==========================================================================
    @Element(name="area_cd", required=false)
	public String areaCd;
    @Element(name="area_nm", required=false)
	public String areaNm;
    @Element(name="group_nm", required=false)
	public String groupNm;
    /**
     * Each Cd field is paired with an Nm field of the same prefix, but the two are read
     * independently, so one can be set while the other is null.
     */
    @Element(name="gyoshu_cd", required=false)
	public String gyoshuCd;
    @Element(name="gyoshu_nm", required=false)
	public String gyoshuNm;
    @Element(name="han_cd", required=false)
	public String hanCd;
    @Element(name="han_nm", required=false)
	public String hanNm;
    @Element(name="main_image_url", required=false)
	public String mainImageUrl;
    @Element(name="todofuken_cd", required=false)
	public String todofukenCd;
    @Element(name="todofuken_nm", required=false)
	public String todofukenNm;

    //==========================================================================
    //
    // ■メソッド
    //
    //==========================================================================
    /** コンストラクタ */
    public NijikaiHeader()
    {
    }
}
