package callback;

import android.view.View;

import java.util.HashSet;
import java.util.Set;

import app.interceptor.RequestCallback;
import net.Zenrorex.R;
import net.Zenrorex.activity.couple.fragment.CoupleGuideHearingFragment;
import net.Zenrorex.activity.couple.fragment.CoupleNoteClipFragment;
import net.Zenrorex.dto.ws.GuideTaskResults;
import net.Zenrorex.dto.ws.guide.GuideTask;

/**
 * Results of the couple note's requests: 5 the guide task status of the hearing part, 6 the
 * shimidashi fair of a clipped hall.
 */
public final class FragmentApiCallback implements RequestCallback {
    public final int kind;
    public final Object fragment;

    public FragmentApiCallback(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onStart2() {
    }

    @Override
    public void onSuccess(Object result) {
        if (kind == 5) {
            showNextTask((CoupleGuideHearingFragment) fragment, (GuideTaskResults) result);
        } else {
            finishClipList((CoupleNoteClipFragment) fragment, null);
        }
    }

    @Override
    public void onError(int code) {
        if (kind == 5) {
            CoupleGuideHearingFragment hearing = (CoupleGuideHearingFragment) fragment;
            hearing.setProgressVisible(false);
            hearing.onRequestFinished(hearing.context.getString(R.string.toast_network_error), false);
        } else {
            CoupleNoteClipFragment clip = (CoupleNoteClipFragment) fragment;
            finishClipList(clip, clip.context.getString(R.string.toast_network_error));
        }
    }

    /**
     * Shows a random unchecked task of the first phase (p1 to p4) that still has one; when every
     * task is checked, the completed area is shown.
     */
    public static void showNextTask(CoupleGuideHearingFragment hearing, GuideTaskResults results) {
        Set<String> unchecked = new HashSet<>();
        if (results != null && results.guideTaskList != null && results.guideTaskList.guideTasks != null) {
            for (GuideTask task : results.guideTaskList.guideTasks) {
                if (task.taskCheckFlag == 0) {
                    unchecked.add(task.taskCd);
                }
            }
        }
        for (Set<?> phaseTasks : new Set<?>[]{hearing.p1TaskCds, hearing.p2TaskCds, hearing.p3TaskCds, hearing.p4TaskCds}) {
            Set<String> open = new HashSet<>(unchecked);
            open.retainAll(phaseTasks);
            if (!open.isEmpty()) {
                hearing.showTask(hearing.pickRandom(open));
                return;
            }
        }
        hearing.setProgressVisible(false);
        hearing.completedArea.setVisibility(View.VISIBLE);
    }

    private static void finishClipList(CoupleNoteClipFragment clip, String error) {
        CoupleNoteClipFragment.removeShimidashiItems(clip);
        CoupleNoteClipFragment.expandAll(clip);
        clip.onRequestFinished(error, true);
    }
}
