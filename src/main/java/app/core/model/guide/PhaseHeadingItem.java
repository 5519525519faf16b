package app.core.model.guide;

import net.Zenrorex.dto.guide.GuidePhaseBasicArticleHeadingPhaseDto;

/**
 * A phase heading row of the guide top's article list: the planning guide's phase heading row.
 */
public class PhaseHeadingItem extends GuidePhaseBasicArticleHeadingPhaseDto {
}
