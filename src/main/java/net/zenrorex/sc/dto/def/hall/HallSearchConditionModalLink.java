/*
 * Turns the view ID of a tapped control in a hall search-condition modal into one of five tap
 * events. Each control has two IDs, the control and its text, and both map to the same event ID
 * and name. The shared fields prop11, prop12 and isTrackLink are set after the switch for every
 * input.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.R;

/**
 * 結婚式場:式場一覧条件変更モーダル
 */
public class HallSearchConditionModalLink extends TrackLinkInfo {
    private static final String NAME_CHARGE = "結婚式場:式場一覧条件変更モーダル - 予算変更タップ";
    private static final String NAME_GUEST = "結婚式場:式場一覧条件変更モーダル - ゲスト人数変更タップ";
    private static final String NAME_HALL_TYPE = "結婚式場:式場一覧条件変更モーダル - 会場タイプ変更タップ";
    private static final String NAME_KODAWARI = "結婚式場:式場一覧条件変更モーダル - こだわり条件変更タップ";
    private static final String NAME_WEDDING_STYLE = "結婚式場:式場一覧条件変更モーダル - 挙式スタイル変更タップ";

    /**
     * If id matches no case, the switch does nothing, so this.id, prop1 and linkName keep the
     * values TrackLinkInfo gives them while the shared fields are still set.
     */
    public HallSearchConditionModalLink(int id) {
        switch (id) {
            // For example, a tap on either guest-count ID yields id 3788 with NAME_GUEST in both
            // prop1 and linkName.
            case R.id.hall_searchclientcondition_guest_ninzu:
            case R.id.hall_searchclientcondition_guest_ninzu_text:
                this.id = 3788;
                this.prop1 = "zexy:android:" + NAME_GUEST;
                this.linkName = NAME_GUEST;
                break;
            case R.id.hall_searchclientcondition_charge:
            case R.id.hall_searchclientcondition_charge_text:
                this.id = 3789;
                this.prop1 = "zexy:android:" + NAME_CHARGE;
                this.linkName = NAME_CHARGE;
                break;
            case R.id.hall_searchclientcondition_weddingstyle:
            case R.id.hall_searchclientcondition_weddingstyle_text:
                this.id = 3790;
                this.prop1 = "zexy:android:" + NAME_WEDDING_STYLE;
                this.linkName = NAME_WEDDING_STYLE;
                break;
            case R.id.hall_searchclientcondition_kodawari:
            case R.id.hall_searchclientcondition_kodawari_text:
                this.id = 3791;
                this.prop1 = "zexy:android:" + NAME_KODAWARI;
                this.linkName = NAME_KODAWARI;
                break;

            case R.id.hall_searchclientcondition_halltype:
            case R.id.hall_searchclientcondition_halltype_text:
                this.id = 3787;
                this.prop1 = "zexy:android:" + NAME_HALL_TYPE;
                this.linkName = NAME_HALL_TYPE;
                break;
        }
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.isTrackLink = true;

    }


}
