package app.core.ui.guide;

import com.google.android.material.tabs.TabLayout;

import app.core.ui.guide.tab.GuidePhaseTab;
import net.Zenrorex.activity.guide.GuidePhaseActivity;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.guide.GuideFullImageArticleList;

/**
 * The guide top's article tabs: a selected tab lists its phase's articles (all phases for the
 * first) and is kept to be selected again after each refresh; the tap is tracked.
 */
public final class PhaseTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final GuidePhaseActivity activity;

    public PhaseTabSelectedListener(GuidePhaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.selectedTabIndex = tab.getPosition();
        String phaseCode = GuidePhaseTab.values()[tab.getPosition()].phaseCode;
        TrackingHelper.track(activity.getApplication(), new GuideFullImageArticleList(phaseCode));
        GuidePhaseActivity.buildItemsForPhase(activity, phaseCode);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /** The list of the tab is built again (the articles may have changed since). */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        GuidePhaseActivity.buildItemsForPhase(activity, GuidePhaseTab.values()[tab.getPosition()].phaseCode);
    }
}
