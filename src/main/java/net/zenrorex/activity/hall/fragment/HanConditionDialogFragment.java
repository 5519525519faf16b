/*
 * Shows a single-choice dialog of han names with the current han preselected, and reports back to
 * the host through HanConditionCallback. onCreateDialog turns the han list argument into label
 * strings and records the position of the matching han in selectedIndex. The row, OK and Cancel
 * listeners each receive this fragment, with codes 2, 1 and 0.
 */
package net.Zenrorex.activity.hall.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;

import io.repro.android.Repro;

import java.util.ArrayList;
import java.util.List;

import net.Zenrorex.R;
import net.Zenrorex.dto.hall.HanDto;

public class HanConditionDialogFragment extends DialogFragment {
    public HanConditionCallback listener;
    public AlertDialog dialog;
    /**
     * -1 means no row is preselected; AlertDialog treats a checked item of -1 as no selection.
     */
    public int selectedIndex = -1;
    public String pageName;
    public HanConditionDialogFragment() {
    }

    public static HanConditionDialogFragment newInstance(ArrayList hans, HanDto selectedHan) {
        final HanConditionDialogFragment dialog = new HanConditionDialogFragment();
        final Bundle args = new Bundle();
        args.putParcelable("han_selected", selectedHan);
        args.putParcelableArrayList("han_list", hans);
        args.putString("scPageName", "01.\u7d50\u5a5a\u5f0f\u5834:\u5f0f\u5834\u4e00\u89a7 - \u7248\u6761\u4ef6\u5909\u66f4\u30e2\u30fc\u30c0\u30eb");
        // newInstance always stores isCallArea as true. onCreateDialog reads it into isHall.
        args.putBoolean("isCallArea", true);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof HanConditionCallback) {
            this.listener = (HanConditionCallback) activity;
        } else {
            throw new ClassCastException("activity must implement OnClickListener.");
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // A cancel, such as a back press, notifies the host through onCancelled.
        listener.onCancelled();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        pageName = getArguments().getString("scPageName");
        HanDto selectedHan = getArguments().getParcelable("han_selected");
        List<HanDto> hanList = getArguments().getParcelableArrayList("han_list");
        boolean isHall = getArguments().getBoolean("isCallArea", false);
        String[] items;
        // The han list argument must be present, or sizing the items array fails.
        items = new String[hanList.size()];
        for (int i = 0; i < hanList.size(); i++) {
            items[i] = hanList.get(i).hanNm;
            // Matches by code, not by name, and a later match overwrites an earlier one. For
            // example, codes [A, B, B] with selected B give selectedIndex 2. If nothing matches,
            // the index stays -1.
            if (selectedHan != null && TextUtils.equals(hanList.get(i).hanCd, selectedHan
                    .hanCd)) {
                selectedIndex = i;
            }
        }

        dialog = new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.label_hall_searchfair_han_change))
                .setSingleChoiceItems(items, selectedIndex, new HanConditionClickListener(this, 2))
                .setPositiveButton(R.string.ok, new HanConditionClickListener(this, 1))
                .setNegativeButton(R.string.cancel, new HanConditionClickListener(this, 0))
                .create();
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name set by newInstance starts with "01." but this constant does not, so
        // fragments built there take the else branch.
        if ("\u7d50\u5a5a\u5f0f\u5834:\u30d6\u30e9\u30a4\u30c0\u30eb\u30d5\u30a7\u30a2\u4e00\u89a7 - \u7248\u6761\u4ef6\u5909\u66f4\u30e2\u30fc\u30c0\u30eb".equals(pageName)) {
            Repro.track("\u30cf\u30b3_\u30d5\u30a7\u30a2\u691c\u7d22_\u7d5e\u8fbc\u307f\u30e2\u30fc\u30c0\u30eb");
        } else {
            Repro.track("\u30cf\u30b3_\u30a8\u30ea\u30a2\u691c\u7d22_\u7d5e\u8fbc\u307f\u30e2\u30fc\u30c0\u30eb");
        }
    }
}
