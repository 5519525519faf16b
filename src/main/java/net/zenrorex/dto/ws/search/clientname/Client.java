/*
 * One client in a name search result: codes and their display names as strings, then two nested
 * objects for available products and uketsuke status. Every field is optional, so a missing tag
 * leaves it null.
 */
package net.Zenrorex.dto.ws.search.clientname;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false, name="client")
public class Client {

    @Element(required = false, name = "client_cd")
    public String clientCd;

    @Element(required = false, name = "pack_kbn")
    public String packKbn;

    @Element(required = false, name = "client_nm")
    public String clientNm;

    @Element(required = false, name = "client_kana_nm")
    public String clientKanaNm;

    /**
     * Each code comes with a separate name field, for example gyoshu_cd with gyoshu_nm; both are
     * read as sent and neither is looked up from the other.
     */
    @Element(required = false, name = "gyoshu_cd")
    public String gyoshuCd;

    @Element(required = false, name = "gyoshu_nm")
    public String gyoshuNm;

    @Element(required = false, name = "area_cd")
    public String areaCd;

    @Element(required = false, name = "area_nm")
    public String areaNm;

    @Element(required = false, name = "hall_type_nm")
    public String hallTypeNm;

    @Element(required = false, name = "access_station")
    public String accessStation;

    @Element(required = false, name = "main_catch")
    public String mainCatch;

    @Element(required = false, name = "main_image_url")
    public String mainImageUrl;

    @Element(required = false, name = "available_products")
    public AvailableProducts availableProducts;

    @Element(required = false, name = "client_uketsuke_status")
    public ClientUketsukeStatus clientUketsukeStatus;
}
