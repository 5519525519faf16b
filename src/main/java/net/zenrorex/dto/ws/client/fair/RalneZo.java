/*
 * Reads fair elements placed directly under fair_list into a list of Fair, which may be null when
 * none are present.
 */
package net.Zenrorex.dto.ws.client.fair;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/*
 * Fair list
 */
@Root(name = "fair_list", strict = false)
public class RalneZo {

    @ElementList(name = "fair", entry = "fair", inline = true, empty = true, required = false)
    public List<Fair> fair;
}
