package app.campaign;

import app.callbacks.SwitchValueSupplier;

import java.util.List;

/**
 * Singleton entry for key "XY_7581" in group HeaderHolder.X. Its variants come from AppConfig.lazy
 * over SwitchValueSupplier(19), cast to List.
 */
public final class WeddingRingGlossaryExperiment implements ExperimentEntry {
    public static final WeddingRingGlossaryExperiment instance = new WeddingRingGlossaryExperiment();

    public static final HeaderHolder group = HeaderHolder.X;
    public static final app.core.LazyValue variants = app.config.AppConfig.lazy(new SwitchValueSupplier(19));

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
