/*
 * Builds a SendData with fixed variables and checks the request URLs it records. A page view
 * carries every variable under its short query name. A link call carries only the listed variables
 * and events. An offline hit is held in pendingRequests until forceOnline moves it to
 * sentRequests.
 */
package net.Zenrorex.sc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The SiteCatalyst image requests SendData builds from the tracker's variables. */
public class SendDataTest {

    /**
     * The values contain a colon, an equals sign, a semicolon and a comma, so the asserts below
     * also check URL encoding.
     */
    private static SendData sendData() {
        SendData data = new SendData();
        data.account = "RS";
        data.trackingServer = "metrics.example";
        data.charSet = "UTF-8";
        data.pageName = "top";
        data.channel = "home";
        data.prop1 = "zexy:android:top";
        data.prop2 = "D=pageName";
        data.eVar1 = "D=pageName";
        data.products = ";123";
        data.events = "event1,event2";
        return data;
    }

    @Test
    public void pageViewSendsEveryVariableUnderItsQueryName() {
        SendData data = sendData();
        data.track();

        assertEquals(1, data.sentRequests.size());
        String request = data.sentRequests.get(0);
        // The request begins with the tracking server and the account. Each variable is matched
        // with & on both sides, so a prefix such as c1 cannot match c10.
        assertTrue(request, request.startsWith("https://metrics.example/b/ss/RS/0/AND/s"));
        assertTrue(request, request.contains("&pageName=top&"));
        assertTrue(request, request.contains("&ch=home&"));
        assertTrue(request, request.contains("&c1=zexy%3Aandroid%3Atop&"));
        assertTrue(request, request.contains("&v1=D%3DpageName&"));
        assertTrue(request, request.contains("&products=%3B123&"));
        assertTrue(request, request.contains("&events=event1%2Cevent2&"));
        // A page view has no pe parameter; only the link call below adds one.
        assertFalse(request, request.contains("pe="));
    }

    @Test
    public void customLinkSendsOnlyTheTrackedVariablesAndEvents() {
        SendData data = sendData();
        // Only prop1 and events are listed, so prop2 and channel are set but must not appear as c2
        // or ch.
        data.linkTrackVars = "prop1,events";
        // Of event1 and event2, only event2 is listed, so events carries just event2.
        data.linkTrackEvents = "event2";
        data.trackLink(null, "o", "clip");

        String request = data.sentRequests.get(0);
        assertTrue(request, request.contains("&c1=zexy%3Aandroid%3Atop&"));
        assertFalse(request, request.contains("&c2="));
        assertFalse(request, request.contains("&ch="));
        assertTrue(request, request.contains("&events=event2&"));
        // Link type o and name clip become pe=lnk_o and pev2=clip.
        assertTrue(request, request.contains("&pe=lnk_o&pev2=clip&"));
    }

    @Test
    public void offlineHitsWaitUntilOnlineAndClearVarsKeepsTheSettings() {
        SendData data = sendData();
        data.forceOffline();
        data.track();
        assertEquals(0, data.sentRequests.size());
        assertEquals(1, data.pendingRequests.size());

        data.forceOnline();
        assertEquals(1, data.sentRequests.size());
        assertEquals(0, data.pendingRequests.size());

        // clearVars empties the per-hit variables but keeps account and pageName.
        data.clearVars();
        assertNull(data.prop1);
        assertNull(data.eVar1);
        assertNull(data.events);
        assertEquals("RS", data.account);
        assertEquals("top", data.pageName);
    }
}
