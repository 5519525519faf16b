/*
 * Dialog button handler for the guide category top screen. It runs only when
 * AppUtils.acquireThrottleA allows. It records a completed-link tracking event for the category,
 * plus an undone-to-done event for the task when wasUndone is set, then dismisses the dialog and
 * calls cancelTask on the activity with the task and 1.
 */
package guide;

import android.content.DialogInterface;

import app.util2.AppUtils;

import net.Zenrorex.activity.guide.GuideCategoryTopActivity;
import net.Zenrorex.dto.guide.GuideTaskDto;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.guide.GuideCategoryCompletedLink;
import net.Zenrorex.sc.dto.def.guide.GuideDiaryTapUndoneToDoneButton;

public final class TrackingDialogClickListener implements DialogInterface.OnClickListener {

    public final GuideCategoryTopActivity activity;

    // Whether the task is moved from undone to done, which is tracked separately
    public final boolean wasUndone;
    public final GuideTaskDto task;

    public TrackingDialogClickListener(GuideCategoryTopActivity guideCategoryTopActivity, boolean wasUndone, GuideTaskDto guideTaskDto) {
        this.activity = guideCategoryTopActivity;
        this.wasUndone = wasUndone;
        this.task = guideTaskDto;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // A false result drops the click entirely, with no tracking, no dismissal and no
        // cancelTask call.
        if (!AppUtils.acquireThrottleA()) {
            return;
        }
        GuideCategoryTopActivity guideCategoryTopActivity = this.activity;
        TrackingHelper.track(guideCategoryTopActivity.getApplication(), new GuideCategoryCompletedLink(guideCategoryTopActivity.categoryCode));
        GuideTaskDto guideTaskDto = this.task;
        if (this.wasUndone) {
            TrackingHelper.track(guideCategoryTopActivity.getApplication(), new GuideDiaryTapUndoneToDoneButton(guideTaskDto.taskCd));
        }
        dialogInterface.dismiss();
        // Tracking comes first, then the dismissal, then cancelTask.
        guideCategoryTopActivity.cancelTask(guideTaskDto, 1);
    }
}
