/*
 * Singleton experiment entry for test AB_6321, fixed to group CampaignTypeFour.A, whose variant
 * list is built only when getVariants is first called.
 */
package app.campaign;

import app.callbacks.SwitchValueSupplier;

import java.util.List;

public final class AllXyConcurrentReviewExperiment implements ExperimentEntry {
    public static final AllXyConcurrentReviewExperiment instance = new AllXyConcurrentReviewExperiment();

    public static final CampaignTypeFour group = CampaignTypeFour.A;
    /**
     * Kotlin's lazy runs the supplier once, synchronized, on the first getValue, and every later
     * call returns that same cached list.
     */
    public static final kotlin.Lazy variants = kotlin.LazyKt.lazy(new SwitchValueSupplier(17)::invoke);

    @Override
    public final String getTestKey() {
        return "AB_6321";
    }

    @Override
    public final String getDescription() {
        return "6321_ALLXY_予約フォーム_同時検討個社レコメンド";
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
