/*
 * Holds a child row's checkbox and its group and child positions.
 */
package app.hall.ui;

import android.widget.CheckBox;

public final class AreaChildHolder2 {
    public CheckBox checkBox;
    public int groupPosition;
    public int childPosition;
}
