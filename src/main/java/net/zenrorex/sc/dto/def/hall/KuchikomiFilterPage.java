/*
 * Builds the link-event record for a review type filter button. prop3, the converted prop4 and the
 * link flag are set for every filter. The switch then picks the id and the label that goes into
 * both prop1 and linkName. Each of the six handled filter values maps to its own id and label
 * constant.
 */
package net.Zenrorex.sc.dto.def.hall;

import net.Zenrorex.activity.hall.KuchikomiFilter;
import net.Zenrorex.sc.TrackingHelper;
import app.param.base.TrackLinkInfo;

/**
 * 種別フィルタ
 */
public class KuchikomiFilterPage extends TrackLinkInfo {

    /**
     * 種別フィルタリング実施 - 種別すべてボタン
     */
    private static final String BUTTON_FILTER_ALL = "おすすめクチコミ - 種別すべてボタン";

    /**
     * 種別フィルタリング実施 - 種別参列ボタン
     */
    private static final String BUTTON_FILTER_GUEST = "おすすめクチコミ - 種別参列ボタン";

    /**
     * 種別フィルタリング実施 - 種別施工ボタン
     */
    private static final String BUTTON_FILTER_AFTER_WEDDING = "おすすめクチコミ - 種別施工ボタン";

    /**
     * 種別フィルタリング実施 - 種別施工（費用明細あり）ボタン
     */
    private static final String BUTTON_FILTER_AFTER_WEDDING_CHARGE_EXAMPLE = "おすすめクチコミ - 種別施工（費用明細あり）ボタン";

    /**
     * 種別フィルタリング実施 - 種別下見ボタン
     */
    private static final String BUTTON_FILTER_AFTER_VISIT = "おすすめクチコミ - 種別下見ボタン";

    /**
     * 種別フィルタリング実施 - 種別成約ボタン
     */
    private static final String BUTTON_FILTER_AFTER_CONTRACT = "おすすめクチコミ - 種別成約ボタン";

    /**
     * コンストラクタ
     *
     * @param filter 種別フィルタ
     * @param prop4  トラッキング用Prop4 の元になる値
     */
    public KuchikomiFilterPage(KuchikomiFilter filter, String prop4) {
        prop3 = "wedding";
        // prop4 is not stored as passed but is run through TrackingHelper.getHanCdParam first.
        this.prop4 = TrackingHelper.getHanCdParam(prop4);
        isTrackLink = true;
        // A null filter makes the switch throw NullPointerException after prop3, prop4 and
        // isTrackLink are already set.
        switch (filter) {
            // For example, ALL sets id 30177, and prop1 becomes the shared prefix followed by the
            // すべて button label.
            case ALL:
                id = 30177;
                prop1 = "zexy:android:" + BUTTON_FILTER_ALL;
                linkName = BUTTON_FILTER_ALL;
                break;

            case GUEST:
                id = 30181;
                prop1 = "zexy:android:" + BUTTON_FILTER_GUEST;
                linkName = BUTTON_FILTER_GUEST;
                break;

            // The plain 施工 label is used for AFTER_WEDDING, while the 費用明細あり
            // label and id 30188 go with AFTER_WEDDING_CHARGE_EXAMPLE.
            case AFTER_WEDDING:
                id = 30178;
                prop1 = "zexy:android:" + BUTTON_FILTER_AFTER_WEDDING;
                linkName = BUTTON_FILTER_AFTER_WEDDING;
                break;

            case AFTER_WEDDING_CHARGE_EXAMPLE:
                id = 30188;
                prop1 = "zexy:android:" + BUTTON_FILTER_AFTER_WEDDING_CHARGE_EXAMPLE;
                linkName = BUTTON_FILTER_AFTER_WEDDING_CHARGE_EXAMPLE;
                break;

            case AFTER_CONTRACT:
                id = 30179;
                prop1 = "zexy:android:" + BUTTON_FILTER_AFTER_CONTRACT;
                linkName = BUTTON_FILTER_AFTER_CONTRACT;
                break;

            case AFTER_VISIT:
                id = 30180;
                prop1 = "zexy:android:" + BUTTON_FILTER_AFTER_VISIT;
                linkName = BUTTON_FILTER_AFTER_VISIT;
                break;

            // A filter value not listed above leaves id, prop1 and linkName unassigned by this
            // constructor.
            default:
                break;
        }
    }
}
