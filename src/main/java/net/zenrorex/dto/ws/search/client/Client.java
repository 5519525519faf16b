/*
 * Maps one client element, the record shared by ClientList and ListingPlusClientList. Each info
 * block (hall_info, nijikai_info, mono_info, abroad_info) is optional and stays null when absent,
 * so callers check which ones a client carries.
 */
package net.Zenrorex.dto.ws.search.client;

import net.Zenrorex.dto.ws.search.shimidashiFair.ShimidashiRalneZo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "client", strict = false)
public class Client {

    @Element(name = "client_cd", required = false)
    public String clientCd;

    @Element(name = "hall_info", required = false)
    public HallInfo hallInfo;

    /**
     * The element is shimidashi_fair_list while the field uses the ShimidashiRalneZo name;
     * matching relies on the annotation, not the field name.
     */
    @Element(name = "shimidashi_fair_list", required = false)
    public ShimidashiRalneZo shimidashiRalneZo;

    @Element(name = "nijikai_info", required = false)
    public NijikaiInfo nijikaiInfo;

    @Element(name = "mono_info", required = false)
    public MonoInfo monoInfo;

    @Element(name = "area_kbn", required = false)
    public String areaKbn;

    @Element(name = "abroad_info", required = false)
    public AbroadInfo abroadInfo;

    /**
     * Unlike disp_enlarge_flg, this flag is kept as a raw string, so callers compare its text
     * themselves.
     */
    @Element(name = "keisai_ochi_flg", required = false)
    public String keisaiOchiFlg;

    @Element(name = "client_kana_nm", required = false)
    public String clientKanaNm;

    @Element(name = "client_nm", required = false)
    public String clientNm;

    @Element(name = "disp_enlarge_flg", required = false)
    public boolean dispEnlargeFlg;

    @Element(name = "available_products", required = false)
    public AvailableProducts availableProducts;

    @Element(name = "client_uketsuke_status", required = false)
    public ClientUketsukeStatus clientUketsukeStatus;
}
