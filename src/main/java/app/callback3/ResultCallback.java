package app.callback3;

/**
 * Callback用の汎用インターフェース
 * - 成功/失敗/キャンセルの3種類のイベントに対応
 */
public interface ResultCallback {
    /**
     * Callback成功時
     *
     * @param response Callback時に渡す値
     */
    void onSuccess(Object response);

    /**
     * Callback失敗時
     *
     * @param e Exception
     */
    void onFailure(Exception e);

    /**
     * Callbackキャンセル
     */
    void onCancel();
}
