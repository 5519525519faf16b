/*
 * Shows the client entries of a history screen in a RecyclerView, reading every row from the
 * hosting HistoryActivity's clientItems through the listener rather than holding a list of its
 * own. The fragment is both the adapter's data source and its click listener. Row clicks open a
 * native screen or a web view chosen by type codes, delete clicks remove a record and any section
 * header left with no items, and the booking button picks a launch path by uketsukeHowKbn.
 * onCreate starts loading and a scroll listener asks shouldLoadMore for further pages. onPause or
 * onStop cancel requests and clear isActive, so the next onResume resets the history; edit mode,
 * the loading overlay and the menu's edit button are kept in step along the way.
 */
package net.Zenrorex.activity.history.fragment;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.action.ClickDispatcher;
import listeners.HistoryListener;
import carousel.PaginationScrollListener;
import app.home2.UserAgentConstants;
import gyoshu.GyoshuType;
import app.ralnezo.HistoryDataSource;
import app.ralnezo.HistoryListAdapter;
import app.launch2.ClientScreenLauncher2;
import app.launch2.ClientFairLauncher;
import app.launch2.ScreenLauncher;
import app.launch2.FairClientLauncher;
import app.launch2.WebViewLauncher;
import app.history.HistoryTrackingPage;
import app.common.MiscUtils;
import app.util2.AppUtils;

import com.google.android.gms.internal.measurement.ClientPageHelpers;
import com.google.protobuf.RequestHelpers;

import net.Zenrorex.R;
import net.Zenrorex.activity.history.HistoryActivity;
import net.Zenrorex.dto.hall.tran.ClientAccessTranDto;
import net.Zenrorex.dto.history.ArticleHistoryDto;
import net.Zenrorex.dto.history.HistoryListDto;
import net.Zenrorex.dto.history.ProductHistoryDto;
import net.Zenrorex.dto.web.ClientActionWebviewDto;
import net.Zenrorex.fragment.BaseFragment;
import net.Zenrorex.preference.EncryptionHallPreference;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.ui.header.CommonHeader;

public class HistoryClientListFragment extends BaseFragment implements HistoryDataSource, View.OnClickListener {
    public RecyclerView recyclerView;
    public HistoryListener listener;
    /**
     * Mirrored into adapter.editMode by setEditMode; it also picks the menu label and colour in
     * onCreateOptionsMenu.
     */
    public boolean editMode;
    public HistoryListAdapter adapter;
    public LinearLayoutManager layoutManager;
    public int lastPosition;
    /**
     * Assigned only in onResume after a reset. onCreateOptionsMenu reads it to hide the edit
     * button while a load is running.
     */
    public boolean loading;
    public View rootView;
    public View listLayout;
    public TextView addIndicatorTextView;
    public View noItemTextLayout;
    public View loadingLayout;
    public View loadingView;
    /**
     * Set true in onCreate and cleared when requests are cancelled in onPause or onStop. While
     * false, onResume resets the history and onCreateView skips showing the loading overlay.
     */
    public boolean isActive;
    public Handler handler;

    /**
     * Updates the flag, the adapter and the menu label, and disables the activity's tabs while
     * editing. It does not redraw the rows itself, which is why onPause follows it with
     * notifyDataSetChanged.
     */
    public final void setEditMode(boolean flag) {
        editMode = flag;
        adapter.editMode = editMode;
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
        ((HistoryActivity)getActivity()).setTabsEnabled(!editMode);
    }

    /**
     * 処理中レイアウトの表示/非表示を変更します。
     *
     * @param visible 表示する場合はtrue、非表示とする場合はfalseを指定します。
     */
    public final void setLoadingVisible(boolean visible) {
        // Both views are bound only in onCreateView, so calls made before the view exists do
        // nothing.
        if (loadingView != null && loadingLayout != null) {
            loadingLayout.setOnClickListener(null);
            loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
            loadingLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns early until onCreateView has bound the three views, so it is safe to call from
     * onClick or onResume.
     */
    public final void updateHeaderVisibility() {
        if (noItemTextLayout == null || addIndicatorTextView == null || listLayout == null) {
            return;
        }

        // The list and the indicator follow clientListSize, while the empty message follows
        // queryHistoryCount for "HISTORY_CLIENT". These are separate calls.
        listLayout.setVisibility(((HistoryActivity)listener).clientListSize() == 0 ? View.GONE : View.VISIBLE);
        noItemTextLayout.setVisibility(((HistoryActivity)listener).queryHistoryCount("HISTORY_CLIENT") == 0 ? View.VISIBLE : View.GONE);
        addIndicatorTextView.setVisibility(((HistoryActivity)listener).clientListSize() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Walks back from position to the nearest header row (isSession) and shows its title. With
     * rows [H"A"0, x1, y2, H"B"3, z4] and position 2, it checks 2, then 1, then 0 and shows "A".
     * If no header is found, or position is beyond the list, the title stays as it was.
     */
    public final void updateSectionTitle(int position) {
        final int totalCount = listener != null ? ((HistoryActivity)listener).clientListSize() : 0;
        // On an empty list findFirstVisibleItemPosition gives -1, so this test passes with 0 >= 0
        // but the loop never runs.
        if (totalCount >= (position + 1)) {
            for (int i = position; i >= 0; i--) {
                final HistoryListDto current = (HistoryListDto)((HistoryActivity)listener).clientItems.get(i);
                if (current.isSession) {
                    addIndicatorTextView.setText(current.sessionTitle);
                    return;
                }
            }
        }
    }

    /**
     * Reads straight from the activity's shared list, so position must lie within
     * clientListSize().
     */
    @Override
    public final HistoryListDto getHistoryList(int position) {
        return (HistoryListDto)((HistoryActivity)listener).clientItems.get(position);
    }

    @Override
    public final int getCount() {
        return ((HistoryActivity)listener).clientListSize();
    }

    /**
     * 呼び出し元のActivityからHistoryListener実装オブジェクトを受け取ります。
     *
     * @param context コンテキスト
     */
    @Override
    public final void onAttach(Context context) {
        // A target fragment, when set, takes priority over the hosting context. Every other method
        // casts listener to HistoryActivity, so the listener is expected to be that activity.
        super.onAttach(context);
        final Fragment target = getTargetFragment();
        if (target == null) {
            if (context instanceof HistoryListener) {
                listener = (HistoryListener)context;
            } else {
                throw new ClassCastException("activity must implement HistoryListener.");
            }
        } else {
            if (target instanceof HistoryListener) {
                listener = (HistoryListener)target;
            } else {
                throw new ClassCastException("fragment must implement HistoryListener.");
            }
        }
    }

    /**
     * 履歴削除ボタン/履歴アイテム/予約ボタンを押した際の動作を処理します。
     *
     * @param view 選択されたView
     */
    @Override
    public final void onClick(View view) {
        // Each clickable view carries its DTO in its tag; the view id decides which DTO type is
        // read back.
        int id = view.getId();
        switch (id) {
            case R.id.delete_imageView:
                // The tag holds both the client code used for the delete and the row's current
                // adapter position.
                String postId = ((HistoryListDto)view.getTag()).clientCd;
                int historyListDtoPosition = ((HistoryListDto)view.getTag()).position;
                // 対象となるレコードを削除します。
                if(((HistoryActivity)listener).deleteHistoryEntry("HISTORY_CLIENT", postId) > 0) {
                    ((HistoryActivity)listener).removeHistoryItem(historyListDtoPosition, "HISTORY_CLIENT", true);
                    // After removing row p, the row at p-1 is the one that sat above it. If that
                    // is a header and the row now at p is another header, or p equals the new
                    // size, the header has lost its last item. Example: [H0, a1, H2, b3], delete
                    // b3 with p=3 gives size 3, row 2 is a header and p == size, so H2 is removed
                    // and row 1 is refreshed.
                    boolean hasHeader = ((HistoryListDto)((HistoryActivity)listener).clientItems.get(historyListDtoPosition - 1)).isSession;
                    boolean isLastItem = (historyListDtoPosition == ((HistoryActivity)listener).clientListSize());
                    if (hasHeader && (isLastItem || ((HistoryListDto)((HistoryActivity)listener).clientItems.get(historyListDtoPosition)).isSession)) {
                        ((HistoryActivity)listener).removeHistoryItem(historyListDtoPosition - 1, "HISTORY_CLIENT", false);
                        // removeHistoryItem already told the adapter of the header's removal; the
                        // entry above it, at historyListDtoPosition - 2, is refreshed if it exists.
                        if (historyListDtoPosition - 1 > 0 && adapter != null) {
                            adapter.notifyItemChanged(historyListDtoPosition - 2);
                        }
                    }

                    // Once the list is empty, the empty message is shown, edit mode ends and the
                    // menu is rebuilt so its edit button hides.
                    if (((HistoryActivity)listener).clientListSize() == 0) {
                        updateHeaderVisibility();
                        setEditMode(false);
                        if (getActivity() != null) {
                            getActivity().invalidateOptionsMenu();
                        }
                    }

                    // Rows have shifted, so the sticky title is derived again from the first
                    // visible row.
                    if (layoutManager != null) {
                        updateSectionTitle(layoutManager.findFirstVisibleItemPosition());
                    }
                }
                break;
            // clientType "1" opens a native screen; "2" and "3" open a web view on paths built
            // from clientCd; any other value does nothing.
            case R.id.history_item_layout: {
                HistoryListDto tag = (HistoryListDto)view.getTag();
                HistoryActivity activity = (HistoryActivity)listener;
                if (tag.clientType.equals("1")) {
                    GyoshuType gyoshuType = GyoshuType.fromCode(tag.clientGyoshuCd);
                    ScreenLauncher launcher = new ScreenLauncher(activity, gyoshuType, tag.clientCd);
                    launcher.checkThread = true;
                    String clientNm = tag.clientNm;
                    if (clientNm != null) {
                        launcher.putClientName(clientNm);
                    }
                    launcher.launch().launch();
                    return;
                }
                if (tag.clientType.equals("2")) {
                    String url = RequestHelpers.buildUrl("https", "wedding.example", ClientPageHelpers.hallPath(tag.clientCd));
                    // The timestamp update is made only on the two web-view paths, before the page
                    // opens, and not on the native path.
                    activity.updateClientTimestamp(tag.clientCd);
                    new WebViewLauncher(activity, url).build().launch();
                    return;
                }
                if (tag.clientType.equals("3")) {
                    String url = RequestHelpers.buildUrl("https", "wedding.example", ClientPageHelpers.estheBrandPath(tag.clientCd));
                    activity.updateClientTimestamp(tag.clientCd);
                    new WebViewLauncher(activity, url).build().launch();
                    return;
                }
                break;
            }
            case R.id.history_item_product_layout: {
                ProductHistoryDto tag = (ProductHistoryDto)view.getTag();
                HistoryActivity activity = (HistoryActivity)listener;
                if (tag.productType.equals("2")) {
                    // With newApi, a subId equal to UserAgentConstants.defaultFlag selects
                    // ringPath and any other subId selects brandShopRingPath; without newApi,
                    // ringShopPath is used.
                    String url = tag.newApi
                            ? UserAgentConstants.defaultFlag.equals(tag.subId)
                            ? RequestHelpers.buildUrl("https", "wedding.example", ClientPageHelpers.ringPath(tag.clientCd, tag.productCd))
                            : RequestHelpers.buildUrl("https", "wedding.example", ClientPageHelpers.brandShopRingPath(tag.clientCd, tag.productCd))
                            : RequestHelpers.buildUrl("https", "wedding.example", ClientPageHelpers.ringShopPath(tag.clientCd, tag.productCd));
                    new WebViewLauncher(activity, url).build().launch();
                    return;
                }
                if (tag.productType.equals("1")) {
                    // productType "1" opens the fair screen, passing the client name, the
                    // history-screen flag and an inrlead value.
                    ClientFairLauncher launcher = new ClientFairLauncher(activity, tag.clientCd, tag.clientGyoshuCd, tag.productCd);
                    launcher.setClientName(tag.clientNm);
                    launcher.setCallFromHistoryScreen(true);
                    launcher.setInrlead("rireki_fair");
                    launcher.build().launch();
                    return;
                }
                if (tag.productType.equals("3")) {
                    String url;
                    if (tag.newApi) {
                        // With newApi and a blank productCd, the salon page is keyed by salonCd.
                        // Otherwise the brand page gets courseProductCd as a query parameter,
                        // which Uri.Builder percent-encodes, so "A B" becomes A%20B.
                        if (MiscUtils.isBlank(tag.productCd)) {
                            url = RequestHelpers.buildUrl("https", "wedding.example", ClientPageHelpers.estheSalonPath(tag.clientCd, tag.salonCd));
                        } else {
                            String path = ClientPageHelpers.estheBrandPath(tag.clientCd);
                            Uri.Builder builder = new Uri.Builder().scheme("https").authority("wedding.example").path(path);
                            builder.appendQueryParameter("courseProductCd", tag.productCd);
                            url = builder.build().toString();
                        }
                    } else {
                        url = RequestHelpers.buildUrl("https", "wedding.example", ClientPageHelpers.esthePlanPath(tag.clientCd, tag.productCd));
                    }
                    new WebViewLauncher(activity, url).build().launch();
                    return;
                }
                break;
            }
            case R.id.history_booking_button: {
                ProductHistoryDto tag = (ProductHistoryDto)view.getTag();
                HistoryActivity activity = (HistoryActivity)listener;
                // uketsukeHowKbn "1" or "2" skips this block and opens the native client screen
                // below. "3" opens a web booking flow. Any other value breaks out without acting.
                if (!"1".equals(tag.uketsukeHowKbn) && !"2".equals(tag.uketsukeHowKbn)) {
                    if ("3".equals(tag.uketsukeHowKbn)) {
                        // Clients with gyoshu code "01" get an entry URL built here and opened in
                        // the in-app web view. Every other client's fairYoyakuUrl is handed to the
                        // system with ACTION_VIEW.
                        if ("01".equals(tag.clientGyoshuCd)) {
                            Uri.Builder builder = new Uri.Builder().scheme("https").authority("bridal.example")
                                    .path("s/entry/apFairYoyaku/");
                            builder.appendQueryParameter("gyoshuCd", tag.clientGyoshuCd);
                            builder.appendQueryParameter("clientCd", tag.clientCd);
                            builder.appendQueryParameter("productCd", tag.productCd);
                            Uri uri = AppUtils.buildVosUri(activity.getApplicationContext(), builder.build().toString(),
                                    R.string.action_vos_code);
                            ClientActionWebviewDto webviewDto = new ClientActionWebviewDto();
                            webviewDto.url = uri.toString();
                            webviewDto.channel = 2;
                            webviewDto.hanCd = tag.clientHanCd;
                            webviewDto.clientCd = tag.clientCd;
                            // The post parameter is added only when a non-empty token is stored;
                            // otherwise the page is opened without it.
                            String token = new EncryptionHallPreference(activity, 0).token;
                            if (!TextUtils.isEmpty(token)) {
                                webviewDto.postParam = activity.getString(R.string.action_webview_post_token_key, token);
                            }
                            FairClientLauncher launcher = new FairClientLauncher(activity, webviewDto);
                            launcher.setPrimaryFlag(true);
                            launcher.build().launch();
                            return;
                        }
                        Uri uri = AppUtils.buildVosUri(activity.getApplicationContext(), tag.fairYoyakuUrl,
                                R.string.action_vos_code);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // FLAG_ACTIVITY_NEW_TASK lets the view intent start outside this
                        // activity's task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivityDirect(intent);
                        return;
                    }
                    break;
                }
                // The product code travels to the client screen inside tranDto, attached as extra
                // data to the launcher.
                ClientAccessTranDto tranDto = new ClientAccessTranDto();
                tranDto.productCd = tag.productCd;
                tranDto.kengakuYoyaku = 2;
                GyoshuType gyoshuType = GyoshuType.fromCode(tag.clientGyoshuCd);
                ClientScreenLauncher2 launcher = new ClientScreenLauncher2(activity, gyoshuType, tag.clientCd);
                launcher.setClientName(tag.clientNm);
                launcher.setExtraData(tranDto);
                launcher.build().launch();
                return;
            }
            default:
                break;
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu would never run, and the edit button would not
        // appear.
        setHasOptionsMenu(true);
        isActive = true;
        ((HistoryActivity)listener).loadHistory("HISTORY_CLIENT");
        handler = new Handler();
    }

    /**
     * This list never supplies article rows, so each call returns a new empty DTO.
     */
    @Override
    public final ArticleHistoryDto getArticleHistory(int position) {
        return new ArticleHistoryDto();
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_history, menu);
        // The edit item is taken as the first entry of menu_history.
        MenuItem editMenu = menu.getItem(0);
        editMenu.setVisible(true);
        View actionLayout = editMenu.getActionView();
        TextView menuEditText = (TextView) actionLayout.findViewById(R.id.item_text_view);
        menuEditText.setText(editMode ? R.string.header_complete_button : R.string.header_edit_button);

        int textColorRes = editMode ? R.color.zexy_pink : R.color.base_light;
        menuEditText.setTextColor(getResources().getColor(textColorRes, null));
        menuEditText.setTypeface(Typeface.DEFAULT_BOLD);

        // If the listener is not yet attached, the item keeps the visibility set a few lines
        // above.
        if (listener != null) {
            // 履歴が1件以上あり、読み込み中でない場合のみ
            // 編集ボタンを表示します。
            if (((HistoryActivity)listener).clientListSize() > 0 && !loading) {
                editMenu.setVisible(true);
                CommonHeader ch = ((HistoryActivity)listener).header;
                if(ch != null) { ch.setHeaderHasOptionMenu(true); }
            } else {
                editMenu.setVisible(false);
                CommonHeader ch = ((HistoryActivity)listener).header;
                if(ch != null) { ch.setHeaderHasOptionMenu(false); }
            }
        }
        // The item shows a custom action view, so clicks on that view are wired here through a
        // ClickDispatcher given this fragment.
        actionLayout.setOnClickListener(new ClickDispatcher(10, this));
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.history_list_fragment, container, false);
        noItemTextLayout = rootView.findViewById(R.id.no_item_text_layout);
        recyclerView = rootView.findViewById(R.id.list_view);
        listLayout = rootView.findViewById(R.id.list_layout);
        loadingLayout = rootView.findViewById(R.id.history_loading_layout);
        loadingView = rootView.findViewById(R.id.history_loading);
        // The RecyclerView's own size does not change with its contents, which lets it skip
        // relayout when items change.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        addIndicatorTextView = rootView.findViewById(R.id.history_add_indicator_textview);

        // The fragment serves both as the adapter's data source, through getHistoryList and
        // getCount, and as its click listener.
        adapter = new HistoryListAdapter(getActivity(), this, this, true);
        recyclerView.setAdapter(adapter);

        // レイアウトマネージャーを取得します。
        layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();

        // スクロールリスナーを設定します。
        recyclerView.addOnScrollListener(new PaginationScrollListener(2, this));

        // 検索実行中の場合は処理中レイアウトを表示します。
        if (isActive) {
            setLoadingVisible(((HistoryActivity)listener).isLoading("HISTORY_CLIENT"));
        }

        return rootView;
    }

    @Override
    public final void onPause() {
        // 画面遷移してonPauseが呼び出された上に編集モード(表示中にセルの削除を行う)の場合は
        // 編集モードを解除する
        if (editMode) {
            setEditMode(false);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        // In multi-window mode a paused activity can still be visible, so cancellation waits for
        // onStop there. Otherwise requests are cancelled here and isActive is cleared.
        if (getActivity() == null || !getActivity().isInMultiWindowMode()) {
            isActive = false;
            ((HistoryActivity)listener).cancelAllRequests();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each resume leaves edit mode and brings the empty-state views up to date.
        setEditMode(false);
        updateHeaderVisibility();

        // Requests were cancelled while away, so the history is reset. The new loading state is
        // stored for the menu rebuilt just below.
        if (!isActive) {
            ((HistoryActivity)listener).resetHistory("HISTORY_CLIENT");
            loading = ((HistoryActivity)listener).isLoading("HISTORY_CLIENT");
        }

        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }

        // The view exists by now, so layoutManager is set.
        updateSectionTitle(layoutManager.findFirstVisibleItemPosition());

        Application application = requireActivity().getApplication();
        // The lead parameter is used once for tracking and then cleared, so later resumes track
        // without it.
        HistoryTrackingPage trackingPage = new HistoryTrackingPage(((HistoryActivity) listener).inrLeadParam);
        ((HistoryActivity) listener).inrLeadParam = null;
        TrackingHelper.track(application, trackingPage);
    }

    @Override
    public final void onStop() {
        // This is the multi-window counterpart of onPause: requests stop only when the fragment is
        // no longer visible.
        if (getActivity() != null && getActivity().isInMultiWindowMode()) {
            isActive = false;
            ((HistoryActivity)listener).cancelAllRequests();
        }
        super.onStop();
    }

    /**
     * さらに読み込みをするかの判定をします。
     *
     * @return 最終アイテム付近までスクロールされ、読み込み中でなく未ロードが存在するならtrue。それ以外はfalse。
     */
    public final boolean shouldLoadMore() {
        // Returns false before onCreateView has set the layout manager.
        if (layoutManager != null) {
            // firstVisibleItemCount holds the number of attached rows and lastItem holds the first
            // visible position. With 8 attached, first visible 12 and 20 items in total, 8 + 12 >=
            // 20, so the limit check below runs.
            int firstVisibleItemCount = layoutManager.getChildCount();
            int totalCount = layoutManager.getItemCount();
            int lastItem = layoutManager.findFirstVisibleItemPosition();
            if (firstVisibleItemCount + lastItem >= totalCount) { // 最終アイテムへのスクロールを検知します。
                // Even at the end of the list, another page is requested only when no load is
                // running and the history limit has not been reached.
                return !((HistoryActivity)listener).isLoading("HISTORY_CLIENT") && !((HistoryActivity)listener).hasReachedHistoryLimit("HISTORY_CLIENT");
            }
        }
        return false;
    }
}
