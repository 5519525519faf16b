package app.feed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.CommonUtil;

import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.datepicker.u_2;
import com.google.android.material.datepicker.w_2;

import h4.e1_2;
import h4.i1_2;
import h4.s0_2;

/**
 * Modes 0 and 2 add a right gap to every item but the last. Mode 1 has its own layout hook. Other
 * modes keep the default offsets.
 */
public final class FeedSpacingDecoration extends s0_2 {
    public final int mode;

    public FeedSpacingDecoration(int mode) {
        this.mode = mode;
    }

    /**
     * The calendar is not stored; this constructor always sets mode 1.
     */
    public FeedSpacingDecoration(MaterialCalendar calendar) {
        mode = 1;
        u_2.c(null);
        u_2.c(null);
    }

    @Override
    public void c(Rect outRect, View view, RecyclerView parent, e1_2 state) {
        int adapterPosition;
        i1_2 baseViewHolder;
        switch (mode) {
            case 0:
                super.c(outRect, view, parent, state);
                baseViewHolder = RecyclerView.J(view);
                // Stays -1 when the view has no holder or the holder has no RecyclerView. When
                // state.b() is 0, -1 matches the last index and no gap is set.
                adapterPosition = -1;
                if (baseViewHolder != null) {
                    RecyclerView recyclerView = baseViewHolder.K;
                    if (recyclerView != null) {
                        adapterPosition = recyclerView.G(baseViewHolder);
                    }
                }
                // Every item except the last gets an 8dp gap on its right
                if (adapterPosition != state.b() - 1) {
                    // set() overwrites all four sides, so the offsets from super.c are replaced by
                    // zeros except on the right.
                    outRect.set(0, 0, CommonUtil.dpToPx(view.getContext(), 8), 0);
                }
                break;
            case 2:
                super.c(outRect, view, parent, state);
                baseViewHolder = RecyclerView.J(view);
                adapterPosition = -1;
                if (baseViewHolder != null) {
                    RecyclerView recyclerView2 = baseViewHolder.K;
                    if (recyclerView2 != null) {
                        adapterPosition = recyclerView2.G(baseViewHolder);
                    }
                }
                // Identical to mode 0.
                if (adapterPosition != state.b() - 1) {
                    outRect.set(0, 0, CommonUtil.dpToPx(view.getContext(), 8), 0);
                }
                break;
            default:
                super.c(outRect, view, parent, state);
                break;
        }
    }

    @Override
    public void d(RecyclerView recyclerView) {
        // Only mode 1 acts here, and only with a w_2 adapter and a GridLayoutManager. Other modes
        // return without change.
        switch (mode) {
            case 1:
                if (recyclerView.getAdapter() instanceof w_2
                        && recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    w_2 adapter = (w_2) recyclerView.getAdapter();
                    GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                    throw null;
                }
                return;
            default:
                return;
        }
    }
}
