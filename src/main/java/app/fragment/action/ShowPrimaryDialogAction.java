/*
 * When performed, builds a MemberRegisterLauncher with mode 2 for the given activity and starts
 * it. The action keeps no state.
 */
package app.fragment.action;

import androidx.fragment.app.FragmentActivity;

import prefs.PrefsHolder;

import app.launch2.MemberRegisterLauncher;

public final class ShowPrimaryDialogAction implements FragmentAction {
    @Override
    public final void perform(FragmentActivity fragmentActivity) {
        new MemberRegisterLauncher(fragmentActivity, 2).build().start();
    }
}
