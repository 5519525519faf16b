/*
 * Root for the resort master response; it reads the resort_spot_list child of results and ignores
 * anything else.
 */
package net.Zenrorex.dto.ws.master.resortArea;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 *
 * ネット通信で呼び出すWebAPI
 * マスタ取得
 *
 */
@Root(name = "results", strict = false)
public class ResortAreaResults {

    @Element(name = "resort_spot_list", required = false)
    public ResortSpotList resortSpotList;

}
