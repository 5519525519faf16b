/*
 * Looks up the title and slider list of a read-first article row once from its root view.
 * FeedSwipeTouchListener uses the slider's context to size its touch slop.
 */
package app.feed;

import android.view.View;
import android.widget.TextView;

import net.Zenrorex.R;
import net.Zenrorex.feature.common.ui.view.ObservableRecyclerView;

public final class ReadFirstZalnoTiaHolder {
    public final View rootView;
    public final TextView titleView;
    public final ObservableRecyclerView sliderView;

    public ReadFirstZalnoTiaHolder(View rootView) {
        this.rootView = rootView;
        this.titleView = (TextView) rootView.findViewById(R.id.read_first_article_slider_title);
        this.sliderView = (ObservableRecyclerView) rootView.findViewById(R.id.read_first_article_slider);
    }
}
