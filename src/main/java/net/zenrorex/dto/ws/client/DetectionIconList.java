/*
 * Collects the detection_icon elements directly under detection_icon_list into one list of
 * DetectionIcon.
 */
package net.Zenrorex.dto.ws.client;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="detection_icon_list", strict=false)
public class DetectionIconList {
	@ElementList(name="detection_icon", entry="detection_icon", required=false, empty=true, inline=true)
	public List<DetectionIcon> detectionIcon;
}
