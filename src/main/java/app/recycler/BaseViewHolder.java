package app.recycler;

import android.view.View;

/**
 * The row base under the name some list files import; it is recycler.BaseViewHolder.
 */
public abstract class BaseViewHolder extends recycler.BaseViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
