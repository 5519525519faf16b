/*
 * Binds a wedding hall's style, its capacity text and its detection icons. The icon list shares
 * its type with DetailParty.
 */
package net.Zenrorex.dto.ws.client.photo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="detail_wedding_hall", strict = false)
public class DetailWeddingHall {

	@Element(name="wedding_style", required=false)
	public String weddingStyle;
	
	@Element(name="capacity_ninzu", required=false)
	public String capacityNinzu;
	
	@Element(name="detail_detection_icon_list", required=false)
	public DetailDetectionIconList detailDetectionIconList;
	
}
