package app.measurement

/**
 * 旧形式（v4）の計測キャッシュのデータベース名。移行時にキャッシュフォルダから削除する。
 */
object LegacyDatabaseNames {
    @JvmField
    val names: ArrayList<String> = arrayListOf(
        "ADBMobileDataCache.sqlite",
        "ADBMobile3rdPartyDataCache.sqlite",
        "ADBMobileTimedActionsCache.sqlite",
    )
}
