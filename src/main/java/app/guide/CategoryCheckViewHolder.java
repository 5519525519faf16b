/*
 * Holds the four views of an expandable-list category group row, looked up once from the inflated
 * row so that TaskCheckListAdapter can reuse them through the view tag.
 */
package app.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.Zenrorex.R;

public final class CategoryCheckViewHolder {
    public final View space;
    public final TextView name;
    public final ImageView badge;
    public final TextView term;

    public CategoryCheckViewHolder(View v) {
        super();
        this.name = (TextView) v.findViewById(R.id.guide_task_check_list_category_name);
        this.term = (TextView) v.findViewById(R.id.guide_task_check_list_category_term);
        this.badge = (ImageView) v.findViewById(R.id.guide_task_check_list_category_finish_badge);
        // The spacer is hidden for the first group and shown for the others by
        // TaskCheckListAdapter.getGroupView.
        this.space = (View) v.findViewById(R.id.guide_task_check_list_category_space);
    }
}
