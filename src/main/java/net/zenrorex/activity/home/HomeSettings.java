package net.Zenrorex.activity.home;

/**
 * Switches of the home screen's start work.
 */
public final class HomeSettings {
    /**
     * While true, HomeActivity requests the user's hall data and forwards a push target on start.
     */
    public static boolean enabled = true;

    private HomeSettings() {
    }
}
