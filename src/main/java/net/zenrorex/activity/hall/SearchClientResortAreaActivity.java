/*
 * Resort-area search screen for the small area passed in the intent; without that area the screen
 * closes at once. Resort spots from the content provider are shown as checkable children in an
 * expandable list, followed by an "another area" footer, a spacer and a search button. onCreate
 * sends one facet-count request built from every spot code and the tkch codes that belong to this
 * area. onSuccess writes the per-spot counts back into the adapter's DTOs and a grand total into
 * selectedGroup. Child taps and the clear menu change checkedStates, then call updateResultCount,
 * which sums the selected spots or falls back to the total.
 */
package net.Zenrorex.activity.hall;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import io.repro.android.Repro;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.Zenrorex.R;
import net.Zenrorex.ds.provider.ZexyContentProvider;
import net.Zenrorex.dto.hall.ClientTkchDto;
import net.Zenrorex.dto.hall.ClientTkchMCategory;
import net.Zenrorex.dto.hall.HanDto;
import net.Zenrorex.dto.hall.ResortSpotDto;
import net.Zenrorex.dto.ws.master.resortArea.ResortAreaResults;
import net.Zenrorex.dto.ws.master.resortArea.ResortSpot;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.hall.AreaSearchDto;
import app.hall.ui.ResortAreaListAdapter;
import app.hall.ui.ResortSpotItemHolder;
import app.api.ApiClient;
import app.db2.ZexyDatabaseHelper;
import androidx.core.content.IntentCompat;
import app.launch.MenuClickListener;
import app.interceptor.HttpRequest;
import app.interceptor.RequestCallback;
import app.util6.QueryParam;
import request.RequestParams;
import app.search4.RequestFactory;
import display.DisplayUtils;
/** リゾートエリアを選択してのエリア検索画面 */
public class SearchClientResortAreaActivity extends HallBaseActivity implements ExpandableListView.OnChildClickListener, RequestCallback {

    /** 検索結果件数を入れるViewです。 */
    public TextView clientCountView;
    /** 件数検索のリクエスト */
    public HttpRequest pendingRequest;
    /** ExpandableListView */
    public ExpandableListView	resortAreaList;
    /** LayoutInflater */
    public LayoutInflater inflater;
    /** 小エリア */
    public HanDto han;
    /** エリア確認フラグ */
    public boolean isFirstAreaCheck;
    /** ClientTkchDtoのリスト */
    public ArrayList<ClientTkchDto> tkchDtos;
    /** 検索結果件数 */
    public int resultCount = -1;


    /** ExpandableListViewのadapter */
    public ResortAreaListAdapter resortAdapter;


    @Override
    public final void onCreate( final Bundle savedInstanceState ){
        super.onCreate(savedInstanceState);

        final Intent intent = this.getIntent();

        // 小エリア情報
        boolean	isValid		= true;
        // Everything below, including the category lookup and the tracking in onResume, reads
        // han.hanCd, so a missing area ends the screen before any view is built.
        this.han			= (HanDto) IntentCompat.getParcelableExtra( intent, "keyHanDto", HanDto.class );
        if ( han == null ) isValid	= false;

        if( !isValid ) {
            // 無効なページ
            finish();
            return;
        }

        // エリア確認フラグ
        boolean	isFirstArea	= intent.getBooleanExtra("isFirstAreaCheck", true);

        // ClientTkchDtoのリスト
        ArrayList	tkchDtos			= IntentCompat.getParcelableArrayListExtra( intent, "keyTkchDtoList", ClientTkchDto.class );


        this.isFirstAreaCheck   = isFirstArea;
        this.tkchDtos       = tkchDtos;


        inflater = (LayoutInflater)getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        this.createBaseView(R.layout.hall_searchclientresortarea);

        //Views取得
        resortAreaList      = (ExpandableListView)this.findViewById(R.id.resortarea_list);

        // イベント
        resortAreaList.setOnChildClickListener(this);

        // インジケータの設定
        final DisplayMetrics dm = getResources().getDisplayMetrics();
        final int deviceWidth = dm.widthPixels;
        final float scaledDensity = dm.scaledDensity;
        // Places the group indicator near the right edge; adding 0.5 rounds to the nearest pixel.
        // Example: width 1080 and scaledDensity 3 give a start of 1080 - 135 = 945 and an end of
        // 1080 - 15 = 1065.
        resortAreaList.setIndicatorBoundsRelative(deviceWidth - (int) (45.0F * scaledDensity + 0.5F), deviceWidth - (int) (scaledDensity * 5.0F + 0.5F));

        // 別エリアを探す項目
        final View tdfkAreaView = inflater.inflate( R.layout.todofuken_group_listitem_realtime, null );
        final TextView tdfkAreaText = (TextView)tdfkAreaView.findViewById( R.id.todofuken_group_listitem_text );
        tdfkAreaText.setText( getResources().getString( R.string.hall_another_area ) );
        // Listener code 0 marks the "another area" row; the search button uses code 1.
        tdfkAreaView.findViewById(R.id.todofuken_group_listitem).setOnClickListener( new SearchResortAreaClickListener( this, 0 ) );
        
        // エリア選択タップ時の背景を設定
        int[] attrs = new int[] { android.R.attr.selectableItemBackground };
        // Resolves the theme's selectableItemBackground to a resource id, with 0 if it is not
        // defined. The TypedArray is recycled right after reading.
        TypedArray attr = obtainStyledAttributes(attrs);
        int selectableBackground = attr.getResourceId(0, 0);
        attr.recycle();
        
        tdfkAreaView.setBackgroundResource(selectableBackground);
        // Both footers are added before setAdapter, an order older ListView versions required.
        resortAreaList.addFooterView( tdfkAreaView );
        
        // 固定サイズの透明な領域をフッターとして設置
        final View footerView = new View(this);
        footerView.setMinimumHeight(DisplayUtils.dpToPx(this, 56));
        footerView.setBackgroundColor(getResources().getColor(R.color.transparent));
        // Being clickable, the spacer consumes taps on itself.
        footerView.setClickable(true);
        resortAreaList.addFooterView( footerView );

        // リゾートスポットリストをDBより取得し設定する。
        ArrayList<ResortSpotDto> resortSpotList = getResortSpotList( getApplicationContext() );
        resortAdapter = new ResortAreaListAdapter( this, resortSpotList );
        resortAreaList.setAdapter( resortAdapter );

        // リストグループを展開

        if (resortAdapter.hasCheckedSpot) {
            // Only the first group is expanded, and only when the adapter reports a spot already
            // checked.
            resortAreaList.expandGroup(0);
        }

        // 検索結果件数を入れるViewです。
        clientCountView     = (TextView)this.findViewById( R.id.client_count_textview );

        // 検索ボタン
        Button searchButton = (Button)this.findViewById( R.id.search_button );
        // Listener code 1 marks the search action.
        searchButton.setOnClickListener( new SearchResortAreaClickListener( this, 1 ) );

        // 件数検索用のパラメータを作成
        final RequestParams requestParams   = ApiClient.newParams();
        // 業種指定
        requestParams.add( "02", "gyoshuCd" );
        // 結果タイプ指定
        requestParams.add( "client", "facetType" );
        // ファセット指定
        requestParams.add( "resortSpotCd", "facet" );
        ArrayList	paramList	= requestParams.items;
        // リゾートスポットリストの取得
        ArrayList	resortSpots	= getResortSpotList(getApplicationContext());
        if (!resortSpots.isEmpty()) {
            for (Iterator iterator = resortSpots.iterator(); iterator.hasNext();) {
                ResortSpotDto resortSpotDto = (ResortSpotDto)iterator.next();
                paramList.add(new QueryParam("resortSpot", resortSpotDto.resortSpotCd));
            }
        }
        // リクエストにtkchDtoのパラメータをセット
        if (tkchDtos != null && !tkchDtos.isEmpty()) {
            for (Iterator iterator = tkchDtos.iterator(); iterator.hasNext();) {
                ClientTkchDto entry = (ClientTkchDto) iterator.next();
                // A tkch entry is sent only if its category code maps to a category for business
                // type "02" and this area; all others are skipped.
                ClientTkchMCategory mCategory = ClientTkchMCategory.findByCodes(entry.clientTkchCtgrMCd, "02", han.hanCd);
                // IDがカテゴリーに属するか確認
                if(mCategory == null){
                    continue;
                }
                // The parameter name comes from the matched category and the value is the tkch
                // code.
                QueryParam param = new QueryParam(mCategory.getParam(),entry.clientTkchCd);
                paramList.add(param);
            }
        }
        // 初期表示時には結果件数を表示しない
        clientCountView.setText(R.string.label_hall_default_value_number_of_result);
        // Any request still running is cancelled before the field is overwritten with the new one.
        if (pendingRequest != null && !pendingRequest.canceled) {
            pendingRequest.cancel();
        }
        // 検索実行
        pendingRequest = requestData(this, new RequestFactory(10,this.getApplicationContext(),paramList), false, false);
    }


    @Override
    public final void onResume() {
        super.onResume();
        //トラッキング出力
        TrackingHelper.track(this.getApplication(), new AreaSearchDto("02",han.hanCd));
        // Reproへのイベント送信
        Repro.track("ハコ_エリア検索_小エリア選択");
    }

    /**
     * DB検索して、リゾートスポットリストを取得します。
     *
     * @param context コンテキスト
     * @return リゾートスポットリスト
     */
    private ArrayList<ResortSpotDto> getResortSpotList( final Context context ) {
        final ContentResolver contentResolver = context.getContentResolver();
        final ArrayList<ResortSpotDto> resortSpots = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Same query pattern as the small-area list: spots are ordered by disp_order, and the
            // cursor is closed in the finally block.
            cursor = contentResolver.query( ZexyContentProvider.RESORT_SPOT_URI, ZexyDatabaseHelper.RESORT_SPOT_COLUMNS, null, null, "disp_order ASC" );
            while (cursor.moveToNext()) {
                resortSpots.add( ZexyDatabaseHelper.toResortSpotDto( cursor ) );
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return resortSpots;
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancels the count request if it is still outstanding when the screen is destroyed.
        if (pendingRequest != null && !pendingRequest.canceled) {
            pendingRequest.cancel();
        }
    }

    //メニューのセットとイベント登録
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate( R.menu.menu_area, menu );
        //クリアボタンのタイトルとクリックイベントを設定
        final MenuItem clearButton = menu.getItem( 0 );
        View actionView = clearButton.getActionView();
        TextView titleView = (TextView) actionView.findViewById(R.id.tvTitle);
        titleView.setText( R.string.header_clear_button ); 
        actionView.setOnClickListener(new MenuClickListener(this, clearButton, 9, false)); 
        return super.onCreateOptionsMenu(menu);
    }

    //オプションメニューのクリックをハンドルします。
    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {

        final int id = item.getItemId();
        // Clearing rebuilds checkedStates with one false per spot, keeping it the same size as
        // resortSpots. The list is then redrawn and the count recomputed.
        if ( id == R.id.menu_area_clear ) {

            // 選択状態をクリア
            if ( resortAdapter != null ) {
                final ArrayList checkedStates = resortAdapter.checkedStates;
                checkedStates.clear();
                for (int i = 0; i < resortAdapter.resortSpots.size(); i++) {
                    checkedStates.add(Boolean.FALSE);
                }
                resortAdapter.notifyDataSetChanged();
                updateResultCount();
            }
        }

        // The super result is returned whether or not the clear item was handled.
        return super.onOptionsItemSelected( item );
    }

    // 何もしない
    @Override
    public final void onStart2() {}
    
    @Override
    public final void onSuccess(Object result) {
        // A null result skips the count update, but updateResultCount still runs at the end.
        ResortAreaResults resortAreaResults = (ResortAreaResults)result;
        if (resortAreaResults != null) {
            // リソートスポットCDから件数をセット
            List<ResortSpot> resortSpotList = resortAreaResults.resortSpotList.resortSpots;
            if (resortSpotList != null && !resortSpotList.isEmpty()) {
                // Maps each spot code to its count; if a code appears twice, the last count wins.
                Map<String, Integer> resortSpotCountMap = new HashMap<String, Integer>();
                for (ResortSpot resortSpot : resortSpotList) {
                    resortSpotCountMap.put(resortSpot.resortSpotCd, resortSpot.count);
                }
                boolean isEmpty = true;
                // selectedGroup is reused as the grand total over all spots. Example: A=3, B=5 and
                // C missing from the response give C the value -1 and a total of 8. Spots with a
                // null code are skipped and keep their previous count.
                resortAdapter.selectedGroup = 0;
                for (ResortSpotDto resortSpot : (ArrayList<ResortSpotDto>) resortAdapter.resortSpots) {
                    if (resortSpot.resortSpotCd != null) {
                        if (resortSpotCountMap.containsKey(resortSpot.resortSpotCd)) {
                            resortSpot.clientCount = resortSpotCountMap.get(resortSpot.resortSpotCd);
                        } else {
                            // クライアント数が返ってこない場合は-1
                            resortSpot.clientCount = -1;
                        }
                        if (resortSpot.clientCount != -1) {
                            // １件でも結果があれば、結果件数を表示
                            isEmpty = false;
                            resortAdapter.selectedGroup = resortAdapter.selectedGroup + resortSpot.clientCount;
                        }
                    }
                }
                // No spot had a count, so the total becomes -1, which updateResultCount shows as
                // the placeholder.
                if (isEmpty) {
                    resortAdapter.selectedGroup = -1;
                }
                resortAdapter.notifyDataSetChanged();
            }
        }
        // Runs even when the response was null or had no spots, refreshing the displayed number.
        updateResultCount();
    }

    /**
     * 通信エラー時に呼ばれる。<br>
     */
    @Override
    public final void onError(int type) {
        // エラーが発生したことを通知するToastを表示
        Toast.makeText(getApplicationContext(), R.string.toast_network_error, Toast.LENGTH_SHORT).show();
    }

    
    
    // 子項目のクリックでチェック状態を切り替える
    @Override
    public final boolean onChildClick( final ExpandableListView parent, final View v, final int groupPosition, final int childPosition, final long id ) {
        // The index comes from the row holder's position into resortSpots, not from childPosition.
        // The checkbox is toggled first, so checked holds the new state.
        final ResortAreaListAdapter adapter = (ResortAreaListAdapter) resortAreaList.getExpandableListAdapter();
        final ResortSpotItemHolder holder = (ResortSpotItemHolder) v.getTag();
        holder.checkBox.toggle();
        final int position = holder.position;
        final boolean checked = holder.checkBox.isChecked();
        final ArrayList checkedStates = adapter.checkedStates;
        final String resortSpotCd = ((ResortSpotDto) adapter.resortSpots.get(position)).resortSpotCd;
        // A spot with a null code is the "all" row; toggling it sets every entry, itself included,
        // to the same state.
        if (resortSpotCd == null) {
            // 全体の項目は全項目に反映
            for (int i = 0; i < checkedStates.size(); i++) {
                checkedStates.set(i, checked);
            }
        } else {
            checkedStates.set(position, checked);
            if (checked) {
                // 先頭以外が全てチェックされていれば先頭もチェック
                boolean allChecked = true;
                // Starts at 1 because index 0 is taken to be the "all" row. Example: with [all, A,
                // B] at [F, T, F], checking B gives [F, T, T], the loop finds all true, and the
                // result is [T, T, T]. Unchecking A instead gives [F, F, T].
                for (int i = 1; i < checkedStates.size(); i++) {
                    if (!(Boolean) checkedStates.get(i)) {
                        allChecked = false;
                    }
                }
                if (allChecked) {
                    checkedStates.set(0, checked);
                }
            } else {
                checkedStates.set(0, checked);
            }
        }
        adapter.notifyDataSetChanged();

        // 選択件数の表示をアップデート
        updateResultCount();
        // Returning true marks the click as handled.
        return true;
    }
    
    /**
     * 選択の値を表示する部分を更新する。
     */
    public final void updateResultCount() {
        // 選択したリゾートスポットリストを取得
        final List<ResortSpotDto> resortSpots   = ((ResortAreaListAdapter) resortAreaList.getExpandableListAdapter()).getSelectedSpots();

        // 選択したリゾートスポットの件数を合算して表示
        boolean isEmpty = true;
        // Example: selected A=3 and B=-1 give 3. If every selected spot is -1 the result is -1.
        // With nothing selected, the total from selectedGroup is shown instead.
        resultCount = 0;
        if (!resortSpots.isEmpty()) {
            for (ResortSpotDto resortSpot : resortSpots) {
                if (resortSpot.clientCount != -1) {
                    // １件でも結果があれば、結果件数を表示
                    isEmpty = false;
                    resultCount = resultCount + resortSpot.clientCount;
                }
            }
            if (isEmpty) {
                resultCount = -1;
            }
        } else {
            // 何も選択していないときは全件
            resultCount = resortAdapter.selectedGroup;
        }

        // 検索結果件数表示
        if (resultCount != -1) {
            clientCountView.setText(String.valueOf(resultCount));
            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(clientCountView, "alpha", 1f, 0f);
            fadeOut.setDuration(200);
            ObjectAnimator fadeIn = ObjectAnimator.ofFloat(clientCountView, "alpha", 0f, 1f);
            fadeIn.setDuration(200);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playSequentially(fadeOut, fadeIn);
            animatorSet.start();
        } else {
            // A count of -1 means no count is known, so the placeholder text is shown.
            clientCountView.setText(R.string.label_hall_default_value_number_of_result);
        }
    }
}
