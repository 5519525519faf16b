package net.Zenrorex.dto.ws.master.area;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 *
 * ネット通信で呼び出すWebAPI
 * マスタ取得
 *
 */
@Root(name = "han_list", strict = false)
public class HanList {

    /**
     * The han entries are inline with no wrapper. The list stays null when none are present.
     */
    @ElementList(entry="han", inline=true, required=false, empty = true, name="han")
    public List<Han> hans;

}
