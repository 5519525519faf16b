/*
 * Builds the link-click record for a fair tap on the hall detail page. It stores the hall code in
 * prop4 and prop16, the hall name in prop25 and the product code unchanged.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

public class HallDetailFairDto extends TrackLinkInfo {
	private final static int ID = 30077;
	private final static String NAME = "01.結婚式場:式場詳細 - フェア詳細_下部吸着";

	public HallDetailFairDto(String hallCd,String hallName,String productCode){
		this.id = ID;
		this.prop1 = "zexy:android:" + NAME;
		
		this.prop2 = "D=pageName";
		this.prop3 = "wedding";
		this.prop4=hallCd;this.prop16=hallCd;		
		this.prop25=hallName;
		
		this.prop11 = "D=ch";
		this.prop12 = "D=pageName";
		this.products = productCode;

		this.linkName = NAME;
		this.isTrackLink = true;
	}
}
