/*
 * Binds a hall_access_main XML element to public fields through Simple XML. The element set
 * matches HallAccessKengakuYoyaku, and every field is optional and read as plain text. The class
 * holds data only, and the framework creates and fills its instances.
 */
package net.Zenrorex.dto.ws.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Setting strict to false makes the reader skip any unknown child elements instead of throwing.
 */
@Root(name="hall_access_main",strict = false)
public class HallAccessMain {
	@Element(required=false,name="access_station")
	public String accessStation;
	@Element(required=false,name="address")
	public String address;
	@Element(required=false,name="eigyo_time")
	public String eigyoTime;
	@Element(required=false,name="han_cd")
	public String hanCd;
	@Element(required=false,name="han_nm")
	public String hanNm;
	@Element(required=false,name="latitude")
	public String latitude;
	@Element(required=false,name="location_nm")
	public String locationNm;
	@Element(required=false,name="longitude")
	public String longitude;
	/**
	 * A missing map_flg leaves this primitive at false, so callers cannot tell that case from an
	 * explicit false.
	 */
	@Element(required=false,name="map_flg")
	public boolean mapFlg;
	@Element(required=false,name="parking")
	public String parking;
	@Element(required=false,name="product_cd")
	public String productCd;
	@Element(required=false,name="scale")
	public String scale;
	@Element(required=false,name="tanto")
	public String tanto;
	@Element(required=false,name="target_person")
	public String targetPerson;
	@Element(required=false,name="tel_1_1")
	public String tel11;
	@Element(required=false,name="tel_1_2")
	public String tel12;
	@Element(required=false,name="tel_2_1")
	public String tel21;
	@Element(required=false,name="tel_2_2")
	public String tel22;
	@Element(required=false,name="tel_3_1")
	public String tel31;
	@Element(required=false,name="tel_3_2")
	public String tel32;
	@Element(required=false,name="tel_shubetsu_kbn_1")
	public String telShubetsuKbn1;
	@Element(required=false,name="tel_shubetsu_kbn_2")
	public String telShubetsuKbn2;
	@Element(required=false,name="tel_tanto_nm_1")
	public String telTantoNm1;
	@Element(required=false,name="tel_tanto_nm_2")
	public String telTantoNm2;
	/**
	 * Prefecture code and name are read as separate elements, and nothing here checks that they
	 * match each other.
	 */
	@Element(required=false,name="todofuken_cd")
	public String todofukenCd;
	@Element(required=false,name="todofuken_nm")
	public String todofukenNm;
	@Element(required=false,name="toiawase")
	public String toiawase;
	@Element(required=false,name="traffic_1")
	public String traffic1;
	@Element(required=false,name="traffic_2")
	public String traffic2;
	@Element(required=false,name="traffic_3")
	public String traffic3;
	@Element(required=false,name="use_possible_tm")
	public String usePossibleTm;
}
