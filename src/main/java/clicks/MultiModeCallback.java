package clicks;

import android.widget.CompoundButton;

import net.Zenrorex.debug.DebugTop;

/**
 * Check changes of the debug menu's switches. Kind 3: the analytics overlap checker (DebugTop),
 * kept in the debug preferences at once.
 */
public final class MultiModeCallback implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object owner;

    public MultiModeCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        DebugTop activity = (DebugTop) owner;
        activity.debugPrefs.scOverlapCheckerValid = isChecked;
        activity.debugPrefs.persist();
    }
}
