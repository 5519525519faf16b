package app.abtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.campaign.ExperimentEntry;
import app.campaign.ExperimentGroup;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/** J17: the debug menu's server choice and the A/B test patterns sent as prop54. */
public class DebugServerAndAbTestTest {

    @After
    public void clear() {
        AbTestMapper.patterns.clear();
    }

    @Test
    public void anUnknownServerCodeOrLabelFallsBackToK6() {
        assertSame(ServerOption.K3, ServerOption.fromCode("K3"));
        assertSame(ServerOption.K6, ServerOption.fromCode("ZZ"));
        assertSame(ServerOption.K6, ServerOption.fromCode(null));
        assertSame(ServerOption.K2, ServerOption.fromName(ServerOption.K2.name));
        assertSame(ServerOption.K6, ServerOption.fromName("nope"));
        assertEquals(ServerOption.K1.name, new ValueExtractor().apply(ServerOption.K1));
    }

    @Test
    public void prop54ListsResolvedTestsThenWebPatterns() {
        assertNull(AbTestMapper.getAbTestParam());
        ExperimentEntry entry = new ExperimentEntry() {
            public String getTestKey() { return "AB_1"; }
            public String getDescription() { return "test"; }
            public ExperimentGroup getGroup() { return null; }
            public List getVariants() { return Collections.emptyList(); }
        };
        assertNull(AbTestMapper.getAssignedGroup(entry));
        AbTestMapper.assign(entry, () -> "B");
        assertEquals("B", AbTestMapper.findGroup(entry).getId());
        AbTestMapper.addPattern("  ");
        AbTestMapper.addPattern("web_A");
        AbTestMapper.addPattern("web_A");
        assertEquals("AB_1:B,web_A", AbTestMapper.getAbTestParam());
        assertEquals(AbTestMapper.getAbTestParam(), AbTestMapper.currentValue());
    }
}
