/*
 * Binds a tour_start_time_list XML element through Simple XML, collecting each inline
 * tour_start_time child as a string and skipping unknown child elements.
 */
package net.Zenrorex.dto.ws.search.shimidashiFair

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(strict = false, name = "tour_start_time_list")
data class  TourStartTimeList(@field:ElementList(name = "tour_start_time",
                        required = false, inline = true,entry = "tour_start_time",empty = true) var tourStartTimeList: List<String>? = null)
