package net.Zenrorex.dto.ws.master.area;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 *
 * ネット通信で呼び出すWebAPI
 * マスタ取得
 *
 */
@Root(name = "han", strict = false)
public class Han {

    @Element(name = "todofuken_list", required = false)
    public TodofukenList todofukenList;

}
