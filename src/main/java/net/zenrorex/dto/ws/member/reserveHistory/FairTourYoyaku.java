/*
 * Maps fair_tour_yoyaku: a number plus start and end times kept as strings.
 */
package net.Zenrorex.dto.ws.member.reserveHistory;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "fair_tour_yoyaku", strict = false)
public class FairTourYoyaku {
	@Element(name = "tour_end_time", required = false)
	public String tourEndTime;

	/**
	 * Boxed Integer, so a missing tour_no stays null instead of 0.
	 */
	@Element(name = "tour_no", required = false)
	public Integer tourNo;

	@Element(name = "tour_start_time", required = false)
	public String tourStartTime;

}
