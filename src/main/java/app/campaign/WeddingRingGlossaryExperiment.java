/*
 * Singleton experiment entry for test XY_7581, fixed to group CampaignTypeSix.X, whose variant
 * list is built only on the first getVariants call.
 */
package app.campaign;

import app.callbacks.SwitchValueSupplier;

import java.util.List;

public final class WeddingRingGlossaryExperiment implements ExperimentEntry {
    public static final WeddingRingGlossaryExperiment instance = new WeddingRingGlossaryExperiment();

    public static final CampaignTypeSix group = CampaignTypeSix.X;
    /**
     * The supplier runs once, on the first getValue; every later getVariants call returns that
     * same cached list.
     */
    public static final kotlin.Lazy variants = kotlin.LazyKt.lazy(new SwitchValueSupplier(19)::invoke);

    @Override
    public final String getTestKey() {
        return "XY_7581";
    }

    @Override
    public final String getDescription() {
        return "7581_B5077【モノ_グロース：アプリ】結婚指輪一覧ころりん追加";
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
