/*
 * Gathers the text of each image_url child, written inline with no wrapper, into a list of strings
 * that Pattern holds.
 */
package net.Zenrorex.dto.ws.client.report_plus;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false, name="image_list")
public class ImageList {

    @ElementList(required = false, name = "image_url", entry = "image_url", empty=true, inline=true)
    public List<String> imageUrl;

}
