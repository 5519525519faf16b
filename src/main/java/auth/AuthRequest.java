package auth;

/**
 * One lookup of an area name typed on the shop map: the map screen, the addresses found, their
 * display lines and the one the user picked.
 */
public final class AuthRequest {
    public final Object activity;
    public Object addresses;
    public Object addressLines;
    public int selectedIndex;

    public AuthRequest(Object activity) {
        this.activity = activity;
    }
}
