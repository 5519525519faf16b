/*
 * Checks ReportRequest.from(file).toFormMap. Lines up to the first blank line become name:value
 * fields, the rest becomes stackTrace, and fixed fields such as apiVersion and sdkVersion are
 * added. The helper writes each case to a fresh temporary file in UTF-8.
 */
package calvizo.sds.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A crash report file becomes the form the in-app SDK posts: header fields, then the trace. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ReportRequestTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Map<String, String> form(String text) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return ReportRequest.from(file).toFormMap();
    }

    @Test
    public void headerLinesUpToTheFirstBlankLineAreFieldsAndTheRestIsTheTrace() throws Exception {
        // "time: 12:30" gives 12:30, so the space after the first colon is dropped and later
        // colons stay in the value. versionCode 1234567890123 comes back as its first nine
        // characters, 123456789.
        Map<String, String> form = form("time: 12:30\ndeviceId:abc\nversionCode:1234567890123\n\nline one\n\nline three");
        assertEquals("12:30", form.get("time"));
        assertEquals("abc", form.get("deviceId"));
        assertEquals("123456789", form.get("versionCode"));
        // Only the first blank line ends the header, so the later blank line stays inside the
        // trace.
        assertEquals("line one\n\nline three", form.get("stackTrace"));
        assertEquals("1.0", form.get("apiVersion"));
    }

    @Test
    public void aLongTraceIsCutAt8000CharactersAndAMissingFileSendsOnlyTheFixedFields() throws Exception {
        StringBuilder trace = new StringBuilder();
        for (int i = 0; i < 9000; i++) {
            trace.append('x');
        }
        // 9000 x characters come back as exactly 8000.
        assertEquals(8000, form("a:b\n\n" + trace).get("stackTrace").length());
        // A file that does not exist still yields a form with the fixed fields but without
        // stackTrace.
        Map<String, String> missing = ReportRequest.from(new File(folder.getRoot(), "none")).toFormMap();
        assertFalse(missing.containsKey("stackTrace"));
        assertEquals("2.1.1", missing.get("sdkVersion"));
    }
}
