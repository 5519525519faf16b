/*
 * One View.OnClickListener serves several list and search screens: kind chooses the behaviour,
 * target holds the screen object, and arg1 and arg2 hold the two items each branch casts them to.
 * Kind 0 reruns the article-tab search for a tapped popular keyword and saves that keyword into
 * search history. Kind 1 hands the keyword to the feed search fragment. Kind 2, kind 3 and the
 * default toggle a bookmark clip on a client row, and kind 4 applies a tag filter. If the
 * constructor arguments do not match the kind, the casts in that branch throw ClassCastException.
 */
package app.feed.callback;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import app.db2.BaseDao;
import app.dispatch4.TaskRouter;
import app.player.events.MultiRoleHolder;
import app.hall.ui.ClientFairSimpleHolder;
import app.hall.ui.ClientFreeWordAdapter;
import app.hall.ui.ClientFreeWordHolder;
import app.hall.ui.RalneZoViewHolder;
import app.hall.ui.SearchClientListAdapter;
import app.hall.ui.RalneZoAdapter3;
import feedback.IdToken;
import o1.ParamUtils;
import app.search4.RequestFactory;
import app.search.PopularSearchKeyword;
import app.common.MiscUtils;
import app.util2.AppUtils;
import app.ui2.ClipToggleButton;

import java.util.ArrayList;

import net.Zenrorex.R;
import net.Zenrorex.activity.feed.FwSearchResultActivity;
import net.Zenrorex.activity.feed.fragment.ArticleFwSearchResultFragment;
import net.Zenrorex.activity.feed.fragment.FeedFwSearchFragment;
import net.Zenrorex.activity.hall.FreeWordClipListener;
import net.Zenrorex.activity.hall.SearchClientFreeWordActivity;
import net.Zenrorex.activity.hall.SearchClientListActivity;
import net.Zenrorex.activity.hall.SearchRalneZoActivity;
import net.Zenrorex.ds.provider.ZexyContentProvider;
import net.Zenrorex.dto.clip.ClientClipperDto;
import net.Zenrorex.dto.clip.HallAndItemClipperDto;
import net.Zenrorex.dto.hall.ClientFreeWordDto;
import net.Zenrorex.dto.hall.SearchClientRalneZoDto;
import net.Zenrorex.dto.hall.SearchClientMelrozaTagDto;
import net.Zenrorex.dto.hall.SearchClientListDto;
import net.Zenrorex.preference.EncryptionHallPreference;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.feed.FwSearchResultTagFeedItem;
import net.Zenrorex.sc.dto.def.feed.KeywordTapFeedItem;
import net.Zenrorex.sc.dto.def.hall.DecisiveTagButtonLink;
import net.Zenrorex.sc.dto.def.hall.SCEventSearchWeddingClientListMelrozaTag;

public final class ClickHandler implements View.OnClickListener {
   // どの画面のどのボタンとして働くかを表す
   public final int kind;
   public final Object target;
   public final Object arg1;
   public final Object arg2;

   /**
    * Arguments are stored as given; their runtime types must match what the branch for kind casts
    * them to.
    */
   public ClickHandler(Object target, Object arg1, Object arg2, int kind) {
      this.kind = kind;
      this.target = target;
      this.arg1 = arg1;
      this.arg2 = arg2;
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
         case 0:
            // fw-search in 記事タブの検索結果画面
            ArticleFwSearchResultFragment resultFragment = (ArticleFwSearchResultFragment)this.target;
            PopularSearchKeyword keywordItem = (PopularSearchKeyword)this.arg1;
            String searchUuid = (String)this.arg2;
            String keyword = keywordItem.keyword;
            TrackingHelper.track(resultFragment.requireActivity().getApplication(), new FwSearchResultTagFeedItem(keyword, searchUuid));
            // Resetting page makes loadPage start this keyword's results from the first page; the
            // scroll listener for this screen waits for page to rise above zero before it loads
            // more.
            resultFragment.page = 0;
            // Hide the empty state and show the loader.
            resultFragment.fwSearchEmptyLayout.setVisibility(View.GONE);
            resultFragment.loadingView.setVisibility(View.VISIBLE);
            resultFragment.loadPage(keyword);
            ((EditText)((FwSearchResultActivity)resultFragment.fragmentListener).findViewById(R.id.feed_fw_search_fragment_edit_text)).setText(keyword);
            IdToken searchController = resultFragment.searchController;
            TaskRouter router = (TaskRouter)searchController.third;
            // A blank keyword throws here, after the tracking and loadPage above have already run,
            // so nothing is written to history.
            if(MiscUtils.isBlank(keyword)) {
               throw new IllegalArgumentException("\u7a7a\u6587\u5b57\u3084\u30b9\u30da\u30fc\u30b9\u3060\u3051\u3092\u30d5\u30ea\u30fc\u30ef\u30fc\u30c9\u306b\u3059\u308b\u3053\u3068\u306f\u3067\u304d\u307e\u305b\u3093");
            }
            // 検索履歴を保存し、新しい5件だけを残す
            ContentResolver resolver = ((BaseDao)router.target).resolver;
            // Opens a provider transaction through a special URI; each path below ends it with
            // either the commit URI or the rollback URI.
            resolver.insert(ZexyContentProvider.TRANSACTION_BEGIN_URI, null);
            try {
               ContentValues values = new ContentValues();
               values.put("freeword", keyword);
               values.put("_replace_record_", Boolean.TRUE);
               Uri historyUri = ZexyContentProvider.FREEWORD_SEARCH_HISTORY_URI;
               resolver.insert(historyUri, values);
               // In SQLite, limit -1 offset 5 selects every row after the five highest ids. With
               // ids 1 to 7, ids 7 to 3 stay and ids 2 and 1 are deleted.
               resolver.delete(historyUri, "_id in (select _id from freeword_search_history order by _id desc limit -1 offset 5)", null);
            } catch(Exception e) {
               resolver.insert(ZexyContentProvider.TRANSACTION_ROLLBACK_URI, null);
               resultFragment.keyword = keyword;
               break;
            }
            resolver.insert(ZexyContentProvider.TRANSACTION_COMMIT_URI, null);
            resultFragment.keyword = keyword;
            break;
         case 1:
            // fw-search in フィード画面
            FeedFwSearchFragment feedFwSearchFragment = (FeedFwSearchFragment)this.target;
            PopularSearchKeyword feedKeywordItem = (PopularSearchKeyword)this.arg1;
            String simpleTagName = (String)this.arg2;
            String feedKeyword = feedKeywordItem.keyword;
            TrackingHelper.track(feedFwSearchFragment.requireActivity().getApplication(), new KeywordTapFeedItem(feedKeyword, simpleTagName));
            feedFwSearchFragment.searchEditText.setText(feedKeyword);
            // After the edit text shows the keyword, the search itself is delegated to
            // saveKeywordAndSearch.
            feedFwSearchFragment.saveKeywordAndSearch(feedKeyword);
            break;
         case 2:
            ClientFreeWordAdapter adapter = (ClientFreeWordAdapter)this.target;
            ClientFreeWordDto dto = (ClientFreeWordDto)this.arg1;
            ClientFreeWordHolder holder = (ClientFreeWordHolder)this.arg2;
            // The tap is ignored whenever acquireClickThrottle returns false.
            if(AppUtils.acquireClickThrottle()) {
               SearchClientFreeWordActivity freeWordActivity = adapter.clickActivity;
               ClipToggleButton createOperation = holder.clipButton;
               // If the holder has no clip button, nothing changes, not even the dto.
               if(null != createOperation) {
                  MultiRoleHolder bookmarkController = MultiRoleHolder.createBookmarkController();
                  boolean SelectedPrevious = createOperation.selected;
                  // The button's current state picks the animation: 2 when it was selected and is
                  // being cleared, 1 when it is being set.
                  int animationType = SelectedPrevious?2:1;
                  createOperation.playAnimation(animationType);
                  boolean SelectedNow = !SelectedPrevious;
                  // The dto and the button image are flipped before the save, so the UI shows the
                  // new state at once; the listeners below keep references to this dto and button.
                  dto.isClipped = SelectedNow;
                  createOperation.setImageState(SelectedNow);
                  HallAndItemClipperDto entity = new HallAndItemClipperDto();
                  ClientClipperDto clientzation = new ClientClipperDto();
                  clientzation.clientCd = dto.clientCd;
                  clientzation.gyoshuCd = dto.gyoshuCd;
                  clientzation.hanCd = dto.hanCd;
                  clientzation.todofukenCd = dto.todofukenCd;
                  clientzation.clientNm = dto.clientNm;
                  clientzation.clientImageUrl = dto.mainImageUrl;
                  clientzation.clientType = "1";
                  entity.client = clientzation;
                  // Two separate FreeWordClipListener instances, sharing the same dto and button,
                  // are placed in the controller's quaternary and tertiary slots before saveClip
                  // runs.
                  FreeWordClipListener quaternaryListener = new FreeWordClipListener(freeWordActivity);
                  quaternaryListener.dto = dto;
                  quaternaryListener.clipButtonView = createOperation;
                  FreeWordClipListener tertiaryListener = new FreeWordClipListener(freeWordActivity);
                  tertiaryListener.dto = dto;
                  tertiaryListener.clipButtonView = createOperation;
                  bookmarkController.quaternary = quaternaryListener;
                  bookmarkController.tertiary = tertiaryListener;
                  // saveClip receives the client entity together with the new selection state.
                  bookmarkController.saveClip(entity, SelectedNow);
               }
            }
            break;
         case 3:
            SearchClientListAdapter clientListAdapter = (SearchClientListAdapter)this.target;
            SearchClientListDto feature = (SearchClientListDto)this.arg1;
            ClientFairSimpleHolder simpleHolder = (ClientFairSimpleHolder)this.arg2;
            if(AppUtils.acquireClickThrottle()) {
               // Clip toggling for this list is left entirely to the host activity, which receives
               // the row's bookmark button.
               clientListAdapter.hostActivity.updateClip(feature, simpleHolder.bookmarkButton);
            }
            break;
         case 4:
            SearchClientListAdapter tagListAdapter = (SearchClientListAdapter)this.target;
            SearchClientListDto clientListDto = (SearchClientListDto)this.arg1;
            SearchClientMelrozaTagDto tagDto = (SearchClientMelrozaTagDto)this.arg2;
            SearchClientListActivity listActivity = tagListAdapter.hostActivity;
            // Conditions are checked left to right. A null host skips the throttle entirely, and
            // the tag is applied only when toggleMelrozaTag returns true.
            if(listActivity != null && AppUtils.acquireClickThrottle() && listActivity.toggleMelrozaTag(tagDto, true)) {
               tagDto.isSelected = true;
               listActivity.getMelrozaTagHeader().addTag(tagDto);
               listActivity.animateMelrozaHeader(true);
               listActivity.reloadList();
               // The tracking event depends on the list's gyoshuCd. "01" sends the wedding client
               // event with the current hanCd from an EncryptionHallPreference. Any other value
               // sends the tag button event with the tag name.
               if("01".equals(listActivity.gyoshuCd)) {
                  TrackingHelper.trackWithoutGetParam(listActivity.getApplication(), new SCEventSearchWeddingClientListMelrozaTag(clientListDto.clientCd, clientListDto.weddingClientInfo, (new EncryptionHallPreference(listActivity, 1)).getCurrentHanCd()));
               } else {
                  TrackingHelper.track(listActivity.getApplication(), new DecisiveTagButtonLink(tagDto.name, clientListDto.hanCd, clientListDto.clientCd));
               }
            }
            break;
         default:
            RalneZoAdapter3 ralneZoAdapter = (RalneZoAdapter3)this.target;
            SearchClientRalneZoDto clientRalneZoDto = (SearchClientRalneZoDto)this.arg1;
            RalneZoViewHolder ralneZoHolder = (RalneZoViewHolder)this.arg2;
            SearchRalneZoActivity activity = ralneZoAdapter.hostActivity;
            if(activity != null) {
               // Same toggle pattern as kind 2: animate from the old state, then flip the dto and
               // the image before sending the request.
               boolean wasSelected = ralneZoHolder.bookmarkButton.selected;
               ralneZoHolder.bookmarkButton.playAnimation(wasSelected?2:1);
               boolean isSelected = !wasSelected;
               boolean clipUpdated = SearchRalneZoActivity.loaded;
               clientRalneZoDto.isClipped = isSelected;
               ralneZoHolder.bookmarkButton.setImageState(isSelected);
               // The request parameters are the gyoshuCd and clientCd name-value pairs from the
               // dto, taken from the builder's items list.
               ArrayList requestParam = ParamUtils.of("gyoshuCd", clientRalneZoDto.gyoshuCd, "clientCd", clientRalneZoDto.clientCd).items;
               Context service = activity.getApplicationContext();
               // The request built by RequestFactory 17 carries these params. The Presenter
               // receives the activity, dto, button and new state to handle the response, and the
               // two boolean flags are passed as false and true.
               activity.requestData(new Presenter(1, activity, clientRalneZoDto, ralneZoHolder.bookmarkButton, isSelected), new RequestFactory(17, service, requestParam), false, true);
            }
      }

   }
}
