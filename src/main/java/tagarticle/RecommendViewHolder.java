/*
 * Keeps a recommend row's scroll strip and item container, stored as the row's tag.
 */
package tagarticle;

import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public final class RecommendViewHolder {
    public HorizontalScrollView scrollView;
    public LinearLayout recommendLayout;
}
