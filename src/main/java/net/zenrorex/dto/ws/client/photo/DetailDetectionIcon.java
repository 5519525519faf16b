/*
 * Binds one detail_detection_icon entry with a code, a display name and a sort number.
 */
package net.Zenrorex.dto.ws.client.photo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="detail_detection_icon", strict = false)
public class DetailDetectionIcon {

	@Element(name="detection_icon_cd", required=false)
	public String detectionIconCd;
	
	@Element(name="detection_icon_nm", required=false)
	public String detectionIconNm;
	
	/**
	 * The sort number stays text, so ordering by it as a string puts "10" before "9".
	 */
	@Element(name="detection_icon_sort_no", required=false)
	public String detectionIconSortNo;

}
