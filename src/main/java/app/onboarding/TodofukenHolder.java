package app.onboarding;

import android.view.View;
import android.widget.CheckBox;

import recycler.BaseViewHolder;

import java.util.Iterator;

import net.Zenrorex.R;
import net.Zenrorex.activity.other.onboarding.OnboardingAreaKenFragment;
import net.Zenrorex.dto.hall.TodofukenDto;

public final class TodofukenHolder extends BaseViewHolder implements View.OnClickListener {

    public final SelectionAdapter adapter;
    public final CheckBox checkBox;

    public TodofukenHolder(SelectionAdapter adapter2, View view) {
        super(view);
        adapter = adapter2;
        checkBox = (CheckBox) view.findViewById(R.id.onboarding_selection_check);
        view.setEnabled(true);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        checkBox.toggle();
        // getAdapterPosition gives the index used in both adapter.items and adapter.checked. The
        // loop below walks items while writing checked, so the lists must be kept parallel.
        int pos = getAdapterPosition();
        boolean checked = checkBox.isChecked();
        boolean newVal;
        // An entry without a code toggles every entry; entry 0 mirrors whether all others are checked
        if (((TodofukenDto) adapter.items.get(pos)).todofukenCd != null) {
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
            // Example: unchecking the only checked entry leaves every slot false, including slot
            // 0, so the next button is disabled and deselected; one true slot anywhere re-enables
            // it.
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
