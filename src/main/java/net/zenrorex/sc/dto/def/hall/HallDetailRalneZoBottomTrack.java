/*
 * Builds the link-tracking record for the bottom-docked fair list on hall detail, copying the
 * hall, item and plan codes into fixed fields with no formatting.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

//フェア一覧：下部吸着
public class HallDetailRalneZoBottomTrack extends TrackLinkInfo
{
    private final static int ID = 30075;
    private final static String NAME = "01.結婚式場:式場詳細 - フェア一覧_下部吸着";

    /**
     * @param pHanCd 式場コード
     */
    public HallDetailRalneZoBottomTrack(final String pHanCd, final String pItemCd, final String pPlanCd)
    {
        id = ID;
        prop1        = "zexy:android:" + NAME;
        prop2 = "D=pageName";
        prop3 = "wedding";
        prop4        = pHanCd;
        // Set after prop4, so it repeats the hall code.
        prop16       = prop4;
        prop25 = pItemCd;
        prop11 = "D=ch";
        prop12 = "D=pageName";
        products = pPlanCd;
        linkName = NAME;
        isTrackLink = true;
    }
}
