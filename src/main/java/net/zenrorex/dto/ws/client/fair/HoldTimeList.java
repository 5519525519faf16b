/*
 * Reads hold_time elements sitting directly under hold_time_list into a list, which may be null
 * when none appear.
 */
package net.Zenrorex.dto.ws.client.fair;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/*
 * Hold time list
 */
@Root(name = "hold_time_list", strict = false)
public class HoldTimeList {

    @ElementList(name = "hold_time", entry = "hold_time", inline = true, empty = true, required = false)
    public List<HoldTime> holdTime;
}
