package area;

import static org.junit.Assert.assertEquals;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

import com.squareup.moshi.JsonAdapter;

/** A han code list is kept as one comma-joined string and read back from it. */
public class HanCodeTest {

    @Test
    public void anEmptyCodeListReadsBackEmpty() throws Exception {
        JsonAdapter<List<HanCode>> adapter = HanCode.Companion.getCodeListSerializer().getValue();
        assertEquals(Collections.emptyList(), adapter.fromJson(adapter.toJson(Collections.emptyList())));
    }
}
