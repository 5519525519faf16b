/*
 * Binds one photo_gallery element, the hub of this package: scalar product fields plus nested
 * hall, party, etc, cassette, cluster and detail sections. Each nested object may be null on its
 * own, so code that walks a path such as detailInfo.detailParty.detailDetectionIconList must check
 * every step.
 */
package net.Zenrorex.dto.ws.client.photo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="photo_gallery", strict = false)
public class PhotoGallery {

	@Element(name="product_cd", required=false)
	public String productCd;
	
	@Element(name="main_catch", required=false)
	public String mainCatch;
	
	@Element(name="thumbnail_url", required=false)
	public String thumbnailUrl;
	
	/**
	 * Kept as text, unlike the boolean flags in other classes.
	 */
	@Element(name="shoninzu_flg", required=false)
	public String shoninzuFlg;
	
	@Element(name="main_copy", required=false)
	public String mainCopy;
	
	@Element(name="photo_category_cd", required=false)
	public String photoCategoryCd;
	
	@Element(name="photo_category_nm", required=false)
	public String photoCategoryNm;
	
	@Element(name="wedding_hall", required=false)
	public WeddingHall weddingHall;
	
	@Element(name="party", required=false)
	public Party party;
	
	@Element(name="etc", required=false)
	public Etc etc;
	
	@Element(name="photo_cassette_list", required=false)
	public PhotoCassetteList photoCassetteList;
	
	@Element(name="cluster_config_list", required=false)
	public ClusterConfigList clusterConfigList;
	
	@Element(name="detail_info", required=false)
	public DetailInfo detailInfo;
	
}
