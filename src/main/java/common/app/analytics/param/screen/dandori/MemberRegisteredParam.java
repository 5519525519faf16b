package common.app.analytics.param.screen.dandori;

import app.param.base.PackLink;

/**
 * The get-parameters sent with the next page view after a member registered from the planning
 * list.
 */
public class MemberRegisteredParam extends PackLink {
    public MemberRegisteredParam() {
        this.eVar48 = "dandori_member_registered";
        this.eVar49 = "ダンドリ一覧";
    }
}
