package net.Zenrorex.dto.ws.search.client;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "todofuken_list", strict = false)
public class TodofukenList {
    @ElementList(entry = "todofuken", inline = true, empty = true, name = "todofuken", required = false)
    public List<Todofuken> todofuken;
}
