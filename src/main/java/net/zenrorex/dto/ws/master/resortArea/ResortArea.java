/*
 * One resort_area entry with a name and a count; the count reads as 0 when its element is missing.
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
@Root(name = "resort_area", strict = false)
public class ResortArea {

    @Element(name = "resort_area_nm", required = false)
    public String resortAreaNm;

    @Element(name = "count", required = false)
    public int count;

}
