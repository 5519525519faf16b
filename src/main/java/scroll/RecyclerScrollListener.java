package scroll;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list's scroll listener of one kind. The onboarding's guest category list (kind 17) keeps one;
 * scrolling that list needs no work.
 */
public final class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;

    public RecyclerScrollListener(int kind) {
        this.kind = kind;
    }
}
