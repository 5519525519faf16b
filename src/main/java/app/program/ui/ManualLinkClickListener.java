/*
 * Dialog button handler that opens one of three manual pages through an ACTION_VIEW intent. The
 * page path depends on the manualType fixed at construction.
 * ProgramTaskDetailActivity.buildCodeUrl turns the path into a full URL, and
 * AppUtils.startActivitySafely launches the intent.
 */
package app.program.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.util2.AppUtils;

import net.Zenrorex.activity.program.ProgramTaskDetailActivity;

public final class ManualLinkClickListener implements DialogInterface.OnClickListener {
    public final int manualType;
    public final ProgramTaskDetailActivity activity;

    public ManualLinkClickListener(ProgramTaskDetailActivity detailActivity, int type) {
        this.manualType = type;
        this.activity = detailActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog and the pressed button are not consulted. 0 opens the production page, 1 the
        // enshutsu_kiso manual, and any other value, negatives included, the enshutsu_letter
        // manual.
        switch (this.manualType) {
            case 0:
                ProgramTaskDetailActivity detailActivity = this.activity;
                Uri __uri = Uri.parse(ProgramTaskDetailActivity.buildCodeUrl(detailActivity, "s/production/"));
                Intent __intent = new Intent("android.intent.action.VIEW", __uri);
                // FLAG_ACTIVITY_NEW_TASK is set before launching the view intent.
                __intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.startActivitySafely(detailActivity, __intent);
                return;
            case 1:
                ProgramTaskDetailActivity detailActivity2 = this.activity;
                Uri __uri2 = Uri.parse(ProgramTaskDetailActivity.buildCodeUrl(detailActivity2, "s/mar/manual/enshutsu_kiso/index.html"));
                Intent __intent2 = new Intent("android.intent.action.VIEW", __uri2);
                __intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.startActivitySafely(detailActivity2, __intent2);
                return;
            default:
                // The default branch also catches values such as 2 or -1. A new manual type
                // therefore needs its own case above this one, or it would open the letter manual.
                ProgramTaskDetailActivity detailActivity3 = this.activity;
                Uri __uri3 = Uri.parse(ProgramTaskDetailActivity.buildCodeUrl(detailActivity3, "s/mar/manual/enshutsu_letter/index.html"));
                Intent __intent3 = new Intent("android.intent.action.VIEW", __uri3);
                __intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.startActivitySafely(detailActivity3, __intent3);
                return;
        }
    }
}
