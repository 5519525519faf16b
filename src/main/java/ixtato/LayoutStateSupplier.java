/*
 * Zero-argument callback whose result is chosen by the index fixed at construction. Index 5 builds
 * and returns a new WeddingTopPointAdapter, while indexes 0 to 4 and any other value return
 * Unit.INSTANCE.
 */
package ixtato;

import net.Zenrorex.activity.hall.ui.AreaBasicInfoLayout;
import net.Zenrorex.activity.hall.ui.AreaExperienceReportShimidashiLayout;
import net.Zenrorex.activity.hall.ui.FAQInformationLayout;
import net.Zenrorex.activity.hall.ui.NormalFairLayout;
import net.Zenrorex.activity.hall.ui.PlanShimidashiLayout;
import net.Zenrorex.activity.hall.ui.ThreePointLayout;

import kotlin.Unit;
import app.imageconfig.EmptyList;

import app.hall.ui.WeddingTopPointAdapter;

import app.callback.ZeroArgCallback;

public final class LayoutStateSupplier implements ZeroArgCallback {

    /**
     * Checked on every invoke. Indexes 0 to 5 map to the six layout classes in switch order, and
     * any other value maps to FairSliderSectionView.
     */
    public final int index;

    public LayoutStateSupplier(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Fetched once, so every Unit branch returns the same singleton.
        Unit unitValue = Unit.INSTANCE;
        // Each branch reads a static field of its layout class before returning
        switch (index) {
            case 0: {
                int defaultValue = AreaBasicInfoLayout.defaultValue;
                return unitValue;
            }
            case 1: {
                int defaultValue = AreaExperienceReportShimidashiLayout.defaultValue;
                return unitValue;
            }
            case 2: {
                int defaultValue = FAQInformationLayout.defaultValue;
                return unitValue;
            }
            case 3: {
                int defaultZero = NormalFairLayout.DEFAULT_ZERO;
                return unitValue;
            }
            case 4: {
                int defaultZero = PlanShimidashiLayout.DEFAULT_ZERO;
                return unitValue;
            }
            case 5: {
                int defaultValue = ThreePointLayout.DEFAULT_VALUE;
                WeddingTopPointAdapter adapter = new WeddingTopPointAdapter();
                // The adapter starts with the shared empty list as its items, so it holds nothing
                // until those items are replaced.
                adapter.items = EmptyList.INSTANCE;
                return adapter;
            }
            default: {
                int initialIndex = FairSliderSectionView.INITIAL_INDEX;
                return unitValue;
            }
        }
    }
}
