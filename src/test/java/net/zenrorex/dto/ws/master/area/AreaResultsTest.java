package net.Zenrorex.dto.ws.master.area;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.simpleframework.xml.core.Persister;

/** master/area answers read the way the app's parser reads them (simple-xml, unknown elements skipped). */
public class AreaResultsTest {

    private static AreaResults read(String xml) throws Exception {
        return new Persister().read(AreaResults.class, new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void readsTheNestedHanTodofukenAreaTree() throws Exception {
        AreaResults r = read("<results><api_version>1.0</api_version><results_available>2</results_available>"
                + "<han_list><han><han_cd>03</han_cd><todofuken_list>"
                + "<todofuken><todofuken_cd>13</todofuken_cd><area_list>"
                + "<area><area_cd>0101</area_cd><count>12</count></area>"
                + "<area><area_cd>0102</area_cd><count>3</count></area>"
                + "</area_list></todofuken></todofuken_list></han></han_list></results>");
        Todofuken tokyo = r.hanList.hans.get(0).todofukenList.todofukens.get(0);
        assertEquals("13", tokyo.todofukenCd);
        assertEquals(2, tokyo.areaList.areas.size());
        assertEquals("0102", tokyo.areaList.areas.get(1).areaCd);
        assertEquals(3, tokyo.areaList.areas.get(1).count);
    }

    @Test
    public void anErrorAnswerLeavesTheListEmpty() throws Exception {
        AreaResults r = read("<results><error><message>bad key</message></error></results>");
        assertNull(r.hanList);
    }
}
