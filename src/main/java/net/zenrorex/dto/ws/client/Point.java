/*
 * One point entry: title, caption, detail text, main image URL and sort number, each an optional
 * string. Because the sort number is text, "2" sorts after "10" in string order.
 */
package net.Zenrorex.dto.ws.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "point", strict = false)
public class Point {
	@Element(name = "point_caption", required = false)
	public String pointCaption;
	@Element(name = "point_detail", required = false)
	public String pointDetail;
	@Element(name = "point_main_image_url", required = false)
	public String pointMainImageUrl;
	@Element(name = "point_sort_no", required = false)
	public String pointSortNo;
	@Element(name = "point_title", required = false)
	public String pointTitle;
}
