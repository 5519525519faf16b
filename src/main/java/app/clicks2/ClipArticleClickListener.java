/*
 * Opens the tapped clipped article, but only when the adapter's shared throttle allows the tap and
 * the holder still has a position.
 */
package app.clicks2;

import android.view.View;

/**
 * クリップ記事を開く処理をクリックリスナとしてまとめたもの
 */
public final class ClipArticleClickListener implements View.OnClickListener {

    /**
     * ClipArticleAdapter sets 0 for the image area and 1 for the title area; both branches of
     * onClick do the same thing.
     */
    public final int kind;

    public final ClipArticleAdapter adapter;
    public final ClipArticleViewHolder holder;

    public ClipArticleClickListener(ClipArticleAdapter adapter, ClipArticleViewHolder holder, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                if (this.adapter.throttle.tryAcquire()) {
                    int adapterPosition = this.holder.getAdapterPosition();
                    // A position of -1 is skipped so that openArticle never indexes the list with
                    // it.
                    if (adapterPosition != -1) {
                        ClipArticleAdapter.openArticle(this.adapter, adapterPosition);
                    }
                }
                break;
            default:
                if (this.adapter.throttle.tryAcquire()) {
                    int adapterPosition2 = this.holder.getAdapterPosition();
                    if (adapterPosition2 != -1) {
                        ClipArticleAdapter.openArticle(this.adapter, adapterPosition2);
                    }
                }
                break;
        }
    }
}
