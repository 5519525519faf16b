/*
 * Builds the link-tracking record for a clip registration tap in the hall detail header; the
 * boolean argument picks which single event name is sent, and the other arguments are copied into
 * prop fields and products unchanged.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.sc.TrackingHelper;

//式場詳細：クリップ登録（ヘッダ）
public class HallDetailClipRegistrationTrack extends TrackLinkInfo
{
    private final static int ID = 30078;
    private final static String NAME = "01.結婚式場:式場詳細 - クリップ登録_ヘッダ";

    /**
     * @param pHanCd    式場コード
     * @param pEvent20  trueならevent20、falseならevent31を送信
     */
    public HallDetailClipRegistrationTrack(final String pHanCd, final String pItemCd, final String pZexyNo, final String pProducts, boolean pEvent20)
    {
        id = ID;
        prop1        = "zexy:android:" + NAME;
        prop2 = "D=pageName";
        prop3 = "wedding";
        prop4        = pHanCd;
        prop16       = prop4;
        prop25 = pItemCd;
        prop11 = "D=ch";
        prop12 = "D=pageName";
        prop57 = pZexyNo;

        // For example, pEvent20 true yields the comma-formatted list holding just "event20"; false
        // yields that of "event31".
        events = pEvent20? TrackingHelper.getParametersComma(new String[]{"event20"}):
                TrackingHelper.getParametersComma(new String[]{"event31"});
        products = pProducts;
        linkName = NAME;
        isTrackLink = true;
    }
}
