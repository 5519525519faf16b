/*
 * Builds the hall-detail fair-report record from six caller values: hall code, plan, product code,
 * prop52, module name and module times. It adds these to fixed page, channel and event settings.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.sc.TrackingHelper;

public class HallDetailReportPlusDto extends TrackLinkInfo {
	private final static int ID = 10102;
	private final static String NAME = "01.結婚式場:式場詳細－フェアレポートプラス";
	private final static String CHANNEL = "01.結婚式場:式場詳細";

	public HallDetailReportPlusDto(String hallCd, String plan, String productCode,
			String prop52, String moduleName,String moduleTimes){
		this.id = ID;
		this.pageName = NAME;
		this.channel = CHANNEL;
		this.prop1 = "zexy:android:" + NAME;
		this.prop3 = "wedding";
		this.prop4=hallCd;this.prop16=hallCd;
		
		this.prop10="fair_reportPlus";
		
		this.prop11 = "D=ch";
		this.prop12 = "D=pageName";
		this.eVar23="D=c23";
		this.eVar24="D=c24";
				
		this.events = TrackingHelper.getParametersComma(new String[]{"prodView","event2"});		
		this.prop52=prop52;
		// plan goes into eVar21 and moduleTimes into eVar85, while prop10 always holds the fixed
		// tag fair_reportPlus.
		this.eVar21=plan;
		this.products=productCode;
		this.prop26=moduleName;
		this.eVar85=moduleTimes;		
	}
}
