/*
 * Binds the access_data block of a fair: phone numbers, contact and traffic text, area and address
 * details, and map coordinates, all optional. Absent String elements stay null, and the one
 * boolean stays false. Unknown elements are ignored because strict is false.
 */
package net.Zenrorex.dto.ws.client.fair;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/*
 * Access data
 */
@Root(name = "access_data", strict = false)
public class AccessData {

    /**
     * Each phone comes in two parts, tel_n_1 and tel_n_2 for n from 1 to 3, stored as separate
     * fields; nothing here joins them, so callers combine them if they need a single value.
     */
    @Element(name = "tel_1_1", required = false)
    public String tel11;

    @Element(name = "tel_1_2", required = false)
    public String tel12;

    @Element(name = "tel_2_1", required = false)
    public String tel21;

    @Element(name = "tel_2_2", required = false)
    public String tel22;

    @Element(name = "tel_3_1", required = false)
    public String tel31;

    @Element(name = "tel_3_2", required = false)
    public String tel32;

    @Element(name = "toiawase", required = false)
    public String toiawase;

    /**
     * This is a primitive boolean, so a missing map_flg reads as false and cannot be told apart
     * from an explicit false.
     */
    @Element(name = "map_flg", required = false)
    public boolean mapFlg;

    @Element(name = "traffic_1", required = false)
    public String traffic1;

    @Element(name = "traffic_2", required = false)
    public String traffic2;

    @Element(name = "traffic_3", required = false)
    public String traffic3;

    @Element(name = "area_cd", required = false)
    public String areaCd;

    @Element(name = "area_nm", required = false)
    public String areaNm;

    @Element(name = "location_nm", required = false)
    public String locationNm;

    @Element(name = "address", required = false)
    public String address;

    @Element(name = "access_station", required = false)
    public String accessStation;

    @Element(name = "parking", required = false)
    public String parking;

    @Element(name = "target_person", required = false)
    public String targetPerson;

    @Element(name = "scale", required = false)
    public String scale;

    @Element(name = "tanto", required = false)
    public String tanto;

    @Element(name = "etc", required = false)
    public String etc;

    /**
     * The kind and tanto name fields are numbered 1 and 2 only; nothing in this class links them
     * to a particular tel field.
     */
    @Element(name = "tel_shubetsu_kbn_1", required = false)
    public String telShubetsuKbn1;

    @Element(name = "tel_shubetsu_kbn_2", required = false)
    public String telShubetsuKbn2;

    @Element(name = "tel_tanto_nm_1", required = false)
    public String telTantoNm1;

    @Element(name = "tel_tanto_nm_2", required = false)
    public String telTantoNm2;

    /**
     * Coordinates are text and may be null, so check them and parse with Double.parseDouble before
     * using them as numbers.
     */
    @Element(name = "longitude", required = false)
    public String longitude;

    @Element(name = "latitude", required = false)
    public String latitude;
}
