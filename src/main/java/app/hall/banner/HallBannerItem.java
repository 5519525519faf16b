/*
 * Link parameters for a home-screen theme slider banner impression, sent with the fixed id 47064.
 * prop3 is always "wedding" and prop26 holds the template name. prop4 is set only when hanDto is
 * non-null.
 */
package app.hall.banner;

import app.param.base.CommonParamHolder;
import app.param.pack.CommonParamSetter;
import app.util2.AppUtils;

import net.Zenrorex.dto.hall.HanDto;

public final class HallBannerItem extends CommonParamHolder.LinkParams {
    public HallBannerItem(HanDto hanDto, String templNm) {
        super(47064, "ホーム_テーマ別スライダー_バナーインプレッション", new app.analytics2.CommonParamSetter(), CommonParamSetter.CustomerStatusParamSetter.INSTANCE);
        this.prop3 = "wedding";
        if (hanDto != null) {
            this.prop4 = AppUtils.toRegionSlug(hanDto.hanCd);
        }
        this.prop26 = templNm;
    }
}
