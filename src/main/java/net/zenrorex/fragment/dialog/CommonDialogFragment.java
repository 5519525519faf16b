/*
 * Builds an AlertDialog entirely from an arguments bundle: optional buttons, title, message and
 * icon, plus a plain, single-choice or multi-choice item list. In onAttach, a CommonDialogCallback
 * is resolved from the target fragment or else the activity, and attaching fails if neither
 * provides one. The click and check listeners are given this fragment, and the public fields
 * requestCode, checkedItem and checkedItemsList hold the state they work with. Cancel is reported
 * to the callback with the request code, and the callback is cleared in onDetach.
 */
package net.Zenrorex.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import dialog.CheckedItemsListener;
import dialog.CommonDialogCallback;
import dialog.DialogClickListener;

import widget.DialogShowListener;

import net.Zenrorex.R;

/**
 * The raw ArrayList holds boxed Integer item indices, which is why raw and unchecked warnings are
 * suppressed.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class CommonDialogFragment extends DialogFragment {
    public CommonDialogCallback callback;
    // Read from the "requestCode" argument, 0 if absent, and passed back to the callback so one
    // host can tell several dialogs apart.
    public int requestCode;
    public boolean multiChoice;
    public boolean singleChoice;
    // Indices of checked items in multi-choice mode; onCreateDialog replaces it with a new list
    // each time.
    public ArrayList checkedItemsList;
    // The preselected single-choice index; -1, the default, means nothing is selected.
    public int checkedItem;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        CommonDialogCallback listener = null;
        final Fragment targetFragment = getTargetFragment();
        if (targetFragment instanceof CommonDialogCallback) {
            listener = (CommonDialogCallback) targetFragment;
        } else {
            final FragmentActivity ownerActivity = getActivity();
            if (ownerActivity instanceof CommonDialogCallback) {
                listener = (CommonDialogCallback) ownerActivity;
            }
        }
        callback = listener;
        if (callback == null) {
            // Attaching without a callback host fails fast, so a dialog is never shown whose
            // results nobody receives.
            throw new IllegalStateException("The CommonDialogListener is not implemented in the caller.");
        }
    }

    @Override
    public final void onCancel(final DialogInterface dialog) {
        super.onCancel(dialog);
        // The null check covers a cancel that arrives after onDetach has cleared the callback.
        if (callback != null) {
            callback.onDialogCancel(requestCode, this);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // A fresh list per dialog creation keeps selections from an earlier dialog from carrying
        // over.
        this.checkedItemsList = new ArrayList();
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), R.style.CommonDialogZexyTheme);
        final Bundle arguments = getArguments();

        if (arguments == null) {
            throw new IllegalStateException("Arguments of Fragment not created");
        }
        final String positiveLabel = arguments.getString("positiveLabel");
        final String negativeLabel = arguments.getString("negativeLabel");
        final String neutralLabel = arguments.getString("neutralLabel");
        final String title = arguments.getString("title");
        final String message = arguments.getString("message");
        // getInt returns 0 when the key is absent, so the icon is set only for positive ids.
        final int iconId = arguments.getInt("iconId");
        final CharSequence[] stringArray = arguments.getCharSequenceArray("items");
        final List<Integer> disableItemsList = arguments.getIntegerArrayList("disableItems");
        final boolean[] booleanArray = arguments.getBooleanArray("checkedItems");
        this.multiChoice = arguments.getBoolean("isMultiChoice", false);
        final int checkedItem = arguments.getInt("checkedItem", -1);
        this.singleChoice = arguments.getBoolean("isSingleChoice", false);

        this.requestCode = arguments.getInt("requestCode");
        setCancelable(arguments.getBoolean("cancelable", true));
        // One listener instance serves all three buttons and plain item taps; a second one, built
        // with 1, serves single-choice taps.
        final DialogClickListener dialogClickListener = new DialogClickListener(0, this);
        final CheckedItemsListener checkedItemsListener = new CheckedItemsListener(this);
        final DialogClickListener singleItemsListener = new DialogClickListener(1, this);
        // TextUtils.isEmpty is true for null and for "", so a missing label leaves that button
        // out.
        if (!TextUtils.isEmpty(positiveLabel)) {
            builder.setPositiveButton(positiveLabel, dialogClickListener);
        }
        if (!TextUtils.isEmpty(negativeLabel)) {
            builder.setNegativeButton(negativeLabel, dialogClickListener);
        }
        if (!TextUtils.isEmpty(neutralLabel)) {
            builder.setNeutralButton(neutralLabel, dialogClickListener);
        }
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        if (iconId > 0) {
            builder.setIcon(iconId);
        }

        // A null or empty item array shows no list. Multi-choice is tested before single-choice,
        // so it wins when both flags are set.
        if (stringArray != null && stringArray.length > 0) {
            if (this.multiChoice) {
                // multiChoice For MultiChoiceItems
                if (booleanArray == null) {
                    this.checkedItemsList.clear();
                } else {
                    // Seeds the list from the initial check states; for example {true, false,
                    // true} yields [0, 2].
                    for (int i = 0; i < booleanArray.length; i++) {
                        if (booleanArray[i]) {
                            this.checkedItemsList.add(i);
                        } else if (this.checkedItemsList.contains(i)) {
                            this.checkedItemsList.remove(Integer.valueOf(i));
                        }
                    }
                }
                builder.setMultiChoiceItems(stringArray, booleanArray, checkedItemsListener);
            } else if (this.singleChoice) {
                // singleChoice For SingleChoiceItems
                this.checkedItem = checkedItem;
                builder.setSingleChoiceItems(stringArray, checkedItem, singleItemsListener);
            } else {
                // Regular setItems
                builder.setItems(stringArray, dialogClickListener);
            }
        }


        Dialog dialog = builder.create();
        // The disabled item indices are applied through a show listener, which runs once the
        // dialog is displayed; with no indices, no show listener is installed.
        if(dialog != null && disableItemsList != null && !disableItemsList.isEmpty()) {
            dialog.setOnShowListener(new DialogShowListener(dialog, disableItemsList, 1));
        }
        // Defaults to true, so outside touches cancel unless the caller passes false.
        dialog.setCanceledOnTouchOutside(arguments.getBoolean("canceledOnTouchOutside",true));
        return dialog;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Dropping the callback stops the fragment from holding a reference to a detached host;
        // onCancel checks for null.
        this.callback = null;
    }
}
