package app.binding

/**
 * クラスタ取得に使う API クライアントを保持する
 */
class ClientBindingCollector(@JvmField val client: Any)
