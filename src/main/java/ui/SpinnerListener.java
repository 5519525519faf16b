package ui;

import android.view.View;
import android.widget.AdapterView;

import net.Zenrorex.debug.DebugDandoriMenuActivity;

/**
 * A spinner selection, by kind. Kind 0 (the debug planning menu's phase spinner): position 0,
 * "All Phase", selects every phase and position n the n-th phase; the tasks are then reloaded.
 */
public final class SpinnerListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final Object target;

    public SpinnerListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (kind != 0) {
            return;
        }
        DebugDandoriMenuActivity activity = (DebugDandoriMenuActivity) target;
        activity.selectedPhases.clear();
        if (position == 0) {
            activity.selectedPhases.addAll(activity.allPhases);
        } else if (position - 1 < activity.allPhases.size()) {
            activity.selectedPhases.add(activity.allPhases.get(position - 1));
        }
        activity.loadCategories();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
