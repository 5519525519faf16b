package hallevent;

/**
 * A change to one hall's clip state, told to the list so it can redraw that hall.
 */
public final class HallEvent {
    public final String clientCd;
    public final int kind;

    public HallEvent(String clientCd, int kind) {
        this.clientCd = clientCd;
        this.kind = kind;
    }
}
