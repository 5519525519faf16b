package app.hall.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.List;

import app.clicks.ClickDispatcher;
import net.Zenrorex.R;
import net.Zenrorex.activity.hall.fragment.AreaConditionDialogFragment;
import net.Zenrorex.dto.hall.AreaDto;

public final class AreaConditionAdapter extends ArrayAdapter<AreaDto> implements View.OnClickListener {

    public AreaConditionDialogFragment dialogFragment;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MultiModeCallback multiModeCallback;
        // Only a newly inflated row gets a holder; a recycled convertView already carries one in
        // its tag, so the findViewById lookups run once per row view.
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.hall_searchclientcondition_areaitem, null);

            multiModeCallback = new MultiModeCallback();
            multiModeCallback.groupTextView = (TextView) convertView.findViewById(R.id.hall_searchcondition_itemgroup_textview);
            multiModeCallback.itemTextView = (TextView) convertView.findViewById(R.id.hall_searchcondition_item_textview);
            multiModeCallback.checkBox = (CheckBox) convertView.findViewById(R.id.hall_searchcondition_item_checkbutton);
            convertView.setTag(multiModeCallback);
        } else {
            multiModeCallback = (MultiModeCallback) convertView.getTag();
        }
        final AreaDto areaDto = getItem(position);
        // An empty prefecture name marks a selectable area row; a non-empty one marks a disabled
        // heading that shows only the group text.
        if (TextUtils.isEmpty(areaDto.todofukenNm)) {
            multiModeCallback.itemTextView.setVisibility(View.VISIBLE);
            multiModeCallback.itemTextView.setText(areaDto.areaNm);
            multiModeCallback.groupTextView.setVisibility(View.GONE);
            convertView.setEnabled(true);

            // The row whose name equals the label_hall_searchfair_another_area string hides its
            // checkbox and sends its click to ClickDispatcher with code 20 instead of toggling.
            if (TextUtils.equals(areaDto.areaNm, getContext().getResources().getString(R.string.label_hall_searchfair_another_area))) {
                multiModeCallback.checkBox.setVisibility(View.GONE);
                convertView.setOnClickListener(new ClickDispatcher(20, this));
                return convertView;
            } else {
                multiModeCallback.checkBox.setVisibility(View.VISIBLE);
                // Checked state is reapplied from the AreaDto on every bind because a recycled row
                // keeps its previous item's state; the checkbox tag carries the AreaDto for
                // onClick.
                multiModeCallback.checkBox.setChecked(areaDto.checked);
                multiModeCallback.checkBox.setTag(areaDto);
                convertView.setOnClickListener(this);
                return convertView;
            }
        } else {
            multiModeCallback.groupTextView.setText(areaDto.todofukenNm);
            multiModeCallback.groupTextView.setVisibility(View.VISIBLE);
            multiModeCallback.itemTextView.setVisibility(View.GONE);
            multiModeCallback.checkBox.setVisibility(View.GONE);
            convertView.setEnabled(false);
            return convertView;
        }
    }

    @Override
    public void onClick(final View v) {
        // v is the row view, whose tag is the holder. The checkbox is toggled before isChecked is
        // read, so an unchecked box writes true into the AreaDto.
        final MultiModeCallback multiModeCallback = (MultiModeCallback) v.getTag();
        multiModeCallback.checkBox.toggle();

        ((AreaDto) multiModeCallback.checkBox.getTag()).checked = multiModeCallback.checkBox.isChecked();
    }

    public AreaConditionAdapter(Context context, int textViewResourceId, List<AreaDto> objects) {
        super(context, textViewResourceId, objects);
    }
}
