/*
 * A guide list row that carries a phase heading text.
 */
package net.Zenrorex.dto.guide;

public class GuidePhaseBasicArticleHeadingPhaseDto extends GuidePhaseBasicArticleListDto {

    public String headingPhase;

}
