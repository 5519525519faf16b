/*
 * Fixed PackId values one to ten, each a Ranked built from its number; the constructor is public,
 * so other numbers can be made too.
 */
package app.date2;

public final class PackId extends Ranked {
    public final static PackId ONE = new PackId(1);
    public final static PackId TWO = new PackId(2);
    public final static PackId THREE = new PackId(3);
    public final static PackId FOUR = new PackId(4);
    public final static PackId FIVE = new PackId(5);
    public final static PackId SIX = new PackId(6);
    public final static PackId SEVEN = new PackId(7);
    public final static PackId EIGHT = new PackId(8);
    public final static PackId NINE = new PackId(9);
    public final static PackId TEN = new PackId(10);

    public PackId(int i) {
        super(i);
    }
}
