package net.Zenrorex.sc.dto.def.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The plan-detail link picks its id, name and prop26 prefix from the plan kind. */
public class PlanDetailPageTest {

    @Test
    public void planKindSelectsIdNameAndPrefix() {
        PlanDetailPage hanayome = new PlanDetailPage("kanto", true, "open");
        assertEquals(30042, hanayome.id);
        assertEquals("hallhanayomeplan_open_open", hanayome.prop26);
        assertEquals("zexy:android:" + hanayome.linkName, hanayome.prop1);
        assertTrue(hanayome.isTrackLink);

        PlanDetailPage normal = new PlanDetailPage("kanto", false, "close");
        assertEquals(30043, normal.id);
        assertEquals("hallnormalplan_open_close", normal.prop26);
        assertEquals("kanto", normal.prop4);
    }
}
