/*
 * Inflates the action-box button layout into this LinearLayout and looks up the four row buttons
 * and the hanayome link once, in the constructor. They are kept as final fields, along with the
 * list activity the box was built for, so callers can wire listeners without repeating lookups.
 */
package app.ui2;

import android.view.View;
import android.widget.LinearLayout;

import net.Zenrorex.R;
import net.Zenrorex.activity.hall.ClientPlanListActivity;

public final class ActionBoxView extends LinearLayout {
    public final ClientPlanListActivity activity;
    public final View hanayomeLink;
    public final View lowerRowButton1;
    public final View lowerRowButton2;
    public final View upperRowButton1;
    public final View upperRowButton2;

    public ActionBoxView(ClientPlanListActivity activity) {
        super(activity);
        this.activity = activity;
        // Passing this as the root attaches the inflated children directly, so the findViewById
        // calls below search them.
        View.inflate(getContext(), R.layout.hall_clientplanlist_item_action_box_button, this);
        this.upperRowButton1 = findViewById(R.id.hall_actionbox_upperrow_button1);
        this.upperRowButton2 = findViewById(R.id.hall_actionbox_upperrow_button2);
        this.lowerRowButton1 = findViewById(R.id.hall_actionbox_lowerrow_button1);
        this.lowerRowButton2 = findViewById(R.id.hall_actionbox_lowerrow_button2);
        this.hanayomeLink = findViewById(R.id.hall_clientplanlist_hanayome_link);
    }
}
