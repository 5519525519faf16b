package app.banner;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Page transformer of the bunched banner carousel: neighbouring pages are pulled in so that their
 * edges show beside the current page.
 */
public final class IndexedAction implements ViewPager2.PageTransformer {
    /** margin between pages in px */
    public final int index;
    /** visible edge of a neighbouring page in px */
    public final int position;

    public IndexedAction(int index, int position) {
        this.index = index;
        this.position = position;
    }

    @Override
    public void transformPage(@NonNull View page, float offset) {
        // A page one step away moves back by twice the visible edge plus the margin.
        page.setTranslationX(-(2 * position + index) * offset);
    }
}
