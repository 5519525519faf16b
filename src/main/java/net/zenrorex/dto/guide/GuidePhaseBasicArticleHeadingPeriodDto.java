/*
 * A guide list row that carries a period heading text.
 */
package net.Zenrorex.dto.guide;

public class GuidePhaseBasicArticleHeadingPeriodDto extends GuidePhaseBasicArticleListDto {

    public String headingPeriod;

}
