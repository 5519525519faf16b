package calvizo.sds.internal.data.persistence

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import feedback.IdToken

/**
 * The in-app SDK's database: the opinions (feedback) waiting to be sent.
 */
abstract class SdsDatabase : RoomDatabase() {
    abstract fun feedbackDao(): IdToken

    companion object {
        @Volatile
        private var instance: SdsDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): SdsDatabase =
            instance ?: synchronized(this) {
                // The opinion form stores an opinion from the main thread (its state collector).
                instance ?: Room.databaseBuilder(context.applicationContext, SdsDatabase::class.java, "sds.db")
                    .allowMainThreadQueries().build().also { instance = it }
            }
    }
}
