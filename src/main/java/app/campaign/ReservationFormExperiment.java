/*
 * Singleton experiment entry for test AB_5839, fixed to group CampaignTypeOne.A, whose variant
 * list is built only on the first getVariants call.
 */
package app.campaign;

import app.callbacks.SwitchValueSupplier;

import java.util.List;

public final class ReservationFormExperiment implements ExperimentEntry {
    public static final ReservationFormExperiment instance = new ReservationFormExperiment();

    public static final CampaignTypeOne group = CampaignTypeOne.A;
    /**
     * The supplier runs once, on the first getValue; every later call returns the same cached
     * list.
     */
    public static final kotlin.Lazy variants = kotlin.LazyKt.lazy(new SwitchValueSupplier(14)::invoke);

    @Override
    public final String getTestKey() {
        return "AB_5839";
    }

    @Override
    public final String getDescription() {
        return "BF予約フォーム関連レコメンド追加";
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
