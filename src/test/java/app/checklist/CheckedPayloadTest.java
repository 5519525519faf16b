package app.checklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/** J11: the checklist rows' change payloads compare by their checked flag only. */
public class CheckedPayloadTest {

    @Test
    public void payloadsWithTheSameFlagAreEqualAndHashAlike() {
        assertEquals(new CheckedPayload(true), new CheckedPayload(true));
        assertEquals(new CheckedPayload(true).hashCode(), new CheckedPayload(true).hashCode());
        assertNotEquals(new CheckedPayload(true), new CheckedPayload(false));
        assertEquals("Payload(isChecked=false)", new CheckedPayload(false).toString());
    }

    @Test
    public void theCopyTypeIsNeverEqualToTheOriginalType() {
        assertEquals(new CheckedPayloadCopy(false), new CheckedPayloadCopy(false));
        assertFalse(new CheckedPayloadCopy(true).equals(new CheckedPayload(true)));
        assertFalse(new CheckedPayload(true).equals(new CheckedPayloadCopy(true)));
    }
}
