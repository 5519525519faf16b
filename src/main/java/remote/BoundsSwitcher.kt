/*
 * Room open-helper delegate for a database with one feedback table. It creates that table and
 * Room's master table, and drops only the feedback table. Every schema check passes. Room calls
 * createAllTables when it builds the database and dropAllTables when it throws the tables away.
 */
package remote

import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The schema of the in-app SDK's database (SdsDatabase_Impl): one feedback table.
 */
class BoundsSwitcher(version: Int, database: RoomDatabase) : RoomOpenHelper.Delegate(version) {
    override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `feedback` (`opinion` TEXT, `rate` INTEGER, `ext` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bee527862cb364ed557b21e04df06d38')")
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `feedback`")
    }

    override fun onCreate(db: SupportSQLiteDatabase) {
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
    }

    /**
     * Always valid, so an existing database opens without its columns being compared.
     */
    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult =
        RoomOpenHelper.ValidationResult(true, null)
}
