package app

/**
 * The application id and version name the in-app SDK sends; PrefsHolder.initialize sets them.
 */
object AppUtils {
    @JvmStatic
    var id: String = ""

    @JvmStatic
    var versionName: String? = null

    @JvmStatic
    var versionCode: Long? = null
}
