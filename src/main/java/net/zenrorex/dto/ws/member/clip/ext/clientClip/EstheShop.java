/*
 * Maps one esthe_shop element, the shop record that ExtClip holds under esthe_shop, almost
 * entirely as strings. Numbered fields come in parallel sets (three access, direction, station and
 * profile image slots, and phone pairs), and four nested lists carry mood, push_shop_tkch,
 * category and tanto entries. Absent elements leave the strings null and the one boolean false.
 */
package net.Zenrorex.dto.ws.member.clip.ext.clientClip;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="esthe_shop", strict=false)
public class EstheShop {
	
	/**
	 * access_1 to access_3 are separate elements, so adding a fourth slot needs a new field and
	 * its own annotation.
	 */
	@Element(name="access_1",required=false)
	public String access1;
	
	@Element(name="access_2",required=false)
	public String access2;
	
	@Element(name="access_3",required=false)
	public String access3;
	
	@Element(name="address",required=false)
	public String address;
	
	@Element(name="area_cd",required=false)
	public String areaCd;
	
	@Element(name="area_nm",required=false)
	public String areaNm;
	
	/**
	 * Counts such as bed_cnt and stuff_cnt stay strings, so parse them before doing any
	 * arithmetic.
	 */
	@Element(name="bed_cnt",required=false)
	public String bedCnt;
	
	@Element(name="credit_card",required=false)
	public String creditCard;
	
	@Element(name="direction_1",required=false)
	public String direction1;
	
	@Element(name="direction_2",required=false)
	public String direction2;
	
	@Element(name="direction_3",required=false)
	public String direction3;
	
	@Element(name="eigyo_time",required=false)
	public String eigyoTime;
	
	/**
	 * Coordinates are kept as text, so convert latitude and longitude before any distance or map
	 * calculation.
	 */
	@Element(name="latitude",required=false)
	public String latitude;
	
	@Element(name="longitude",required=false)
	public String longitude;
	
	@Element(name="main_caption",required=false)
	public String mainCaption;
	
	@Element(name="main_catch",required=false)
	public String mainCatch;
	
	/**
	 * Filled from mood_list, whose mood entries become Mood objects.
	 */
	@Element(name="mood_list",required=false)
	public MoodList moodList;
	
	@Element(name="parking",required=false)
	public String parking;
	
	@Element(name="product_cd",required=false)
	public String productCd;
	
	@Element(name="push_shop_tkch_list",required=false)
	public PushShopTkchList pushShopTkchList;
	
	@Element(name="remarks",required=false)
	public String remarks;
	
	@Element(name="scale",required=false)
	public String scale;
	
	@Element(name="shop_holiday",required=false)
	public String shopHoliday;
	
	@Element(name="shop_message",required=false)
	public String shopMessage;
	
	@Element(name="shop_message_image_caption",required=false)
	public String shopMessageImageCaption;
	
	@Element(name="shop_message_image_url",required=false)
	public String shopMessageImageUrl;
	
	@Element(name="shop_message_tanto_nm",required=false)
	public String shopMessageTantoNm;
	
	@Element(name="shop_nm",required=false)
	public String shopNm;
	
	@Element(name="shop_nm_kn",required=false)
	public String shopNmKn;
	
	/**
	 * False when shop_nm_view_flg is absent, the same value as an explicit false.
	 */
	@Element(name="shop_nm_view_flg",required=false)
	public boolean shopNmViewFlg;
	
	/**
	 * Caption n pairs with image url n; the caption and url fields share the suffixes 1 to 3.
	 */
	@Element(name="shop_profile_image_caption_1",required=false)
	public String shopProfileImageCaption1;
	
	@Element(name="shop_profile_image_caption_2",required=false)
	public String shopProfileImageCaption2;
	
	@Element(name="shop_profile_image_caption_3",required=false)
	public String shopProfileImageCaption3;
	
	@Element(name="shop_profile_image_url_1",required=false)
	public String shopProfileImageUrl1;
	
	@Element(name="shop_profile_image_url_2",required=false)
	public String shopProfileImageUrl2;
	
	@Element(name="shop_profile_image_url_3",required=false)
	public String shopProfileImageUrl3;
	
	@Element(name="shop_tkch_ctgr_m_list",required=false)
	public ShopTkchCtgrMList shopTkchCtgrMList;
	
	/**
	 * Station codes stay strings, so any leading zeros survive exactly as read.
	 */
	@Element(name="station_cd_1",required=false)
	public String stationCd1;
	
	@Element(name="station_cd_2",required=false)
	public String stationCd2;
	
	@Element(name="station_cd_3",required=false)
	public String stationCd3;
	
	@Element(name="stuff_cnt",required=false)
	public String stuffCnt;
	
	@Element(name="tanto_list",required=false)
	public TantoList tantoList;
	
	/**
	 * Phone fields come in pairs tel_n_1 and tel_n_2 for n from 1 to 3, mapped to tel11 through
	 * tel32 by dropping the underscores.
	 */
	@Element(name="tel_1_1",required=false)
	public String tel11;
	
	@Element(name="tel_1_2",required=false)
	public String tel12;
	
	@Element(name="tel_2_1",required=false)
	public String tel21;
	
	@Element(name="tel_2_2",required=false)
	public String tel22;
	
	@Element(name="tel_3_1",required=false)
	public String tel31;
	
	@Element(name="tel_3_2",required=false)
	public String tel32;
	
	/**
	 * tel_shubetsu_kbn and tel_tanto_nm have slots 1 and 2 only, unlike the three phone pairs.
	 */
	@Element(name="tel_shubetsu_kbn_1",required=false)
	public String telShubetsuKbn1;
	
	@Element(name="tel_shubetsu_kbn_2",required=false)
	public String telShubetsuKbn2;
	
	@Element(name="tel_tanto_nm_1",required=false)
	public String telTantoNm1;
	
	@Element(name="tel_tanto_nm_2",required=false)
	public String telTantoNm2;
	
	/**
	 * Code and name arrive as separate elements, and nothing here checks that they agree.
	 */
	@Element(name="todofuken_cd",required=false)
	public String todofukenCd;
	
	@Element(name="todofuken_nm",required=false)
	public String todofukenNm;
}
