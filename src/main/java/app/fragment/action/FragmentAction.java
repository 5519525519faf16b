/*
 * Defines one operation to run against a FragmentActivity, so callers can hold an action and
 * perform it later.
 */
package app.fragment.action;

import androidx.fragment.app.FragmentActivity;

public interface FragmentAction {
    void perform(FragmentActivity fragmentActivity);
}
