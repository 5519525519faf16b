package device

import android.os.Build

object OsInfo {
    @JvmStatic
    val osVersion: String get() = Build.VERSION.RELEASE
}
