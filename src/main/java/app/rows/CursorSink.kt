package app.rows

/**
 * 行データの書き出し先
 */
interface CursorSink
