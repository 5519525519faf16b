/*
 * Reads the wedding_style elements that sit directly under wedding_style_list into a list of
 * WeddingStyle. With no entries, the list may stay null.
 */
package net.Zenrorex.dto.ws.search.client;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "wedding_style_list",strict = false)
public class WeddingStyleList {
    @ElementList(required = false,entry="wedding_style",empty = true,inline = true,name="wedding_style")
    public List<WeddingStyle> weddingStyle;
}
