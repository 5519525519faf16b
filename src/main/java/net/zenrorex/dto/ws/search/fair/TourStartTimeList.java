/*
 * Holds the start times listed under tour_start_time_list as plain strings, one per
 * tour_start_time entry, with no time parsing.
 */
package net.Zenrorex.dto.ws.search.fair;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * tour_start_time_list保持用Object クラス
 *
 */@Root(name= "tour_start_time_list", strict=false)
public class TourStartTimeList {
	@ElementList(required=false, empty = true, entry = "tour_start_time", inline = true, name = "tour_start_time")
	public List<String> tour_start_time ;
}
