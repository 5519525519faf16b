/*
 * Holds one eagerly created, shared ThirdCellHolder and adds nothing to CellHolder.
 */
package singleton;

public final class ThirdCellHolder extends CellHolder {

    public static final ThirdCellHolder INSTANCE = new ThirdCellHolder();

}
