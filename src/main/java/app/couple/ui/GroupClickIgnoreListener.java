package app.couple.ui;

import android.view.View;
import android.widget.ExpandableListView;

// Consumes every group click so groups are not expanded or collapsed by tapping
public final class GroupClickIgnoreListener implements ExpandableListView.OnGroupClickListener {
    @Override
    public boolean onGroupClick(ExpandableListView exlView, View view, int index, long id) {
        // Returning true marks the click as handled, so the list never toggles the group.
        return true;
    }
}
