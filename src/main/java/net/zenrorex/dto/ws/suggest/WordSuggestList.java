/*
 * Binds word_suggest_list to a list of WordSuggest. Each entry is read from a word_suggest child
 * placed directly inside it.
 */
package net.Zenrorex.dto.ws.suggest;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "word_suggest_list", strict = false)
public class WordSuggestList {
    @ElementList(entry = "word_suggest", inline = true, name = "word_suggest", required = false)
    public List<WordSuggest> list;
}
