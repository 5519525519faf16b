/*
 * Reads one area entry, holding an area code and a count; a missing count leaves the int at 0.
 */
package net.Zenrorex.dto.ws.master.area;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 *
 * ネット通信で呼び出すWebAPI
 * マスタ取得
 *
 */
@Root(name = "area", strict = false)
public class Area {

    @Element(name = "area_cd", required = false)
    public String areaCd;

    @Element(name = "count", required = false)
    public int count;

}
