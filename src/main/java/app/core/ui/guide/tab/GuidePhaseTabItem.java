package app.core.ui.guide.tab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One tab of the guide top's article list: its view inflated from the tab layout (not yet attached
 * to the parent), with the label and background it shows.
 */
public final class GuidePhaseTabItem {
    public final Context context;
    public final View view;
    public final int title;
    public final int background;

    public GuidePhaseTabItem(Context context, ViewGroup parent, int layout, int title, int background) {
        this.context = context;
        this.view = LayoutInflater.from(context).inflate(layout, parent, false);
        this.title = title;
        this.background = background;
    }
}
