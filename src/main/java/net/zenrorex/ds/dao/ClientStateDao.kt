/*
 * Reads client top-state rows through the content provider, maps each cursor row to a
 * ClientStateEntity, and copies the client_top_state table between databases during migration.
 * COLUMNS is the projection shared by the lookup and the copy, and ClientStateMapper needs every
 * column in it.
 */
package net.Zenrorex.ds.dao

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import net.Zenrorex.ds.Loader
import net.Zenrorex.ds.provider.ZexyContentProvider

import app.db.CursorRowFactory
import app.db.ValuesConvertible
import app.db2.BaseDao
import app.entity.ClientStateEntity as ClientState
import app.util2.AppUtils

class ClientStateDao(context: Context) : BaseDao(context), Loader {

    class ClientStateRowMapper : CursorRowFactory {
        override fun createFromCursor(cursor: Cursor): ValuesConvertible {
            return ClientStateMapper.mapCursor(cursor)
        }
    }

    class RowOverLimitException(message: String) : RuntimeException(message)

    override fun migrate(oldDatabase: SQLiteDatabase, newDatabase: SQLiteDatabase) {
        /**
         * ClientStateRowMapper turns each old-database row into an entity through the same mapper
         * used by lookups, so the copy reads exactly the COLUMNS projection.
         */
        AppUtils.copyTable(oldDatabase, newDatabase, ClientStateRowMapper(), "client_top_state", COLUMNS)
    }

    override fun createSchema(database: SQLiteDatabase) {
    }

    fun findByClientCode(clientCd: String): ClientState? {
        val args = arrayOf(
            clientCd
        )
        val whereClause = "client_code=?"
        var cs: ClientState? = null
        // Only the first matching row is used. The result stays null when nothing matches or the
        // query returns no cursor, and use closes the cursor either way.
        resolver.query(ZexyContentProvider.CLIENT_TOP_STATE_URI, COLUMNS, whereClause, args, null)
            ?.use { cursor ->
                cs = if (cursor.moveToFirst()) {
                    ClientStateMapper.mapCursor(cursor)
                } else {
                    null
                }
            }

        return cs
    }

    object ClientStateMapper {
        @JvmStatic
        fun mapCursor(cursor: Cursor): ClientState {
            // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing from
            // the cursor, so COLUMNS must list all four names read here.
            val indexClientCd = cursor.getColumnIndexOrThrow("client_code")
            val clientCd = cursor.getString(indexClientCd)
            val indexUpdatedAt = cursor.getColumnIndexOrThrow("updated_at")
            val updatedAt = cursor.getLong(indexUpdatedAt)
            val indexGoodsId = cursor.getColumnIndexOrThrow("client_top_info")
            // The client_top_info text becomes the entity's second constructor argument.
            val description = cursor.getString(indexGoodsId)
            val p = ClientState(clientCd, description, updatedAt)
            // _id is not a constructor argument, so it is assigned after construction.
            p._id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"))

            return p
        }
    }

    companion object {

        @JvmField
        val COLUMNS = arrayOf(
            "_id", "client_code", "client_top_info", "updated_at"
        )
    }
}
