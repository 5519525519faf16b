/*
 * Click listener shared by the buttons of an ActionButtonLayout. Index 0 invokes the layout's
 * bookingVisitListener, and any other index invokes bookingTelListener.
 */
package ixtato;

import android.view.View;

import net.Zenrorex.activity.hall.ui.ActionButtonLayout;

public final class ActionButtonClickListener implements View.OnClickListener {

    public final ActionButtonLayout layout;

    public ActionButtonClickListener(ActionButtonLayout layout, int index) {
        this.index = index;
        this.layout = layout;
    }

    public final int index;

    @Override
    public final void onClick(@SuppressWarnings("unused") View v) {
        // The listeners are read from the layout at click time, so a listener assigned after
        // construction is the one that gets called.
        switch (index) {
            case 0:
                layout.bookingVisitListener.invoke();
                break;
            default:
                layout.bookingTelListener.invoke();
                break;
        }
    }
}
