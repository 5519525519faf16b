package widget;

/**
 * Told when a clip button is switched on (clipped) or off.
 */
public interface IClipCallBack {
    void onTurnedOn();

    void onTurnedOff();
}
