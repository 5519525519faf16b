package za;

/**
 * The analytics setting the debug screen sends its test events with: the id of the option chosen in
 * its "config" group.
 */
public final class SiteCatalystConfig {
    public final int optionId;

    public SiteCatalystConfig(int optionId) {
        this.optionId = optionId;
    }
}
