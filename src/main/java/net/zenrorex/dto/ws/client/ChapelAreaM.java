/*
 * One chapel_area_m entry with four optional text fields; the sort number is text, so numeric
 * ordering requires parsing it.
 */
package net.Zenrorex.dto.ws.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="chapel_area_m", strict=false)
public class ChapelAreaM {
	@Element(name="chapel_area_m_cd", required=false) public String chapelAreaMCd;
	@Element(name="chapel_area_m_nm", required=false) public String chapelAreaMNm;
	@Element(name="chapel_area_m_seo_nm", required=false) public String chapelAreaMSeoNm;
	@Element(name="chapel_area_m_sort_no", required=false) public String chapelAreaMSortNo;
}
