package net.Zenrorex.dto.ws;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * 特集会場新型コロナ対応項目
 * フィード一覧
 */
public class FeedWithCoronaResults {
    /**
     * 特集会場新型コロナ対応項目一覧
     */
    @SerializedName("articles")
    public List<ArticleCorona> feedWithCoronaList;
}
