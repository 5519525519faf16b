/*
 * Click handler bound to one fair entry and its list position. On click it asks the adapter's host
 * activity to open the client photo list for that fair. The type value leads to the same call
 * either way. A click is dropped when the adapter has no host activity at that moment.
 */
package app.hall.ui;

import android.view.View;

import androidx.annotation.NonNull;

import net.Zenrorex.activity.hall.SearchRalneZoActivity;
import net.Zenrorex.dto.hall.SearchClientRalneZoDto;

public final class FairItemClickListener implements View.OnClickListener {

    public final int type;
    public final RalneZoAdapter3 holder;
    public final SearchClientRalneZoDto fair;
    public final int position;

    public FairItemClickListener(
            @NonNull final RalneZoAdapter3 holder,
            @NonNull final SearchClientRalneZoDto fair,
            final int position,
            final int type
    ) {
        this.type = type;
        this.holder = holder;
        this.fair = fair;
        this.position = position;
    }

    @Override
    public final void onClick(final View v) {
        if (type == 0) {
            final SearchRalneZoActivity activity = holder.hostActivity;
            // The host activity is read at click time, not at construction, so a null here only
            // drops this click.
            if (activity == null) return;
            activity.openClientPhotoList(fair, position);
        } else {
            final SearchRalneZoActivity activity = holder.hostActivity;
            if (activity == null) return;
            activity.openClientPhotoList(fair, position);
        }
    }
}
