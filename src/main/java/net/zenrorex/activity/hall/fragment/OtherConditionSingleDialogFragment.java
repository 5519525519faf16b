/*
 * Shows a single-choice dialog for one condition category, preselecting the item flagged as
 * checked, for a host implementing ClientSearchHost. A one-element checked array holds the chosen
 * index and is shared between DialogClickListener with code 5, which receives row taps, and
 * ConditionDialogListener, which gets it on OK along with tkchList. Cancel uses
 * DialogClickListener with code 4. Tracking and Repro events are sent on every resume and again on
 * dismiss while the host is alive.
 */
package net.Zenrorex.activity.hall.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import io.repro.android.Repro;

import java.util.ArrayList;

import net.Zenrorex.R;
import net.Zenrorex.activity.hall.SearchClientConditionActivity;
import net.Zenrorex.dto.hall.ClientTkchDto;
import net.Zenrorex.dto.hall.ClientTkchMCategory;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.hall.ConditionChangeModalDto;
import net.Zenrorex.sc.dto.def.hall.HallConditionModalDto;

import app.util2.ConditionDialogListener;
import guide.DialogClickListener;

public class OtherConditionSingleDialogFragment extends DialogFragment {

    public ClientSearchHost host;
    public AlertDialog dialog;
    public ClientTkchMCategory category;
    public String gyoshuCd;
    public String hanCd;

    public OtherConditionSingleDialogFragment() {
    }

    public static OtherConditionSingleDialogFragment newInstance(ClientTkchMCategory category, ArrayList tkchList, String hanCd, String gyoshuCd) {
        OtherConditionSingleDialogFragment dialog = new OtherConditionSingleDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("tkch_category", category);
        args.putParcelableArrayList("tkch_list", tkchList);
        args.putString("gyoshu", gyoshuCd);
        args.putString("hanCd", hanCd);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ClientSearchHost) {
            this.host = (ClientSearchHost) activity;
        } else {
            throw new ClassCastException("activity must implement OnClickListener.");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // If an argument is missing, the field keeps its current value.
        gyoshuCd = getArguments().getString("gyoshu", gyoshuCd);
        hanCd = getArguments().getString("hanCd", hanCd);
        // The category must be present, because its title is read when the dialog is built.
        category = (ClientTkchMCategory) getArguments().getSerializable("tkch_category");
        final ArrayList<ClientTkchDto> tkchList = getArguments().getParcelableArrayList("tkch_list");
        String[] items;
        items = new String[tkchList.size()];
        // A one-element array, so the listeners share the chosen index by reference. It starts at
        // 0, so with no checked item the first row is preselected, and with several checked items
        // the last one wins. For example, flags [false, true, true] give index 2.
        final int[] checked = new int[]{0};
        for (int i = 0; i < tkchList.size(); i++) {
            ClientTkchDto dto = tkchList.get(i);
            items[i] = dto.clientTkchNm;
            if(dto.checked) {
                checked[0] = i;
            }
        }
        // AlertDialog does not write single-choice taps into this int array; the shared index
        // changes only through the listeners it is handed to.
        dialog = new AlertDialog.Builder(getActivity())
                .setTitle(category.getTitle())
                .setSingleChoiceItems(items, checked[0], new DialogClickListener(5, checked))
                .setPositiveButton(R.string.ok, new ConditionDialogListener(this, tkchList, checked))
                .setNegativeButton(R.string.cancel, new DialogClickListener(4, this))
                .create();
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The host must be a SearchClientConditionActivity for this cast. Tracking is skipped once
        // its destroyed flag is set; otherwise it reads selectedHan, which must be non-null.
        SearchClientConditionActivity host = (SearchClientConditionActivity) this.host;
        if (!host.destroyed) {
            // トラッキング
            TrackingHelper.track(host.getApplication(), new ConditionChangeModalDto(host.industryCode, host.selectedHan.hanCd));

            Repro.track("\u30cf\u30b3_\u30a8\u30ea\u30a2\u691c\u7d22_\u7d5e\u8fbc\u307f\u30e2\u30fc\u30c0\u30eb");

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume, using the category and codes read in onCreateDialog.
        TrackingHelper.track(getActivity().getApplication(), new HallConditionModalDto(gyoshuCd, hanCd, category));
        Repro.track("\u30cf\u30b3_\u30a8\u30ea\u30a2\u691c\u7d22_\u7d5e\u8fbc\u307f\u30e2\u30fc\u30c0\u30eb");
    }
}
