/*
 * One resort spot, holding its code, the resort areas beneath it, and its own count, which
 * defaults to 0 when absent.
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
@Root(name = "resort_spot", strict = false)
public class ResortSpot {

    @Element(name = "resort_spot_cd", required = false)
    public String resortSpotCd;

    @Element(name = "resort_area_list", required = false)
    public ResortAreaList resortAreaList;

    @Element(name = "count", required = false)
    public int count;


}
