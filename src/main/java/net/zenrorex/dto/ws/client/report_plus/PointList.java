/*
 * Collects point entries placed directly inside point_list; with none present, the list field
 * stays null.
 */
package net.Zenrorex.dto.ws.client.report_plus;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "point_list", strict = false)
public class PointList {

    @ElementList(entry = "point", inline = true, required = false, name = "point")
    public List<Point> point;
}
