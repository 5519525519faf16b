/*
 * Selection option that carries no data.
 */
package app.onboarding2;

public final class NoneOption implements SelectionOption {
}
