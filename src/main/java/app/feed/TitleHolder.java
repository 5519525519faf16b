/*
 * Holds a title text view; the field stays null until a caller assigns it.
 */
package app.feed;

import android.widget.TextView;

public final class TitleHolder {

	public TextView titleView;
}
