/*
 * Turns a button press in one of three dialogs into an update of the search condition screen. The
 * constructor that is used fixes kind (0 date picker, 1 multi-select, 2 single-select) and stores
 * three untyped references whose meaning depends on that kind. onClick casts them back in the same
 * layout, so a constructor and its case in onClick must stay in step. Both select cases write the
 * checked flags into the shared ClientTkchDto list, refresh one summary text on the host activity,
 * then update the search button and run a new search.
 */
package app.util2;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;

import java.util.ArrayList;
import java.util.List;

import app.date.CalendarDate;
import net.Zenrorex.activity.hall.SearchClientConditionActivity;
import net.Zenrorex.activity.hall.fragment.ClientListHost;
import net.Zenrorex.activity.hall.fragment.ClientSearchHost;
import net.Zenrorex.activity.hall.fragment.OtherConditionMultiDialogFragment;
import net.Zenrorex.activity.hall.fragment.OtherConditionSingleDialogFragment;
import net.Zenrorex.dto.hall.ClientTkchDto;
import net.Zenrorex.dto.hall.ClientTkchMCategory;

/**
 * Dialog click listener shared by the date picker dialog, the multi-select condition dialog
 * and the single-select condition dialog; {@code kind} selects which one it handles.
 */
public final class ConditionDialogListener implements DialogInterface.OnClickListener {

    /**
     * Set once per constructor; onClick switches on it, and any value other than 0 or 1 falls
     * through to the single-select branch.
     */
    public final int kind;

    /**
     * Each slot holds a different type per kind, as listed on each constructor; onClick relies on
     * that layout when it casts.
     */
    public final Object target, value, data;

    /**
     * Multi-select dialog handler.
     * target=boolean[] checked flags, value=List(ClientTkchDto) source list, data=listener
     */
    public ConditionDialogListener(OtherConditionMultiDialogFragment listener, boolean[] checkedItems, ArrayList<ClientTkchDto> sourceList) {
        // Kind 1 keeps the fragment in data, unlike kind 2 which keeps it in value.
        kind = 1;
        this.data = listener;
        this.target = checkedItems;
        this.value = sourceList;
    }

    /**
     * Single-select dialog handler.
     * target=List(ClientTkchDto) source list, value=listener, data=int[]{checked position}
     */
    public ConditionDialogListener(OtherConditionSingleDialogFragment listener, ArrayList<ClientTkchDto> sourceList, int[] checkedPos) {
        kind = 2;
        this.value = listener;
        this.target = sourceList;
        this.data = checkedPos;
    }

    /**
     * DatePicker OK/Cancel handler.
     * target=OnDateSetListener, value=DatePicker, data=int[]{year, monthOfYear, dayOfMonth}
     */
    public ConditionDialogListener(DatePickerDialog.OnDateSetListener listener, DatePicker datePicker, int[] currentDate) {
        // The caller owns currentDate; onClick may overwrite it in place, so the caller sees a
        // clamped date afterwards.
        kind = 0;
        this.target = listener;
        this.value = datePicker;
        this.data = currentDate;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Kind 0 handles the date picker, kind 1 the multi-select dialog, and anything else the
        // single-select dialog.
        switch (kind) {

            // --- DatePicker ---
            case 0: {
                DatePicker datePicker = (DatePicker) this.value;
                DatePickerDialog.OnDateSetListener listener = (DatePickerDialog.OnDateSetListener) this.target;
                int[] currentDate = (int[]) this.data;

                // Any button other than positive, and a null listener, leave the date and the
                // listener untouched.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    if (listener != null) {
                        if (datePicker != null) {
                            // Clearing focus lets the picker commit any value still being typed
                            // before the date is passed on.
                            datePicker.clearFocus();
                        }
                        // Dates after 2038-01-18 are clamped to that day
                        CalendarDate maxDate = new CalendarDate(2038, 1, 18);
                        maxDate.clearTimeOfDay();
                        // The array holds a zero-based month, while CalendarDate takes a one-based
                        // month, hence the +1; for {2040, 5, 3} it builds 2040-06-03, which is
                        // after the limit, so the array becomes {2038, 0, 18}.
                        CalendarDate selected = new CalendarDate(currentDate[0], currentDate[1] + 1, currentDate[2]);
                        selected.clearTimeOfDay();
                        if (selected.compareTo(maxDate) > 0) {
                            currentDate[0] = 2038;
                            currentDate[1] = 0;
                            currentDate[2] = 18;
                        }
                        // The listener receives the zero-based month from the array, clamped or
                        // not.
                        listener.onDateSet(datePicker, currentDate[0], currentDate[1], currentDate[2]);
                    }
                }
                break;
            }

            // --- Multi-select dialog ---
            case 1: {
                List<ClientTkchDto> sourceList = (ArrayList<ClientTkchDto>) this.value;
                boolean[] checkedItems = (boolean[]) this.target;
                OtherConditionMultiDialogFragment listener = (OtherConditionMultiDialogFragment) this.data;

                // The dialog is dismissed and its reference dropped before the list and activity
                // are updated.
                listener.dialog.dismiss();
                listener.dialog = null;
                // Flag i is copied to list element i, so checkedItems must not be longer than
                // sourceList or get(i) throws.
                for (int i = 0, len = checkedItems.length; i < len; i++) {
                    sourceList.get(i).checked = checkedItems[i];
                }

                ClientListHost multiListener = listener.host;
                ClientTkchMCategory category = listener.category;
                // The fragment's host must be a SearchClientConditionActivity or this cast throws
                // ClassCastException.
                SearchClientConditionActivity activity = (SearchClientConditionActivity) multiListener;
                // Only these three categories have a summary text here; any other category still
                // updates the button and reruns the search.
                switch (category) {
                    case WEDDING_STYLE:
                        activity.weddingStyleText.setText(SearchClientConditionActivity.joinClientTkchNames(sourceList));
                        break;
                    case HALL_TYPE:
                        activity.hallTypeText.setText(SearchClientConditionActivity.joinClientTkchNames(sourceList));
                        break;
                    case KODAWARI:
                        activity.kodawariText.setText(SearchClientConditionActivity.joinClientTkchNames(sourceList));
                        break;
                    default:
                        break;
                }
                activity.updateSearchButtonState();
                activity.runSearch();
                break;
            }

            // --- Single-select dialog ---
            default: {
                OtherConditionSingleDialogFragment listener = (OtherConditionSingleDialogFragment) this.value;
                List<ClientTkchDto> sourceList = (ArrayList<ClientTkchDto>) this.target;
                int[] checkedPos = (int[]) this.data;

                // Reset all items to unchecked, then check only the selected position
                for (int i = 0, len = sourceList.size(); i < len; i++) {
                    // If checkedPos[0] matches no index, for example -1, every item ends up
                    // unchecked.
                    sourceList.get(i).checked = (i == checkedPos[0]);
                }

                ClientSearchHost singleListener = listener.host;
                ClientTkchMCategory category = listener.category;
                // As in the multi-select case, the host must be the search condition activity.
                SearchClientConditionActivity activity = (SearchClientConditionActivity) singleListener;
                switch (category) {
                    case GUEST:
                        activity.guestCountText.setText(SearchClientConditionActivity.joinClientTkchNames(sourceList));
                        break;
                    case CHARGE:
                        activity.chargeText.setText(SearchClientConditionActivity.joinClientTkchNames(sourceList));
                        break;
                    default:
                        break;
                }
                activity.updateSearchButtonState();
                activity.runSearch();
                // Unlike the multi-select case, the dialog is dismissed only after the activity
                // has been updated and the search started.
                listener.dialog.dismiss();
                listener.dialog = null;
                break;
            }
        }
    }
}
