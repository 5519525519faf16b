/*
 * Lists resort_spot entries inline under resort_spot_list, forming the middle level between
 * results and the resort areas.
 */
package net.Zenrorex.dto.ws.master.resortArea;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 *
 * ネット通信で呼び出すWebAPI
 * マスタ取得
 *
 */
@Root(name = "resort_spot_list", strict = false)
public class ResortSpotList {

    @ElementList(entry="resort_spot", inline=true, required=false, empty = true, name="resort_spot")
    public List<ResortSpot> resortSpots;

}
