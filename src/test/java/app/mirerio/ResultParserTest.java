/*
 * Checks ResultParser, built from a kind number or with no argument, whose lookup turns an answer
 * string into a results object and records a status that getCode returns. XML kinds 6 and 27 get
 * good, error-bearing and truncated text. The no-argument parser gets broken JSON, and kind 0 gets
 * an empty string.
 */
package app.mirerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import net.Zenrorex.dto.ws.PhotoRecommendFairResults;

import org.junit.Test;

/** The master and member answers' parser: a payload error is -103, unreadable XML -104, unreadable JSON of kind 4 -100. */
public class ResultParserTest {

    @Test
    public void anAnswerParsesAndAnErrorElementGives103ButStillReturnsTheResults() {
        ResultParser parser = new ResultParser(6);
        assertNotNull(parser.lookup("<results><api_version>1</api_version></results>"));
        assertEquals(0, parser.getCode());

        ResultParser failing = new ResultParser(27);
        // With kind 27 an error element gives -103 and still returns a PhotoRecommendFairResults,
        // so callers must read the status.
        PhotoRecommendFairResults results = (PhotoRecommendFairResults) failing.lookup("<results><error><message>x</message></error></results>");
        assertEquals(-103, failing.getCode());
        assertNotNull(results);
    }

    @Test
    public void unreadableTextGives104ForXmlAnd100ForTheDefaultJsonKind() {
        ResultParser xml = new ResultParser(6);
        assertNull(xml.lookup("<results"));
        assertEquals(-104, xml.getCode());

        // The no-argument constructor takes the JSON path, so broken JSON gives null with -100
        // rather than the XML status -104.
        ResultParser json = new ResultParser();
        assertNull(json.lookup("{not json"));
        assertEquals(-100, json.getCode());
    }

    @Test
    public void anEmptyGuideArticleAnswerGives104() {
        ResultParser parser = new ResultParser(0);
        // For kind 0 an empty answer still returns a non-null object while the status is -104, so
        // a null check alone misses the failure.
        assertNotNull(parser.lookup(""));
        assertEquals(-104, parser.getCode());
    }
}
