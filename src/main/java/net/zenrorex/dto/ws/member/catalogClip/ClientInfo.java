/*
 * Aggregates the optional blocks a client response may carry: a link, several headers and catch
 * images, product availability, a status block and a nombre list. Each child maps to its own class
 * and stays null when absent, so the blocks present decide which data exists. For example, a
 * response might fill hall_header and hall_catch_image while leaving the mono, abroad and nijikai
 * blocks null. Element order in the XML does not matter for reading.
 */
package net.Zenrorex.dto.ws.member.catalogClip;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false, name = "client_info")
public class ClientInfo {
    @Element(name = "hp_link", required = false)
    public HpLink hpLink;
    @Element(name = "hall_catch_image", required = false)
    public HallCatchImage hallCatchImage;
    @Element(name = "mono_header", required = false)
    public MonoHeader monoHeader;
    @Element(name = "available_products", required = false)
    public AvailableProducts availableProducts;
    @Element(name = "nomble_list", required = false)
    public NombleList nombleList;
    @Element(name = "mono_catch_image", required = false)
    public MonoCatchImage monoCatchImage;
    @Element(name = "hall_header", required = false)
    public HallHeader hallHeader;
    /**
     * This is the only block typed from the client package instead of this one, so its field
     * mapping is defined there.
     */
    @Element(name = "resort_header", required = false)
    public net.Zenrorex.dto.ws.client.ResortHeader resortHeader;
    @Element(name = "head_esthe_shop", required = false)
    public HeadEstheShop headEstheShop;
    @Element(name = "client_uketsuke_status", required = false)
    public ClientUketsukeStatus clientUketsukeStatus;
    @Element(name = "client_header", required = false)
    public ClientHeader clientHeader;
    @Element(name = "ring_catch_image", required = false)
    public RingCatchImage ringCatchImage;
    @Element(name = "abroad_header", required = false)
    public AbroadHeader abroadHeader;
    @Element(name = "abroad_catch_image", required = false)
    public AbroadCatchImage abroadCatchImage;
    @Element(name = "nijikai_header", required = false)
    public NijikaiHeader nijikaiHeader;
    @Element(name = "nijikai_catch_image", required = false)
    public NijikaiCatchImage nijikaiCatchImage;
    @Element(name = "nijikai_access", required = false)
    public NijikaiAccess nijikaiAccess;
}
