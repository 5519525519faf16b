/*
 * Groups references to the layouts, text views and dividers of one detail item so they are looked
 * up once and reused. There is no logic, and every field stays null until the caller assigns it.
 */
package app.hall.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class DetailViewHolder {

    public LinearLayout headerLayout;
    public LinearLayout summaryLayout;
    public LinearLayout bodyLayout;
    public LinearLayout tagLayout;
    public LinearLayout actionLayout;
    public LinearLayout footerLayout;
    public FrameLayout badgeFrame;
    public TextView titleText;
    public TextView countText;
    public TextView dateText;
    public TextView statusText;
    public TextView subtitleText;
    public TextView priceText;
    public TextView labelText;
    public TextView valueText;
    public TextView footerText;
    public TextView noteText;
    public View divider;
    public View bottomDivider;
    public LinearLayout extraLayout;
}
