package core.log.tracker;

import android.app.Application;
import android.content.Context;

import app.dalnofen.DalnoFenManager;
import core.log.tracker.event.page.view.PageViewEvent;

/**
 * Records page views in the page view log, which the app's log worker sends to the server.
 */
public final class LogTracker {
    private LogTracker() {
    }

    public static void track(Context context, PageViewEvent event) {
        DalnoFenManager.recordDalnoFen((Application) context.getApplicationContext(), event);
    }
}
