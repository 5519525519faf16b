package hometab;

/**
 * Host of the jewelry tab of the home screen (HomeJewelryFragment).
 */
public interface JewelryStateListener {
}
