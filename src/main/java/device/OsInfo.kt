package device

import android.os.Build

object OsInfo {
    @JvmStatic
    val osVersion: String get() = Build.VERSION.RELEASE

    /** The API level of the running release, e.g. "34". */
    @JvmStatic
    val osReleaseVersion: String get() = Build.VERSION.SDK_INT.toString()
}
