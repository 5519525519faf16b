package app.params;

/**
 * The argument type of DeepLinkRule.handle. No rule is handed one: the steps that implement handle refuse it.
 */
public interface TrackSelectionPreset {
}
