package net.Zenrorex.preference

import android.content.Context

/**
 * Keeps one instance of T for the process, built on first use by [creator] from the caller's
 * application context. The creator's second argument, of type B, is left at its default.
 */
open class SingletonHolder<T, A : Context, B>(private val creator: (A) -> T) {

    @Volatile
    private var instance: T? = null

    fun getInstance(context: A): T =
        instance ?: synchronized(this) {
            @Suppress("UNCHECKED_CAST")
            instance ?: creator(context.applicationContext as A).also { instance = it }
        }
}
