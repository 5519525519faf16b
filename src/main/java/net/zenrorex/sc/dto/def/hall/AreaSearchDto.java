/*
 * Describes the area-search page view through three chained constructors. The no-argument one sets
 * the fixed page fields, the two-argument one adds industry and region, and the three-argument one
 * also adds prop52.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.sc.IndustryCodes;
import net.Zenrorex.sc.TrackingHelper;

/**
 * 式場：エリアからさがす
 */
public class AreaSearchDto extends TrackLinkInfo {

    private static final int ID = 14;
    private static final String NAME = "01.結婚式場:エリアから探す";
    private static final String CHANNEL = "01.結婚式場:エリアから探す";

    public AreaSearchDto() {
        this.id = ID;
        this.pageName = NAME;
        this.channel = CHANNEL;
        this.prop1 = "zexy:android:" + NAME;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
    }

    /**
     * @param clusterCd クラスターコード
     * @param hanCd     地域コード
     */
    public AreaSearchDto(String clusterCd, String hanCd) {
        // this() runs first so the fixed page fields live in one place. prop4 must be set before
        // prop16 copies it.
        this();
        this.prop3 = IndustryCodes.getGyoshu(clusterCd);
        this.prop4 = TrackingHelper.getHanCdParam(hanCd);
        this.prop16 = this.prop4;
    }

    /**
     * @param clusterCd 　クラスターコード
     * @param hanCd     　地域コード
     * @param c52       　prop52
     */
    public AreaSearchDto(String clusterCd, String hanCd, String c52) {
        // c52 is applied after the whole chain, so prop52 is the only field this overload adds.
        this(clusterCd, hanCd);
        this.prop52 = c52;
    }
}
