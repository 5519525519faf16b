/*
 * Binds party capacity figures as min and max pairs for buffet, seated and other layouts, plus an
 * icon list. Every bound is kept as text, so numeric checks such as min not exceeding max are left
 * to callers.
 */
package net.Zenrorex.dto.ws.client.photo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="detail_party", strict = false)
public class DetailParty {

	@Element(name="capacity_ninzu_buffet_min", required=false)
	public String capacityNinzuBuffetMin;
	
	@Element(name="capacity_ninzu_buffet_max", required=false)
	public String capacityNinzuBuffetMax;

	@Element(name="capacity_ninzu_seat_min", required=false)
	public String capacityNinzuSeatMin;
	
	@Element(name="capacity_ninzu_seat_max", required=false)
	public String capacityNinzuSeatMax;
	
	@Element(name="capacity_ninzu_etc_min", required=false)
	public String capacityNinzuEtcMin;
	
	@Element(name="capacity_ninzu_etc_max", required=false)
	public String capacityNinzuEtcMax;
	
	/**
	 * Read independently of the etc min and max pair above.
	 */
	@Element(name="capacity_ninzu_etc", required=false)
	public String capacityNinzuEtc;
	
	@Element(name="detail_detection_icon_list", required=false)
	public DetailDetectionIconList detailDetectionIconList;
	
}
