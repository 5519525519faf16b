/*
 * Shows the reservation history in a paged ListView, with a header, a load-more footer, a no-item
 * view and a network-error layout. onStart and the retry button both clear the adapter and load
 * page 1, while the load-more button asks for page plus one. loadHistory cancels any request still
 * running, builds the query from login state and locally stored act ids, and sends the reply to a
 * ResultCallback bound to this activity. Row taps come through ReserveHistoryListener. A cancel
 * tap records a tracking event and opens a web detail page, and a detail tap opens a client screen
 * chosen by gyoshuCd.
 */
package net.Zenrorex.activity.history;

import app.action.ResultCallback;
import app.api.ApiClient;
import app.api.ApiRequests;
import app.ralnezo.ReserveFairAdapter;
import app.ralnezo.ReserveHistoryListener;
import app.interceptor.HttpRequest;
import app.launch2.FairClientLauncher;
import app.launch2.ScreenLauncher;
import app.launch2.WebViewLauncher;
import gyoshu.GyoshuType;
import app.util6.QueryParam;
import request.RequestParams;
import app.util2.AppUtils;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.gms.internal.measurement.ClientPageHelpers;
import com.google.protobuf.RequestHelpers;

import net.Zenrorex.R;
import net.Zenrorex.activity.BaseActivity;
import net.Zenrorex.dto.reserveHistory.ReserveHistoryDto;
import net.Zenrorex.dto.web.ClientActionWebviewDto;
import net.Zenrorex.dto.ws.member.reserveHistory.FairYoyaku;
import net.Zenrorex.preference.EncryptionHallPreference;
import net.Zenrorex.preference.HistoryListPreference;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.reservehistory.SCEventReserveHistory;

import o1.ParamUtils;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 予約履歴
 */
public class ReserveHistoryActivity extends BaseActivity
    implements View.OnClickListener, ReserveHistoryListener {

  // アプリケーション
  public Context appContext;

  // リスト
  public ListView historyList;

  // リスト＞ヘッダー
  public View headerView;

  // アダプター
  public ReserveFairAdapter adapter;

  // リスト＞フッター
  public View footerView;

  // 一覧＞追加読み込みボタン
  public ImageView moreReadButton;

  // 次のページ数
  public int page;

  // ハコ予約がない
  public View noItemView;

  // ネットエラー
  public View emptyLayout;

  // HTTP 処理
  public HttpRequest pendingRequest;

  @Override
  public final void onCreate( final Bundle savedInstanceState ) {
    super.onCreate( savedInstanceState );

    createBaseView( R.layout.reserve_history );

    // 画面のタイトルを予約履歴に設定
    setTitle( R.string.reserve_history_title );

    appContext = getApplicationContext();

    // 予約履歴リスト
    historyList = (ListView) findViewById( net.Zenrorex.R.id.reserve_history_list );

    final LayoutInflater inflater = (LayoutInflater) getSystemService( Context.LAYOUT_INFLATER_SERVICE );

    // リスト＞ヘッダー
    headerView = inflater.inflate( R.layout.reserve_history_header_listview, historyList, false );
    // Null data and false isSelectable make the header a row that cannot be clicked. It is added
    // before setAdapter because older ListView versions reject headers added afterwards.
    historyList.addHeaderView( headerView, null, false );

    // リスト＞フッター
    footerView = inflater.inflate( R.layout.reserve_history_footer_listview, historyList, false );

    // レイアウト
    noItemView = findViewById( R.id.history_booking_noitem_layout );
    emptyLayout = findViewById( R.id.empty_layout );
    // The error layout starts hidden and appears only when a load fails.
    emptyLayout.setVisibility( View.GONE );

    // エラー＞リトライボタン
    findViewById( R.id.empty_retry_button ).setOnClickListener( this );

    // リスト＞アダプター
    adapter = new ReserveFairAdapter( getApplicationContext(), new ArrayList<>(), this );
    historyList.setAdapter( adapter );

    // リスト＞フッター
    if ( ( historyList != null ) && ( footerView != null ) ) {
      // フッター
      historyList.addFooterView( footerView, null, false );

      // 一覧＞追加読み込みボタン
      moreReadButton = (ImageView) footerView.findViewById( R.id.more_read_button );
      // The more-read button exists only when the footer inflated, and showFooter relies on the
      // same guard before touching it.
      moreReadButton.setOnClickListener( this );
    }
  }

  @Override
  public final void onStart() {
    super.onStart();

    // Each start clears the list and resets paging, so returning to the screen reloads from page
    // 1.
    showFooter( false );
    emptyLayout.setVisibility( View.GONE );
    page = 0;
    adapter.clear();

    // 予約履歴情報取得
    loadHistory( 1 );
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Records the topic-loading event on every resume, including a return from another screen.
    TrackingHelper.track(getApplication(),
            new SCEventReserveHistory(
                    SCEventReserveHistory.ReserveHistoryEvent.ALL_TOPIC_LOADING,
                    null));
  }

  @Override
  public void onClick( final View v ) {

    switch ( v.getId() ) {

    // 追加読み込みボタン
    case R.id.more_read_button:
      // 予約履歴情報取得
      loadHistory( page + 1 );
      // The load-more event is recorded after loadHistory has begun the request.
      TrackingHelper.track(getApplication(),
              new SCEventReserveHistory(
                  SCEventReserveHistory.ReserveHistoryEvent.TAB_TO_LOADING_MORE_BUTTON,
                  null));
      break;

    // エラー＞リトライボタン
    case R.id.empty_retry_button:
      // Retry repeats the onStart reset exactly, so a failed load restarts from page 1 on an empty
      // list.
      showFooter( false );
      emptyLayout.setVisibility( View.GONE );
      page = 0;
      adapter.clear();

      // 予約履歴情報取得
      loadHistory( 1 );
      break;

    default:
      break;
    }
  }

  @Override
  public final void onCancelClick( ReserveHistoryDto reserveHistoryDto ) {
    // A row without fairYoyaku records nothing and opens nothing.
    FairYoyaku fairYoyaku = reserveHistoryDto.fairYoyaku;
    if ( fairYoyaku != null ) {
      // Both flags must be non-null, because equals is called on them. Real-time fairs record a
      // cancel or booking event depending on netCancelFlg, and other fairs record the
      // received-booking event.
      if( fairYoyaku.realTimeFairFlg.equals( "1" )){
        if( reserveHistoryDto.fairYoyaku.netCancelFlg.equals( "1" )){
          TrackingHelper.track(getApplication(),
                  new SCEventReserveHistory(
                          SCEventReserveHistory.ReserveHistoryEvent.TAB_TO_FAIR_CANCEL_STATUS,
                          null ));
        }else{
          TrackingHelper.track(getApplication(),
                  new SCEventReserveHistory(
                          SCEventReserveHistory.ReserveHistoryEvent.TAB_TO_FAIR_BOOKING_STATUS,
                          null) );
        }
      }else {
        TrackingHelper.track(getApplication(),
                new SCEventReserveHistory(
                        SCEventReserveHistory.ReserveHistoryEvent.TAB_TO_FAIR_HAS_BEEN_RECEIVED_BOOKING_STATUS,
                        null));
      }

      // Whichever event fires, the same detail page opens, with the footer shown and the row's
      // clientCd attached.
      ClientActionWebviewDto clientActionWebviewDto = new ClientActionWebviewDto();
      clientActionWebviewDto.isDisplayFooter = true;
      Uri.Builder builder = new Uri.Builder()
              .scheme("https")
              .authority( "wedding.example")
              .path( "s/entry/apReserveHistory/detail/" );
      // The encrypted act id is the only query parameter, and Uri.Builder makes the relative path
      // absolute under the authority.
      builder.appendQueryParameter( "actId",  reserveHistoryDto.encryptActId );
      clientActionWebviewDto.url = builder.build().toString();
      clientActionWebviewDto.clientCd = reserveHistoryDto.clientCd;
      new FairClientLauncher( ReserveHistoryActivity.this, clientActionWebviewDto).buildLaunch().start();
    }
  }

  @Override
  public final void onDetailClick( ReserveHistoryDto reserveHistoryDto ) {
    // Comparing against the constant tolerates a null gyoshuCd; codes other than "01" and "05" do
    // nothing.
    if ( "01".equals( reserveHistoryDto.gyoshuCd ) ) {
      final ScreenLauncher screenLauncher = new ScreenLauncher( this, GyoshuType.requireByCode( reserveHistoryDto.gyoshuCd ), reserveHistoryDto.clientCd );
      screenLauncher.createLaunch().start();
      return;
    }
    if ( "05".equals( reserveHistoryDto.gyoshuCd ) ) {
      // Code "05" opens the client's hall page in a web view instead of a native screen.
      String ecUrl = RequestHelpers.buildUrl("https", "wedding.example",ClientPageHelpers.hallPath(reserveHistoryDto.clientCd));
      WebViewLauncher launcher = new WebViewLauncher(this, ecUrl);
      launcher.buildLaunch().start();
    }
  }

  /**
   * 予約履歴リスト
   */
  public final void loadHistory(final int page) {

    // リクエスト
    if (pendingRequest != null) {
      // Cancelling first means only the newest page request can deliver results, even after a
      // quick retry or repeated taps.
      pendingRequest.cancel();
    }

    // アプリ側の履歴
    final HistoryListPreference historyListPreference = new HistoryListPreference(appContext, 1);
    // These act ids come from local history, and the HashSet leaves their order in the query
    // unspecified.
    final HashSet<String> historyMap = (HashSet<String>) historyListPreference.history;

    // A logged-out user with no local history gets the empty view and no request, so no progress
    // indicator appears either.
    if (!AppUtils.isLoggedIn(appContext) && historyMap.isEmpty()) {
      showEmptyState( true );
      return;
    }

    // パラメータ
    final RequestParams params = ApiClient.newParams();
    // Each value is passed before its key. Page 2, for example, sends start=2 and count=30.
    params.add(String.valueOf(page), "start");
    params.add(String.valueOf(30), "count");
    // queryList is the params object's own item list, so everything added below becomes part of
    // the request.
    final ArrayList queryList = params.items;

    // Logged-in users also send their stored token and memberinfo=1.
    if (AppUtils.isLoggedIn(appContext)) {
      final EncryptionHallPreference encryptionHallPreference = new EncryptionHallPreference(appContext, 0 );
      queryList.add( new QueryParam("token", encryptionHallPreference.token ));
      queryList.add( new QueryParam("memberinfo", "1" ));
    }
    for( String actId : historyMap ) {
      ParamUtils.addParam( "actId", actId, queryList );
    }

    // Repeated keys send both gyoshuCd values, both actKbn values and currentDate=1 on every page.
    queryList.add( new QueryParam("gyoshuCd", "01" ));
    queryList.add( new QueryParam("gyoshuCd", "05" ));
    queryList.add( new QueryParam("actKbn", "04"));
    queryList.add( new QueryParam("actKbn", "01"));
    queryList.add( new QueryParam("currentDate", "1" ));

    showProgress();

    // The header is hidden only while the list is still empty, and INVISIBLE keeps its space
    // during the first load.
    if( adapter.getCount() == 0 ){
      headerView.setVisibility( View.INVISIBLE );
    }

    // The request handle is kept so the next loadHistory call can cancel it.
    pendingRequest = ApiRequests.reserveHistory(this, new ResultCallback(5, this), queryList);
  }

  /**
   * フッター
   *
   * @param visible 表示
   *
   */
  public final void showFooter(final boolean visible) {

    // Both the footer and its button are toggled together, and nothing happens if either view is
    // missing.
    if (historyList != null && footerView != null) {
      if (visible) {
        // フッター
        footerView.setVisibility(View.VISIBLE);

        moreReadButton.setVisibility(View.VISIBLE);

      } else {
        // フッター
        footerView.setVisibility(View.GONE);

        // 一覧＞追加読み込みボタン
        moreReadButton.setVisibility(View.GONE);
      }
    }
  }

  /**
   * 空のレイアウト
   *
   * @param visible 表示
   *
   */
  public final void showEmptyState(final boolean visible) {
    // The no-item view and the list are always swapped, so exactly one of them is visible.
    if (visible) {
      noItemView.setVisibility(View.VISIBLE);
      historyList.setVisibility(View.GONE);
    } else {
      noItemView.setVisibility(View.GONE);
      historyList.setVisibility(View.VISIBLE);
    }
  }
}
