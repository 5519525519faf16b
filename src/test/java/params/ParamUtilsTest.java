package params;

import static org.junit.Assert.assertEquals;

import app.util6.QueryParam;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/** J1: onboarding progress steps and the customer-info request's repeated parameters. */
public class ParamUtilsTest {

    @Test
    public void progressIsTheStepOutOfFourteenInPercent() {
        assertEquals(0, ParamUtils.toProgressIndex(0));
        assertEquals(7, ParamUtils.toProgressIndex(1));
        assertEquals(92, ParamUtils.progressValue(13));
        assertEquals(100, ParamUtils.indicatorStep(14));
    }

    @Test
    public void eachValueBecomesItsOwnParameterAndNullAddsNothing() {
        ArrayList<QueryParam> list = new ArrayList<>();
        ParamUtils.addParams("area", Arrays.asList("a1", "a2"), list);
        ParamUtils.addParams("tdfkn", null, list);
        assertEquals(2, list.size());
        assertEquals("area", list.get(0).first);
        assertEquals("a1", list.get(0).second);
        assertEquals("a2", list.get(1).second);
    }
}
