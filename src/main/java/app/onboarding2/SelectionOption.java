package app.onboarding2;

/**
 * The answer chosen on the customer category question: nothing yet (NoneOption), "undecided"
 * (NumericOption) or a list of guest-count categories (CategoryOption).
 */
public interface SelectionOption {
}
