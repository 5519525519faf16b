/*
 * A product search entry that tracks its own clip request. It records whether a request is in
 * progress and when its clip animation should start, then forwards each clip callback to an
 * optional listener. onLoad sets the loading flag, and onSuccess and onError clear it; each
 * updates its state before forwarding, so the listener sees the new values.
 */
package net.Zenrorex.dto.catalog;

import net.Zenrorex.dto.ws.search.shohin.Shohin;

import app.clip.CatalogClipListener;

public class ShohinDto extends Shohin implements CatalogClipListener {

    // クリップ結果がエラーの場合に渡す
    public static final long NO_ANIMATION = -1;

    // データ
    // VIEW
    public boolean isClipLoad = false;               //クリップ中かどうか
    /**
     * Set to a System.currentTimeMillis() value after a clip with result code 1, and to
     * NO_ANIMATION (-1) after an error or any other code; it stays 0 until a result arrives.
     */
    public long animationTime = 0;                   //クリップのアニメーション時間

    public CatalogClipListener listener;             //クリップ通知先

    /**
     * クリップの結果エラー時に呼ばれます
     * @param requestUrl
     * @param kindName
     * @param errorCode
     * @param position
     */
    @Override
    public void onError(String requestUrl, String kindName, int errorCode, int position) {
        isClipLoad = false;
        this.animationTime = NO_ANIMATION;
        if (listener != null) {
            this.listener.onError(requestUrl, kindName, errorCode, position);
        }
    }

    /**
     * 通信開始時に呼ばれます
     * @param requestUrl
     * @param kindName
     * @param position
     */
    @Override
    public void onLoad(String requestUrl, String kindName, int position) {
        isClipLoad = true;

        if (listener != null) {
            this.listener.onLoad(requestUrl, kindName, position);
        }
    }

    /**
     * クリップの結果正常に完了した時に呼ばれます
     * @param requestUrl
     * @param kindName
     * @param resultCode
     */
    @Override
    public void onSuccess(String requestUrl, String kindName, int resultCode) {
        isClipLoad = false;
        // Only result code 1 records the current time: code 1 at 1000 ms sets 1000, while code 0
        // sets -1.
        if (resultCode == 1) {
            this.animationTime = System.currentTimeMillis();
        } else {
            this.animationTime = NO_ANIMATION;
        }

        if (listener != null) {
            this.listener.onSuccess(requestUrl, kindName, resultCode);
        }
    }
}
