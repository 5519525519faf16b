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
@Root(name = "todofuken_list", strict = false)
public class TodofukenList {

    @ElementList(entry="todofuken", inline=true, required=false, empty = true, name="todofuken")
    public List<Todofuken> todofukens;

}
