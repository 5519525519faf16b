/*
 * Collects point elements listed directly under point_list, without a wrapper element; the list
 * field may be null.
 */
package net.Zenrorex.dto.ws.client;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "point_list", strict = false)
public class PointList {
	@ElementList(entry = "point", inline = true, name = "point", required = false)
	public List<Point> point;

}
