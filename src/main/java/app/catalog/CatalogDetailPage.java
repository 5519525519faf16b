/*
 * Fills the tracking fields inherited from TrackLinkInfo for the catalog detail page in its
 * constructor, using the category, client and product codes from a CatalogJsDto. prop61 holds the
 * client code alone, or the client and product codes joined by TrackingHelper. products always
 * carries the client code after an empty first entry.
 */
package app.catalog;

import app.common.MiscUtils;
import app.param.base.TrackLinkInfo;

import net.Zenrorex.dto.web.CatalogJsDto;
import net.Zenrorex.sc.IndustryCodes;
import net.Zenrorex.sc.TrackingHelper;

public class CatalogDetailPage extends TrackLinkInfo {
    private final static int ID = 2205;
    private final static String NAME = "カタログ詳細";

    public CatalogDetailPage(CatalogJsDto param) {
        this.id = ID;
        this.pageName = NAME;
        this.channel = "カタログ";

        this.prop10 = "catalog";
        this.prop3 = IndustryCodes.getGyoshu(param.categoryCd);
        this.prop1 = "zexy:android:" + NAME;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";

        this.prop34 = param.productCd;

        // 商品コードが無い場合は提供会社コードのみ
        if (MiscUtils.isNullOrEmpty(param.productCd)) {
            this.prop61 = param.clientCd;
        }
        else {
            // The client code is passed first and the product code second, and this order sets
            // their order in prop61.
            this.prop61 = TrackingHelper.getParametersSemicolon(new String[] { param.clientCd, param.productCd } );
        }

        this.eVar24 = "D=c24";

        this.eVar34 = "D=c34";

        this.eVar61 = "D=c61";

        this.eVar63 = "D=c63";

        // プロダクト変数
        this.products = TrackingHelper.getParametersSemicolon(new String[] { "", param.clientCd });
    }
}
