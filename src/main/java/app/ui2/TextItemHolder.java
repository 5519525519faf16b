/*
 * View holder that looks up the item_text view once and casts it to ResizableDrawableTextView, so
 * binding code can reuse it.
 */
package app.ui2;

import android.view.View;

import net.Zenrorex.R;
import net.Zenrorex.ui.ResizableDrawableTextView;

import recycler.BaseViewHolder;

public final class TextItemHolder extends BaseViewHolder {
    public final ResizableDrawableTextView itemText;

    public TextItemHolder(View view) {
        super(view);
        this.itemText = (ResizableDrawableTextView) view.findViewById(R.id.item_text);
    }
}
