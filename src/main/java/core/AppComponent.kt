package core

import android.app.Application

/**
 * The application that a repository's request services run in.
 */
class AppComponent(@JvmField val application: Application)
