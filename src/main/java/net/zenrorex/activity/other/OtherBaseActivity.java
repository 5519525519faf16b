/*
 * Base for screens of this package: createBaseView builds the view through BaseActivity, then sets
 * its current menu id to 0 before returning it.
 */
package net.Zenrorex.activity.other;

import app.ui2.ZexyBaseView;

import net.Zenrorex.activity.BaseActivity;

public abstract class OtherBaseActivity extends BaseActivity {

    @Override
    public final ZexyBaseView createBaseView(int layout) {
        ZexyBaseView baseView = super.createBaseView(layout);
        baseView.setCurrentMenuId(0);
        return baseView;
    }
}
