/*
 * Reads a single shop profile image URL from head_esthe_shop and ignores any other children.
 */
package net.Zenrorex.dto.ws.member.catalogClip;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false, name = "head_esthe_shop")
public class HeadEstheShop {
    @Element(name = "shop_profile_image_url_1", required = false)
    public String shopProfileImageUrl1;

}
