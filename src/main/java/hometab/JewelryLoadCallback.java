package hometab;

/**
 * Host of the wedding tab of the home screen (HomeWeddingFragment).
 */
public interface JewelryLoadCallback {
}
