package app.ui2;

/**
 * Told by the coach navigation view which state it showed, once it is reset.
 */
public interface CalleFenListener {
    void onShow(CalleFenType calleFenType);
}
