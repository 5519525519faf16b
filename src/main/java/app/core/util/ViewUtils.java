package app.core.util;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.view.View;

/**
 * View helpers of the planning screens.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Sets the visibility of the view with the id under root, when there is one. */
    public static void setViewVisibility(View root, int id, int visibility) {
        View view = root.findViewById(id);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /** Opens a date picker on the day (month counts from 0). */
    public static DatePickerDialog showDatePicker(Activity activity, DatePickerDialog.OnDateSetListener listener,
                                                  int year, int zeroBasedMonth, int day) {
        DatePickerDialog dialog = new DatePickerDialog(activity, listener, year, zeroBasedMonth, day);
        dialog.show();
        return dialog;
    }
}
