package common.app.analytics.param.screen.dandori;

import app.param.base.PackLink;

/**
 * The get-parameters sent with the next page view when the planning list was opened from its
 * entry by a registered member.
 */
public class DandoriStartParam extends PackLink {
    public DandoriStartParam() {
        this.eVar48 = "dandori_start";
        this.eVar49 = "ダンドリ一覧";
    }
}
