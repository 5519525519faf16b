/*
 * Collects the area entries listed inline under area_list, the innermost list of the area master
 * hierarchy.
 */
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
@Root(name = "area_list", strict = false)
public class AreaList {

    @ElementList(entry="area", inline=true, required=false, empty = true, name="area")
    public List<Area> areas;

}
