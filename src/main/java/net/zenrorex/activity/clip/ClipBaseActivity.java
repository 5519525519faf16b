/*
 * Base for the clip activities: createBaseView always inflates clip_list_activity, whatever layout
 * id is passed, and marks menu 3 as current.
 */
package net.Zenrorex.activity.clip;

import net.Zenrorex.R;
import net.Zenrorex.activity.BaseActivity;

import app.ui2.ZexyBaseView;

/**
 * クリップ画面の基底クラス
 */
public abstract class ClipBaseActivity extends BaseActivity  {

    @Override
    public final ZexyBaseView createBaseView(int contentView) {

        ZexyBaseView baseView = super.createBaseView(R.layout.clip_list_activity);

        baseView.setCurrentMenuId(3);

        return baseView;
    }
}
