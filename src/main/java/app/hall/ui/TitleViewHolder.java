/*
 * Holds one title text view, which stays null until assigned.
 */
package app.hall.ui;

import android.widget.TextView;

public final class TitleViewHolder {
    public TextView titleText;
}
