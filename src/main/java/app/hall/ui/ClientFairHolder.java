/*
 * Groups one fair row's date, time, title and venue views with its root.
 */
package app.hall.ui;

import android.view.View;
import android.widget.TextView;

public final class ClientFairHolder {
    public TextView dateText;
    public TextView timeText;
    public TextView titleText;
    public TextView venueText;
    public View rootView;
}
