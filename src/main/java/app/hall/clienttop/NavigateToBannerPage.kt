package app.hall.clienttop

/**
 * バナーをタップした場合のレスポンスオブジェクト
 *
 * @property url 遷移先ページURL
 */
data class NavigateToBannerPage(val url: String)
