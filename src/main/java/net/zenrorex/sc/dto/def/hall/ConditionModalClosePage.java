/*
 * Records the close tap on the hall list's condition-change modal as a link event, with the
 * prefecture converted to a region value and an optional marker in prop26.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;
import app.util2.AppUtils;

public class ConditionModalClosePage extends TrackLinkInfo {

    private static final int ID = 30214;
    private static final String NAME = "01.結婚式場:式場一覧 - 条件変更モーダル - 閉じるタップ";

    /**
     * コンストラクタ
     *
     * @param prefName    都道府県
     * @param isClickDown true のとき prop26 に first_half_modal を設定する
     */
    public ConditionModalClosePage(String prefName, boolean isClickDown) {
        id = ID;
        prop1 = "zexy:android:" + NAME;
        prop11 = "D=ch";
        prop12 = "D=pageName";
        prop16 = AppUtils.toRegionSlug(prefName);
        // When isClickDown is false, prop26 is not assigned here and keeps whatever value the
        // inherited field already holds.
        if (isClickDown) {
            prop26 = "first_half_modal";
        }
        isTrackLink = true;
        linkName = NAME;
    }
}
