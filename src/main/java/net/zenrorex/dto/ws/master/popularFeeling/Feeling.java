/*
 * One feeling entry holding a single word, which is null if the element is missing.
 */
package net.Zenrorex.dto.ws.master.popularFeeling;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 *
 * ネット通信で呼び出すWebAPI
 * マスタ取得
 *
 */
@Root(name = "feeling", strict = false)
public class Feeling {

    @Element(name = "feeling_word", required = false)
    public String feelingWord;

}
