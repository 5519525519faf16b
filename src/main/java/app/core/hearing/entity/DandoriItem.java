package app.core.hearing.entity;

import app.core.data.model.ReminderItem;

import net.Zenrorex.dto.dandori.DandoriDto;

/**
 * A planning task's reminder with what its notification needs: the task name, its own message,
 * whether the member has done the task, and the text shown.
 */
public class DandoriItem extends ReminderItem {
    public String dandoriNm;
    public String message;
    public boolean planDoneFlg;
    public String notificationText;

    public DandoriItem() {
    }

    /** The reminder a task shown on a screen would get: its id, name, date and done state. */
    public DandoriItem(DandoriDto dandori) {
        dandoriId = dandori.dandoriId;
        dandoriNm = dandori.dandoriNm;
        planDoneFlg = dandori.doneFlg[0];
        // A missing date comes as null (the parcel included); the time 0 counts as missing too.
        schedule = dandori.scheduleDate != null && dandori.scheduleDate.getTime() != 0 ? dandori.scheduleDate : null;
    }

    public DandoriItem copy() {
        DandoriItem item = new DandoriItem();
        item.dandoriId = dandoriId;
        item.reminder = reminder;
        item.doneFlg = doneFlg;
        item.schedule = schedule;
        item.systemFlg = systemFlg;
        item.dandoriNm = dandoriNm;
        item.message = message;
        item.planDoneFlg = planDoneFlg;
        item.notificationText = notificationText;
        return item;
    }
}
