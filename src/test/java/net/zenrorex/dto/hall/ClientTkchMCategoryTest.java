/*
 * Pins the codes each category builds for a region code, and the category found back from a
 * category code, a kbn and a region.
 */
package net.Zenrorex.dto.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;

import org.junit.Test;

/** Which client_tkch categories a hall search asks for, by region (han) and domestic/resort kbn. */
public class ClientTkchMCategoryTest {

    @Test
    public void guestCountCodesDependOnTheRegion() {
        // Region 08 gets four codes, 03 gets three, and 11 or RESORT get only the two base ones.
        // The hall type list starts with the same 031.
        assertEquals(List.of("031", "002", "022", "030"), ClientTkchMCategory.GUEST.buildSearchCodes("08"));
        assertEquals(List.of("031", "002", "022"), ClientTkchMCategory.GUEST.buildSearchCodes("03"));
        assertEquals(List.of("031", "002"), ClientTkchMCategory.GUEST.buildSearchCodes("11"));
        assertEquals(List.of("031", "002"), ClientTkchMCategory.GUEST.buildSearchCodes("RESORT"));
        assertEquals(List.of("031", "003"), ClientTkchMCategory.HALL_TYPE.buildSearchCodes("08"));
    }

    @Test
    public void codesMapBackToTheirCategory() {
        assertEquals(ClientTkchMCategory.HALL_TYPE, ClientTkchMCategory.findByCodes("003", "01", "11"));
        assertEquals(ClientTkchMCategory.HALL_TYPE, ClientTkchMCategory.findByCodes("024", "02", "RESORT"));
        assertEquals(ClientTkchMCategory.GUEST, ClientTkchMCategory.findByCodes("031", "01", "11"));
        assertEquals(ClientTkchMCategory.GUEST, ClientTkchMCategory.findByCodes("030", "01", "08"));
        // 030 maps to the guest category for region 08 but not for 11. An empty kbn gives null
        // even for a hall type code.
        assertNull(ClientTkchMCategory.findByCodes("030", "01", "11"));
        assertNull(ClientTkchMCategory.findByCodes("003", "", "11"));
        // The expected result is -2, not -1, so compareSort's value carries a size as well as a
        // sign.
        assertEquals(-2, ClientTkchMCategory.compareSort("004", "002", "01", "11"));
    }
}
