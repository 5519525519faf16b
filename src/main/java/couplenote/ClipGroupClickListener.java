package couplenote;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Keeps the clip groups of the couple note expanded: a tap on a group header is consumed.
 */
public final class ClipGroupClickListener implements ExpandableListView.OnGroupClickListener {
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
