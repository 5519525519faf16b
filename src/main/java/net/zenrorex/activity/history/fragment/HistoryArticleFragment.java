/*
 * Shows the article browsing history in a RecyclerView whose rows live in the hosting
 * HistoryActivity's articleItems list, with loading, deleting and counting done by that activity.
 * The fragment is the adapter's data source and click handler: a row click opens the article's
 * detail URL and a delete click removes the stored entry and the row. Rows flagged isSession act
 * as headers, and the indicator text shows the nearest header at or above the first visible row.
 * onAttach must set listener before onCreate loads history, and pause or stop clears isLoaded so
 * the next onResume resets the list.
 */
package net.Zenrorex.activity.history.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.AppUtils;

import app.launch2.WebViewLauncher;

import listeners.HistoryListener;

import carousel.PaginationScrollListener;

import app.ralnezo.HistoryDataSource;
import app.ralnezo.HistoryListAdapter;

import app.action.ClickDispatcher;

import net.Zenrorex.R;
import net.Zenrorex.activity.history.HistoryActivity;
import net.Zenrorex.dto.history.ArticleHistoryDto;
import net.Zenrorex.dto.history.HistoryListDto;
import net.Zenrorex.fragment.BaseFragment;
import net.Zenrorex.sc.dto.def.hall.ArticleHistoryDto2;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.ui.header.CommonHeader;

public class HistoryArticleFragment extends BaseFragment implements View.OnClickListener, HistoryDataSource {
    public LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public View listLayout;
    public View noItemLayout;
    public HistoryListener listener;
    /**
     * Mirrors adapter.editMode; only setEditing keeps the two in step.
     */
    public boolean editing;
    /**
     * Set in onCreate and cleared on pause (outside multi-window) or on stop (in multi-window);
     * when false, onResume resets the history.
     */
    public boolean isLoaded;
    /**
     * Taken from isLoading in onResume; while true the edit menu item is hidden.
     */
    public boolean editDisabled;
    public TextView addIndicatorView;
    public HistoryListAdapter adapter;
    public Handler handler;
    public int scrollPosition;
    public View rootView;

    /**
     * Does not notify the adapter, so callers that need rows redrawn call notifyDataSetChanged
     * themselves; tabs stay disabled while editing.
     */
    public final void setEditing(boolean editing) {
        this.editing = editing;
        adapter.editMode = editing;
        // Rebuilding the menu re-runs onCreateOptionsMenu, which switches the label between edit
        // and complete.
        if (getActivity() != null) getActivity().invalidateOptionsMenu();
        ((HistoryActivity) getActivity()).setTabsEnabled(!this.editing);
    }

    public final void updateViewVisibility() {
        // Views are null until onCreateView runs, so earlier calls do nothing.
        if(noItemLayout == null || addIndicatorView == null || listLayout == null)return;
        listLayout.setVisibility(((HistoryActivity)listener).articleListSize() == 0?View.GONE:View.VISIBLE);
        // Uses the stored count for this history type rather than the loaded list size.
        noItemLayout.setVisibility(((HistoryActivity)listener).queryHistoryCount("HISTORY_ARTICLE") == 0?View.VISIBLE:View.GONE);
        addIndicatorView.setVisibility(((HistoryActivity)listener).articleListSize() == 0?View.GONE:View.VISIBLE);
    }

    // 指定位置から上に遡り、最も近いセッションのタイトルを表示する
    public final void updateSessionTitle(int position) {
        // findFirstVisibleItemPosition gives -1 when nothing is shown; then size >= 0 passes but
        // the loop starts at -1 and never runs, leaving the text unchanged, as it also stays when
        // no header lies above.
        if(listener != null && ((HistoryActivity)listener).articleListSize() >= (position + 1)){
            for (int pos = position; pos >= 0 ; pos--) {
                ArticleHistoryDto dto = (ArticleHistoryDto) ((HistoryActivity)listener).articleItems.get(pos);
                if(dto.isSession){
                    addIndicatorView.setText(dto.sessionTitle);
                    break;
                }
            }
        }
    }

    @Override
    public final HistoryListDto getHistoryList(int sortrule) {
        // Ignores sortrule and returns a new, empty DTO.
        HistoryListDto dto = new HistoryListDto();
        return dto;
    }

    @Override
    public final int getCount() {
        // Adapter count and items come straight from the activity's list, so changes there show
        // after a notify.
        return ((HistoryActivity)listener).articleListSize();
    }

    @Override
    public final ArticleHistoryDto getArticleHistory(int position) {
        return (ArticleHistoryDto) ((HistoryActivity)listener).articleItems.get(position);
    }


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // A target fragment takes precedence over the host context; whichever is used must
        // implement HistoryListener or attaching fails with ClassCastException.
        Fragment fragment = getTargetFragment();
        HistoryListener _listener = null;
        if (fragment != null) {
            if (fragment instanceof HistoryListener) {
                _listener = (HistoryListener) fragment;
            } else {
                throw new ClassCastException("fragment must implement HistoryListener.");
            }
        } else {
            if (context instanceof HistoryListener) {
                _listener = (HistoryListener) context;
            } else {
                throw new ClassCastException("activity must implement HistoryListener.");
            }
        }

        listener = _listener;

    }

    /**
     * item click → open article, delete button click → remove
     */
    @Override
    public final void onClick(View view) {

        switch (view.getId()) {
            case R.id.article_history_item:
                // The row's bound ArticleHistoryDto is stored as the view tag.
                ArticleHistoryDto tag = (ArticleHistoryDto) view.getTag();
                HistoryActivity activity = (HistoryActivity) listener;
                // The article opens only when AppUtils.canHandleClick allows it and the item has a
                // detail URL.
                if (AppUtils.canHandleClick()) {
                    String detailUrl = tag.detailUrl;
                    if (detailUrl != null) {
                        new WebViewLauncher(activity, detailUrl).prepare().launch();
                    }
                }
                break;
            case R.id.delete_imageView:
                String articleCd = ((ArticleHistoryDto) view.getTag()).articleCd;
                // The DTO's position field is used as the row's index in articleItems.
                int historyId = ((ArticleHistoryDto) view.getTag()).position;
                // The row is removed only when deleting the stored entry reports more than zero
                // rows.
                if (((HistoryActivity)listener).deleteHistoryEntry("HISTORY_ARTICLE", articleCd) > 0) {
                    ((HistoryActivity)listener).removeHistoryItem(historyId, "HISTORY_ARTICLE", true);

                    //セッションとその上のセッションが隣り合っていた場合に削除
                    if(historyId > 0){
                        // After removal the deleted index holds the following row; a header left
                        // with nothing under it is removed. Example: [S0, A1, S2, A3], delete A1
                        // (1): list becomes [S0, S2, A3], index 0 and index 1 are both headers, so
                        // S0 is removed. Deleting A3 (3) from the original gives [S0, A1, S2],
                        // size 3 equals 3, so S2 is removed and row 1 is refreshed.
                        boolean isCurrentSession = false;
                        boolean isPrevSession = ((ArticleHistoryDto)((HistoryActivity)listener).articleItems.get(historyId - 1)).isSession;
                        boolean isLast = false;

                        // Equal size means the deleted row was the last one, so a header directly
                        // above it is empty.
                        if(historyId == ((HistoryActivity)listener).articleListSize()){
                            isLast = true;
                        }
                        else if(isPrevSession){
                            isCurrentSession = ((ArticleHistoryDto)((HistoryActivity)listener).articleItems.get(historyId)).isSession;
                        }

                        if(isPrevSession && (isLast || isCurrentSession)){
                            ((HistoryActivity)listener).removeHistoryItem(historyId - 1, "HISTORY_ARTICLE", false);
                            if(historyId - 1 > 0){
                                RecyclerView.Adapter holder = (RecyclerView.Adapter) adapter;
                                if (holder != null) holder.notifyItemChanged(historyId - 2);
                            }
                        }
                    }

                    // With nothing left, the empty layout is shown and edit mode ends.
                    if (((HistoryActivity) listener).articleListSize() == 0) {
                        updateViewVisibility();
                        setEditing(false);
                        if (getActivity() != null) getActivity().invalidateOptionsMenu();
                    }
                    RecyclerView.Adapter holder = (RecyclerView.Adapter) adapter;
                    // Structural changes above need a full refresh, then the header title is
                    // recomputed for the new first visible row.
                    if (holder != null) holder.notifyDataSetChanged();
                    if(layoutManager != null)this.updateSessionTitle(layoutManager.findFirstVisibleItemPosition());
                }
                break;
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        isLoaded = true;
        handler = new Handler();

        ((HistoryActivity)listener).loadHistory("HISTORY_ARTICLE");
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_history, menu);

        // Assumes the edit item is the first item in menu_history.
        MenuItem editItem = menu.getItem(0);
        editItem.setVisible(true);
        View actionView = editItem.getActionView();
        TextView item = actionView.findViewById(R.id.item_text_view);
        item.setText(editing ? R.string.header_complete_button : R.string.header_edit_button);
        item.setTextColor(editing ? getResources().getColor(R.color.zexy_pink, null) : getResources().getColor(R.color.base_light, null));
        item.setTypeface(Typeface.DEFAULT_BOLD);

        if (listener != null) {
            // Edit is offered only with at least one row and no load in progress; the header is
            // told whether a menu exists.
            if(((HistoryActivity)listener).articleListSize() > 0 && !editDisabled) {
                editItem.setVisible(true);
                CommonHeader header = ((HistoryActivity) listener).header;
                if(header != null){
                    header.setHeaderHasOptionMenu(true);
                }
            }
            else{
                editItem.setVisible(false);
                CommonHeader header = ((HistoryActivity) listener).header;
                if(header != null){
                    header.setHeaderHasOptionMenu(false);
                }
            }
        }

        // Clicks on the action view go through a ClickDispatcher that is given this fragment.
        actionView.setOnClickListener(new ClickDispatcher(9, this));
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.history_list_fragment, container, false);
        noItemLayout = rootView.findViewById(R.id.no_item_text_layout);
        recyclerView = rootView.findViewById(R.id.list_view);
        listLayout = rootView.findViewById(R.id.list_layout);

        recyclerView.setHasFixedSize(true);

        // This local shadows the field, which is assigned from the RecyclerView below.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        addIndicatorView = rootView.findViewById(R.id.history_add_indicator_textview);

        // The fragment is handed to the adapter twice; it implements both HistoryDataSource and
        // View.OnClickListener.
        adapter = new HistoryListAdapter(getActivity(), this, this, false);
        recyclerView.setAdapter(adapter);
        this.layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new PaginationScrollListener(1, this));

        return rootView;
    }

    @Override
    public final void onPause() {
        // Leaving the screen ends edit mode, and rows are redrawn because setEditing does not
        // notify the adapter.
        if (editing){
            setEditing(false);
            RecyclerView.Adapter holder = (RecyclerView.Adapter) adapter;
            if (holder != null) holder.notifyDataSetChanged();
        }
        // In multi-window mode the fragment stays visible while paused, so onStop clears the flag
        // instead.
        if (getActivity() == null || !getActivity().isInMultiWindowMode()) {
            isLoaded = false;
        }

        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The screen always resumes outside edit mode.
        setEditing(false);

        updateViewVisibility();

        // After a pause or stop the list is reset, and editing is disabled while that load is
        // still running.
        if (!isLoaded) {
            ((HistoryActivity)listener).resetHistory("HISTORY_ARTICLE");
            editDisabled = ((HistoryActivity)listener).isLoading("HISTORY_ARTICLE");
        }
        if (getActivity() != null) getActivity().invalidateOptionsMenu();
        // layoutManager is set in onCreateView, which runs before onResume.
        this.updateSessionTitle(layoutManager.findFirstVisibleItemPosition());

        TrackingHelper.track(getActivity().getApplication(), new ArticleHistoryDto2());
    }

    @Override
    public final void onStop() {
        if(getActivity() != null) {
            if (getActivity().isInMultiWindowMode()) {
                isLoaded = false;
            }
        }
        super.onStop();
    }

    /**
     * True when the last row is on screen and no load is running or at its limit. Example: first
     * visible 10, 5 children, 15 items: 10 + 5 >= 15, so the loading and limit checks decide.
     */
    public final boolean canLoadMore() {
        if (layoutManager != null) {
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                if (!((HistoryActivity)listener).isLoading("HISTORY_ARTICLE") && !((HistoryActivity)listener).hasReachedHistoryLimit("HISTORY_ARTICLE")) {
                    // 末尾に到達していて、ロード中でも全件ロード済みでもない
                    return true;
                }
            }
        }
        return false;
    }


}
