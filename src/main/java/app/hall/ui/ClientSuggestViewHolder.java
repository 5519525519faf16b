/*
 * Holds the four views of one recommendation card. Each is looked up by id once, at construction,
 * so ClientFreeWordAdapter2 can fill them on every bind without searching the view tree again.
 */
package app.hall.ui;

import net.Zenrorex.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.BaseViewHolder;

public final class ClientSuggestViewHolder extends BaseViewHolder {

    public final View contentView;
    public final ImageView imageView;
    public final TextView nameText;
    public final TextView accessText;

    public ClientSuggestViewHolder(final View view) {
        super(view);

        contentView = view.findViewById(R.id.clientsugget_content);
        nameText = view.findViewById(R.id.clientNm_client_suggest);
        accessText = view.findViewById(R.id.client_access_station);
        imageView = view.findViewById(R.id.image_client_suggest);
    }
}
