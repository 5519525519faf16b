package app.core.data.model;

import java.util.Date;

/**
 * The reminder of a planning task: whether it is on, its time, whether it is done (shown or past),
 * and whether the app set it up itself.
 */
public class ReminderItem {
    public int dandoriId;
    public boolean reminder;
    public boolean doneFlg;
    public Date schedule;
    public boolean systemFlg;
}
