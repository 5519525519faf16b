/*
 * Holds one hall access entry read from XML by the Simple XML framework, which fills each public
 * field from the child element named in its annotation. Every value except the map flag arrives as
 * unparsed text and can be null. HallAccessList collects these entries.
 */
package net.Zenrorex.dto.ws.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Because strict is false, child elements with no matching field are skipped instead of failing
 * the read, so extra elements in a response do not break parsing.
 */
@Root(name="hall_access",strict = false)
public class HallAccess {
	/**
	 * Sort number and display order stay strings, so ordering them as-is is lexical: "10" sorts
	 * before "9" unless the caller parses them first.
	 */
	@Element(required=false,name="access_sort_no")
	public String accessSortNo;
	@Element(required=false,name="access_station")
	public String accessStation;
	@Element(required=false,name="address")
	public String address;
	@Element(required=false,name="disp_order")
	public String dispOrder;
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
	 * A primitive boolean cannot be null, so a missing map_flg leaves the field false, and that
	 * cannot be told apart from an explicit false.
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
