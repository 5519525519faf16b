/*
 * Routes a click on a search-result article to the adapter's action listener, choosing the action
 * from an integer id fixed at construction. Ids 1 and 4 toggle the item's clip; ids 0, 2, 3 and
 * any other value open the detail URL. The listener is read from the adapter on each click rather
 * than captured up front, so a listener set after binding still receives the event.
 */
package app.feed;

import android.view.View;

import net.Zenrorex.dto.feed.FwSearchAdapterDto;

import app.feed.callback.FwSearchActions;
import feed.FwSearchAdapter;

public final class FwArticleClickListener implements View.OnClickListener {

    public final int id;
    public final FwSearchAdapter adapter;
    public final FwSearchAdapterDto.ArticleDto item;

    public FwArticleClickListener(FwSearchAdapter adapter, FwSearchAdapterDto.ArticleDto item, int id) {
        this.id = id;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(final View view) {
        final FwSearchActions listener;
        switch (this.id) {
            case 0:
                // With no action listener on the adapter the click is simply ignored; nothing is
                // queued or retried.
                listener = adapter.actionListener;
                if (listener != null) {
                    listener.openDetailUrl(item);
                    return;
                }
                return;
            case 1:
                listener = adapter.actionListener;
                if (listener != null) {
                    // Example: a listener built with id 1 calls toggleClip for the item, while one
                    // built with id 2 for the same item calls openDetailUrl.
                    listener.toggleClip(item);
                    return;
                }
                return;
            case 2:
                listener = adapter.actionListener;
                if (listener != null) {
                    listener.openDetailUrl(item);
                    return;
                }
                return;
            case 3:
                listener = adapter.actionListener;
                if (listener != null) {
                    listener.openDetailUrl(item);
                    return;
                }
                return;
            case 4:
                listener = adapter.actionListener;
                if (listener != null) {
                    listener.toggleClip(item);
                    return;
                }
                return;
            default:
                listener = adapter.actionListener;
                if (listener != null) {
                    listener.openDetailUrl(item);
                    return;
                }
                return;
        }
    }
}
