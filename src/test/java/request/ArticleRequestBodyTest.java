/*
 * Feeds ArticleRequestBody.lookup raw answer text for several kinds, then checks the returned
 * results object and the code getCode reports afterwards. Kinds 11, 14 and 20 read XML, and kind
 * 27 reads JSON. Kind 13 gives null. Each case builds a fresh parser and reads its code right
 * after that parser's one lookup.
 */
package request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import net.Zenrorex.dto.ws.ClientPlanResults;
import net.Zenrorex.dto.ws.CoupleApproveResults;
import net.Zenrorex.dto.ws.FeedWithCoronaResults;

import org.junit.Test;

/** The parser of the client, couple and feed answers picks the results type by kind and reports failures by code. */
public class ArticleRequestBodyTest {

    @Test
    public void aPlanAnswerIsReadAsXmlWithBackslashesShownAsYen() {
        ArticleRequestBody parser = new ArticleRequestBody(11, (byte) 0);
        ClientPlanResults results = (ClientPlanResults) parser.lookup(
                "<results><api_version>1.2\\3</api_version><results_available>4</results_available></results>");
        assertEquals(0, parser.getCode());
        // The backslash in "1.2\3" comes back as the yen sign U+00A5, and results_available is
        // read as the int 4.
        assertEquals("1.2\u00a53", results.apiVersion);
        assertEquals(4, results.resultsAvailable);
    }

    @Test
    public void theCoronaFeedIsReadAsJson() {
        ArticleRequestBody parser = new ArticleRequestBody(27, (byte) 0);
        FeedWithCoronaResults results = (FeedWithCoronaResults) parser.lookup(
                "{\"articles\":[{\"article_cd\":\"a1\",\"page_title\":\"t\"}]}");
        assertEquals(0, parser.getCode());
        assertEquals("a1", results.feedWithCoronaList.get(0).articleCd);
    }

    @Test
    public void anErrorElementGives103ButToTheCoupleScreensAndUnreadableTextOrAnUnknownKindGives104() {
        ArticleRequestBody parser = new ArticleRequestBody(11, (byte) 0);
        ClientPlanResults results = (ClientPlanResults) parser.lookup("<results><error><message>bad token</message></error></results>");
        // An error element sets the code to -103, yet the parsed results still come back with the
        // error message filled in.
        assertEquals(-103, parser.getCode());
        assertEquals("bad token", results.error.message);

        // a couple answer's error goes to its screen
        ArticleRequestBody couple = new ArticleRequestBody(14, (byte) 0);
        CoupleApproveResults approve = (CoupleApproveResults) couple.lookup("<results><error><message>bad token</message></error></results>");
        // For kind 14 the error message is read the same way, but the code stays 0.
        assertEquals(0, couple.getCode());
        assertEquals("bad token", approve.error.message);

        // the FAQ answer is a Kotlin class, whose error element sits in a private field
        ArticleRequestBody faq = new ArticleRequestBody(20, (byte) 0);
        faq.lookup("<results><error><message>no client</message></error></results>");
        assertEquals(-103, faq.getCode());

        ArticleRequestBody broken = new ArticleRequestBody(11, (byte) 0);
        // Text that is not XML makes lookup return null and sets -104.
        assertNull(broken.lookup("not xml"));
        assertEquals(-104, broken.getCode());

        ArticleRequestBody unknown = new ArticleRequestBody(13, (byte) 0);
        // Kind 13 returns null and -104 even for well-formed "<results/>".
        assertNull(unknown.lookup("<results/>"));
        assertEquals(-104, unknown.getCode());
    }
}
