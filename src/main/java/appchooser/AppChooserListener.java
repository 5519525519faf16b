package appchooser;

/**
 * A screen that takes over launching the app chosen in MultiIntentAppChooser's app list.
 */
public interface AppChooserListener {
    void onAppChosen();
}
