package guide;

import androidx.fragment.app.Fragment;

import net.Zenrorex.activity.guide.fragment.DandoriFragment;
import net.Zenrorex.activity.guide.fragment.PresentFragment;

/**
 * The planning top's tabs in page order: the planning guide by phase, then the present campaign.
 */
public enum DandoriTab {
    DANDORI,
    PRESENT;

    public final Fragment fragment() {
        return this == PRESENT ? new PresentFragment() : new DandoriFragment();
    }
}
