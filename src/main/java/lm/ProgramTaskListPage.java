/*
 * Fills the page-view tracking fields for the wedding program's task list, under ID 19 and with
 * the channel as its own name prefix.
 */
package lm;

import app.param.base.TrackLinkInfo;

/**
 * Page view of the wedding program's task list.
 */
public class ProgramTaskListPage extends TrackLinkInfo {
    private static final String CHANNEL = "結婚式プログラム";
    private static final int ID = 19;
    private static final String NAME = CHANNEL + ":" + "進行表";

    public ProgramTaskListPage() {
        id = ID;
        pageName = NAME;
        channel = CHANNEL;
        // The prefix here is brideapp:android:, not the zexy:android: used by the feed and guide
        // events.
        prop1 = "brideapp:android:" + NAME;
        prop11 = "D=ch";
        prop12 = "D=pageName";
    }
}
