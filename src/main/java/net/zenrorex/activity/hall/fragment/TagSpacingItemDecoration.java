/*
 * Item decoration that sets only a left inset on each item. The inset is half of each column's
 * share of the width that seven columns of columnRatio leave over.
 */
package net.Zenrorex.activity.hall.fragment;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;


public final class TagSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int totalWidth;
    public final float columnRatio;

    public TagSpacingItemDecoration(int totalWidth, int columnRatio) {
        this.totalWidth = totalWidth;
        this.columnRatio = columnRatio;
    }

    @Override
    public final void getItemOffsets(
            @NonNull Rect outRect,
            @NonNull View view,
            @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {

        // 7列分の残り幅を列ごとに割り、その半分を左に空ける
        int spacing = (int) (totalWidth - 7 * columnRatio) / 7;

        // Example: a totalWidth of 1080 and a columnRatio of 140 give (1080 - 980) / 7 = 14, so
        // the inset is 7. A totalWidth below seven times columnRatio gives a negative inset.
        outRect.left = spacing / 2;
    }
}
