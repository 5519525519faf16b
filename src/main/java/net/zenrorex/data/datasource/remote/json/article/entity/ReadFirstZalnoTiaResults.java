/*
 * Immutable Gson model pairing a slider title with its list of ReadFirstArticle entries, read from
 * the sliderTitle and articles JSON keys.
 */
package net.Zenrorex.data.datasource.remote.json.article.entity;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class ReadFirstZalnoTiaResults {
    @SerializedName("articles")
    private final List<ReadFirstArticle> articles;
    @SerializedName("sliderTitle")
    private final String sliderTitle;

    public ReadFirstZalnoTiaResults(String sliderTitle, List<ReadFirstArticle> articles) {
        this.sliderTitle = sliderTitle;
        this.articles = articles;
    }

    /**
     * Returns the stored list itself, so callers share it with this object.
     */
    public final List<ReadFirstArticle> getArticles() {
        return this.articles;
    }

    public final String getSliderTitle() {
        return this.sliderTitle;
    }
}
