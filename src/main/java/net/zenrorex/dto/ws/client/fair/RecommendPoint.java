/*
 * Binds a recommend_point element: a catch line, a tanto image URL, name and duty, and explanatory
 * text. Each is optional and null when absent.
 */
package net.Zenrorex.dto.ws.client.fair;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/*
 * Recommend point
 */
@Root(name = "recommend_point", strict = false)
public class RecommendPoint {

    @Element(name = "recommend_catch", required = false)
    public String recommendCatch;

    @Element(name = "tanto_image_url", required = false)
    public String tantoImageUrl;

    @Element(name = "tanto_nm", required = false)
    public String tantoNm;

    @Element(name = "tanto_duty", required = false)
    public String tantoDuty;

    @Element(name = "explain", required = false)
    public String explain;
}
