/*
 * Holder for a movie row that exposes one frame container, which callers fill with their own
 * content view.
 */
package app.hall.ui;

import android.view.View;
import android.widget.FrameLayout;

import net.Zenrorex.R;
import recycler.BaseViewHolder;

public final class MovieFrameHolder extends BaseViewHolder {
    public final FrameLayout frameContainer;

    public MovieFrameHolder(View itemView) {
        super(itemView);
        frameContainer = itemView.findViewById(R.id.frame_layout_container);
    }
}
