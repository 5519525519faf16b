package feature.page.log;

import android.content.Context;

import zexy.presentation.common.log.PageViewLogTrackHandler;

/**
 * The screen a PageViewLogTrackHandler logs the page views of: its host, whose logger holds the
 * context the log is written through.
 */
public class PageViewSource<D> implements PageViewLogTrackHandler.Source<D> {
    public Host host;

    public static class Host {
        public Logger logger;
    }

    public static class Logger {
        public Context context;
    }
}
