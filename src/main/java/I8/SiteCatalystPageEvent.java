package I8;

import app.param.base.TrackLinkInfo;
import ya.SiteCatalystPageParams;
import za.SiteCatalystConfig;

/**
 * A test page view sent from the debug screen: the page is the given name, prop2 the label of the
 * button that sent it.
 */
public final class SiteCatalystPageEvent extends TrackLinkInfo {
    public final SiteCatalystPageParams params;
    public final SiteCatalystConfig config;

    public SiteCatalystPageEvent(int id, String name, SiteCatalystPageParams params, SiteCatalystConfig config) {
        this.id = id;
        this.params = params;
        this.config = config;
        this.pageName = name;
        this.prop1 = "zexy:android:" + name;
        this.prop2 = params.label;
    }
}
