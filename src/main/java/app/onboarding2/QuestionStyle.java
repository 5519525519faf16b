package app.onboarding2;

/**
 * ordinal() follows declaration order, so reordering the constants changes those values.
 */
public enum QuestionStyle {
    ELEGANT_QUESTION,
    SMALL_QUESTION,
    NATURE_QUESTION,
    TRADITIONAL_QUESTION,
    HAPPY_QUESTION,
    SIMPLE_QUESTION,
    PRINCESS_QUESTION,
    SURPRISE_QUESTION;
}
