package app.hall.clienttop

/**
 * 式場トップ画面から画面へ送る遷移イベント。
 */
sealed class NavigationEvent

/** 電話での問い合わせ（アクセス情報の電話ボタン） */
object PickupArticleHolder : NavigationEvent()
