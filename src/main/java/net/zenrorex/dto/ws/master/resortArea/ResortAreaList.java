/*
 * Collects the resort_area entries found inline inside one resort spot's resort_area_list element.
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
@Root(name = "resort_area_list", strict = false)
public class ResortAreaList {

    @ElementList(entry="resort_area", inline=true, required=false, empty = true, name="resort_area")
    public List<ResortArea> resortAreas;

}
