/*
 * Immutable pairing of a HallDetailBaseActivity with an int index, both fixed at construction.
 */
package net.Zenrorex.activity.hall;

public final class HallDetailTarget {
    public final int index;
    public final HallDetailBaseActivity activity;

    public HallDetailTarget(HallDetailBaseActivity activity,  int index) {
        this.index = index;
        this.activity = activity;
    }
}
