/*
 * Root of the popular feelings response; it lists feeling entries directly beneath feeling_list
 * with no wrapper element.
 */
package net.Zenrorex.dto.ws.master.popularFeeling;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 *
 * ネット通信で呼び出すWebAPI
 * マスタ取得
 *
 */
@Root(name = "feeling_list", strict = false)
public class FeelingList {

    @ElementList(entry="feeling", inline=true, required=false, empty = true, name="feeling")
    public List<Feeling> feeling;

}
