/*
 * Handles group clicks of an expandable task list by returning true for every group position,
 * which keeps the list's own toggle behaviour from running.
 */
package guide;

import android.view.View;
import android.widget.ExpandableListView;

import net.Zenrorex.activity.guide.GuideTaskCheckListActivity;

public final class GuideTaskGroupClickListener implements ExpandableListView.OnGroupClickListener {
   @Override
   public boolean onGroupClick(final ExpandableListView listView, final View view, final int groupPosition,
         final long id) {
      int initialIndex = GuideTaskCheckListActivity.INITIAL_INDEX;
      // consume the click so that groups never collapse
      return true;
   }
}
