/*
 * Reads fair_event elements placed directly under fair_event_list into a list, which may be null
 * when none are present.
 */
package net.Zenrorex.dto.ws.client.fair;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/*
 * Fair event list
 */
@Root(name = "fair_event_list", strict = false)
public class FairEventList {

    @ElementList(name = "fair_event", entry = "fair_event", inline = true, empty = true, required = false)
    public List<FairEvent> fairEvent;
}
