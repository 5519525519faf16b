/*
 * Holds the abroad_info block of a client as parsed by Simple XML; strict=false lets unknown
 * children pass, and each field stays null (or false for the flag) when its element is missing.
 * Lists arrive in wrapper objects such as HanList and AreaList.
 */
package net.Zenrorex.dto.ws.search.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "abroad_info", strict = false)
public class AbroadInfo {

    /**
     * Here han_list holds several HanCd entries, whereas HallInfo carries one inherited han code.
     */
    @Element(name = "han_list", required = false)
    public HanList hanList;

    @Element(name = "main_image_url", required = false)
    public String mainImageUrl;

    @Element(name = "area_list", required = false)
    public AreaList areaList;

    @Element(name = "gyoshu_cd", required = false)
    public String gyoshuCd;

    @Element(name = "main_catch", required = false)
    public String mainCatch;

    @Element(name = "main_copy", required = false)
    public String mainCopy;

    @Element(name = "kodawari_icon_list", required = false)
    public KodawariIconList kodawariIconList;

    @Element(name = "chapel_area_l_list", required = false)
    public ChapelAreaLList chapelAreaLList;

    @Element(name = "chapel_area_m_list", required = false)
    public ChapelAreaMList chapelAreaMList;

    @Element(name = "todofuken_list", required = false)
    public TodofukenList todofukenList;

    @Element(name = "client_shop_area", required = false)
    public String clientShopArea;

    /**
     * A primitive boolean, so an absent mook_sankaku_flg reads the same as false.
     */
    @Element(name = "mook_sankaku_flg", required = false)
    public boolean mookSankakuFlg;

}
