/*
 * Holds concept_movie's access key and thumbnail URL as strings; Movie has the same two fields
 * under another element.
 */
package net.Zenrorex.dto.ws.search.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "concept_movie", strict = false)
public class ConceptMovie {

    @Element(name = "access_key", required = false)
    public String accessKey;

    @Element(name = "thumbnail_url", required = false)
    public String thumbnailUrl;

}
