package handler;

import app.util2.BooleanCallback;
import net.Zenrorex.activity.hall.ui.AreaBasicInfoLayout;

/**
 * The answer of a page check (kind 14: the hall's cancellation fee page); when the page exists the
 * hall top's basic information shows its link.
 */
public final class ItemLongClickHandler implements BooleanCallback {
    public final int kind;
    public final AreaBasicInfoLayout layout;

    public ItemLongClickHandler(int kind, AreaBasicInfoLayout layout) {
        this.kind = kind;
        this.layout = layout;
    }

    @Override
    public void onResult(boolean value) {
        AreaBasicInfoLayout.Companion.setCancellationFeeVisible(layout, value);
    }
}
