package holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import net.Zenrorex.R;

/**
 * One list of a catalog screen (grid or rows) with its header spacer and paging footer: the
 * progress shown while a page loads and the retry button shown after a failure.
 */
public final class HolderDto {
    public final ListView list;
    public Object adapter;
    public final View retryView;
    public final ProgressBar progress;
    public final Button retry;

    public HolderDto(ListView listView) {
        list = listView;
        LayoutInflater inflater = LayoutInflater.from(listView.getContext());
        // The spacer under the sliding header is laid out but never shown or selectable.
        View header = inflater.inflate(R.layout.common_condition_button, listView, false);
        header.setVisibility(View.INVISIBLE);
        listView.addHeaderView(header, null, false);
        retryView = inflater.inflate(R.layout.common_list_footer, listView, false);
        progress = retryView.findViewById(R.id.common_list_footer_progress);
        retry = retryView.findViewById(R.id.empty_more_load_retry_button);
        listView.addFooterView(retryView);
    }
}
