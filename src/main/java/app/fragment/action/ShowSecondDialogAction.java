/*
 * When performed, builds a SimpleActivityLaunch with argument 20 for the given activity and starts
 * it. The class holds no fields.
 */
package app.fragment.action;

import androidx.fragment.app.FragmentActivity;

import config.AppConfig;

import app.launch2.SimpleActivityLaunch;

public final class ShowSecondDialogAction extends AppConfig {
    @Override
    public final void perform(FragmentActivity fragmentActivity) {
        new SimpleActivityLaunch(fragmentActivity, 20).build().start();
    }
}
