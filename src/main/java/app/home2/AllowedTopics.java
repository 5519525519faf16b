package app.home2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The article topics the app shows and clips: the feed's own topic and those of its tabs.
 */
public final class AllowedTopics {
    public static final Set<String> topicCds = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "01", "02", "03", "04", "05", "06", "07", "08")));

    private AllowedTopics() {
    }
}
