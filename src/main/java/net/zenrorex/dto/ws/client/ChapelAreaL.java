/*
 * One chapel_area_l entry with text codes, a nested chapel_area_m_list and three flags, all read
 * by Simple XML.
 */
package net.Zenrorex.dto.ws.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="chapel_area_l", strict=false)
public class ChapelAreaL {
	@Element(name="chapel_area_l_cd", required=false) public String chapelAreaLCd;
	@Element(name="chapel_area_l_nm", required=false) public String chapelAreaLNm;
	@Element(name="chapel_area_l_sort_no", required=false) public String chapelAreaLSortNo;
	/**
	 * Primitive boolean fields cannot be null, so a missing flag element reads as false, the same
	 * as an explicit false.
	 */
	@Element(name="chapel_area_m_other_flg", required=false) public boolean chapelAreaMOtherFlg;
	@Element(name="chapel_area_m_list", required=false) public ChapelAreaMList chapelAreaMList;
	@Element(name="japanese_staff_flg", required=false) public boolean japaneseStaffFlg;
	@Element(name="salon_flg", required=false) public boolean salonFlg;
}
