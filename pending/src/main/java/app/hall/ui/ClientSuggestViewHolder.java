package app.hall.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.BaseViewHolder;
import net.Zenrorex.R.ResourceIds;

/**
 * Looks up the suggestion card views once, so binding does no view lookups.
 */
public final class ClientSuggestViewHolder extends BaseViewHolder {

    public final View contentView;
    public final ImageView imageView;
    public final TextView nameText;
    public final TextView accessText;

    public ClientSuggestViewHolder(final View view) {
        super(view);

        contentView = view.findViewById(ResourceIds.clientsugget_content);
        nameText = view.findViewById(ResourceIds.clientNm_client_suggest);
        accessText = view.findViewById(ResourceIds.client_access_station);
        imageView = view.findViewById(ResourceIds.image_client_suggest);
    }
}
