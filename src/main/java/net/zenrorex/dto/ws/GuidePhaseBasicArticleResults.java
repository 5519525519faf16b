/*
 * Holds a list of phase basic articles and declares no serializer annotations.
 */
package net.Zenrorex.dto.ws;

import java.util.List;

import net.Zenrorex.dto.ws.guide.GuidePhaseBasicArticle;

/**
 * phase基本記事取得API
 */
public class GuidePhaseBasicArticleResults {

    public List<GuidePhaseBasicArticle> guidePhaseBasicArticleList;
}
