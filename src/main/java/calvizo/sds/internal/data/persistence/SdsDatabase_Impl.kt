/*
 * Supplies the Room database for a single table, "feedback". It builds the SQLite open helper,
 * tracks changes to that table, clears it on request and hands out one shared IdToken bound to
 * this database. createOpenHelper wraps the caller's DatabaseConfiguration in a RoomOpenHelper
 * callback and passes it to the configured factory. The remaining overrides report no type
 * converters for IdToken, no auto-migration specs and no auto-migrations.
 */
package calvizo.sds.internal.data.persistence

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import feedback.IdToken
import remote.BoundsSwitcher
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

internal class SdsDatabase_Impl : SdsDatabase() {
    /**
     * Volatile so that the lock-free read in feedbackDao sees the instance only after it is fully
     * constructed.
     */
    @Volatile
    private var _feedbackDao: IdToken? = null

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, BoundsSwitcher(6, this), "bee527862cb364ed557b21e04df06d38", "ca55f17c84c98b49f581d4cfa5a4aa3e")
        val _helperConfiguration: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build()
        // The !! throws NullPointerException when the configuration carries no open-helper
        // factory.
        return config.sqliteOpenHelperFactory!!.create(_helperConfiguration)
    }

    protected override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        // With empty shadow-table and view maps, only the "feedback" table itself is watched for
        // invalidation.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "feedback")
    }

    public override fun clearAllTables() {
        super.performClear(false, "feedback")
    }

    protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
        // IdToken is registered with an empty list, so no type converters have to be supplied for
        // it.
        _typeConvertersMap.put(IdToken::class.java, Collections.emptyList<Class<*>>())
        return _typeConvertersMap
    }

    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    public override
            fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, @JvmSuppressWildcards AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf<Migration>()
        return _autoMigrations
    }

    override fun feedbackDao(): IdToken {
        if (_feedbackDao != null) {
            return _feedbackDao!!
        } else {
            synchronized(this) {
                // Double-checked locking: re-checking inside the lock stops two threads that both
                // saw null from building two instances.
                if(_feedbackDao == null) {
                    _feedbackDao = IdToken(this)
                }
                return _feedbackDao!!
            }
        }
    }
}
