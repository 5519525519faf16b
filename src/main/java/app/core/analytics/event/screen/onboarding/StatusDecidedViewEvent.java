package app.core.analytics.event.screen.onboarding;

import app.analytics.pages.DateInputPage;

/**
 * The onboarding's wedding date dialog shown: the phase hearing's date input page.
 */
public class StatusDecidedViewEvent extends DateInputPage {
}
