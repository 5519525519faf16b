/*
 * RecyclerView holder that looks up the view with id contents_item once, at construction, and
 * keeps it in checkbox cast to CheckboxWithText.
 */
package app.checklist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import net.Zenrorex.R;
import net.Zenrorex.ui.CheckboxWithText;

public final class CheckboxViewHolder extends RecyclerView.ViewHolder {
    public final CheckboxWithText checkbox;

    public CheckboxViewHolder(View view) {
        super(view);
        View contentsItem = view.findViewById(R.id.contents_item);
        this.checkbox = (CheckboxWithText) contentsItem;
    }
}
