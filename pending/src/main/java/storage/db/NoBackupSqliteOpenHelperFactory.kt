/*
 * Builds a platform SQLite open helper for a configured database stored in the no-backup
 * directory, and rejects configurations that have no database name.
 */
package storage.db

import android.content.Context
import sqlite.OpenHelper
import sqlite.OpenHelperFactory
import sqlitecallback.OpenHelperCallback
import sqliteconfig.OpenHelperConfiguration
import sqliteimpl.PlatformOpenHelper

/**
 * Creates an [OpenHelper] which uses the 'no backup' directory.
 */
class NoBackupSqliteOpenHelperFactory(
    val context: Context
) : OpenHelperFactory {
    override fun create(
        configuration: OpenHelperConfiguration
    ): OpenHelper {
        val name = configuration.name as String?
        val callback = configuration.callback as OpenHelperCallback
        // A null or empty name is refused before any helper is built. The callback cast on the
        // line above runs first, so a callback of another type fails with ClassCastException
        // before this check.
        if (name.isNullOrEmpty()) {
            throw IllegalArgumentException(
                "Must set a non-null database name to a configuration that uses the no backup directory."
            )
        }
        return PlatformOpenHelper(context, name, callback, true, true)
    }
}
