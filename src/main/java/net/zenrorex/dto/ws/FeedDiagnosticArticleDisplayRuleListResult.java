package net.Zenrorex.dto.ws;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import net.Zenrorex.dto.ws.feed.DiagnosticArticleDisplayRule;

/**
 * API(Web Service)
 * アンケートを利用した記事導線表示DTO
 */
public class FeedDiagnosticArticleDisplayRuleListResult {

    /**
     * アンケートをまとめたアンケートまとめ記事URL
     */
    @SerializedName("summary_article_url")
    public String summaryArticleUrl;
    /**
     * アンケート結果に応じた遷移先記事リスト
     */
    @SerializedName("diagnostic_article_list")
    public List<DiagnosticArticleDisplayRule> diagnosticArticleDisplayRuleList;
}
