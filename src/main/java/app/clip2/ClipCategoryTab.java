/*
 * Mutable tab holder. Callers set view, label and iconRes first; bind then writes the text and
 * icon into the view and applies margins to its inner layout.
 */
package app.clip2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import net.Zenrorex.R;

public final class ClipCategoryTab {
    public View view;
    public String label;
    public int iconRes;

    /**
     * Arguments arrive as left, right, top, bottom, but setMargins takes left, top, right, bottom,
     * so they are reordered in the call below.
     */
    public final void bind(int left, int right, int top, int bottom) {
        ((TextView)this.view.findViewById(R.id.item_tab_layout_text)).setText(this.label);
        ((ImageView)this.view.findViewById(R.id.item_tab_layout_image)).setBackgroundResource(this.iconRes);
        View tabLayout = this.view.findViewById(R.id.clip_category_tab_layout);
        // The cast assumes the tab layout's parent is a FrameLayout; with any other parent this
        // throws ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tabLayout.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        // Setting the params back requests a new layout, which makes the changed margins take
        // effect.
        tabLayout.setLayoutParams(params);
    }
}
