/*
 * Forwards every outcome of the member-only contents request to FeedTopFragment.prepareFeeds. The
 * stored feed results, tie-up list, router and refresh flag are passed along unchanged.
 */
package app.feed.callback;

import app.dispatch4.TaskRouter;
import app.interceptor.RequestCallback;

import java.util.Collections;
import java.util.List;

import net.Zenrorex.activity.feed.fragment.FeedTopFragment;
import net.Zenrorex.dto.ws.FeedResults;
import net.Zenrorex.dto.ws.MemberOnlyContentsResults;
import net.Zenrorex.dto.ws.feed.TieUpFeedList;

public final class MemberOnlyCallback implements RequestCallback {
   public final FeedTopFragment fragment;
   public final FeedResults results;
   public final TieUpFeedList tieUpList;
   public final TaskRouter listener;
   public final boolean refresh;

   public MemberOnlyCallback(FeedTopFragment fragment, FeedResults results, TieUpFeedList tieUpList, TaskRouter listener, boolean refresh) {
	  this.fragment = fragment;
	  this.results = results;
	  this.tieUpList = tieUpList;
	  this.listener = listener;
	  this.refresh = refresh;
   }

   @Override
   public void onStart2() {
	  // Start and error pass a null member list, so the feed is prepared without member-only
	  // content.
	  FeedTopFragment.prepareFeeds(fragment, results, tieUpList, null, listener, refresh);
   }

   @Override
   public void onError(int code) {
	  FeedTopFragment.prepareFeeds(fragment, results, tieUpList, null, listener, refresh);
   }

   @Override
   public void onSuccess(Object response) {
	  // A null response becomes an empty list, unlike the null passed on start and error. A
	  // non-null response passes its list as it is, even when that list is null.
	  List memberList = ((MemberOnlyContentsResults) response) != null ?
			  ((MemberOnlyContentsResults) response).memberOnlyContentList : Collections.emptyList();
	  FeedTopFragment.prepareFeeds(fragment, results, tieUpList, memberList, listener, refresh);
   }
}
