/*
 * Common base for guide phase list rows, tagged with a ListItemType.
 */
package net.Zenrorex.dto.guide;

import java.io.Serializable;

import app.util2.ListItemType;

public class GuidePhaseBasicArticleListDto implements Serializable {

    /**
     * Both heading subclasses and the article subclass inherit this tag.
     */
    public ListItemType type;

}
