/*
 * Shared Provider2 implementation whose getSettings always returns the single
 * NoOpFragmentAction.INSTANCE, reachable through INSTANCE.
 */
package app.provider;

import app.fragment.action.FragmentAction;
import app.fragment.action.NoOpFragmentAction;

public final class ConstantProvider implements Provider2 {

    public static final ConstantProvider INSTANCE = new ConstantProvider();

    @Override
    public FragmentAction getSettings() {
        return NoOpFragmentAction.INSTANCE;
    }
}
