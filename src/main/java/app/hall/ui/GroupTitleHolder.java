/*
 * Holds the title text view of an expandable list group row.
 */
package app.hall.ui;

import android.widget.TextView;

public final class GroupTitleHolder {
    public TextView titleText;
}
