/*
 * Singleton experiment entry for test AB_6237, fixed to group CampaignTypeThree.X, whose variant
 * list is built only when getVariants is first called.
 */
package app.campaign;

import app.callbacks.SwitchValueSupplier;

import java.util.List;

public final class CancelReasonHearingExperiment implements ExperimentEntry {
    public static final CancelReasonHearingExperiment instance = new CancelReasonHearingExperiment();

    public static final CampaignTypeThree group = CampaignTypeThree.X;
    /**
     * The supplier runs once, on the first getValue; every later getVariants call returns the same
     * cached list.
     */
    public static final kotlin.Lazy variants = kotlin.LazyKt.lazy(new SwitchValueSupplier(16)::invoke);

    @Override
    public final String getTestKey() {
        return "AB_6237";
    }

    @Override
    public final String getDescription() {
        return "#6237_キャンセル理由ヒアリング";
    }

    @Override
    public final ExperimentGroup getGroup() {
        return group;
    }

    @Override
    public final List getVariants() {
        return (List) variants.getValue();
    }
}
