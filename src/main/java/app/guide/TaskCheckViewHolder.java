/*
 * Holds the four views of a task checklist row, looked up once from the inflated row so
 * TaskCheckListAdapter can reuse them via the view tag.
 */
package app.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.Zenrorex.R;

public final class TaskCheckViewHolder {
    public final ImageView diamond;
    public final LinearLayout background;
    public final TextView name;
    public final View space;

    public TaskCheckViewHolder(View v) {
        super();
        this.name = (TextView) v.findViewById(R.id.guide_task_check_list_task_name);
        this.diamond = (ImageView) v.findViewById(R.id.guide_task_check_list_task_diamond);
        this.background = (LinearLayout) v.findViewById(R.id.guide_task_check_list_task_background);
        // The bottom spacer is hidden for a group's last child and shown for the others by
        // TaskCheckListAdapter.getChildView.
        this.space = (View) v.findViewById(R.id.task_item_bottom_space);
    }
}
