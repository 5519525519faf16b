/*
 * Binds a word_suggest element: one suggested word and its int display order, which stays 0 when
 * absent.
 */
package net.Zenrorex.dto.ws.suggest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "word_suggest", strict = false)
public class WordSuggest {
    @Element(name = "disp_order", required = false)
    public int dispOrder;
    @Element(name = "word", required = false)
    public String word;
}
