/*
 * Builds the link-event record for opening a plan's detail in the fee and plan section. One flag
 * chooses between the bride-discount plan and a normal plan, and that choice decides the id, the
 * label and the prefix joined to statusType in prop26.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

/**
 * 料金例・プラン詳細
 */
public class PlanDetailPage extends TrackLinkInfo {

    private static final int HANAYOME_PLAN_ID = 30042;
    private static final String HANAYOME_PLAN_NAME = "01.結婚式場:式場詳細 - 料金例・プラン - ゼクシィ花嫁割詳細オープン";
    private static final String HANAYOME_PLAN_OPEN = "hallhanayomeplan_open_";
    private static final int NORMAL_PLAN_ID = 30043;
    private static final String NORMAL_PLAN_NAME = "01.結婚式場:式場詳細 - 料金例・プラン - プラン詳細オープン";
    private static final String NORMAL_PLAN_OPEN = "hallnormalplan_open_";


    /**
     * コンストラクタ
     *
     * @param prop4          トラッキング用prop4
     * @param isHanayomePlan ゼクシィ花嫁割プランであるかどうか
     * @param statusType     prop26 に付ける値
     */
    public PlanDetailPage(String prop4, boolean isHanayomePlan, String statusType) {

        // This local variable hides the inherited linkName field, so the chosen label reaches the
        // field only through the this.linkName assignment below.
        String linkName;
        if (isHanayomePlan) {
            id = HANAYOME_PLAN_ID;
            linkName = HANAYOME_PLAN_NAME;
            // prop26 is built by concatenating the plan-kind prefix and the caller's
            // statusType.
            prop26 = HANAYOME_PLAN_OPEN + statusType;
        } else {
            id = NORMAL_PLAN_ID;
            linkName = NORMAL_PLAN_NAME;
            // For example, a normal plan with statusType "x" gives prop26 = hallnormalplan_open_x;
            // a null statusType is appended as the text null.
            prop26 = NORMAL_PLAN_OPEN + statusType;
        }

        // prop1 is built after the branch so it uses whichever label was chosen.
        prop1 = "zexy:android:" + linkName;
        prop2 = "D=pageName";
        prop3 = "wedding";
        this.prop4 = prop4;
        this.linkName = linkName;
        isTrackLink = true;
    }
}
