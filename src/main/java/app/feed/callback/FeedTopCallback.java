/*
 * Acts as both the result consumer and the load callback for the top feed fragment. With kind 0 it
 * turns a loaded FeedState into adapter rows, then either hands them straight to the state's
 * TaskRouter or first requests fair data and passes the rows on through a ResponseCallback. With
 * kind 1 it inserts the read-first article slider before the first recommended article when the
 * result is true. A load error only turns off the adapter's loading state.
 */
package app.feed.callback;

import app.api.ApiClient;
import app.api.ApiRequests;
import app.dispatch4.TaskRouter;
import app.feed.FeedTopAdapter2;
import app.feed3.FeedBuilder;
import app.media.LoadCallback;
import app.media.LoadError;
import app.util2.AppUtils;

import result.ResultConsumer;

import feed2.FeedState;
import feed2.ReadFirstZalnoTia;

import request.RequestParams;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import net.Zenrorex.activity.feed.fragment.FeedTopFragment;
import net.Zenrorex.dto.feed.DiagnosticSummaryArticle;
import net.Zenrorex.dto.feed.FeedAdapterDto;
import net.Zenrorex.dto.ws.FeedResults;
import net.Zenrorex.dto.ws.feed.Feed;
import net.Zenrorex.dto.ws.feed.TieUpFeedList;
import net.Zenrorex.preference.AppPreferences;
import net.Zenrorex.preference.GuidePreference;

public final class FeedTopCallback implements ResultConsumer, LoadCallback {
   // 0: フィード取得結果の反映, 1: 先読み記事スライダーの挿入
   public final int kind;
   public final FeedTopFragment fragment;

   public FeedTopCallback(FeedTopFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public void onResult(Object result) {
      switch(this.kind) {
         case 0:
            FeedState feedState = (FeedState)result;
            FeedTopFragment frag = fragment;
            // The flag defaults to false when unset, so the guide banner is requested unless the
            // preference is stored as true.
            boolean guideBannerHidden = ((AppPreferences)frag.getPreferenceStore().target).getPrefs().getBoolean("shouldInvisibleGuideArticleBanner", false);
            FeedResults feedResults = feedState.feedResults;
            TaskRouter router = feedState.state;
            // A missing FeedResults is reported through the router's onError, and no rows are
            // built.
            if (feedResults == null) {
               router.onError();
            } else {
               Feed feed = feedResults.feed;
               TieUpFeedList tieUpFeedList = feedState.tieUpFeedList;
               List articles = feedState.articles;
               DiagnosticSummaryArticle diagnosticSummary = feedState.diagnosticSummary;
               ReadFirstZalnoTia slider = feedState.handler;
               // The builder receives the page-one feed types, the feed, tie-ups, articles,
               // diagnostic summary and slider, with the guide flag negated; the second argument
               // is passed as null.
               ArrayList feeds = FeedBuilder.buildFeedsWithTieUps(FeedBuilder.pageOneTypes, feed, null, tieUpFeedList, articles, diagnosticSummary, !guideBannerHidden, slider);
               // When weddingHallDecided is false, the rows wait for a fair request keyed by the
               // device UUID, and ResponseCallback kind 0 receives the state and the rows.
               if ((new GuidePreference(frag.activity)).weddingHallDecided) {
                  router.refreshFeedList(feeds);
               } else {
                  RequestParams requestParams = ApiClient.newParams();
                  requestParams.add(AppUtils.getOrCreateUuid(frag.activity), "deviceId");
                  ArrayList values = requestParams.items;
                  ApiRequests.showFeedFair(frag.activity, new ResponseCallback(frag, feedState, feeds, 0), values, feedState.ready);
               }
            }

         // Case 0 falls through to here and returns.
         default:
            return;
         case 1:
            // A false result leaves the list untouched; result must be a Boolean, or the cast
            // fails.
            if (((Boolean)result).booleanValue()) {
               FeedTopFragment topFragment = fragment;
               FeedTopAdapter2 adapter = topFragment.feedAdapter;
               if (adapter != null) {
                  List items = adapter.items;
                  if (items != null) {
                     ListIterator iterator = items.listIterator();

                     FeedAdapterDto current;
                     // Scans for the first RECOMMEND row; if there is none, the method returns
                     // without inserting the slider.
                     do {
                        if (!iterator.hasNext()) {
                           return;
                        }

                        current = (FeedAdapterDto)iterator.next();
                     } while(current.type != FeedAdapterDto.FEED_TYPE.RECOMMEND);

                     // 最初の記事の直前にスライダーを差し込む
                     iterator.previous();
                     ReadFirstZalnoTia readFirstZalnoTia = topFragment.getViewModel().getSliderData();
                     FeedAdapterDto sliderDto = FeedBuilder.createDto(FeedAdapterDto.FEED_TYPE.READ_FIRST_ARTICLE_SLIDER);
                     sliderDto.setReadFirstZalnoTia(readFirstZalnoTia);
                     // add places the slider at the cursor, so the slider takes that row's former
                     // index and the RECOMMEND row moves down by one.
                     iterator.add(sliderDto);
                     List feedItems = topFragment.feedAdapter.items;
                     Iterator feedIterator = feedItems.iterator();

                     // After the insert, the first RECOMMEND row found is the same one as before;
                     // it gets its label shown before the adapter refresh.
                     while(feedIterator.hasNext()) {
                        FeedAdapterDto item = (FeedAdapterDto)feedIterator.next();
                        if (item.type == FeedAdapterDto.FEED_TYPE.RECOMMEND) {
                           item.showRecommendLabel();
                           break;
                        }
                     }

                     topFragment.feedAdapter.notifyDataSetChanged();
                     return;
                  }
               }
            }

            return;
      }
   }

   @Override
   public void deliver(LoadError code) {
      this.fragment.setAdapterLoading(false);
   }

}
