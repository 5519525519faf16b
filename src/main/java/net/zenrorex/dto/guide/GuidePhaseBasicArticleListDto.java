package net.Zenrorex.dto.guide;

import app.util2.ListItemType;

/**
 * Base for phase list rows. Callers tell heading rows and article rows apart by type.
 */
public class GuidePhaseBasicArticleListDto {

    public ListItemType type;

}
