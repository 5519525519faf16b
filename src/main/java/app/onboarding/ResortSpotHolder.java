/*
 * Binds one checkbox row of a ResortSpotDto selection list to the check list shared through
 * SelectionAdapter. A tap toggles the box and writes the new state into adapter.checked. Every row
 * is then redrawn with notifyDataSetChanged, since slot 0 or all slots may have changed. When a
 * fragment is attached, its next button is enabled and selected if any slot is checked.
 */
package app.onboarding;

import android.view.View;
import android.widget.CheckBox;

import recycler.BaseViewHolder;

import java.util.Iterator;

import net.Zenrorex.R;
import net.Zenrorex.activity.other.onboarding.OnboardingAreaKenFragment;
import net.Zenrorex.dto.hall.ResortSpotDto;

public final class ResortSpotHolder extends BaseViewHolder implements View.OnClickListener {

    public final SelectionAdapter adapter;
    public final CheckBox checkBox;

    public ResortSpotHolder(SelectionAdapter adapter2, View view) {
        super(view);
        adapter = adapter2;
        checkBox = (CheckBox) view.findViewById(R.id.onboarding_selection_check);
        view.setOnClickListener(this);
        view.setEnabled(true);
    }

    @Override
    public void onClick(View view) {
        checkBox.toggle();
        // pos indexes both adapter.items and adapter.checked, so the two lists must stay the same
        // length.
        int pos = getAdapterPosition();
        boolean checked = checkBox.isChecked();
        boolean newVal;
        // An entry without a code toggles every entry; entry 0 mirrors whether all others are checked
        if (((ResortSpotDto) adapter.items.get(pos)).resortSpotCd != null) {
            adapter.checked.set(pos, checked);
            newVal = true;
            for (int i = 1; i < adapter.checked.size(); i++) {
                if (!adapter.checked.get(i)) {
                    newVal = false;
                    break;
                }
            }
            adapter.checked.set(0, newVal);
        } else {
            for (int i = 0; i < adapter.items.size(); i++) {
                adapter.checked.set(i, checked);
            }
        }
        adapter.notifyDataSetChanged();
        OnboardingAreaKenFragment activity = adapter.areaFragment;
        if (activity != null) {
            // The scan stops at the first true slot, slot 0 included; checked = [false, false,
            // true] enables the button, while all false disables it.
            boolean allSelected = false;
            Iterator it = adapter.checked.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (((Boolean) it.next()).booleanValue()) {
                    allSelected = true;
                    break;
                }
            }
            activity.nextButton.setEnabled(allSelected);
            activity.nextButton.setSelected(allSelected);
        }
    }
}
