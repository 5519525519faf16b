/*
 * Reads the fair entries placed directly in fair_list into a list of Fair. ClientFair uses it for
 * its own fair_list.
 */
package net.Zenrorex.dto.ws.search.clientFair;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "fair_list",strict = false)
public class RalneZo {
    @ElementList(required = false,entry = "fair",empty = true,inline = true, name = "fair")
    public List<Fair> fair;
}
