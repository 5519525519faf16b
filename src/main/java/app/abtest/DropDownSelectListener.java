/*
 * Handles spinner selections for one of two kinds of target, chosen by mode. Modes 0 and 1 treat
 * the target as a DebugTop: they refresh cluster information and then apply the cluster selection
 * through a static helper. Any other mode treats the target as a DropDownPreference and writes the
 * picked entry value into it. A target of the wrong type fails with ClassCastException, but only
 * when an item is selected.
 */
package app.abtest;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.preference.DropDownPreference;

import net.Zenrorex.debug.DebugTop;

public final class DropDownSelectListener implements AdapterView.OnItemSelectedListener {
    public final int mode;
    /**
     * A DebugTop for modes 0 and 1, a DropDownPreference for any other mode.
     */
    public final Object target;

    public DropDownSelectListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    private final void onItemIgnored(AdapterView parent) {
    }

    private final void onItemReset(AdapterView parent) {
    }

    private final void onItemCleared(AdapterView parent) {
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        int mode = this.mode;
        Object target = this.target;
        int flag;
        switch (mode) {
            case 0:
                DebugTop top = (DebugTop) target;
                flag = DebugTop.DEFAULT_FLAG;
                top.refreshClusterInfo();
                DebugTop.applyClusterSelection(top);
                break;
            case 1:
                DebugTop otherTop = (DebugTop) target;
                flag = DebugTop.DEFAULT_FLAG;
                otherTop.refreshClusterInfo();
                DebugTop.applyClusterSelection(otherTop);
                break;
            default:
                DropDownPreference preference = (DropDownPreference) target;
                // AdapterView reports INVALID_POSITION, which is -1, when no item is selected.
                // This guard keeps that value from indexing the array.
                if (position >= 0) {
                    // Spinner positions map one to one onto the preference's entry values, so both
                    // must list entries in the same order. A position past the end throws
                    // ArrayIndexOutOfBoundsException.
                    String value = preference.getEntryValues()[position].toString();
                    // Nothing is written when the picked entry's text equals the stored value, so
                    // reselecting the same item is a no-op. setValue stores, persists and notifies.
                    if (!value.equals(preference.getValue())) {
                        preference.setValue(value);
                    }
                }
        }

    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
        int mode = this.mode;
    }
}
