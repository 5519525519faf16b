/*
 * Holds one eagerly created, shared FourthCellHolder and adds nothing to CellHolder.
 */
package singleton;

public final class FourthCellHolder extends CellHolder {

    public static final FourthCellHolder INSTANCE = new FourthCellHolder();

}
