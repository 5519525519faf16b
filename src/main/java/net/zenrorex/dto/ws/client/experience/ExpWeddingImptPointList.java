/*
 * Reads exp_wedding_impt_point entries placed directly under exp_wedding_impt_point_list into a
 * list, which may be null when no entries are present.
 */
package net.Zenrorex.dto.ws.client.experience;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/*
 * Couple's important point of wedding list
 */
@Root(name = "exp_wedding_impt_point_list", strict = false)
public class ExpWeddingImptPointList {

    @ElementList(name = "exp_wedding_impt_point", entry = "exp_wedding_impt_point", inline = true, empty = true, required = false)
    public List<ExpWeddingImptPoint> expWeddingImptPoint;
}
