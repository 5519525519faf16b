package app.clip;

import java.util.ArrayList;

/**
 * 外部クリップのコールバック
 *
 */
public interface ClipExtListener {

	/**
	 * 通信完了の通知
	 */
	void onFinish();

	/**
	 * キャンセルの通知
	 */
	void onCancel2();

	/**
	 * エラーの通知
	 *
	 * @param errorCode エラーコード
	 */
	void onError(int errorCode);

	/**
	 * 結果の通知
	 *
	 * @param dtoArrayList DTOリスト
	 * @param returnCount リターンカウント
	 */
	void onResults(ArrayList dtoArrayList, int returnCount);
}
