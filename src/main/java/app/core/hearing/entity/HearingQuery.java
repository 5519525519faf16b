package app.core.hearing.entity;

import android.content.Context;

import app.core.prefs.DisplaySettings;

/**
 * What the planning task lists are read with: the order of the list (2 by category, 3 by period),
 * the member's planning period and reception style, and the kind of list (1 wedding preparation,
 * 2 procedures and new life).
 */
public class HearingQuery {
    public int displayCondition;
    public int period;
    public int style;
    public int digestRateKbn;
    /** Only the tasks marked major (the couple note's hearing counts). */
    public boolean major;

    /** Takes the values from the member's display settings. */
    public void init(Context context) {
        DisplaySettings settings = new DisplaySettings(context);
        displayCondition = settings.displayCondition;
        period = settings.period;
        style = settings.style;
        digestRateKbn = settings.digestRateKbn;
    }
}
