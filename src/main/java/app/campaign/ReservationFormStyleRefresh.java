/*
 * Singleton experiment entry for test AB_6496, fixed to group CampaignTypeFive.X, whose variant
 * list is built only on the first getVariants call.
 */
package app.campaign;

import app.callbacks.SwitchValueSupplier;

import java.util.List;

public final class ReservationFormStyleRefresh implements ExperimentEntry {
    public static final ReservationFormStyleRefresh instance = new ReservationFormStyleRefresh();

    public static final CampaignTypeFive group = CampaignTypeFive.X;
    /**
     * The supplier runs once, on the first getValue; every later getVariants call returns that
     * same cached list.
     */
    public static final kotlin.Lazy variants = kotlin.LazyKt.lazy(new SwitchValueSupplier(18)::invoke);

    @Override
    public final String getTestKey() {
        return "AB_6496";
    }

    @Override
    public final String getDescription() {
        return "6496_予約フォームトンマナ刷新_SS";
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
