/*
 * Holds movie's thumbnail URL and access key; same fields as ConceptMovie, read from a different
 * element.
 */
package net.Zenrorex.dto.ws.search.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "movie", strict = false)
public class Movie {

    @Element(name = "thumbnail_url", required = false)
    public String thumbnailUrl;

    @Element(name = "access_key", required = false)
    public String accessKey;

}
