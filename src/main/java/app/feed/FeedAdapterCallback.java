package app.feed;

import net.Zenrorex.dto.feed.FeedAdapterDto;

/**
 * フィードからのコールバック
 */
public interface FeedAdapterCallback {
    /**
     * アイテム選択イベント
     * @param item 選択したアイテム
     */
    void onItemSelected(final FeedAdapterDto item);

    /**
     * Takes no arguments; each implementation decides what a reload covers.
     */
    void onReload();
}
