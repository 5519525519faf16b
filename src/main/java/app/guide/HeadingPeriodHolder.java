package app.guide;

import android.widget.TextView;

/**
 * View holder of a period heading row in the planning guide's article list.
 */
public final class HeadingPeriodHolder {
    public TextView label;
}
