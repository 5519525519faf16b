/*
 * Holds one eagerly created, shared FifthCellHolder and adds nothing to CellHolder.
 */
package singleton;

public final class FifthCellHolder extends CellHolder {

    public static final FifthCellHolder INSTANCE = new FifthCellHolder();

}
