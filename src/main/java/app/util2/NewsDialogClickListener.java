/*
 * When any button of one of the controller's news dialogs is clicked, the dialog is matched by
 * identity against controller.newsDialogs. The news at the same index of controller.newsList then
 * gets the current time written to its site_date through the content provider.
 */
package app.util2;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;

import app.entity.SiteEntity;
import app.search4.BaseActivityController;
import net.Zenrorex.ds.provider.ZexyContentProvider;

/**
 * OK on a news dialog: the news is stored as read, so it is not shown again, and its dialog slot
 * is freed.
 */
public final class NewsDialogClickListener implements DialogInterface.OnClickListener {
    public final BaseActivityController controller;

    public NewsDialogClickListener(BaseActivityController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AlertDialog[] dialogs = controller.newsDialogs;
        // A null array means no news dialogs are tracked, so nothing is updated.
        if (dialogs == null) {
            return;
        }
        for (int i = 0; i < dialogs.length; i++) {
            if (dialogs[i] == dialog) {
                SiteEntity news = (SiteEntity) controller.newsList.get(i);
                ContentValues values = new ContentValues();
                values.put("site_date", System.currentTimeMillis());
                controller.activity.getContentResolver().update(ZexyContentProvider.newsUri, values,
                        "site_id=?", new String[]{String.valueOf(news.siteId)});
                // Clearing the slot stops a later click on the same dialog from matching again.
                dialogs[i] = null;
            }
        }
    }
}
