package app.ralnezo;

import android.view.View;
import android.widget.TextView;

import recycler.BaseViewHolder;
import net.Zenrorex.R;

/**
 * Session header holder.
 */
public final class SessionHeaderHolder extends BaseViewHolder {

    /** TextView of session */
    public final TextView sessionTextView;

    /**
     * @param rootLayout Root Layout of view holder item
     */
    public SessionHeaderHolder(final View rootLayout) {
        super(rootLayout);
        // This is null if the layout lacks this id. A non-TextView view fails the cast.
        sessionTextView = (TextView) rootLayout.findViewById(R.id.history_session_textview);
    }
}
