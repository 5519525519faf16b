/*
 * Collects each feeling child of feeling_list, written inline with no wrapper, into a list of
 * RecommendToYouKeyword.
 */
package net.Zenrorex.dto.ws.master.recommendToYou;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false, name = "feeling_list")
public class RecommendToYouKeywordList {

    @ElementList(required = false,  name = "feeling", entry = "feeling", inline = true)
    public List<RecommendToYouKeyword> recommendToYouKeywords;

}
