package dialog;

import net.Zenrorex.fragment.dialog.CommonDialogFragment;

/**
 * Dialogのクリック処理を返すコールバック
 */
public interface CommonDialogCallback {

    /**
     * ダイアログのボタンが押された際に呼ばれます
     *
     * @param requestCode リクエストコード
     * @param fragment    {@link CommonDialogFragment}
     * @param button      ボタンの種別
     * @param indexes     選択肢のインデックス。複数選択または単一選択で肯定ボタンが押されたときのみ有効です
     */
    void onDialogButton(int requestCode, CommonDialogFragment fragment, int button, int[] indexes);

    /**
     * ダイアログがキャンセルされた場合に呼ばれます
     *
     * @param requestCode リクエストコード
     * @param fragment    {@link CommonDialogFragment}
     */
    void onDialogCancel(int requestCode, CommonDialogFragment fragment);

}
