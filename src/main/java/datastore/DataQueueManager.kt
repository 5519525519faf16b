/*
 * Serves bookmark reads and deletes, network request submission and a per-name cache of DataQueue
 * objects, each backed by the one store field whose type the chosen constructor fixes. Every
 * method casts store to the type it needs, so calling a method on an instance built with another
 * type throws ClassCastException. getDataQueue relies on the companion's getDatabaseFile to
 * resolve a database path, which first moves a file from the cache directory when only that copy
 * exists.
 */
package datastore

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import appcontext.AppContextHolder
import services.DeviceInfoService as CacheDirProvider
import app.db2.ZexyDatabaseHelper
import app.util4.AppHelpers
import java.io.File
import java.util.HashMap
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import net.Zenrorex.ZexyApplication
import net.Zenrorex.dto.bookmark.MemberClientBookmarkDto
import net.Zenrorex.ds.provider.ZexyContentProvider
import app.support.ClientSearchCounter
import sender.SendTask
import services.DataQueue
import android.util.Log
import services.ResultCallback
import services.ServiceHolder

class DataQueueManager{
    // Holds a database helper, a DataQueue map, an executor or an LRU map, depending on the constructor.
    @JvmField
    val store:Any

    /**
     * Type 1 builds the helper with 17 and every other value with 14; both numbers go to
     * ZexyDatabaseHelper as given.
     */
    constructor(application:ZexyApplication,type:Int){
        when(type) {
            1->store=ZexyDatabaseHelper(application, 17)
            else->store = ZexyDatabaseHelper(application, 14)
        }
    }

    /**
     * Type 3 suits getDataQueue, type 4 suits sendRequest; any other value gives an
     * insertion-ordered LinkedHashMap with capacity 5 and load factor 1.
     */
    constructor(type:Int){
        when(type){
            3->store=HashMap<String, DataQueue?>()
            // No core threads, at most 32, idle ones end after 60 seconds; a SynchronousQueue
            // holds no tasks, so a submit while all 32 are busy is rejected and sendRequest
            // reports null.
            4->store=ThreadPoolExecutor(0, 32, 60L, TimeUnit.SECONDS, SynchronousQueue())
            else->store=LinkedHashMap<Any, Any>(5, 1f, false)
        }
    }

    /**
     * Submits the request to the executor; reports a null result when offline or when submitting fails.
     */
    fun sendRequest(counter:ClientSearchCounter, callback: ResultCallback){
        // Without a ConnectivityManager the check is skipped and the request is still submitted;
        // no active network or no capabilities counts as offline.
        val connectivityManager: ConnectivityManager? = AppContextHolder.connectivityManager
        if (connectivityManager != null) {
            val activeNetwork: Network? = connectivityManager.activeNetwork
            val networkCapabilities: NetworkCapabilities? =
                if (activeNetwork != null) connectivityManager.getNetworkCapabilities(activeNetwork) else null
            val hasCapability =
                networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
            if (!hasCapability) {
                Log.w(TAG, "The Android device is offline.")
                callback.onResult(null)
                return
            }
        } else {
            Log.d(TAG, "ConnectivityManager instance is null. Unable to the check the network condition.")
        }

        // The callback gets null here only on failure, whether a bad cast or a rejection;
        // otherwise it is handed to SendTask.
        try {
            (store as ThreadPoolExecutor).submit(SendTask(this,counter, callback))
        } catch (e:Exception) {
            Log.e(TAG, "Failed to send request for (" + counter.url + ") [" + (if (e.localizedMessage != null) e.localizedMessage else e.message) + "]")
            callback.onResult(null)
        }
    }

    /**
     * Deletes the rows of the given client from the related table and the bookmark table.
     */
    fun deleteBookmark(dto: MemberClientBookmarkDto){
        val next = store as ZexyDatabaseHelper

        // BOOKMARK_LOCK is taken outside RELATED_CLIENT_LOCK, and related-client rows are deleted
        // before the bookmark row; the first delete goes through the context's resolver and the
        // second through the helper's resolver.
        synchronized(ZexyDatabaseHelper.BOOKMARK_LOCK) {
            val contentResolver: ContentResolver = next.context.contentResolver
            val clientCd = dto.clientCd
            synchronized(ZexyDatabaseHelper.RELATED_CLIENT_LOCK) {
                contentResolver.delete(
                    ZexyContentProvider.RELATED_CLIENT_URI,
                    "client_cd=?",
                    arrayOf(clientCd)
                )
            }
            next.resolver.delete(
                ZexyContentProvider.BOOKMARK_URI,
                "client_cd=?",
                arrayOf(dto.clientCd)
            )
        }
    }

    /**
     * Returns the first row for the client code, or null when there is none; a null cursor makes
     * the !! throw, and the finally block closes any cursor that was opened, even if conversion
     * throws.
     */
    fun getBookmark(cc:String?):MemberClientBookmarkDto?{
        var cursor: Cursor? = null
        return try {
            val store = store as ZexyDatabaseHelper
            cursor = store.resolver.query(
                ZexyContentProvider.BOOKMARK_URI, ZexyDatabaseHelper.BOOKMARK_COLUMNS,"client_cd=?",arrayOf(cc),null
            )

            if (cursor!!.moveToFirst()) {
                ZexyDatabaseHelper.toBookmark(cursor)
            } else {
                null
            }
        } finally {
            cursor?.close()
        }
    }

    fun getDataQueue(dataName:String?): DataQueue? {
        // A null or blank name returns null and caches nothing.
        if (AppHelpers.isNullOrBlank(dataName)) {
            Log.e(TAG, "Failed to create DataQueue, database name is null")
            return null
        }

        var dataQueue = synchronized(this) { (store as HashMap<String?, DataQueue?>).get(dataName) }
        if (dataQueue == null) {
            synchronized(this) { // DCL
                // The lookup is repeated under the lock because another thread may have stored a
                // queue for the same name between the two blocks, so each name maps to one
                // DataQueue.
                dataQueue = (store as HashMap<String?, DataQueue?>).get(dataName)
                if (dataQueue == null) {
                    val dbFile: File? = getDatabaseFile(dataName)
                    if (dbFile == null) {
                        Log.e(TAG, String.format("Failed to create DataQueue for database (%s).", dataName))
                        // Returning here caches nothing, so a later call tries again.
                        return null
                    }
                    dataQueue = DataQueue(dataName, dbFile.getPath())
                    (store as HashMap<String?, DataQueue?>).put(dataName, dataQueue)
                }
            }
        }

        return dataQueue
    }

    companion object {
        private const val TAG = "DataQueueManager"

        /**
         * Retrieves file of given database name.
         */
        @JvmStatic
        fun getDatabaseFile(dbName: String?): File? {
            val service = ServiceHolder.provider

            val context: Context? = AppContextHolder.instance.getContext()
            if (context == null) {
                // A null context gives null before the name is filtered, so a null name reaches
                // the !! only when a context exists.
                Log.d(TAG, String.format("Failed to create DataQueue for database (%s), the ApplicationContext is null",
                    dbName
                ))
                return null
            }

            // Strip relative path parts from the database name.
            val filteredDatabaseFileName = if(dbName!!.isBlank())
            // A blank name is used unchanged; a null name throws at the !!.
            dbName else Pattern.compile("\\.[/\\\\]").matcher(
                dbName
            ).replaceAll("\\.").let {
                // For "a/../b.db" the first step gives "a/..b.db", this step gives "a_b.db" and
                // the last step removes any remaining slash.
                Pattern.compile("[/\\\\](\\.{2,})").matcher(it).replaceAll("_")
            }.let {
                Pattern.compile("/").matcher(it).replaceAll("")
            }

            val databaseFile = context.getDatabasePath(filteredDatabaseFileName)
            // Only a missing database file is looked up in the cache directory and moved; a failed
            // copy removes its partial file and gives null, otherwise the path is returned.
            if (!databaseFile.exists()) {
                try {
                    val ci = service.a
                    // A member of the service that is not a CacheDirProvider throws
                    // ClassCastException, which the catch below handles like a failed copy.
                    val cacheDir = (ci as CacheDirProvider).getCacheDirectory()
                    if (cacheDir != null) {
                        val cacheFile: File = File(cacheDir, filteredDatabaseFileName)
                        if (cacheFile.exists()) {
                            // The copy overwrites any file at the target; the cache file is
                            // deleted afterwards and its delete result is ignored.
                            cacheFile.copyTo(databaseFile, true)
                            cacheFile.delete()
                            Log.d(TAG, String.format("Successfully moved DataQueue for database (%s) from cache directory to database directory",
                                dbName))
                        }
                    }
                } catch (e: Exception) {
                    Log.d(TAG, String.format("Failed to move DataQueue for database (%s) from cache directory to database directory",
                        dbName))
                    // When delete returns false, for example because nothing was written, control
                    // falls through and the path is returned anyway.
                    if (databaseFile.delete()) return null
                }
            }
            return databaseFile
        }
    }
}
