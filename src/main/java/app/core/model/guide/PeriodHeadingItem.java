package app.core.model.guide;

import net.Zenrorex.dto.guide.GuidePhaseBasicArticleHeadingPeriodDto;

/**
 * A period heading row of the guide top's article list: the planning guide's period heading row.
 */
public class PeriodHeadingItem extends GuidePhaseBasicArticleHeadingPeriodDto {
}
