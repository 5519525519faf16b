package app.feed4;

/**
 * Told the product code of the fair or product the user picked in a list or cassette.
 */
public interface ProductSelectionListener {
    void onProductSelected(String productCd);
}
