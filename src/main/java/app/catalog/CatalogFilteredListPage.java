/*
 * Sets the tracking fields for the filtered catalog list from a raw industry code and a keyword.
 * The industry code goes through IndustryCodes.getGyoshu into prop3. The keyword goes through
 * TrackingHelper.getCategoryLargeName into prop59, and eVar59 is set to D=c59 beside it.
 */
package app.catalog;

import app.param.base.TrackLinkInfo;

import net.Zenrorex.sc.IndustryCodes;
import net.Zenrorex.sc.TrackingHelper;

public class CatalogFilteredListPage extends TrackLinkInfo {
    private final static int ID = 2204;
    private final static String NAME = "カタログ一覧絞り込み";

    public CatalogFilteredListPage(String gyoshuCd, String keyword) {
        this.id = ID;
        this.pageName = NAME;
        this.channel = "カタログ";

        this.prop10 = "catalog";
        this.prop3 = IndustryCodes.getGyoshu(gyoshuCd);
        this.prop1 = "zexy:android:" + NAME;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.prop59 = TrackingHelper.getCategoryLargeName(keyword);

        // カテゴリ（大）
        this.eVar59 = "D=c59";
    }
}
