/*
 * Implements Callable by switching on kind, casting target to the type that case expects and
 * returning the result of one call or property read on it. The caller must pair each kind with a
 * target of the matching type, otherwise the cast throws.
 */
package com.google.firebase.crashlytics.internal.common

import android.content.res.AssetFileDescriptor
import cache.CachedValue
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.installations.FirebaseInstallationsException
import com.google.firebase.remoteconfig.internal.ConfigStorageClient
import decoding.StreamDecoder
import java.io.ByteArrayInputStream
import java.io.IOException
import java.util.concurrent.Callable

/**
 * Runs one of several small tasks, selected by [kind], on [target].
 */
@Suppress("UNUSED")
class DispatchCallable(@JvmField val kind: Int, @JvmField val target: Any?) : Callable<Any?> {
    @Throws(FirebaseInstallationsException::class, IOException::class)
    override fun call(): Any? = when (kind) {
        0 -> CrashlyticsCore.b(target as CrashlyticsCore?)
        1 -> FirebaseInstallations.a(target as FirebaseInstallations?)
        2 -> (target as ConfigStorageClient).read()
        3 -> StreamDecoder.decode(target as ByteArrayInputStream?, null)
        4 -> (target as CachedValue).value
        else -> target as AssetFileDescriptor?
    }
}
