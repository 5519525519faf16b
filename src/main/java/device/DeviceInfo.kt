package device

import android.os.Build
import java.io.File
import java.util.Locale

/**
 * The device facts the in-app SDK sends; PrefsHolder.initialize sets the id.
 */
object DeviceInfo {
    @JvmStatic
    var id: String = ""

    @JvmStatic
    val modelName: String get() = Build.MODEL

    @JvmStatic
    val deviceName: String get() = Build.DEVICE

    /** The access log's browser field: the OS and its release. */
    @JvmStatic
    val browser: String get() = "Android " + Build.VERSION.RELEASE

    @JvmStatic
    val locale: Locale get() = Locale.getDefault()

    /** "1" when an su binary is found, else "0". */
    @JvmStatic
    val rooted: String
        get() = if (listOf("/system/bin/su", "/system/xbin/su", "/sbin/su").any { File(it).exists() }) "1" else "0"
}
