/*
 * Root for the area master response; it reads only han_list and ignores the other children of
 * results.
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
@Root(name = "results", strict = false)
public class AreaResults {

    @Element(name = "han_list", required = false)
    public HanList hanList;

}
