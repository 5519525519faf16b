/*
 * Shared parent of the money screens: it builds the base view through the parent class, then sets
 * its current menu id to 0.
 */
package net.Zenrorex.activity.money;

import net.Zenrorex.activity.BaseActivity;

import app.ui2.ZexyBaseView;

public abstract class MoneyBaseActivity extends BaseActivity{
	@Override
	public final ZexyBaseView createBaseView(int layoutId){
		ZexyBaseView base = super.createBaseView(layoutId);
		base.setCurrentMenuId(0);
		return base;
	}
}
