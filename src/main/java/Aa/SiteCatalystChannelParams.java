package Aa;

/**
 * What a test channel event of the debug screen is sent for: the label of the button that sent it.
 */
public final class SiteCatalystChannelParams {
    public final String label;

    public SiteCatalystChannelParams(String label) {
        this.label = label;
    }
}
