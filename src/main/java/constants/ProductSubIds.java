package constants;

/**
 * Sub ids of clipped products, from their product type codes (000000000092 and 000000001010).
 */
public final class ProductSubIds {
    public static final Integer TYPE_92 = 92;
    public static final Integer TYPE_1010 = 1010;

    private ProductSubIds() {
    }
}
