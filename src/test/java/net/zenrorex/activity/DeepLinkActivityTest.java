/*
 * Checks DeepLinkActivity, which handles a link in two passes. The first, from a VIEW intent,
 * restarts the activity in a new, cleared task with the link in a uri extra. The second finishes
 * after starting the screen the link names. route builds that second pass directly, lets the main
 * looper run and returns the next started intent; routeTo also asserts the target class. The tests
 * cover the manifest filters, the relaunch flags, a launch with no link and each kind of link.
 */
package net.Zenrorex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.home.jewelry.HomeTab;
import net.Zenrorex.activity.clip.ClipActivity;
import net.Zenrorex.activity.hall.SearchClientTopActivity;
import net.Zenrorex.activity.hall.WeddingClientTopActivity;
import net.Zenrorex.activity.home.HomeActivity;
import net.Zenrorex.activity.stack.StackHallClientTabTopActivity;
import net.Zenrorex.activity.tag.TagArticleListActivity;
import net.Zenrorex.activity.web.MemberRegisterWebviewActivity;
import net.Zenrorex.activity.web.WebviewActivity;
import net.Zenrorex.dto.hall.ClientDto;
import net.Zenrorex.dto.web.WebViewDto;
import standin.JobRun;
import standin.StartApp;

/** Deep links: the manifest's zexy-app and https filters, Adjust's pass, then the route of each kind of link. */
@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class)
public class DeepLinkActivityTest {

    /** The second pass, as the first one relaunches it. */
    private static Intent route(String link) {
        Context app = RuntimeEnvironment.getApplication();
        DeepLinkActivity activity = Robolectric.buildActivity(DeepLinkActivity.class,
                new Intent(app, DeepLinkActivity.class).putExtra("uri", Uri.parse(link))).setup().get();
        // Idling the main looper lets posted work finish before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Every routed pass must finish, whether or not it starts a screen.
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent routeTo(String link, Class<?> screen) {
        Intent next = route(link);
        assertNotNull(link, next);
        // The link is the assertion message, so a failure names the link that went wrong.
        assertEquals(link, screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void aViewLinkIsHandedToAdjustThenRelaunchedInAClearedTask() {
        Context app = RuntimeEnvironment.getApplication();
        // The repro extra becomes the boolean id_repro_push on the relaunch.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("zexy-app://top/clipList?vos=abc")).putExtra("repro", "1");
        // Both the custom scheme and this https link resolve to DeepLinkActivity through the
        // manifest.
        assertEquals(DeepLinkActivity.class.getName(),
                app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        Intent https = new Intent(Intent.ACTION_VIEW, Uri.parse("https://bridal.example/entry/apLogin?uketsukeKey=K1"));
        assertEquals(DeepLinkActivity.class.getName(),
                app.getPackageManager().resolveActivity(https, 0).activityInfo.name);
        // Setting the class explicitly lets Robolectric build the first pass from this same
        // intent.
        view.setClassName(app, DeepLinkActivity.class.getName());
        DeepLinkActivity first = Robolectric.buildActivity(DeepLinkActivity.class, view).setup().get();
        Intent again = shadowOf(first).getNextStartedActivity();
        assertEquals(DeepLinkActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(Uri.parse("zexy-app://top/clipList?vos=abc"), again.getParcelableExtra("uri"));
        assertTrue(again.getBooleanExtra("id_repro_push", false));
        // Only these two flags are masked in, so other flags on the intent do not affect the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                again.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertTrue(first.isFinishing());
    }

    @Test
    public void aLaunchWithoutALinkOnlyFinishes() throws InterruptedException {
        // With no uri extra and no action, the activity finishes and starts nothing.
        DeepLinkActivity activity = Robolectric.buildActivity(DeepLinkActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeepLinkActivity.class)).setup().get();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The start still fetches the notices; they are kept before the app goes.
        JobRun.noticesKept();
    }

    @Test
    public void eachKindOfLinkOpensItsScreen() {
        // No host: home, whatever the path.
        assertNull(routeTo("zexy-app:///clipList", HomeActivity.class).getSerializableExtra("key_target_home_tab"));
        // Host top with no path opens hall search.
        routeTo("zexy-app://top", SearchClientTopActivity.class);
        routeTo("zexy-app://top/clipList", ClipActivity.class);
        // The ring path opens the in-app browser on the portal's ring page.
        WebViewDto ring = routeTo("zexy-app://top/ring", WebviewActivity.class)
                .getParcelableExtra(WebViewDto.class.getCanonicalName());
        assertTrue(ring.url, ring.url.startsWith("https://bridal-portal.example/s/ring"));
        // Under home, the ring path selects the JEWELRY tab and passes vos on as key_vos.
        Intent jewelry = routeTo("zexy-app://top/home/ring?vos=v1", HomeActivity.class);
        assertEquals(HomeTab.JEWELRY, jewelry.getSerializableExtra("key_target_home_tab"));
        assertEquals("v1", jewelry.getStringExtra("key_vos"));
        routeTo("zexy-app://top/tagArticleList?tagCd=T01&tagNm=tag", TagArticleListActivity.class);
        // A hall opened from outside goes through the stack host.
        Intent hall = routeTo("zexy-app://top/wedding/c_7770000101", StackHallClientTabTopActivity.class);
        // The stack host receives the screen class to show and a ClientDto whose code is the part
        // after c_ in the path.
        assertEquals(WeddingClientTopActivity.class, hall.getSerializableExtra("IntentClass"));
        assertEquals("7770000101", ((ClientDto) hall.getParcelableExtra(ClientDto.class.getCanonicalName())).clientCd);
        // A campaign page off the portal host is dropped; one on it loads in the app's browser.
        assertNull(route("zexy-app://top/campaignBanner?url=https://other.example/x"));
        // The routed campaign intent is built into a real WebviewActivity to show that it stays
        // open and loads the page.
        WebviewActivity campaign = Robolectric.buildActivity(WebviewActivity.class,
                routeTo("zexy-app://top/campaignBanner?url=https://bridal-portal.example/campaign/spring/", WebviewActivity.class)).setup().get();
        assertFalse(campaign.isFinishing());
        assertEquals("https://bridal-portal.example/campaign/spring/", shadowOf(campaign.webView).getLastLoadedUrl());
        // The https login link opens home, which is told to go on to member registration with the
        // key K1.
        Intent login = routeTo("https://bridal.example/entry/apLogin?uketsukeKey=K1", HomeActivity.class);
        assertEquals(MemberRegisterWebviewActivity.class, login.getSerializableExtra("IntentClass"));
        assertEquals("K1", login.getStringExtra("uketsukeKey"));
    }
}
