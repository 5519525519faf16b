/*
 * Declares one getter that supplies a FragmentAction to its callers.
 */
package app.provider;

import app.fragment.action.FragmentAction;

public interface Provider2 {

    FragmentAction getSettings();
}
