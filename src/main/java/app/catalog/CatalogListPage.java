/*
 * Sets the same tracking fields as the gallery list, from the same CatalogApiParamDto inputs, and
 * differs only in page ID and name. prop56 repeats the name, prop59 takes the large category name,
 * and prop64 takes the checked codes joined through getParametersComma.
 */
package app.catalog;

import app.param.base.TrackLinkInfo;

import net.Zenrorex.dto.catalog.CatalogApiParamDto;
import net.Zenrorex.sc.IndustryCodes;
import net.Zenrorex.sc.TrackingHelper;

public class CatalogListPage extends TrackLinkInfo {
    private final static int ID = 2203;
    private final static String NAME = "カタログ一覧";

    public CatalogListPage(CatalogApiParamDto param) {
        this.id = ID;
        this.pageName = NAME;
        this.channel = "カタログ";

        this.prop10 = "catalog";
        this.prop3 = IndustryCodes.getGyoshu(param.gyoshuCd);
        this.prop1 = "zexy:android:" + NAME;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.prop56 = NAME;
        this.prop59 = TrackingHelper.getCategoryLargeName(param.category);
        this.prop64 = TrackingHelper.getParametersComma((param.getCheckedTkchCodes()));

        this.eVar56 = "D=c56";

        // カテゴリ（大）
        this.eVar59 = "D=c59";
    }
}
