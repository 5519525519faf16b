package app.recycler;

import androidx.recyclerview.widget.DiffUtil;

/**
 * Compares the items of a list adapter, whatever their class.
 */
public abstract class DiffCallback extends DiffUtil.ItemCallback<Object> {

    @Override
    public abstract boolean areItemsTheSame(Object oldItem, Object newItem);

    @Override
    public abstract boolean areContentsTheSame(Object oldItem, Object newItem);
}
