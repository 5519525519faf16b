/*
 * One detection_icon entry with code, name and sort number; the sort number is text, so ordering
 * by it is lexical unless it is parsed.
 */
package net.Zenrorex.dto.ws.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="detection_icon", strict=false)
public class DetectionIcon {
	@Element(name="detection_icon_cd", required=false) public String detectionIconCd;
	@Element(name="detection_icon_nm", required=false) public String detectionIconNm;
	@Element(name="detection_icon_sort_no", required=false) public String detectionIconSortNo;
}
