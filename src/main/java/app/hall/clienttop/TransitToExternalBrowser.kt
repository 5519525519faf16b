package app.hall.clienttop

/**
 * 外部ページ（ブラウザもしくは他アプリ）へ遷移向けのレスポンスオブジェクト
 *
 * @property url 遷移先URL
 */
data class TransitToExternalBrowser(val url: String) : NavigationEvent()
