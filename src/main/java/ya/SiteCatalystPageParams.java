package ya;

/**
 * What a test page event of the debug screen is sent for: the label of the button that sent it.
 */
public final class SiteCatalystPageParams {
    public final String label;

    public SiteCatalystPageParams(String label) {
        this.label = label;
    }
}
