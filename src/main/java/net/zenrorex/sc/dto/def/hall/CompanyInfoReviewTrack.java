/*
 * Builds a link-tracking record for the review-rating display on the company info page, marked as
 * a link via isTrackLink and carrying only the given hall code.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

//クチコミ：評価染み出し検知
public class CompanyInfoReviewTrack extends TrackLinkInfo
{
    private final static int ID = 30175;
    private final static String NAME = "個社基本情報 - クチコミ評価染み出し";

    public CompanyInfoReviewTrack(final String pHanCd)
    {
        id = ID;
        prop1 = "zexy:android:" + NAME;
        prop3 = "wedding";
        prop4 = pHanCd;
        linkName = NAME;
        isTrackLink = true;
    }
}
