package app.config

import android.app.Application

/**
 * Hands the application to the view models' request and tracking helpers.
 */
class AppContextProvider(@JvmField val context: Application)
