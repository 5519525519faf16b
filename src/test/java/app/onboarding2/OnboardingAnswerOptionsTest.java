package app.onboarding2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.opinion.PhaseInfo;

import org.junit.Test;

/** J1: the onboarding's guest-count answers and the wedding-date decision codes. */
public class OnboardingAnswerOptionsTest {

    @Test
    public void aCategoryAnswerStartsWithTheOneChosenCategory() {
        CategoryOption option = new CategoryOption(GuestCategory.BETWEEN_20_AND_40);
        assertEquals(1, option.items.size());
        assertSame(GuestCategory.BETWEEN_20_AND_40, option.items.get(0));
        assertTrue(option instanceof SelectionOption);
        assertTrue(new NoneOption() instanceof SelectionOption);
        assertTrue(new NumericOption() instanceof SelectionOption);
    }

    @Test
    public void theGuestQuestionIsStepFourOfFourteen() {
        // 4 * 100 / 14 in integer arithmetic
        assertEquals(28, GuestType.GUEST.guestCode);
    }

    @Test
    public void guestCategoriesAreOrderedFromUndecidedToOver80() {
        GuestCategory[] all = GuestCategory.values();
        for (int i = 0; i < all.length; i++) {
            assertEquals(i + 1, all[i].order);
        }
        assertEquals("undecided", GuestCategory.UNDECIDED.label);
        assertEquals("80≦", GuestCategory.OVER_80.label);
    }

    @Test
    public void everyStoredDecisionCodeMapsBackToItsStatus() {
        for (PhaseInfo info : PhaseInfo.values()) {
            assertSame(info, PhaseInfo.codeMap.get(info.code));
        }
        assertEquals(null, PhaseInfo.codeMap.get("9"));
    }
}
