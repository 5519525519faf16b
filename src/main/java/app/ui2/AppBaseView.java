package app.ui2;

/**
 * The session a search top controller keeps while one is open; it has no members of its own.
 */
public interface AppBaseView {
}
