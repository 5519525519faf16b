package lib.app.ui.guide.popup;

import android.view.View;

import net.Zenrorex.activity.guide.popup.GuidePhaseTutorial;

/**
 * A tap beside the tutorial's image: closes the tutorial when it may be cancelled.
 */
public final class ContainerClickListener implements View.OnClickListener {
    public final GuidePhaseTutorial tutorial;

    public ContainerClickListener(GuidePhaseTutorial tutorial) {
        this.tutorial = tutorial;
    }

    @Override
    public void onClick(View view) {
        if (tutorial.isCancelable()) {
            tutorial.dismiss();
        }
    }
}
