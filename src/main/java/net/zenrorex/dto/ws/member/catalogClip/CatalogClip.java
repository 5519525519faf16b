/*
 * One saved catalog clip: its id, flat codes and names, an update time as text, and three optional
 * nested blocks (client details, a shohin and a ring_shohin). Any of these blocks may be absent
 * and left null.
 */
package net.Zenrorex.dto.ws.member.catalogClip;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false, name = "catalog_clip")
public class CatalogClip {
    @Element(name = "catalog_clip_id", required = false)
    public String catalogClipId;
    /**
     * The whole ClientInfo tree hangs here, and every level below it is optional, so readers must
     * null-check each step down.
     */
    @Element(name = "client_info", required = false)
    public ClientInfo clientInfo;
    @Element(name = "product_cd", required = false)
    public String productCd;
    @Element(name = "gyoshu_cd", required = false)
    public String gyoshuCd;
    @Element(name = "client_cd", required = false)
    public String clientCd;
    @Element(name = "product_type_cd", required = false)
    public String productTypeCd;
    @Element(name = "client_nm", required = false)
    public String clientNm;
    @Element(name = "shohin_nm", required = false)
    public String shohinNm;
    @Element(name = "upd_tm", required = false)
    public String updTm;
    @Element(name = "shohin", required = false)
    public Shohin shohin;
    @Element(name = "ring_shohin", required = false)
    public RingShohin ringShohin;

}
