/*
 * Five public strings with no behaviour, kept as a list by TagArticleDto.
 */
package net.Zenrorex.dto.tag;

public class TagArticleRecommendDto {
    public String clientCd;
    public String clientName;
    public String imageUrl;
    public String areaName;
    public String gyoshuCd;
}
