package app.core.analytics.events.screen.dandori;

import app.param.base.PackLink;

/**
 * The get-parameters sent with the next page view when the planning task's detail was opened by its
 * reminder and the member is signed in.
 */
public class GetParam extends PackLink {
    public GetParam() {
        this.eVar48 = "dandori_reminder";
        this.eVar49 = "ダンドリ詳細";
    }
}
