/*
 * Reads one feeling element, keeping the text of its feeling_word child in recommendKeyword.
 */
package net.Zenrorex.dto.ws.master.recommendToYou;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false, name = "feeling")
public class RecommendToYouKeyword {

    @Element(required = false, name = "feeling_word")
    public String recommendKeyword;

}
