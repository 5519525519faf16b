/*
 * Builds a link-tracking record for a venue keyword list link, encoding an optional category and
 * the keyword list together into eVar5.
 */
package net.Zenrorex.sc.dto.def.hall;

import android.text.TextUtils;

import app.param.base.TrackLinkInfo;

import java.util.List;

public class VenueKeywordListLink extends TrackLinkInfo {
    private static final int ID = 2169;
    private static final String NAME = "式場感性キーワード一覧商材リンク";

    /**
     * @param keywordCategory 式場感性キーワードのカテゴリ
     * @param keywords        式場感性キーワード
     */
    public VenueKeywordListLink(Integer keywordCategory, List<String> keywords) {
        super();
        this.id = VenueKeywordListLink.ID;
        this.linkName = VenueKeywordListLink.NAME;
        this.prop1 = "zexy:android:" + VenueKeywordListLink.NAME;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        // eVar5 is the category zero-padded to at least three digits plus an underscore, followed
        // by the keywords joined with commas. Category 7 with [a, b] gives "007_a,b", and a null
        // category gives "a,b". 1234 stays "1234_", because %03d only sets a minimum width.
        StringBuilder eVar5 = new StringBuilder();
        if (keywordCategory != null) {
            eVar5.append(String.format("%03d", keywordCategory)).append("_");
        }
        // An empty list appends nothing, which leaves either "" or only the prefix, such as
        // "007_".
        eVar5.append(TextUtils.join(",", keywords));
        this.eVar5 = eVar5.toString();
        this.isTrackLink = true;
    }
}
