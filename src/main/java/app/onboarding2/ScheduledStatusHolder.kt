package app.onboarding2

/**
 * What the wedding-date picker of the questionnaire keeps while it is open: the dialog itself, the
 * questionnaire preference read when it was created and the phase it was opened for.
 */
class ScheduledStatusHolder(val fragment: Any?, val preference: Any?, val phaseState: Any?, val kind: Int)
