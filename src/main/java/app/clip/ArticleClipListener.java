package app.clip;

/**
 * 記事クリップ登録/削除 コールバック
 */
public interface ArticleClipListener {

	/**
	 * 処理実行開始通知
	 *
	 * @param articleCd ArticleCd
	 * @param state     入力状態
	 */
	void onLoad(String articleCd, int state);

	/**
	 * 成功通知
	 *
	 * @param articleCd ArticleCd
	 * @param state     入力状態
	 */
	void onSuccess(String articleCd, int state);

	/**
	 * エラー通知
	 *
	 * @param articleCd ArticleCd
	 * @param errorCode エラーコード
	 * @param state     入力状態
	 */
	void onError(String articleCd, int errorCode, int state);
}
