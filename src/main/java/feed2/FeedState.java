/*
 * Groups mutable feed data with a handler, a task router and a ready flag; it has no methods, so
 * callers read and set its public fields directly.
 */
package feed2;

import java.util.List;

import net.Zenrorex.dto.feed.DiagnosticSummaryArticle;
import net.Zenrorex.dto.ws.FeedResults;
import net.Zenrorex.dto.ws.feed.TieUpFeedList;

import app.dispatch4.TaskRouter;

public final class FeedState {

	public FeedResults feedResults;

	public TieUpFeedList tieUpFeedList;

	public List articles;

	public DiagnosticSummaryArticle diagnosticSummary;

	public ReadFirstZalnoTia handler;

	public TaskRouter state;

	public boolean ready;
}
