/*
 * Singleton experiment entry for test AB_6084, fixed to group CampaignTypeTwo.X, whose variant
 * list is built only on the first getVariants call.
 */
package app.campaign;

import app.callbacks.SwitchValueSupplier;

import java.util.List;

public final class ReservationFormRevisionExperiment implements ExperimentEntry {
    public static final ReservationFormRevisionExperiment instance = new ReservationFormRevisionExperiment();

    public static final CampaignTypeTwo group = CampaignTypeTwo.X;
    /**
     * The supplier runs once, on the first getValue; every later getVariants call returns that
     * same cached list.
     */
    public static final kotlin.Lazy variants = kotlin.LazyKt.lazy(new SwitchValueSupplier(15)::invoke);

    @Override
    public final String getTestKey() {
        return "AB_6084";
    }

    @Override
    public final String getDescription() {
        return "#6084_見学予約フォーム改修";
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
