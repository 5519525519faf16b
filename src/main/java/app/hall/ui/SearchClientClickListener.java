/*
 * Handles clicks on one search-result row. It holds the adapter, the row's DTO and its view
 * holder, and forwards the click to the adapter's host activity to update the bookmark state.
 */
package app.hall.ui;

import android.view.View;

import app.util2.AppUtils;
import net.Zenrorex.activity.hall.SearchClientListActivity;
import net.Zenrorex.dto.hall.SearchClientListDto;

/**
 * 検索リストのクリックイベント定義
 *
 */
public final class SearchClientClickListener implements View.OnClickListener {
    /**
     * Chosen by the caller at construction time; every value, case 0 or any other, ends up making
     * the same updateClip call.
     */
    public final int kind;
    public final SearchClientListAdapter host;
    public final SearchClientListDto searchDto;
    public final ClientFairViewHolder holder;

    public SearchClientClickListener(final SearchClientListAdapter host,
                                     final SearchClientListDto searchDto,
                                     final ClientFairViewHolder vh,
                                     final int kind) {
        this.kind = kind;
        this.host = host;
        this.searchDto = searchDto;
        this.holder = vh;
    }

    @Override
    public void onClick(final View v) {
        // The updateClip call goes ahead only when AppUtils.acquireThrottleA() returns true;
        // otherwise the click is dropped without effect.
        switch (kind) {
            case 0:
                if (AppUtils.acquireThrottleA()) {
                    host.hostActivity.updateClip(searchDto, holder.bookmarkButton);
                }
                break;
            default:
                if (AppUtils.acquireThrottleA()) {
                    // お気に入りクリック
                    host.hostActivity.updateClip(searchDto, holder.bookmarkButton);
                }
                break;
        }
    }
}
