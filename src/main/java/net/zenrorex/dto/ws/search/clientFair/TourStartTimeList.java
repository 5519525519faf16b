/*
 * Keeps each tour_start_time entry's text as a plain string, in document order. The snake_case
 * field name does not affect binding, since the entry name is given.
 */
package net.Zenrorex.dto.ws.search.clientFair;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "tour_start_time_list",strict = false)
public class TourStartTimeList {
    @ElementList(required = false,entry = "tour_start_time",empty = true,inline = true, name = "tour_start_time")
    public List<String> tour_start_time;
}
