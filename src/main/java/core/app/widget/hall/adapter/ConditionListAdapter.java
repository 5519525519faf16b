/*
 * Binds the fair's other conditions to a list as two kinds of rows. An item with neither a client
 * nor a fair tkch DTO is a disabled title row. Any other item is a checkable condition row. A tap
 * flips the checked flag on that DTO itself. The adapter keeps the list it was given, so whoever
 * holds that list reads the selection from it. Where an item has both DTOs, the client one
 * supplies the text and the flag.
 */
package core.app.widget.hall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import java.util.List;

import net.Zenrorex.dto.hall.FairOtherConditionDto;

/**
 * The fair's other conditions: a title row (mTitle) heads each group, and a tap on a condition row
 * toggles the checked flag of its hall or fair condition.
 */
public final class ConditionListAdapter extends BaseAdapter {
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_CONDITION = 1;

    private final LayoutInflater inflater;
    private final List<FairOtherConditionDto> conditions;

    public ConditionListAdapter(Context context, List<FairOtherConditionDto> conditions) {
        this.inflater = LayoutInflater.from(context);
        this.conditions = conditions;
    }

    @Override
    public int getCount() {
        // A null list shows no rows, so getItem is never called on it.
        return conditions == null ? 0 : conditions.size();
    }

    @Override
    public FairOtherConditionDto getItem(int position) {
        return conditions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        FairOtherConditionDto dto = getItem(position);
        return dto.mClientTkchDto == null && dto.mFairTkchDto == null ? TYPE_TITLE : TYPE_CONDITION;
    }

    @Override
    public boolean isEnabled(int position) {
        // Title rows are not enabled, so the list does not treat them as tappable.
        return getItemViewType(position) == TYPE_CONDITION;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        FairOtherConditionDto dto = getItem(position);
        // Reporting two view types lets the list hand back only a recycled view of the same
        // layout, so the casts to TextView and CheckedTextView hold.
        if (getItemViewType(position) == TYPE_TITLE) {
            if (view == null) {
                view = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
            }
            ((TextView) view).setText(dto.mTitle);
            return view;
        }
        if (view == null) {
            view = inflater.inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
        }
        CheckedTextView row = (CheckedTextView) view;
        row.setText(dto.mClientTkchDto != null ? dto.mClientTkchDto.clientTkchNm : dto.mFairTkchDto.fairTkchNm);
        row.setChecked(isChecked(dto));
        // The listener is set again on every bind, so a recycled row never toggles the DTO it
        // showed before.
        row.setOnClickListener(v -> {
            // The new state comes from the DTO rather than the row, so the model and the check
            // mark stay in step.
            boolean checked = !isChecked(dto);
            if (dto.mClientTkchDto != null) {
                dto.mClientTkchDto.checked = checked;
            } else {
                dto.mFairTkchDto.checked = checked;
            }
            row.setChecked(checked);
        });
        return view;
    }

    private static boolean isChecked(FairOtherConditionDto dto) {
        return dto.mClientTkchDto != null ? dto.mClientTkchDto.checked : dto.mFairTkchDto.checked;
    }
}
