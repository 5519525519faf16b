package net.Zenrorex.activity.hall;

/**
 * Empty abstract layer between HallDetailBaseActivity and the tab base activity; it adds no
 * members.
 */
public abstract class HallDetailTabGroupBaseActivity
		extends HallDetailBaseActivity {

}
