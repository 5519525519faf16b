/*
 * Builds the tracking record for the hall detail basic-info view. The main constructor sets fixed
 * values and the caller's codes, then composes prop26 from the benefit flag and kuchikomiType. The
 * second constructor delegates to it and then adds prop52.
 */
package net.Zenrorex.sc.dto.def.hall;

import android.text.TextUtils;
import app.param.base.TrackLinkInfo;
import net.Zenrorex.sc.TrackingHelper;

/**
 * 01.結婚式場:式場詳細 - 基本情報
 */
public class HallBasicInfoDto extends TrackLinkInfo {
    private static final String PREFIX_KUCHIKOMI_TYPE = "kc_";

    private static final String NAME = "01.結婚式場:式場詳細 - 基本情報";
    private static final String CHANNEL = "01.結婚式場:式場詳細";
    private static final String PROP26 = "benefit";
    /**
     * This value is not empty, so passing it as kuchikomiType still adds a kc_none entry to
     * prop26.
     */
    public static final String BEST_KUCHIKOMI_TYPE_NONE = "none";

    private static final int ID = 17;

    public HallBasicInfoDto(String hanCode, String productId, boolean isBenefit, String kuchikomiType) {

        id = ID;
        pageName = NAME;
        channel = CHANNEL;
        prop1 = "zexy:android:" + NAME;
        prop3 = "wedding";
        prop10 = "base";
        prop11 = "D=ch";
        prop12 = "D=pageName";
        eVar23 = "D=c23";
        eVar24 = "D=c24";
        events = TrackingHelper.getParametersComma("prodView", "event2");

        prop4 = hanCode;
        prop16 = hanCode;

        products = productId;

        if(isBenefit) prop26 = PROP26;

        // TextUtils.isEmpty treats null and an empty string as empty. For example, isBenefit true
        // with kuchikomiType x gives benefit,kc_x, and isBenefit false with x gives kc_x when
        // prop26 is still empty.
        if (!TextUtils.isEmpty(kuchikomiType)) {
            if (!TextUtils.isEmpty(prop26)) {
                prop26 += ("," + PREFIX_KUCHIKOMI_TYPE + kuchikomiType);
            } else {
                prop26 = PREFIX_KUCHIKOMI_TYPE + kuchikomiType;
            }
        }
    }

    public HallBasicInfoDto(String hanCode, String productId, String extraInfo, boolean isBenefit, String kuchikomiType){
        // Java requires this(...) to be the first statement, so extraInfo reaches prop52 only
        // after the full base setup.
        this (hanCode, productId, isBenefit, kuchikomiType);
        prop52 = extraInfo;
    }

}
