/*
 * Gathers the pattern children of a pattern_list, written inline with no wrapper, into a list for
 * Page.
 */
package net.Zenrorex.dto.ws.client.report_plus;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false, name="pattern_list")
public class PatternList {

    @ElementList(required = false, name="pattern", entry="pattern", empty=true, inline=true)
    public List<Pattern> pattern;

}
