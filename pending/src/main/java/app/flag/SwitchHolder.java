/*
 * Pairs a label with a BooleanSwitch and reports that switch's state as its own; listener and
 * session start null and are assigned from outside.
 */
package app.flag;

import app.callbacks.MappingFunction;
import app.clip2.ChangeListener;

public final class SwitchHolder implements Switchable {

    public final BooleanSwitch state;
    public final String label;
    public ChangeListener listener;
    public MappingFunction session;

    public SwitchHolder(String label, BooleanSwitch state) {
        this.state = state;
        this.label = label;
    }

    @Override
    public final boolean isEnabled() {
        return this.state.isEnabled();
    }
}
