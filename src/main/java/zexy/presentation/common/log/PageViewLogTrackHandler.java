/*
 * Logs a page view event only when both the page data is present and the lifecycle owner is
 * resumed; resume sets the flag and retries, pause clears it. Callers that assign pageData later
 * must call trackPageView themselves, or nothing is sent until the next resume.
 */
package zexy.presentation.common.log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import core.log.tracker.LogTracker;
import core.log.tracker.event.page.view.PageViewEvent;

import feature.page.log.PageViewSource;

public class PageViewLogTrackHandler<D> implements LifecycleObserver {
    public final Source<D> source;
    public D pageData;
    public boolean resumed;

    public PageViewLogTrackHandler(Source<D> source) {
        this.source = source;
    }

    // Sends the page view only once page data is set and the screen is resumed.
    public final void trackPageView() {
        if (pageData == null || !resumed) {
            return;
        }
        // Both casts assume the source is a PageViewSource and the data a PageViewEvent; anything
        // else throws ClassCastException.
        PageViewSource pageViewSource = (PageViewSource) source;
        LogTracker.track(pageViewSource.host.logger.context, (PageViewEvent) pageData);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        resumed = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        resumed = true;
        // Every resume sends again, so returning to the screen logs another view.
        trackPageView();
    }

    public interface Source<P> {
    }
}
