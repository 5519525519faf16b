package app.system

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Binder
import android.os.Build
import androidx.media3.common.b_2
import app.client.ClientUtils
import app.db2.ZexyDatabaseHelper
import app.display.AspectMath
import app.dispatch2.DispatchRunnable
import app.dispatch2.Initializer
import app.dispatch2.NamedThreadFactory
import app.support.SupportFlags
import app.util3.AppUtils
import net.Zenrorex.dto.hall.HanDto
import net.Zenrorex.preference.EncryptionHallPreference
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

public class ContextHelper(val context: Context) : Initializer {

    // Variants 5 and 6 keep the given context, all others use the application context.
    constructor(context: Context, priority: Int) : this((if (priority != 5 && priority != 6) context.applicationContext else context))

    @Throws(PackageManager.NameNotFoundException::class)
    fun getApplicationInfo2(flag: Int, packageName: String): ApplicationInfo {
        return context.packageManager.getApplicationInfo(packageName, flag)
    }

    override fun initialize(callback: AppUtils) {
        val threadfactory = NamedThreadFactory("EmojiCompatInitializer", 0)
        // With a core size of 0 and an unbounded queue, at most one worker thread exists, so
        // queued tasks run one at a time and an idle worker ends after 15 seconds.
        val ekkshop = ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, LinkedBlockingDeque(), threadfactory)
        ekkshop.allowCoreThreadTimeOut(true)
        ekkshop.execute(DispatchRunnable(this, callback, ekkshop, 0))
    }

    fun findHanDto(storedValue: String): HanDto? {
        val hanDto = ZexyDatabaseHelper(context, 13).findHan(storedValue)
        // Null is returned both when no row is found and when its hanCd is blank, so a non-null
        // result always carries a non-blank code.
        if (hanDto != null && !AppUtils.isBlank(hanDto.hanCd)) {
            return hanDto
        }
        return null
    }

    companion object {
        @JvmStatic
        fun getImageSupportFlags(f: b_2): Int {
            val cc = f.n
            if (cc != null && ClientUtils.isImageType(cc)) {
                val sampleMimeType = f.n
                val avif = AspectMath.LABEL
                when (sampleMimeType) {
                    "image/avif" -> {
                        // AVIF gets flag 4 only from API 34; on older releases it falls through to
                        // flag 1 like any other image type.
                        if (Build.VERSION.SDK_INT >= 34) {
                            return SupportFlags.flags(4, 0, 0, 0)
                        }
                    }
                    "image/heic", "image/heif", "image/jpeg", "image/webp", "image/bmp", "image/png" -> {
                        return SupportFlags.flags(4, 0, 0, 0)
                    }
                }
                // Image MIME types not listed above get 1; a null or non-image MIME type gets 0.
                return SupportFlags.flags(1, 0, 0, 0)
            } else {
                return SupportFlags.flags(0, 0, 0, 0)
            }
        }
    }

    fun getStoredValue(): String? {
        val enc = EncryptionHallPreference(context, 1)
        return enc.getCurrentHanCd()
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageInfo2(flag: Int, packageName: String): PackageInfo {
        return context.packageManager.getPackageInfo(packageName, flag)
    }

    val isCallerInstantApp: Boolean
        get() {
            // A call from this app's own uid is checked against this app; any other caller is
            // looked up by its uid.
            if (Binder.getCallingUid() == android.os.Process.myUid()) {
                return InstantAppChecker.isInstantApp(context)
            }
            // getNameForUid returns null for an unknown uid, which is reported as not an instant
            // app.
            val instantAppPackageName = context.packageManager.getNameForUid(
                Binder.getCallingUid()
            ) ?: return false
            return context.packageManager.isInstantApp(instantAppPackageName)
        }
}
