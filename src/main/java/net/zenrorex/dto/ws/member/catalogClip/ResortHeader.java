/*
 * Maps a resort_header element to code and name pairs for client_tkch, gyoshu, resort area and
 * resort spot, plus a main image URL. Simple XML fills each field by element name and leaves
 * absent ones null.
 */
package net.Zenrorex.dto.ws.member.catalogClip;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict=false lets unrecognised child elements be skipped without raising an error.
 */
@Root(name="resort_header", strict=false)
public class ResortHeader
{
    //==========================================================================
    //
    // ■フィールド
    //
    //==========================================================================
    @Element(name="client_tkch_cd", required=false)
	public String clientTkchCd;
    @Element(name="client_tkch_nm", required=false)
	public String clientTkchNm;
    @Element(name="gyoshu_cd", required=false)
	public String gyoshuCd;
    @Element(name="gyoshu_nm", required=false)
	public String gyoshuNm;
    @Element(name="main_image_url", required=false)
	public String mainImageUrl;
    /**
     * Area and spot are separate code and name pairs, and nothing here checks that a spot belongs
     * to the given area.
     */
    @Element(name="resort_area_cd", required=false)
	public String resortAreaCd;
    @Element(name="resort_area_nm", required=false)
	public String resortAreaNm;
    @Element(name="resort_spot_cd", required=false)
	public String resortSpotCd;
    @Element(name="resort_spot_nm", required=false)
	public String resortSpotNm;
    
    //==========================================================================
    //
    // ■メソッド
    //
    //==========================================================================
    /** コンストラクタ */
    public ResortHeader()
    {
    }
}
