/*
 * Reads the experience elements placed directly under experience_list into a list, which may be
 * null when none are present.
 */
package net.Zenrorex.dto.ws.client.experience;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/*
 * Experience list
 */
@Root(name = "experience_list", strict = false)
public class ExperienceList {

    @ElementList(name = "experience", entry = "experience", inline = true, empty = true, required = false)
    public List<Experience> experience;
}
