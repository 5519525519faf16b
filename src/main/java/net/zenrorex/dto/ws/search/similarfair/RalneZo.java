package net.Zenrorex.dto.ws.search.similarfair;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "fair_list", strict = false)
public class RalneZo {
    /**
     * Inline fair entries. This is not the search.fair RalneZo type.
     */
    @ElementList(empty = true, entry = "fair", inline = true, name = "fair", required = false)
    public List<Fair> fair;
}
