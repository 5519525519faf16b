/*
 * Holds one eagerly created, shared SecondCellHolder and adds nothing to CellHolder.
 */
package singleton;

public final class SecondCellHolder extends CellHolder {

    public static final SecondCellHolder INSTANCE = new SecondCellHolder();

}
