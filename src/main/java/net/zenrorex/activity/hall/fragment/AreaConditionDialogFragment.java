/*
 * Shows an area-selection dialog built from a list of checked areas and an optional selected han,
 * and reports back to the host activity through ConditionSelectionCallback. newInstance packs
 * these inputs, a page name and the OK-button string resource into the arguments. onCreateDialog
 * reads them back, picks a title, and wires an AreaConditionAdapter plus OK and Cancel buttons
 * that use AreaConditionClickListener. Cancelling resets the host's selection, and onResume sends
 * one of two Repro events, chosen by the page name.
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

import net.Zenrorex.R;
import net.Zenrorex.dto.hall.HanDto;

import app.entity.HanEntity;
import app.hall.ui.AreaConditionAdapter;

public class AreaConditionDialogFragment extends DialogFragment {
    /**
     * Set in onAttach from the host activity and called when the dialog is cancelled.
     */
    public ConditionSelectionCallback listener;
    /**
     * Read from the arguments in onCreateDialog and passed to the adapter.
     */
    public ArrayList checkedAreas;
    public AlertDialog dialog;
    public String pageName;

    public AreaConditionDialogFragment() {
    }

    /**
     * Carries every input in the arguments Bundle, so the empty constructor above is enough when
     * the framework recreates the fragment.
     */
    public static AreaConditionDialogFragment newInstance(ArrayList checked, HanDto selectedHan) {
        AreaConditionDialogFragment dialog = new AreaConditionDialogFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("area_checked", checked);
        args.putParcelable("han", selectedHan);
        // This page name starts with "01." but the string compared in onResume does not, so
        // fragments built here take the else branch there.
        args.putString("scPageName", "01.\u7d50\u5a5a\u5f0f\u5834:\u5f0f\u5834\u4e00\u89a7 - \u30a8\u30ea\u30a2\u6761\u4ef6\u5909\u66f4\u30e2\u30fc\u30c0\u30eb");
        args.putInt("okString", R.string.ok); // 決定ボタン文字列
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement ConditionSelectionCallback; otherwise attaching fails
        // with a ClassCastException.
        if (activity instanceof ConditionSelectionCallback) {
            this.listener = (ConditionSelectionCallback) activity;
        } else {
            throw new ClassCastException("activity must implement OnClickListener.");
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // A cancel, such as a back press, resets the host's selection. It does not go through the
        // negative button's listener.
        listener.resetSelection();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // 呼び出し元の情報を取得
        pageName = getArguments().getString("scPageName");
        // The han argument may be absent. The title is chosen in this order: the han name if
        // non-empty, the resort area label when the code is RESORT, otherwise the generic
        // area-change label.
        HanEntity han = (HanDto) getArguments().getParcelable("han");
        String title;
        if (han == null) {
            // 渡ってきたHANがない時
            title = getResources().getString(R.string.label_hall_searchfair_area_change);
        } else {
            // 渡ってきたHANがある時
            if (TextUtils.isEmpty(han.hanNm)) {
                // 渡ってきたHANの名前が無い時
                // リゾート婚の場合
                if (TextUtils.equals(han.hanCd, "RESORT")) {
                    title = getResources().getString(R.string.hall_resort_area);
                } else {
                    // リゾート婚以外の場合
                    // エリア変更と表示
                    title = getResources().getString(R.string.label_hall_searchfair_area_change);
                }
            } else {
                title = han.hanNm;
            }
        }
        checkedAreas = getArguments().getParcelableArrayList("area_checked");
        // Falls back to R.string.ok when no okString argument was set. newInstance always sets it.
        int okResource = getArguments().getInt("okString", R.string.ok);
        AreaConditionAdapter adapter = new AreaConditionAdapter(
                getActivity(), R.layout.hall_searchclientcondition_areaitem, checkedAreas);
        // Gives the adapter a back-reference to this fragment.
        adapter.dialogFragment = this;
        // With a null item listener the dialog adds no row-tap handling of its own. The positive
        // and negative buttons pass codes 1 and 0 to AreaConditionClickListener.
        dialog = new AlertDialog.Builder(getActivity())
                .setAdapter(adapter, null)
                .setTitle(title)
                .setPositiveButton(okResource, new AreaConditionClickListener(this, 1))
                .setNegativeButton(R.string.cancel, new AreaConditionClickListener(this, 0))
                .create();
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Compares the stored page name with a fixed string to choose between two Repro event
        // names.
        if ("\u7d50\u5a5a\u5f0f\u5834:\u30d6\u30e9\u30a4\u30c0\u30eb\u30d5\u30a7\u30a2\u4e00\u89a7 - \u30a8\u30ea\u30a2\u6761\u4ef6\u5909\u66f4\u30e2\u30fc\u30c0\u30eb".equals(pageName)) {
            Repro.track("\u30cf\u30b3_\u30d5\u30a7\u30a2\u691c\u7d22_\u7d5e\u8fbc\u307f\u30e2\u30fc\u30c0\u30eb");
        } else {
            Repro.track("\u30cf\u30b3_\u30a8\u30ea\u30a2\u691c\u7d22_\u7d5e\u8fbc\u307f\u30e2\u30fc\u30c0\u30eb");
        }
    }
}
