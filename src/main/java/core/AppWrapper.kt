package core

import android.app.Application

/**
 * Holds the application a request is sent with (kind 27: the melroza tag master).
 */
class AppWrapper(val kind: Int, val application: Application)
