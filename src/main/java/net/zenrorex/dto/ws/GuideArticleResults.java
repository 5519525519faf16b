/*
 * Binds an XML results element to an error and an article list. Either child may be absent and
 * then stays null, so callers check both.
 */
package net.Zenrorex.dto.ws;

import net.Zenrorex.dto.ws.guide.GuideArticleList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 顧客に合わせた記事コンテンツ一覧取得API
 */
@Root(name = "results", strict = false)
public class GuideArticleResults {

	@Element(name = "error", required = false)
	public Error				error;

	@Element(name = "article_list", required = false)
	public GuideArticleList		guideArticleList;

}
