package singleton;

/**
 * Base of the shared cell-holder singletons.
 */
public abstract class CellHolder {
}
