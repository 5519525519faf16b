/*
 * Checks MigrationRegistry, which turns a list of link patterns into a map from each pattern,
 * stars removed, to a MatchType. A star at both ends lets the text appear anywhere in the URL. A
 * leading star alone needs the URL to end with the text, and a trailing star alone needs it to
 * start with the text. With no star the URL must equal the text, and a lone star matches every
 * URL.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/** Link patterns as the sign-in web view registers them: a leading or trailing "*" picks how a URL matches. */
public class MigrationRegistryTest {

    /**
     * Applies each registered MatchType to the URL with its stripped pattern, and returns true as
     * soon as one of them matches.
     */
    private static boolean matches(MigrationRegistry registry, String url) {
        for (java.util.Map.Entry<Object, Object> entry : registry.map.entrySet()) {
            if (((MatchType) entry.getValue()).matches(url, (String) entry.getKey())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void starsChooseHowAUrlMatches() {
        MigrationRegistry registry = new MigrationRegistry(new ArrayList<>(Arrays.asList(
                "*/help/*", "*.pdf", "https://bridal.example/s/*", "https://wedding.example/")));
        // Keys come back in the order the patterns were given, so this map keeps insertion order.
        assertEquals(Arrays.asList("/help/", ".pdf", "https://bridal.example/s/", "https://wedding.example/"),
                new ArrayList<>(registry.map.keySet()));
        assertTrue(matches(registry, "https://portal.example/help/faq"));
        assertTrue(matches(registry, "https://cdn.example/terms.pdf"));
        assertTrue(matches(registry, "https://bridal.example/s/entry/"));
        assertTrue(matches(registry, "https://wedding.example/"));
        assertFalse(matches(registry, "https://wedding.example/top"));
        // A prefix pattern is checked only from the start of the URL, so /s/ deeper in the path
        // does not count.
        assertFalse(matches(registry, "https://bridal.example/x/s/"));
    }

    @Test
    public void aLoneStarMatchesEveryUrl() {
        MigrationRegistry registry = new MigrationRegistry(new ArrayList<>(Arrays.asList("*")));
        assertTrue(matches(registry, "https://wedding.example/top"));
    }
}
