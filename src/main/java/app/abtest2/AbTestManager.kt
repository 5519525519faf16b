/*
 * Keeps an in-memory map of A/B tests keyed by test id, filled from a JSON list stored in private
 * shared preferences. configure rejects calls made from the application class, reloads the map,
 * then stamps a check time and calls scheduleAbTest when the map is empty or the interval has
 * passed.
 */
package app.abtest2

import android.content.Context
import app.clip.TaggedDelegate
import json.JsonCodec
import net.Zenrorex.activity.hall.LiveDataObserver
import prefs.PrefsHolder
import calvizo.sds.model.AbTestResponse
import preference.AbTestPreferences
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

object AbTestManager {

    /**
     * Shared by both methods; loading only adds or overwrites entries by testId and never removes
     * any.
     */
    @JvmField
    internal val abTests = ConcurrentHashMap<String, AbTestResponse.AbTest>()

    // One day
    @JvmField
    var checkIntervalMillis = 86400000L

    @JvmStatic
    fun configure(context: Context) {
        synchronized(this) {
            // Any frame from the application class, even an indirect one, makes configure throw.
            val stackTraceIterator = Throwable().stackTrace.iterator()
            while (stackTraceIterator.hasNext()) {
                val element = stackTraceIterator.next()
                if (element.className == context.applicationInfo.className) {
                    throw IllegalStateException("Can not call configure from application class.")
                }
            }
            PrefsHolder.initialize(context)
            loadAbTests(context)
            val pref = AbTestPreferences.pref
                ?: context.getSharedPreferences("sds-abtest", Context.MODE_PRIVATE).also { AbTestPreferences.pref = it }
            val checkedTime = pref.getLong("checked_timestamp", 0L)
            val now = System.currentTimeMillis()
            // With the default interval, a stamp 20 hours old skips scheduling unless the map is
            // empty, while a stamp of 0 always schedules.
            if (abTests.size <= 0 || now - checkedTime >= checkIntervalMillis) {
                // The stamp is written before scheduling, so the next due check counts from this
                // moment.
                pref.edit().putLong("checked_timestamp", now).apply()
                val tagged = TaggedDelegate(context = context)
                tagged.scheduleAbTest(checkIntervalMillis, LiveDataObserver(3, context))
            } else {
                Date(checkedTime).toString()
            }
        }
    }

    @JvmStatic
    fun loadAbTests(context: Context) {
        val gson = JsonCodec.gson
        val pref = AbTestPreferences.pref
            ?: context.getSharedPreferences("sds-abtest", Context.MODE_PRIVATE).also { AbTestPreferences.pref = it }
        val ser = JsonCodec.listType(AbTestResponse.AbTest::class.java)
        val abTesting = pref.getString("abtests", null)
        @Suppress("UNCHECKED_CAST")
        val list = JsonCodec.fromJson(abTesting, ser) as List<AbTestResponse.AbTest>?
        list?.let {
            it.forEach {
                if (it.testId != null) {
                    abTests[it.testId!!] = it
                    it.toString()
                }
            }
        }
    }

}
