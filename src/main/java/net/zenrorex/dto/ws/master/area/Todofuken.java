package net.Zenrorex.dto.ws.master.area;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 *
 * ネット通信で呼び出すWebAPI
 * マスタ取得
 *
 */
@Root(name = "todofuken", strict = false)
public class Todofuken {

    /**
     * Each entry pairs a code with its nested area list; either may be null when absent.
     */
    @Element(name = "todofuken_cd", required = false)
    public String todofukenCd;

    @Element(name = "area_list", required = false)
    public AreaList areaList;

}
