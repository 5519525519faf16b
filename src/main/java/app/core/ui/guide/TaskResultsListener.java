/*
 * Handles the task state reply in three ways. A cancel or failure ends the progress indicator, and
 * a failure also shows the error view. A token error clears the session and redraws the header and
 * phases. Any other reply records the checked task codes and shows the count. This listener only
 * adds to the activity's completedTaskCds, so codes from earlier replies remain.
 */
package app.core.ui.guide;

import java.util.List;

import app.common.MiscUtils;
import app.interceptor.RequestCallback;
import app.util2.AppUtils;
import app.util2.CommonUtil;
import net.Zenrorex.activity.guide.GuidePhaseActivity;
import net.Zenrorex.dto.guide.GuidePhaseDto;
import net.Zenrorex.dto.guide.GuideTaskDto;
import net.Zenrorex.dto.ws.GuideTaskResults;
import net.Zenrorex.dto.ws.guide.GuideTask;

/**
 * The guide top's request for the member's guide task states: the checked tasks are kept, each
 * phase shows how many of its categories are done and the header the total; then the page view is
 * tracked. A failure shows the network error.
 */
public final class TaskResultsListener implements RequestCallback {
    public final GuidePhaseActivity activity;

    public TaskResultsListener(GuidePhaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart2() {
        // A cancelled request just hides the progress; the error view is left as it is.
        activity.showProgress(false);
    }

    @Override
    public void onError(int code) {
        activity.showProgress(false);
        activity.showErrorView(true);
    }

    @Override
    public void onSuccess(Object result) {
        GuideTaskResults results = (GuideTaskResults) result;
        // The session is cleared and the early return taken only when clearSessionOnTokenError
        // reports true. Any other error message falls through to the normal handling.
        if (results != null && results.error != null && MiscUtils.isNotBlank(results.error.message)
                && AppUtils.clearSessionOnTokenError(activity.getApplicationContext(), results.error)) {
            activity.showProgress(false);
            GuidePhaseActivity.refreshHeaderAndPhases(activity);
            return;
        }
        if (results != null && results.guideTaskList != null && results.guideTaskList.guideTasks != null) {
            List<GuideTask> tasks = results.guideTaskList.guideTasks;
            CommonUtil.saveGuideTasks(activity.getApplicationContext(), tasks);
            for (GuideTask task : tasks) {
                // Only a flag of 1 counts as checked; other values add nothing.
                if (task.taskCheckFlag == 1) {
                    activity.completedTaskCds.add(task.taskCd);
                }
            }
        }
        // The count runs over the activity's phases, not the reply, so a task counts only if its
        // phase is in activity.phases. For example, two phases with 3 and 2 checked tasks show 5.
        int completed = 0;
        for (GuidePhaseDto phase : activity.phases) {
            activity.updatePhaseProgress(phase.phaseCd);
            List<GuideTaskDto> phaseTasks = activity.tasksByPhase.get(phase.phaseCd);
            if (phaseTasks != null) {
                for (GuideTaskDto task : phaseTasks) {
                    if (task != null && activity.completedTaskCds.contains(task.taskCd)) {
                        completed++;
                    }
                }
            }
        }
        activity.progressText.setText(String.valueOf(completed));
        activity.showProgress(false);
        activity.trackScreenView();
    }
}
