package app.clip;

/**
 * カタログクリップ登録/削除 コールバック
 */
public interface CatalogClipListener {

	/**
	 * 処理実行開始通知
	 *
	 * @param clientCd   ClientCd
	 * @param productCd  ProductCd
	 * @param state 入力状態
	 */
	void onLoad(String clientCd, String productCd, int state);

	/**
	 * 成功通知
	 *
	 * @param clientCd   ClientCd
	 * @param productCd  ProductCd
	 * @param state 入力状態
	 */
	void onSuccess(String clientCd, String productCd, int state);

	/**
	 * エラー通知
	 *
	 * @param clientCd   ClientCd
	 * @param productCd  ProductCd
	 * @param errorCode エラーコード
	 * @param state 入力状態
	 */
	void onError(String clientCd, String productCd, int errorCode, int state);
}
