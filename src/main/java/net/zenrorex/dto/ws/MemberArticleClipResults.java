/*
 * Binds the XML reply that lists article clips, with version, error, paging counts and a token.
 * Unknown children are ignored, and absent ones keep their defaults.
 */
package net.Zenrorex.dto.ws;

import net.Zenrorex.dto.ws.member.Token;
import net.Zenrorex.dto.ws.member.articleClip.ArticleClipList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "results", strict = false)
public class MemberArticleClipResults {
	
	@Element(name = "api_version", required = false)
	public String				apiVersion;
	
	/**
	 * Taken from the articleClip package, not the add subpackage used by
	 * MemberArticleClipAddResults.
	 */
	@Element(name = "article_clip_list", required = false)
	public ArticleClipList		articleClipList;
	
	@Element(name = "error", required = false)
	public Error				error;
	
	/**
	 * Example: a reply with no paging elements gives 0, 0 and 0 for the three counts.
	 */
	@Element(name = "results_available", required = false)
	public int					resultsAvailable;
	
	@Element(name = "results_returned", required = false)
	public int					resultsReturned;
	
	@Element(name = "results_start", required = false)
	public int					resultsStart;
	
	@Element(name = "token", required = false)
	public Token				token;
	
}
