package net.Zenrorex.dto.hall.weddingClientTop

/**
 * [口コミ詳細 画面] 口コミ一覧：ヘッダー除いて一覧の一要素のアイテム
 */
data class KuchikomiShimidashiItem(
    val kuchikomiBaseInfoId: String,
    val kuchikomiKindIconText: String, //口コミ種別アイコンのテキスト
    val hasRecommendIcon: Boolean, //「このお二人へのおすすめ」アイコンの制御
    val hasOverallSatisfactionHeadline: Boolean, //「総合満足度」の見出しの制御
    val pointAvgNumber: String, //平均点数（点数表記）
    val pointAvgHeart: Float, //口コミの平均点数(ハート数)
    val kuchikomiTypePointList: List<KuchikomiTypePoint>, //口コミの項目ごと点数
    val eventDate: EventDate?, // イベント開催日
    val attendeeNinzu: AttendeeNinzu?, // 参加人数
    val moneyInfo: MoneyInfo?, // ２人の予算等
    val title: String, // 口コミタイトル
    val kuchikomiText: String, // 口コミテキスト（本文）
    val kuchikomiPostPhotoList: List<String>, // 口コミにアップされた画像
    val hasReplyHallIcon: Boolean, // 式場返信アイコンの表示制御
    val confirmedIconResId: Int?, //確認済みアイコンのリソースID
    val nickName: String, //ニックネーム
    val postDate: String, //投稿日
    val pickupFlg: Boolean, //ピックアップの有無
)
