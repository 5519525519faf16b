package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

import recycler.BaseViewHolder;

/**
 * Base of the app's list adapters whose rows are {@link BaseViewHolder}s.
 */
public abstract class CarouselAdapterHolder extends RecyclerView.Adapter<BaseViewHolder> {
}
