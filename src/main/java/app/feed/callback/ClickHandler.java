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

/**
 * One click listener shared by several screens; kind selects the branch and fixes the runtime
 * types of target, arg1 and arg2.
 */
public final class ClickHandler implements View.OnClickListener {
   // どの画面のどのボタンとして働くかを表す
   public final int kind;
   public final Object target;
   public final Object arg1;
   public final Object arg2;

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
            ArticleFwSearchResultFragment fragment2 = (ArticleFwSearchResultFragment)this.target;
            PopularSearchKeyword word2 = (PopularSearchKeyword)this.arg1;
            String uuid2x = (String)this.arg2;
            String popularSearchKeyword2 = word2.keyword;
            TrackingHelper.track(fragment2.requireActivity().getApplication(), new FwSearchResultTagFeedItem(popularSearchKeyword2, uuid2x));
            // Resetting page to 0 makes the infinite scroll listener ignore scrolling until this
            // first load finishes.
            fragment2.page = 0;
            // 8 and 0 are View.GONE and View.VISIBLE: hide the empty state and show the loader.
            fragment2.fwSearchEmptyLayout.setVisibility(8);
            fragment2.loadingView.setVisibility(0);
            fragment2.loadPage(popularSearchKeyword2);
            ((EditText)((FwSearchResultActivity)fragment2.fragmentListener).findViewById(R.id.feed_fw_search_fragment_edit_text)).setText(popularSearchKeyword2);
            IdToken searchController = fragment2.searchController;
            TaskRouter router = (TaskRouter)searchController.third;
            // A blank keyword throws here, before anything is written to search history.
            if(MiscUtils.isBlank(popularSearchKeyword2)) {
               throw new IllegalArgumentException("\u7a7a\u6587\u5b57\u3084\u30b9\u30da\u30fc\u30b9\u3060\u3051\u3092\u30d5\u30ea\u30fc\u30ef\u30fc\u30c9\u306b\u3059\u308b\u3053\u3068\u306f\u3067\u304d\u307e\u305b\u3093");
            }
            // 検索履歴を保存し、新しい5件だけを残す
            ContentResolver resolver = ((BaseDao)router.target).resolver;
            resolver.insert(ZexyContentProvider.TRANSACTION_BEGIN_URI, null);
            try {
               ContentValues values = new ContentValues();
               values.put("freeword", popularSearchKeyword2);
               values.put("_replace_record_", Boolean.TRUE);
               Uri historyUri = ZexyContentProvider.FREEWORD_SEARCH_HISTORY_URI;
               resolver.insert(historyUri, values);
               // Keeps the five newest rows by _id; limit -1 means no limit, so with 7 rows the 2
               // oldest are deleted.
               resolver.delete(historyUri, "_id in (select _id from freeword_search_history order by _id desc limit -1 offset 5)", null);
            } catch(Exception e) {
               resolver.insert(ZexyContentProvider.TRANSACTION_ROLLBACK_URI, null);
               // The keyword is stored on rollback too, so paging uses it even if the history
               // write fails.
               fragment2.keyword = popularSearchKeyword2;
               break;
            }
            resolver.insert(ZexyContentProvider.TRANSACTION_COMMIT_URI, null);
            fragment2.keyword = popularSearchKeyword2;
            break;
         case 1:
            // fw-search in フィード画面
            FeedFwSearchFragment feedFwSearchFragment = (FeedFwSearchFragment)this.target;
            PopularSearchKeyword popularSearchKeyword1 = (PopularSearchKeyword)this.arg1;
            String simpleTagName1 = (String)this.arg2;
            String keyword1 = popularSearchKeyword1.keyword;
            TrackingHelper.track(feedFwSearchFragment.requireActivity().getApplication(), new KeywordTapFeedItem(keyword1, simpleTagName1));
            feedFwSearchFragment.searchEditText.setText(keyword1);
            feedFwSearchFragment.saveKeywordAndSearch(keyword1);
            break;
         case 2:
            ClientFreeWordAdapter adapter = (ClientFreeWordAdapter)this.target;
            ClientFreeWordDto dto = (ClientFreeWordDto)this.arg1;
            ClientFreeWordHolder holder = (ClientFreeWordHolder)this.arg2;
            // Both clip branches act only while the shared click throttle is free, which drops
            // rapid repeat taps.
            if(AppUtils.acquireClickThrottle()) {
               SearchClientFreeWordActivity controller2 = adapter.clickActivity;
               ClipToggleButton createOperation = holder.clipButton;
               if(null != createOperation) {
                  MultiRoleHolder controller1 = MultiRoleHolder.createBookmarkController();
                  boolean SelectedPrevious = createOperation.selected;
                  // The animation is picked from the state before the tap: 2 when it was selected,
                  // 1 when not.
                  int entity1 = SelectedPrevious?2:1;
                  createOperation.playAnimation(entity1);
                  boolean SelectedNow = !SelectedPrevious;
                  // The DTO and button image change before saveClip, so the UI reflects the new
                  // state at once.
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
                  FreeWordClipListener allo2 = new FreeWordClipListener(controller2);
                  allo2.dto = dto;
                  allo2.clipButtonView = createOperation;
                  FreeWordClipListener allo = new FreeWordClipListener(controller2);
                  allo.dto = dto;
                  allo.clipButtonView = createOperation;
                  controller1.quaternary = allo2;
                  controller1.tertiary = allo;
                  // The boolean passed is the new state, after the toggle.
                  controller1.saveClip(entity, SelectedNow);
               }
            }
            break;
         case 3:
            SearchClientListAdapter clientListAdapter = (SearchClientListAdapter)this.target;
            SearchClientListDto feature = (SearchClientListDto)this.arg1;
            ClientFairSimpleHolder handler1 = (ClientFairSimpleHolder)this.arg2;
            if(AppUtils.acquireClickThrottle()) {
               clientListAdapter.hostActivity.updateClip(feature, handler1.bookmarkButton);
            }
            break;
         case 4:
            SearchClientListAdapter clientListAdapter1 = (SearchClientListAdapter)this.target;
            SearchClientListDto clientListDto = (SearchClientListDto)this.arg1;
            SearchClientMelrozaTagDto tagDto = (SearchClientMelrozaTagDto)this.arg2;
            SearchClientListActivity activity1 = clientListAdapter1.hostActivity;
            // canAddTag runs last, so nothing is checked for a missing host activity or an active
            // throttle.
            if(activity1 != null && AppUtils.acquireClickThrottle() && activity1.toggleMelrozaTag(tagDto, true)) {
               tagDto.isSelected = true;
               activity1.getMelrozaTagHeader().addTag(tagDto);
               activity1.animateMelrozaHeader(true);
               activity1.reloadList();
               // The tracking event depends on displayType; only "01" sends the client list tag
               // with the current hanCd.
               if("01".equals(activity1.gyoshuCd)) {
                  TrackingHelper.trackWithoutGetParam(activity1.getApplication(), new SCEventSearchWeddingClientListMelrozaTag(clientListDto.clientCd, clientListDto.weddingClientInfo, (new EncryptionHallPreference(activity1, 1)).getCurrentHanCd()));
               } else {
                  TrackingHelper.track(activity1.getApplication(), new DecisiveTagButtonLink(tagDto.name, clientListDto.hanCd, clientListDto.clientCd));
               }
            }
            break;
         default:
            RalneZoAdapter3 ralneZoAdapter = (RalneZoAdapter3)this.target;
            SearchClientRalneZoDto clientRalneZoDto = (SearchClientRalneZoDto)this.arg1;
            RalneZoViewHolder holder3 = (RalneZoViewHolder)this.arg2;
            // Skips the whole toggle when the adapter has no host activity.
            SearchRalneZoActivity activity = ralneZoAdapter.hostActivity;
            if(activity != null) {
               boolean isSelected2 = holder3.bookmarkButton.selected;
               holder3.bookmarkButton.playAnimation(isSelected2?2:1);
               boolean isSelected = !isSelected2;
               boolean clipUpdated = SearchRalneZoActivity.loaded;
               // Updated before the request; the Presenter gets the new state and the button to
               // handle the response.
               clientRalneZoDto.isClipped = isSelected;
               holder3.bookmarkButton.setImageState(isSelected);
               ArrayList requestParam = ParamUtils.of("gyoshuCd", clientRalneZoDto.gyoshuCd, "clientCd", clientRalneZoDto.clientCd).items;
               Context service = activity.getApplicationContext();
               activity.requestData(new Presenter(1, activity, clientRalneZoDto, holder3.bookmarkButton, isSelected), new RequestFactory(17, service, requestParam), false, true);
            }
      }

   }
}
