package app.util2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Which site links the in-app browser and the news list treat as pages of the app's own site. */
@RunWith(RobolectricTestRunner.class)
public class SiteDeepLinkRuleTest {

    @Test
    public void aPathMatchesOnlyOnTheSiteItWasChosenFor() {
        String ring = "https://site.example/s/ring/c_123/";
        assertTrue(new SiteDeepLinkRule(ring, 2).matchesPath("^/s/ring/c_[0-9A-Za-z_]+/$"));
        // Any other code compares with the cafe site, so the same link does not match there.
        assertFalse(new SiteDeepLinkRule(ring, 0).matchesPath("^/s/ring/c_[0-9A-Za-z_]+/$"));
        assertFalse(new SiteDeepLinkRule("http://site.example/s/ring/c_123/", 2).matchesPath("^/s/ring/"));
    }

    @Test
    public void anyOfSeveralPathsMayMatch() {
        SiteDeepLinkRule rule = new SiteDeepLinkRule("https://site.example/s/contents/uxd/apOtodokeportal/", 2);
        assertTrue(rule.matches(Arrays.asList("^/xy/camp/resort", "^/s/contents/uxd/apOtodokeportal/$")));
        assertFalse(rule.matches(Arrays.asList("^/xy/camp/resort")));
    }

    @Test
    public void aQueryMatchesAnywhereAndALinkWithoutOneNever() {
        assertTrue(new SiteDeepLinkRule("https://site.example/s/?a=1&vos=abc", 2).matchesQuery("vos="));
        assertFalse(new SiteDeepLinkRule("https://site.example/s/", 2).matchesQuery("vos="));
    }
}
