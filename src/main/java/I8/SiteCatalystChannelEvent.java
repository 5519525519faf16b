package I8;

import Aa.SiteCatalystChannelParams;
import app.param.base.TrackLinkInfo;
import za.SiteCatalystConfig;

/**
 * A test link event sent from the debug screen: the link is the given name, prop2 the label of the
 * button that sent it.
 */
public final class SiteCatalystChannelEvent extends TrackLinkInfo {
    public final SiteCatalystChannelParams params;
    public final SiteCatalystConfig config;

    public SiteCatalystChannelEvent(int id, String name, SiteCatalystChannelParams params, SiteCatalystConfig config) {
        this.id = id;
        this.params = params;
        this.config = config;
        this.isTrackLink = true;
        this.linkName = name;
        this.prop1 = "zexy:android:" + name;
        this.prop2 = params.label;
    }
}
