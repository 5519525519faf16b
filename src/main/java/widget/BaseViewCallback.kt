package widget

/**
 * 画面を閉じるときに、画面から呼ばれる処理。
 */
interface BaseViewCallback {
    /** 読み込み中のリクエストを取り消す */
    fun cancelPendingRequests()

    /** 画面を閉じる */
    fun onClose()
}
