/*
 * Holds one eagerly created, shared FirstCellHolder and adds nothing to CellHolder.
 */
package singleton;

public final class FirstCellHolder extends CellHolder {

    public static final FirstCellHolder INSTANCE = new FirstCellHolder();

}
