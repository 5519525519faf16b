package app.log

import java.util.Random

/**
 * スレッドごとの値を保持する。kind 1 はスレッドごとの Random。
 */
class ResultLogger(private val kind: Int) : ThreadLocal<Any>() {
    override fun initialValue(): Any = when (kind) {
        1 -> Random()
        else -> throw IllegalArgumentException("kind=$kind")
    }
}
