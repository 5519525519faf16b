package app.support;

import net.Zenrorex.ZexyApplication;

/**
 * The clip request's dependency on the application, handed in by the recommended-hall list.
 */
public final class SupportHelper implements ClipDependency {
    public final ZexyApplication application;

    public SupportHelper(ZexyApplication application) {
        this.application = application;
    }
}
