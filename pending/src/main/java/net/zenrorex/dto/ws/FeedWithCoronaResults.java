package net.Zenrorex.dto.ws;

import java.util.List;

import kb.b_2;

/**
 * 特集会場新型コロナ対応項目
 * フィード一覧
 */
public class FeedWithCoronaResults {
    /**
     * 特集会場新型コロナ対応項目一覧
     */
    @b_2("articles")
    public List<ArticleCorona> feedWithCoronaList;
}
