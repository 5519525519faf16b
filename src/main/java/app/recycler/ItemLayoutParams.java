package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

/** A list row's size in its RecyclerView (-1 match parent, -2 wrap content). */
public final class ItemLayoutParams extends RecyclerView.LayoutParams {
    public ItemLayoutParams(int width, int height) {
        super(width, height);
    }
}
