/*
 * Wraps a Context for package-manager lookups, for reading a stored hanCd and looking up a HanDto,
 * and for checking whether the binder caller is an instant app. The companion rates image formats
 * as media3 renderer capabilities.
 */
package app.system

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Binder
import android.os.Build
import app.db2.ZexyDatabaseHelper
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.RendererCapabilities
import app.util3.AppUtils
import com.google.android.gms.common.wrappers.InstantApps
import net.Zenrorex.dto.hall.HanDto
import net.Zenrorex.preference.EncryptionHallPreference

public class ContextHelper(val context: Context) {

    // Variants 5 and 6 keep the given context, all others use the application context.
    constructor(context: Context, priority: Int) : this((if (priority != 5 && priority != 6) context.applicationContext else context))

    @Throws(PackageManager.NameNotFoundException::class)
    fun getApplicationInfo2(flag: Int, packageName: String): ApplicationInfo {
        return context.packageManager.getApplicationInfo(packageName, flag)
    }

    fun findHanDto(storedValue: String): HanDto? {
        // A found record whose hanCd is blank by AppUtils.isBlank counts as none, so callers only
        // get a HanDto with a non-blank code.
        val hanDto = ZexyDatabaseHelper(context, 13).findHan(storedValue)
        if (hanDto != null && !AppUtils.isBlank(hanDto.hanCd)) {
            return hanDto
        }
        return null
    }

    companion object {
        @JvmStatic
        fun getImageSupportFlags(f: Format): Int {
            // A missing or non-image MIME type gets 0. An image type gets 4 if listed below and 1
            // otherwise, so image/gif gets 1. image/avif gets 4 only on API 34 and later, and 1
            // below that.
            val cc = f.sampleMimeType
            if (cc != null && MimeTypes.isImage(cc)) {
                val sampleMimeType = f.sampleMimeType
                when (sampleMimeType) {
                    "image/avif" -> {
                        if (Build.VERSION.SDK_INT >= 34) {
                            return RendererCapabilities.create(4, 0, 0, 0)
                        }
                    }
                    "image/heic", "image/heif", "image/jpeg", "image/webp", "image/bmp", "image/png" -> {
                        return RendererCapabilities.create(4, 0, 0, 0)
                    }
                }
                return RendererCapabilities.create(1, 0, 0, 0)
            } else {
                return RendererCapabilities.create(0, 0, 0, 0)
            }
        }
    }

    fun getStoredValue(): String? {
        val enc = EncryptionHallPreference(context, 1)
        return enc.getCurrentHanCd()
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageInfo2(flag: Int, packageName: String): PackageInfo {
        // Uses the same flag-first order as getApplicationInfo2.
        return context.packageManager.getPackageInfo(packageName, flag)
    }

    val isCallerInstantApp: Boolean
        get() {
            // A call from this app's own uid is judged from the context; for another caller, the
            // name of the calling uid is checked, and a uid with no name gives false.
            if (Binder.getCallingUid() == android.os.Process.myUid()) {
                return InstantApps.isInstantApp(context)
            }
            val instantAppPackageName = context.packageManager.getNameForUid(
                Binder.getCallingUid()
            ) ?: return false
            return context.packageManager.isInstantApp(instantAppPackageName)
        }
}
