package app.core.hearing.entity;

import java.util.Date;

/**
 * A change of the member's state of a planning task: done, person in charge or date, each with the
 * time it was changed.
 */
public class DandoriUpdate {
    public int dandoriId;
    public boolean doneFlg;
    public Date doneFlgUpdate;
    public int tantoKbn;
    public Date tantoKbnUpdate;
    public Date schedule;
    public Date scheduleUpdate;
}
