/*
 * Collects every feeling_taste element directly under feeling_taste_list, with no wrapper element;
 * the field stays null when none appear.
 */
package net.Zenrorex.dto.ws.feed;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@SuppressWarnings("unused")
@Root(name = "feeling_taste_list", strict = false)
public class FeelingTasteList {

    @ElementList(entry = "feeling_taste", inline = true, name = "feeling_taste", required = false)
    public List<FeelingTaste> feelingTastes;
}
