/*
 * Binds a ring_shohin element as a Shohin with every inherited field, plus one extra image URL
 * read from shohin_image_url_1.
 */
package net.Zenrorex.dto.ws.search.ringShohin;

import net.Zenrorex.dto.ws.search.shohin.Shohin;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ring_shohin", strict = false)
public class RingShohin extends Shohin {
    @Element(name = "shohin_image_url_1", required = false)
    public String shohinImageUrl1;
}
