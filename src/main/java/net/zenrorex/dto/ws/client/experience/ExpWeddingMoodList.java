/*
 * Reads exp_wedding_mood entries sitting directly under exp_wedding_mood_list into a list, which
 * may be null when none appear.
 */
package net.Zenrorex.dto.ws.client.experience;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/*
 * Couple's mood of wedding list
 */
@Root(name = "exp_wedding_mood_list", strict = false)
public class ExpWeddingMoodList {

    @ElementList(name = "exp_wedding_mood", entry = "exp_wedding_mood", inline = true, empty = true, required = false)
    public List<ExpWeddingMood> expWeddingMood;
}
