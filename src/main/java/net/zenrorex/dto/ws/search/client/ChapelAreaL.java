/*
 * One chapel_area_l entry: its code, two flags that read false when absent, and a count and
 * display order kept as strings.
 */
package net.Zenrorex.dto.ws.search.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "chapel_area_l", strict = false)
public class ChapelAreaL {

    @Element(name = "chapel_area_l_cd", required = false)
    public String chapelAreaLCd;

    @Element(name = "salon_flg", required = false)
    public boolean salonFlg;

    @Element(name = "japanese_staff_flg", required = false)
    public boolean japaneseStaffFlg;

    @Element(name = "chapel_cnt", required = false)
    public String chapelCnt;

    /**
     * Kept as text, so numeric sorting needs parsing by the caller; as strings, 10 sorts before 9.
     */
    @Element(name = "chapel_area_l_disp_order", required = false)
    public String chapelAreaLDispOrder;
}
