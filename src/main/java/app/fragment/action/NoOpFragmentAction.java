/*
 * Implements FragmentAction with an empty perform, shared through INSTANCE, for places that need
 * an action which does nothing.
 */
package app.fragment.action;

import androidx.fragment.app.FragmentActivity;

public final class NoOpFragmentAction implements FragmentAction {
    public static final NoOpFragmentAction INSTANCE = new NoOpFragmentAction();

    @Override
    public final void perform(FragmentActivity fragmentActivity) {
    }
}
