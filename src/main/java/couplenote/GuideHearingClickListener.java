/*
 * Handles taps in the couple note's guide part through the hosting fragment. Kind 0 opens the
 * category top of the fragment's suggested task. Any other kind opens the MyDandori screen.
 */
package couplenote;

import android.content.Intent;
import android.view.View;

import net.Zenrorex.activity.couple.fragment.CoupleGuideHearingFragment;
import net.Zenrorex.activity.guide.GuideCategoryTopActivity;
import net.Zenrorex.activity.guide.MyDandoriActivity;

/**
 * Taps in the guide part of the couple note: 0 the suggested task's category, 1 the guide top
 * button.
 */
public final class GuideHearingClickListener implements View.OnClickListener {
    public final CoupleGuideHearingFragment fragment;
    public final int kind;

    public GuideHearingClickListener(CoupleGuideHearingFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            // With no suggested category yet, the tap does nothing.
            if (fragment.category == null) {
                return;
            }
            Intent intent = new Intent(fragment.context, GuideCategoryTopActivity.class);
            // The phase and category codes travel as extras to the category top screen.
            intent.putExtra("keyGuidePhaseCode", fragment.category.phaseCd);
            intent.putExtra("keyGuideCategoryCode", fragment.category.categoryCd);
            fragment.startActivity(intent);
        } else {
            fragment.startActivity(new Intent(fragment.context, MyDandoriActivity.class));
        }
    }
}
