/*
 * Mutable holder for a section's header, body and footer layouts and its title; every field starts
 * null until assigned.
 */
package app.feed;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class FeedTopLayoutHolder {
    public LinearLayout bodyLayout;
    public LinearLayout footerLayout;
    public LinearLayout headerLayout;
    public TextView titleView;

}
