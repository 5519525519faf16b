/*
 * Base for the program screens that builds the standard base view and always sets its current menu
 * id to 0.
 */
package net.Zenrorex.activity.program;

import net.Zenrorex.activity.BaseActivity;

import app.ui2.ZexyBaseView;

public abstract class ProgramBaseActivity extends BaseActivity {
    @Override
    public final ZexyBaseView createBaseView(int layoutResID) {
        ZexyBaseView baseView = super.createBaseView(layoutResID);
        baseView.setCurrentMenuId(0);
        return baseView;
    }
}
