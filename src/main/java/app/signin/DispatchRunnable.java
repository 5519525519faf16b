package app.signin;

import net.Zenrorex.activity.clip.fragment.ClipHallFragment;

/**
 * One Runnable for several unrelated actions, chosen by kind. payload must have the type that case
 * casts to, or a ClassCastException follows. Only kind 5, the one the app posts, stays: the others
 * ran play-services and material internals (client connection, wake lock, cancel listener, end
 * icon) or read the map screen from a holder slot that nothing fills.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object payload;

    public DispatchRunnable(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5:
                ClipHallFragment clipHallFragment = (ClipHallFragment) payload;
                // Acts only when not loading, when historyOffset exceeds the loaded history size,
                // and when no load-more item is present yet. With autoReload and refreshing both
                // set, a full reload replaces the append.
                if (!(clipHallFragment.loading || clipHallFragment.historyOffset <= clipHallFragment.loadedHistory.size() || clipHallFragment.hasLoadMoreItem())) {
                    if (clipHallFragment.autoReload && clipHallFragment.refreshing) {
                        clipHallFragment.reloadAll();
                        return;
                    }
                    int a = clipHallFragment.adapter.getItemCount();
                    clipHallFragment.items.add(clipHallFragment.loadMoreItem);
                    clipHallFragment.adapter.notifyItemInserted(a);
                    clipHallFragment.adapter.notifyItemChanged(a - 1);
                    clipHallFragment.refreshList();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
