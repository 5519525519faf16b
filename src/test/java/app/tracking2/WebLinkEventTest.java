package app.tracking2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.abtest.AbTestMapper;
import net.Zenrorex.dto.web.SCWebViewCommonJsDto;

/** A link a web page reports through the common analytics bridge. */
public class WebLinkEventTest {

    @Test
    public void emptyValuesAreLeftUnsetAndThePageAbPatternIsKept() {
        SCWebViewCommonJsDto dto = new SCWebViewCommonJsDto();
        dto.linkName = "式場特集バナー";
        dto.prop26 = "";
        dto.events = "event5";
        dto.prop54 = "web_banner_B";

        WebLinkEvent event = new WebLinkEvent(dto);

        assertTrue(event.isTrackLink);
        assertEquals("式場特集バナー", event.linkName);
        assertEquals("sampleapp:android:式場特集バナー", event.prop1);
        assertNull(event.prop26);
        assertEquals("event5", event.events);
        assertNull(event.prop54);
        assertTrue(AbTestMapper.getAbTestParam(), AbTestMapper.getAbTestParam().contains("web_banner_B"));
    }
}
