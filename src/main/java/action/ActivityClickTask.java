package action;

import android.view.View;

import app.launch2.GuideHanLauncher;
import net.Zenrorex.activity.hall.ResortAreaConditionActivity;

/**
 * A tap handled for a screen; kind 19: the "another area" row of the resort area picker opens the
 * han picker with the han and the conditions chosen so far.
 */
public final class ActivityClickTask implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActivityClickTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        ResortAreaConditionActivity activity = (ResortAreaConditionActivity) target;
        GuideHanLauncher builder = new GuideHanLauncher(activity, 1);
        builder.setHan(activity.han);
        builder.setFirstAreaCheck(activity.firstAreaCheck);
        if (activity.selectedTkchList != null && !activity.selectedTkchList.isEmpty()) {
            builder.setSelectedTkchList(activity.selectedTkchList);
        }
        builder.build().start();
    }
}
