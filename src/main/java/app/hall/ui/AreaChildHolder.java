/*
 * Holds an area row's checkbox with its group and child positions.
 */
package app.hall.ui;

import android.widget.CheckBox;

public final class AreaChildHolder {
    public CheckBox checkBox;
    public int childPosition;
    public int groupPosition;
}
