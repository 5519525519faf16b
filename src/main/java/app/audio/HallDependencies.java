package app.audio;

import app.helpers.TaggedHandler;
import app.preference.PreferenceSaver;
import core.wrapper.DelegatingHolder;

/**
 * What the recommended-hall list reads besides its view model's data: the news database (through
 * the handler's helper), the two preference savers and the notification manager holder.
 */
public final class HallDependencies {
    public final TaggedHandler dataSourceTracker;
    public final PreferenceSaver preferenceSaver;
    public final PreferenceSaver newsPreferenceSaver;
    public final DelegatingHolder secondaryDispatcher;

    public HallDependencies(TaggedHandler dataSourceTracker, PreferenceSaver preferenceSaver,
                            PreferenceSaver newsPreferenceSaver, DelegatingHolder secondaryDispatcher) {
        this.dataSourceTracker = dataSourceTracker;
        this.preferenceSaver = preferenceSaver;
        this.newsPreferenceSaver = newsPreferenceSaver;
        this.secondaryDispatcher = secondaryDispatcher;
    }
}
