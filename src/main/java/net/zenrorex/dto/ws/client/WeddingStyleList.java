/*
 * Reads the wedding_style entries that sit directly under wedding_style_list, with no wrapper
 * element, into a list of WeddingStyle objects.
 */
package net.Zenrorex.dto.ws.client;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/*
 * Wedding style list
 */
@Root(name = "wedding_style_list", strict = false)
public class WeddingStyleList {

    /**
     * Has no initializer and is optional, so it may be null when no entries arrive.
     */
    @ElementList(name = "wedding_style", entry = "wedding_style", inline = true, empty = true, required = false)
    public List<WeddingStyle> weddingStyle;
}
