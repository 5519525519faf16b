package app.callbacks2

import app.callback.ZeroArgCallback
import app.clip.ClipCallback
import app.clip.ClipCallbackHolder
import app.coroutine2.FileSupplier
import app.coroutines.CoroutineBuilders
import app.coroutines.Releasable
import app.datastore.ActiveFileRegistry
import app.dispatch.FwSearchAdapter
import app.dispatch4.ResponseHandler
import app.lambda.StringUtils
import app.util3.AppUtils2
import app.versioning.VersionInfo
import java.io.File
import java.math.BigInteger
import kotlin.jvm.internal.Lambda
import net.Zenrorex.activity.guide.fragment.DandoriFragment

/**
 * switchId selects the branch and payload is cast to the type that branch expects, so a mismatched
 * pair throws ClassCastException on invoke.
 */
class DeferredTaskFunction(val switchId: Int, val payload: Any?) : Lambda<Any?>(0), ZeroArgCallback {

    override fun invoke(): Any? {
        return when (switchId) {
            5 -> {
                (payload as Releasable).release()
                Unit
            }
            4 -> {
                val lock = ActiveFileRegistry.lock
                val file = payload as File
                synchronized(lock) {
                    // Keyed by absolute path, so a relative File naming the same file still
                    // removes the entry.
                    ActiveFileRegistry.paths.remove(file.absolutePath)
                }
                Unit
            }
            3 -> (payload as DandoriFragment).requireActivity().viewModelStore
            2 ->{
                val classReference = payload as ClipCallback
                ClipCallbackHolder(classReference)
            }
            1 -> {
                val version: VersionInfo = payload as VersionInfo
                // Packs major, minor and patch as major << 64 | minor << 32 | patch; 1.2.3 gives
                // 2^64 + 2*2^32 + 3. Ordering holds only while minor and patch fit in 32 bits.
                BigInteger.valueOf(version.major)
                    .shiftLeft(32)
                    .or(BigInteger.valueOf(version.minor))
                    .shiftLeft(32)
                    .or(BigInteger.valueOf(version.patch))
            }

            // A new Job per scope lets each scope be cancelled without affecting others.
            0 -> CoroutineBuilders.scopeOf(AppUtils2.plus(FwSearchAdapter.dispatcher, CoroutineBuilders.newJob()).plus(
                (payload as ResponseHandler).contextElement))
            else -> {
                val file = (payload as FileSupplier).invoke() as File
                // Only the text after the last '.' is compared, so "a.b.preferences_pb" passes and
                // "prefs.pb" fails.
                if (StringUtils.substringAfterLast('.', file.name, "") != "preferences_pb") {
                    error("File extension for file: $file does not match required extension for Preferences file: preferences_pb")
                }
                file.absoluteFile
            }
        }
    }
}
