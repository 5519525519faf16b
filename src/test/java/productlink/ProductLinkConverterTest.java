/*
 * Checks static helpers of ProductLinkConverter and TkchQuery against masters built by master().
 * The helpers drop link codes the masters lack, map hall codes to resort codes, and mark and
 * collect linked masters. TkchQuery also picks a guest-count code. Each test builds its own
 * masters, so nothing is shared between them.
 */
package productlink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import net.Zenrorex.dto.hall.ClientTkchDto;
import query.TkchQuery;

/** The conditions a product link (deep link into the hall list) brings: kept, mapped and checked. */
public class ProductLinkConverterTest {

    /**
     * Only the code and the category are set; every other field keeps its default.
     */
    private static ClientTkchDto master(String code, String category) {
        ClientTkchDto dto = new ClientTkchDto();
        dto.clientTkchCd = code;
        dto.clientTkchCtgrMCd = category;
        return dto;
    }

    @Test
    public void codesTheMastersDoNotHoldAreDroppedAndResortCodesMapOrDrop() {
        List<ClientTkchDto> styles = Arrays.asList(master("301", "001"), master("302", "001"));
        // Of the link codes "999" and "302", only "302" is in the masters, so only "302" is kept.
        // filterCode returns null for a code the masters lack.
        assertEquals(Arrays.asList("302"), ProductLinkConverter.filterCodes(Arrays.asList("999", "302"), styles));
        assertNull(ProductLinkConverter.filterCode(styles, "999"));
        assertEquals("301", ProductLinkConverter.filterCode(styles, "301"));
        // A wedding-hall code with no resort counterpart is not carried to the resort search.
        assertEquals(Arrays.asList("311"), ProductLinkConverter.toResortCodes(Arrays.asList("301", "303")));
    }

    @Test
    public void onlyTheLinkedMastersAreCollectedCheckedAndTheGuestCountIsFound() {
        ClientTkchDto small = master("172", "031");
        ClientTkchDto hall = master("101", "003");
        ArrayList<ClientTkchDto> results = new ArrayList<>();
        // Only masters whose code is linked ("172") go into results and get checked set. The "101"
        // entry is neither added nor marked.
        ProductLinkConverter.collectChecked(results, Arrays.asList(small, hall), Arrays.asList("172"));
        assertEquals(Arrays.asList(small), results);
        assertTrue(small.checked);
        assertFalse(hall.checked);
        // With the category "031" entry present, packKbnCd returns its code "172" even though it
        // comes second. With only the "003" entry, it returns null.
        assertEquals("172", TkchQuery.packKbnCd(Arrays.asList(hall, small)));
        assertNull(TkchQuery.packKbnCd(Arrays.asList(hall)));
    }
}
