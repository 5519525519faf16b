package app.feed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.CommonUtil;



/**
 * Modes 0 and 2 add a right gap to every item but the last. Other modes keep the default
 * offsets.
 */
public final class FeedSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int mode;

    public FeedSpacingDecoration(int mode) {
        this.mode = mode;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int adapterPosition;
        RecyclerView.ViewHolder baseViewHolder;
        switch (mode) {
            case 0:
                super.getItemOffsets(outRect, view, parent, state);
                baseViewHolder = parent.getChildViewHolder(view);
                // Stays -1 when the view has no holder or the holder has no RecyclerView. When
                // state.getItemCount() is 0, -1 matches the last index and no gap is set.
                adapterPosition = -1;
                if (baseViewHolder != null) {
                    adapterPosition = baseViewHolder.getAbsoluteAdapterPosition();
                }
                // Every item except the last gets an 8dp gap on its right
                if (adapterPosition != state.getItemCount() - 1) {
                    // set() overwrites all four sides, so the offsets from super.c are replaced by
                    // zeros except on the right.
                    outRect.set(0, 0, CommonUtil.dpToPx(view.getContext(), 8), 0);
                }
                break;
            case 2:
                super.getItemOffsets(outRect, view, parent, state);
                baseViewHolder = parent.getChildViewHolder(view);
                adapterPosition = -1;
                if (baseViewHolder != null) {
                    adapterPosition = baseViewHolder.getAbsoluteAdapterPosition();
                }
                // Identical to mode 0.
                if (adapterPosition != state.getItemCount() - 1) {
                    outRect.set(0, 0, CommonUtil.dpToPx(view.getContext(), 8), 0);
                }
                break;
            default:
                super.getItemOffsets(outRect, view, parent, state);
                break;
        }
    }
}
