/*
 * Caches a ring brand row's image, name and three tappable frames, found once in
 * ClipListAdapter.onCreateViewHolder for row code 1.
 */
package app.clicks2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ClipRingBrandHolder extends RecyclerView.ViewHolder {
    public ImageView brandImage;

    public TextView brandName;

    public View imageFrame;

    public View infoFrame;

    public View bookmarkFrame;

    public ClipRingBrandHolder(View view) {
        super(view);
    }
}
