/*
 * Closes its GuidePhaseTutorial on a tap; unlike ContainerClickListener, it does not check
 * isCancelable first.
 */
package lib.app.ui.guide.popup;

import android.view.View;

import net.Zenrorex.activity.guide.popup.GuidePhaseTutorial;

/**
 * The tutorial's button: closes the tutorial.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final GuidePhaseTutorial tutorial;

    public ButtonClickListener(GuidePhaseTutorial tutorial) {
        this.tutorial = tutorial;
    }

    @Override
    public void onClick(View view) {
        tutorial.dismiss();
    }
}
