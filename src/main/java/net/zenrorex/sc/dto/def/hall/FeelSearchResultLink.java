/*
 * Builds the page-view record for the hall feel-search result list. It sets fixed page and channel
 * names, the area parameter from prop4, the selected category codes in eVar10, and a combined han
 * and area string in list2.
 */
package net.Zenrorex.sc.dto.def.hall;

import android.text.TextUtils;

import java.util.List;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.dto.hall.AreaDto;
import net.Zenrorex.sc.TrackingHelper;

/**
 * 「結婚式場:式場感性検索結果一覧」へのページビュー
 *
 */
public class FeelSearchResultLink extends TrackLinkInfo {

    private static final int ID = 2701;

    private static final String NAME = "01.結婚式場:式場感性検索結果一覧";

    public FeelSearchResultLink(final String prop4,
                                final List<AreaDto> areas,
                                final List<String> selectedCateCodeList,
                                final String prop52) {
        id = ID;

        pageName = NAME;
        channel = NAME;
        prop1 = "zexy:android:" + NAME;
        prop3 = "wedding";
        this.prop4 = TrackingHelper.getHanCdParam(prop4);
        prop11 = "D=ch";
        prop12 = "D=pageName";

        // 式場感性検索のフラグ(_feel_)に続いて選択されたカテゴリーをカンマ区切りで表記
        this.eVar10 = "_feel_" + TextUtils.join(",", selectedCateCodeList);

        // selectedCateCodeList must not be null for the join above. For example, codes "01" and
        // "05" give eVar10 "_feel_01,05".
        this.prop16 = this.prop4;
        this.prop52 = prop52;

        final String googleEnchantHan = TrackingHelper.getHanCdParam(prop4);
        final String googleEnchantArea = TrackingHelper.createAreaConditionParam(areas);

        // If the han parameter is "A" and the area parameter is "B", list2 is "A,B". An empty han
        // gives ",B", and an empty area gives "A".
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(googleEnchantHan)) {
            builder.append(googleEnchantHan);
        }
        if (!TextUtils.isEmpty(googleEnchantArea)) {
            builder.append(',');
            builder.append(googleEnchantArea);
        }

        this.list2 = builder.toString();
    }
}
