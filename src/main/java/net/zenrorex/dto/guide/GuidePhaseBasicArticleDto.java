/*
 * Holds one article row in a guide phase list, together with its category.
 */
package net.Zenrorex.dto.guide;

import java.io.Serializable;

public class GuidePhaseBasicArticleDto extends GuidePhaseBasicArticleListDto implements Serializable {

    /**
     * Inherits the row type from GuidePhaseBasicArticleListDto, so the list can tell articles
     * apart from heading rows.
     */
    public String phaseCd;

    public String articleTitle;
    public String articleDescription;
    public String articleImage;
    public String articleThumbnailImage;

    /**
     * The category fields are carried with each article, so no separate category lookup is needed.
     */
    public String categoryCd;
    public String categoryTerm;
    public String categoryTransitionKbn;
    public String categoryTransitionButtonText;
}
