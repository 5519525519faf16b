/*
 * Holds a row view and lays out a product row's clickable area. It toggles the icon container and
 * applies a start padding and a start margin, each converted through AppUtils2.dpToPx with this
 * holder's item view context.
 */
package app.clip.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import app.util3.AppUtils2;

import java.util.ArrayList;

public final class FairViewHolder extends RecyclerView.ViewHolder {
    public ClientClipItemBinding clientBinding;
    public ArrayList clipItems;

    /**
     * visibility goes straight to iconContainer, while paddingStart and layoutMarginStart are
     * converted with dpToPx before use.
     */
    public final void bindLayout(final FairClipItemBinding binding, final int visibility, final int paddingStart, final int layoutMarginStart) {
        binding.iconContainer.setVisibility(visibility);
        final View rootView = (View) binding.clickableLayout;
        final View view = this.itemView;
        final int paddingStart2 = AppUtils2.dpToPx(view.getContext(), paddingStart);
        // Top, right and bottom padding are set to 0, replacing any padding from the layout.
        rootView.setPadding(paddingStart2, 0, 0, 0);
        // The cast requires clickableLayout's layout params to be margin params. Only the left
        // margin changes; the top, right and bottom margins are kept.
        final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
        layoutParams.setMargins(AppUtils2.dpToPx(view.getContext(), layoutMarginStart), layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
    }

    public FairViewHolder(final View view) {
        super(view);
    }
}
