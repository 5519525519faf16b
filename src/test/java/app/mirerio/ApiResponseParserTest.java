/*
 * Checks ApiResponseParser, which is built with a kind number and a byte and turns one answer
 * string into a typed result through lookup, then keeps a status that getCode reads right after
 * the call. Kind 11 reads a ring catalog page into SearchShohinResultsDto and kind 4 reads
 * ReportPlusResults. Kind 13 is only given truncated XML here. Kind 0 reads a JSON push whose
 * alert field holds a second, escaped JSON object. Each test builds its own parser, so no status
 * carries over from another test.
 */
package app.mirerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import net.Zenrorex.dto.catalog.SearchShohinResultsDto;
import net.Zenrorex.dto.ws.ReportPlusResults;
import net.Zenrorex.dto.ws.mirerio.MirerioRecommendResults;
import net.Zenrorex.exception.ZexyException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The web answers' parser: catalog pages become clip-aware item lists, an error element gives 101,
 * unreadable text -104, and a push payload that is not JSON -100 with an exception.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiResponseParserTest {

    @Test
    public void aRingPageBecomesItemsWithTheFirstImageAndItsPaging() {
        ApiResponseParser parser = new ApiResponseParser(11, (byte) 0);
        // The page reports 3 available, 1 returned and a start of 2. Its single ring_shohin
        // carries a client code, a product code, a name and one numbered image URL.
        SearchShohinResultsDto page = (SearchShohinResultsDto) parser.lookup("<results><results_available>3</results_available>"
                + "<results_returned>1</results_returned><results_start>2</results_start><ring_shohin_list><ring_shohin>"
                + "<client_info><client_cd>7770000502</client_cd></client_info><product_cd>SH000004</product_cd>"
                + "<shohin_nm>ring</shohin_nm><shohin_image_url_1>http://h/img/SH000004.png</shohin_image_url_1>"
                + "</ring_shohin></ring_shohin_list></results>");
        // 0 is the status when the page holds no error element and parses.
        assertEquals(0, parser.getCode());
        assertEquals(3, page.resultsAvailable);
        assertEquals(2, page.resultsStart);
        assertEquals(1, page.shohinList.size());
        assertEquals("SH000004", page.shohinList.get(0).productCd);
        // The numbered shohin_image_url_1 element fills the item's single shohinImageUrl field.
        assertEquals("http://h/img/SH000004.png", page.shohinList.get(0).shohinImageUrl);
        assertEquals("7770000502", page.shohinList.get(0).clientInfo.clientCd);
    }

    @Test
    public void anErrorElementGives101WithTheResultsAndUnreadableTextGives104() {
        ApiResponseParser parser = new ApiResponseParser(4, (byte) 0);
        // An error element still yields a results object, so only the status tells the caller the
        // answer failed.
        ReportPlusResults results = (ReportPlusResults) parser.lookup("<results><error><message>x</message></error></results>");
        assertEquals(101, parser.getCode());
        assertNotNull(results);

        ApiResponseParser broken = new ApiResponseParser(13, (byte) 0);
        // A truncated start tag cannot be parsed, so lookup returns null and the status becomes
        // -104.
        assertNull(broken.lookup("<results"));
        assertEquals(-104, broken.getCode());
    }

    @Test
    public void aPushPayloadIsReadFromItsAlertAndABadOneFails() {
        ApiResponseParser parser = new ApiResponseParser(0, (byte) 0);
        // The outer alert value is a string of escaped JSON. Unescaped it reads {"alert":"new
        // article","kbn":"F01","cd":"A1"}, whose alert, kbn and cd fill pushMessage,
        // personalizedRecomKbnId and articleCd.
        MirerioRecommendResults push = (MirerioRecommendResults) parser.lookup(
                "{\"alert\":\"{\\\"alert\\\":\\\"new article\\\",\\\"kbn\\\":\\\"F01\\\",\\\"cd\\\":\\\"A1\\\"}\"}");
        assertEquals("new article", push.pushMessage);
        assertEquals("F01", push.personalizedRecomKbnId);
        assertEquals("A1", push.articleCd);
        // The payload has no client code, and clientCd comes back as the empty string, not null.
        assertEquals("", push.clientCd);

        try {
            // The inner object has kbn but no alert text, so lookup throws ZexyException. The
            // status is already -100 when the catch reads it, so it is set before the throw.
            parser.lookup("{\"alert\":\"{\\\"kbn\\\":\\\"F01\\\"}\"}");
            fail("an alert without its text is refused");
        } catch (ZexyException expected) {
            assertEquals(-100, parser.getCode());
        }
    }
}
