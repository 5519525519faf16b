/*
 * Holds one tab of the guide phase tab strip: the inflated tab item view, its label text resolved
 * from a string resource, and its position index, all fixed at construction.
 */
package app.guide2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import net.Zenrorex.R;

public final class GuidePhaseTabHolder {

    public final View tabItemView;
    public final String label;
    public final int index;

    public GuidePhaseTabHolder(FragmentActivity activity, ViewGroup parent, int labelResouce, int index) {
        // Inflated with attachToRoot false, so parent only supplies layout params and the caller
        // must add the view itself.
        this.tabItemView = LayoutInflater
            .from(activity)
            .inflate(R.layout.guide_phase_tab_item_layout, parent, false);
        this.label = activity.getString(labelResouce);
        this.index = index;
    }

}
