/*
 * Reads tour elements placed directly under tour_list into a list, which may be null when none are
 * present.
 */
package net.Zenrorex.dto.ws.client.fair;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/*
 * Tour list
 */
@Root(name = "tour_list", strict = false)
public class TourList {

    @ElementList(name = "tour", entry = "tour", inline = true, empty = true, required = false)
    public List<Tour> tour;
}
