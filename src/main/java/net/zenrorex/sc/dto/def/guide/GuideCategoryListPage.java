/*
 * Builds a page-view tracking record for one of four category-list phases, choosing the id and
 * page name from the phase, then filling the shared page fields from that name.
 */
package net.Zenrorex.sc.dto.def.guide;

import app.param.base.TrackLinkInfo;

public class GuideCategoryListPage extends TrackLinkInfo {

    private String mPageName;

    /**
     * @param phase {@link GuideCategoryPhase}で定義されているフェーズ名（大文字小文字は問わない）
     */
    public GuideCategoryListPage(String phase) {

        // A null phase throws NullPointerException and a name outside P1–P4 throws
        // IllegalArgumentException; for example "p3" becomes P3, giving id 2504 and the third page
        // name.
        switch (GuideCategoryPhase.valueOf(phase.toUpperCase())) {
            case P1:
                this.id = 2502;
                this.mPageName = "準備ガイド - カテゴリ一覧（はじめに）";
                break;
            case P2:
                this.id = 2503;
                this.mPageName = "準備ガイド - カテゴリ一覧（式場を決めた後）";
                break;
            case P3:
                this.id = 2504;
                this.mPageName = "準備ガイド - カテゴリ一覧（打ち合わせ～前日）";
                break;
            case P4:
                this.id = 2505;
                this.mPageName = "準備ガイド - カテゴリ一覧（新生活・手続き編）";
                break;
        }
        // Each enum constant has a case, so mPageName is always set once valueOf succeeds.
        this.pageName = mPageName;
        this.channel = "準備ガイド";
        this.prop1 = "zexy:android:" + mPageName;
        this.prop2 = "D=pageName";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";

    }

    public enum GuideCategoryPhase {
        P1, P2, P3, P4
    }
}
