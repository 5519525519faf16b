/*
 * Keeps a TabLayout thumbnail strip in step with its selection. The selected tab's card gets the
 * selected stroke width, its highlight view is shown and its tab view stops taking clicks; an
 * unselected tab gets the reverse. The card and highlight are looked up inside the tab's custom
 * view, and they are found only when that view is a FrameLayout. Reselecting does nothing.
 */
package app.callbacks;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.card.MaterialCardView;

import net.Zenrorex.R;
import net.Zenrorex.activity.hall.ui.weddingClientTop.AreaMainPhotoLayout;

import com.google.android.material.tabs.TabLayout;

public final class ThumbnailSelectionCallbacks implements TabLayout.OnTabSelectedListener {
    @Override // tabs.TabCallback
    public final void onTabUnselected(TabLayout.Tab tabViewHolder) {
        // Each step checks for null here, so a null tab or a custom view that is not a FrameLayout
        // leaves card and highlight null instead of throwing.
        View view = tabViewHolder != null ? tabViewHolder.getCustomView() : null;
        FrameLayout frameLayout = view instanceof FrameLayout ? (FrameLayout) view : null;
        MaterialCardView materialCardView = frameLayout != null ? (MaterialCardView) frameLayout.findViewById(R.id.slider_thumbnail_item_root) : null;
        View viewFindViewById = frameLayout != null ? frameLayout.findViewById(R.id.highlight_view) : null;
        // setCardStrokeWidth is called even when no card was found, so it receives null in that
        // case.
        AreaMainPhotoLayout.Companion.setCardStrokeWidth(materialCardView, false);
        // view is reused to hold the tab's own view; clickability is restored so the thumbnail can
        // be tapped to select it again.
        if (tabViewHolder != null && (view = tabViewHolder.view) != null) {
            view.setClickable(true);
        }
        if (viewFindViewById != null) {
            viewFindViewById.setVisibility(View.GONE);
        }
    }

    @Override // tabs.TabCallback
    public final void onTabReselected(TabLayout.Tab tabViewHolder) {
    }

    @Override // tabs.TabCallback
    public final void onTabSelected(TabLayout.Tab tabViewHolder) {
        // Unlike onTabUnselected, this handler assumes a non-null tab and, at the end, a non-null
        // tab.view.
        View view = tabViewHolder.getCustomView();
        MaterialCardView materialCardView = null;
        FrameLayout frameLayout = view instanceof FrameLayout ? (FrameLayout) view : null;
        if (frameLayout != null) {
            materialCardView = (MaterialCardView) frameLayout.findViewById(R.id.slider_thumbnail_item_root);
        }
        View viewFindViewById2 = frameLayout != null ? frameLayout.findViewById(R.id.highlight_view) : null;
        AreaMainPhotoLayout.Companion.setCardStrokeWidth(materialCardView, true);
        if (viewFindViewById2 != null) {
            viewFindViewById2.setVisibility(View.VISIBLE);
        }
        // Disabling clicks on the selected tab blocks taps on it; onTabUnselected turns them back
        // on.
        tabViewHolder.view.setClickable(false);
    }
}
