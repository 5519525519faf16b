package app.core

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import callback.CallbackHolder
import check.VersionCheck
import client.RankingClient
import com.google.android.gms.internal.measurement.i4_2
import com.google.android.gms.internal.measurement.o4_2
import dialog.VersionDismissListener
import dialog.VersionOkListener
import handler.ClickHandler
import io.MirerioRsState
import java.io.File
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.ArrayDeque
import java.util.Collections
import java.util.Date
import java.util.Formatter
import java.util.IdentityHashMap
import java.util.Objects
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import net.Zenrorex.R
import net.Zenrorex.ZexyApplication
import net.Zenrorex.activity.feed.fragment.ArticleFwSearchResultFragment
import net.Zenrorex.activity.feed.fragment.FeedFwSearchFragment
import net.Zenrorex.data.datasource.remote.api.search.entity.SearchTodofukenRankingResults
import net.Zenrorex.ds.provider.ZexyContentProvider
import net.Zenrorex.dto.other.NewsDto
import net.Zenrorex.preference.PreferenceStore
import org.json.JSONObject
import product.AvailableProductSet
import product.BlogProduct
import product.ExperienceProduct
import product.FairProduct
import product.MovieProduct
import calvizo.core.exception.R2SystemException
import calvizo.sds.notification.SDSDialogFragment
import calvizo.sds.util.NotificationUtil
import ranking.RankedClient
import ranking.TodofukenRanking
import region.Area
import region.Han
import region.Todofuken
import store.ProviderAccess
import tag.KimeteTagItem
import app.feed4.SettingsState
import app.feed4.VersionCancelListener

/**
 * One class serves many unrelated roles, chosen by kind. Each constructor fixes kind and decides
 * what sr and cfg hold. Every method casts them to the types its own constructor stored, so
 * calling a method on an instance built by another constructor fails with ClassCastException.
 */
open class AppController : k2.l_2, NotificationUtil.OnNotificationListener, r4.b_2, d8.b_2, yc.d_2 {

    @JvmField
    var sr: Any? = null

    @JvmField
    val kind: Int

    @JvmField
    var cfg: Any? = null

    /** The activity that shows this controller's dialogs (the context constructor's kind 22). */
    val owner: android.app.Activity
        get() = sr as android.app.Activity

    constructor(kind: Int, sr: Any?, cfg: Any?) {
        this.kind = kind
        this.sr = sr
        this.cfg = cfg
    }

    /**
     * Kind 5 reaches the fragment through the wrapped AppController's sr, and other kinds through
     * CallbackHolder.target. A null fragment leaves the overlay as it is.
     */
    fun hideResults() {
        when (kind) {
            5 -> {
                val fragment = (sr as AppController).sr as FeedFwSearchFragment?
                if (fragment != null) {
                    fragment.overlayView.visibility = View.GONE
                }
            }
            else -> {
                val fragment = (sr as CallbackHolder).target as ArticleFwSearchResultFragment?
                if (fragment != null) {
                    fragment.overlayView.visibility = View.GONE
                }
            }
        }
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            13 -> {
                sr = SparseIntArray()
                cfg = SparseIntArray()
            }
            15 -> {
                sr = k.j_2(0)
                cfg = k.g_2()
            }
            else -> {
                cfg = HashMap<Any?, Any?>()
                // Construction fails outright when the named collection is unavailable, so this
                // constructor never leaves sr null.
                sr = (z6.m_2.a.d as r9.w_2).i("ADBUserProfile")
                if (sr == null) {
                    throw g7.a_2("Failed to create a NamedCollection service with the collection name [ADBUserProfile]")
                }
            }
        }
    }

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(rankingResults: SearchTodofukenRankingResults?, searchedTodofukenAreaList: List<*>) {
        kind = 2
        sr = rankingResults
        cfg = searchedTodofukenAreaList
    }

    constructor(context: Context) {
        kind = 22
        sr = context
        cfg = CallbackHolder(context)
    }

    /**
     * Coefficients run from the highest power down, which is why coefficientAt reads from the end.
     * Leading zeros are stripped so that only the zero polynomial starts with 0, which isZero
     * relies on. Example: [0, 0, 3, 1] becomes [3, 1], and [0, 0] becomes [0]. Empty input throws.
     */
    constructor(galoisField: ic.a_2, coefficients: IntArray) {
        kind = 21
        if (coefficients.isEmpty()) {
            throw IllegalArgumentException()
        }
        sr = galoisField
        val length = coefficients.size
        // Starts at 1 because index 0 is already known to be zero here.
        var firstNonZero = 1
        if (length > 1 && coefficients[0] == 0) {
            // Strip leading zero coefficients
            while (firstNonZero < length && coefficients[firstNonZero] == 0) {
                firstNonZero++
            }
            if (firstNonZero == length) {
                cfg = intArrayOf(0)
            } else {
                val trimmed = IntArray(length - firstNonZero)
                System.arraycopy(coefficients, firstNonZero, trimmed, 0, trimmed.size)
                cfg = trimmed
            }
        } else {
            cfg = coefficients
        }
    }

    constructor(activity: AppCompatActivity) {
        kind = 17
        sr = activity
        cfg = activity
    }

    /**
     * One slot per image row from h to i inclusive, so h 10 and i 20 give 11 slots.
     */
    constructor(resultColumn: hc.b_2) {
        kind = 16
        sr = hc.b_2(resultColumn)
        cfg = arrayOfNulls<h4.p1_2>(resultColumn.i - resultColumn.h + 1)
    }

    constructor(store: i4.x_2) {
        kind = 19
        sr = store
        cfg = Collections.newSetFromMap(IdentityHashMap<Any?, Boolean>())
    }

    /**
     * The lock file sits beside the given path with ".lck" appended. cfg stays null until lockFile
     * opens it.
     */
    constructor(path: String) {
        kind = 26
        sr = path + ".lck"
    }

    constructor(config: i4.w_2) {
        kind = 25
        sr = AtomicInteger(0)
        cfg = AtomicBoolean(false)
    }

    constructor(processor: j5.d_2, workTaskExecutor: a5.d0_2) {
        kind = 28
        sr = processor
        cfg = workTaskExecutor
    }

    constructor(owner: i4.t_2, actual: r4.b_2) {
        kind = 18
        cfg = owner
        sr = actual
    }

    constructor(tokens: j5.j_2) {
        kind = 27
        sr = tokens
        cfg = Any()
    }

    constructor(owner: ed.e_2) {
        kind = 3
        sr = ArrayList<Any?>()
        cfg = owner
    }

    constructor(boundsCallback: h4.q1_2) {
        kind = 14
        sr = boundsCallback
        val boundFlags = h4.p1_2()
        boundFlags.b = 0
        cfg = boundFlags
    }

    /**
     * The shared editable factory is created once, under e1.c_2.a with a double check. b is set
     * only after the class lookup has been tried.
     */
    constructor(editText: EditText) {
        kind = 0
        sr = editText
        val watcher = e1.l_2(editText)
        cfg = watcher
        // The watcher is attached before the factory is installed.
        editText.addTextChangedListener(watcher)
        if (e1.c_2.b == null) {
            synchronized(e1.c_2.a) {
                if (e1.c_2.b == null) {
                    val factory = e1.c_2()
                    try {
                        e1.c_2.c = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher", false,
                            e1.c_2::class.java.classLoader
                        )
                    } catch (e: Throwable) {
                        // The watcher class stays unset when it cannot be loaded
                    }
                    e1.c_2.b = factory
                }
            }
        }
        editText.setEditableFactory(e1.c_2.b)
    }

    constructor(listener: jp.co.prilelor.ridsso.view.addaccount.e_2, uri: Uri) {
        kind = 29
        cfg = listener
        sr = uri
    }

    constructor(cardView: CardView) {
        kind = 23
        cfg = cardView
    }

    companion object {
        @JvmField
        var tmpState: MirerioRsState? = null

        @JvmField
        var currentState: MirerioRsState? = null

        /**
         * For groupSize 1 or more this is count divided by groupSize, rounded down: 7 items in
         * groups of 3 give 2. The else-if branch and the final adjustment only matter when
         * groupSize is below 1.
         */
        @JvmStatic
        fun countGroups(count: Int, groupSize: Int): Int {
            var position = 0
            var groups = 0
            for (index in 0 until count) {
                if (++position == groupSize) {
                    groups++
                    position = 0
                } else if (position > groupSize) {
                    groups++
                    position = 1
                }
            }
            return if (position + 1 > groupSize) groups + 1 else groups
        }
    }

    /**
     * Cached in currentState after the first read. A stored name that is not a MirerioRsState
     * constant makes valueOf throw IllegalArgumentException.
     */
    fun getState(): MirerioRsState {
        if (currentState == null) {
            val context = sr as Context
            // The preferences handle is created once, from the first caller's context, and then
            // shared by all instances.
            if (c6.g_2.a_4 == null) {
                c6.g_2.a_4 = context.getSharedPreferences("mirerio_rs", Context.MODE_PRIVATE)
            }
            val prefs = c6.g_2.a_4 as SharedPreferences
            val name = prefs.getString("new_state", "NONE") as String
            currentState = MirerioRsState.valueOf(name)
        }
        return currentState as MirerioRsState
    }

    /**
     * The previous state is kept in tmpState so commitState can return to it. commit() writes
     * synchronously, so the value is stored before the listener hears of the change.
     */
    fun setState(newState: MirerioRsState) {
        val previousState = currentState
        tmpState = previousState
        currentState = newState
        Objects.toString(previousState)
        newState.toString()
        val context = sr as Context
        if (c6.g_2.a_4 == null) {
            c6.g_2.a_4 = context.getSharedPreferences("mirerio_rs", Context.MODE_PRIVATE)
        }
        val prefs = c6.g_2.a_4 as SharedPreferences
        val editor = prefs.edit()
        editor.putString("new_state", newState.name)
        editor.commit()
        (cfg as CallbackHolder).onStateChanged(newState)
    }

    /**
     * Switches back to the state remembered by the last setState and then forgets it. A second
     * call does nothing until setState runs again.
     */
    fun commitState() {
        val pending = tmpState
        if (pending != null) {
            Objects.toString(currentState)
            pending.toString()
            currentState = pending
            tmpState = null
            val context = sr as Context
            if (c6.g_2.a_4 == null) {
                c6.g_2.a_4 = context.getSharedPreferences("mirerio_rs", Context.MODE_PRIVATE)
            }
            val prefs = c6.g_2.a_4 as SharedPreferences
            val editor = prefs.edit()
            editor.putString("new_state", pending.name)
            editor.commit()
            (cfg as CallbackHolder).onStateChanged(pending)
        }
    }

    /**
     * One-time migration of the integer key "state". Any value other than the marker 999 is read
     * as an index into MirerioRsState.values(), which throws if out of range, and then the marker is
     * written so later runs skip this step. An absent key reads as 0.
     */
    fun restoreState() {
        val context = sr as Context
        if (c6.g_2.a_4 == null) {
            c6.g_2.a_4 = context.getSharedPreferences("mirerio_rs", Context.MODE_PRIVATE)
        }
        val prefs = c6.g_2.a_4 as SharedPreferences
        val id = prefs.getInt("state", 0)

        if (999 != id) {
            MirerioRsState.values()[id].name
            if (c6.g_2.a_4 == null) {
                c6.g_2.a_4 = context.getSharedPreferences("mirerio_rs", Context.MODE_PRIVATE)
            }
            val editor = (c6.g_2.a_4 as SharedPreferences).edit()
            editor.putInt("state", 999)
            editor.commit()
        }
        val state = getState()
        currentState = state
        state.toString()
    }

    fun clear2() {
        (sr as SparseIntArray).clear()
    }

    fun isZero(): Boolean {
        return (cfg as IntArray)[0] == 0
    }

    /**
     * commit() is used rather than apply() because apply writes asynchronously and the process is
     * killed two lines later.
     */
    fun terminateApp() {
        val activity = sr as AppCompatActivity
        val currentTimeMillis = System.currentTimeMillis()
        var prefs = a.a_2.d
        if (prefs == null) {
            prefs = activity.getSharedPreferences("sds", Context.MODE_PRIVATE)
            a.a_2.d = prefs
        }
        prefs.edit().putLong("sds_termination_time", currentTimeMillis).commit()

        activity.moveTaskToBack(true)

        android.os.Process.killProcess(android.os.Process.myPid())
    }

    /**
     * Stores the profile map as JSON in the named collection.
     */
    fun persistProfile(): Boolean {
        // Returns false without throwing when there is no collection or when building or storing
        // the JSON fails.
        val collection = sr as y6.e_2? ?: return false
        return try {
            val json = JSONObject(cfg as HashMap<*, *>).toString()
            collection.i("user_profile", json)
            z6.g_2.c("Profile Data is persisted : %s", json)
            true
        } catch (ex: Exception) {
            z6.g_2.b("Profile Data is not persisted : %s", ex)
            false
        }
    }

    /**
     * MATCH_DEFAULT_ONLY limits the query to activities that accept CATEGORY_DEFAULT, which an
     * implicit startActivity requires.
     */
    fun canHandleIntent(intent: Intent): Boolean {
        return (sr as AppCompatActivity).packageManager
            .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size > 0
    }

    /**
     * Succeeds, and counts one holder, only while the flag in cfg is false. Each true result must
     * be matched by exactly one raise.
     */
    fun lock(): Boolean {
        synchronized(this) {
            if (!(cfg as AtomicBoolean).get()) {
                (sr as AtomicInteger).incrementAndGet()
                return true
            }
        }
        return false
    }

    /**
     * Below zero means raise ran more often than a successful lock. The counter stays decremented
     * when this throws.
     */
    fun raise() {
        synchronized(this) {
            (sr as AtomicInteger).decrementAndGet()
            if ((sr as AtomicInteger).get() < 0) {
                throw IllegalStateException("Unbalanced call to unblock() detected.")
            }
        }
    }

    /**
     * The zero polynomial [0] has degree 0, the same as a non-zero constant.
     */
    fun degree(): Int {
        return (cfg as IntArray).size - 1
    }

    fun coefficientAt(exp: Int): Int {
        val coeffs = cfg as IntArray
        return coeffs[coeffs.size - 1 - exp]
    }

    /**
     * Scalar 1 returns this same instance, so the result shares its coefficient array.
     */
    fun multiplyBy(scalar: Int): AppController {
        val coefficients = cfg as IntArray
        val galoisField = sr as ic.a_2
        if (scalar == 0) {
            return galoisField.c
        }
        if (scalar == 1) {
            return this
        }
        val size = coefficients.size
        val product = IntArray(size)
        for (index in 0 until size) {
            product[index] = galoisField.c(coefficients[index], scalar)
        }
        return AppController(galoisField, product)
    }

    /**
     * Term i of this and term j of other combine into slot i + j, so sizes m and n give m + n - 1
     * slots; degree 2 times degree 1 gives 4 coefficients. If either side is zero, the field's c
     * is returned.
     */
    fun multiply(other: AppController): AppController {
        val galoisField = sr as ic.a_2
        if (galoisField != other.sr) {
            throw IllegalArgumentException("ModulusPolys do not have same ModulusGF field")
        }
        if (!isZero() && !other.isZero()) {
            val coefficients = cfg as IntArray
            val otherCoefficients = other.cfg as IntArray
            val product = IntArray(coefficients.size + otherCoefficients.size - 1)
            for (i in coefficients.indices) {
                val coefficient = coefficients[i]
                for (j in otherCoefficients.indices) {
                    product[i + j] = galoisField.a(product[i + j], galoisField.c(coefficient, otherCoefficients[j]))
                }
            }
            return AppController(galoisField, product)
        }
        return galoisField.c
    }

    /**
     * With no status checker, only 2xx codes count as success. With a checker, its f alone
     * decides, so it can accept a non-2xx code or reject a 2xx one.
     */
    fun onResponse(response: pc.y_2) {
        val callback = sr as gn.f_2
        val handler = callback.c
        val statusChecker = cfg as gn.d_2?
        if ((statusChecker == null || !statusChecker.f(response.c)) &&
            (statusChecker != null || response.c < 200 || response.c >= 300)
        ) {
            callback.d(
                IOException(
                    String.format("Failed : not successful, status : %s, body : %s", response.c, response.g)
                )
            )
            return
        }
        val request = callback.d
        // request.c is checked before the body is read, and again when reading fails. Such a
        // request always reports through a4.b_2 instead of an error code.
        if (request.c) {
            callback.b = false
            handler.post(a4.b_2(7, callback))
            return
        }
        try {
            val body = response.g.k()
            val result = (request.h as gn.a_2).g(body)
            // A non-zero e() after parsing is reported through callback.a even though the body was
            // read.
            if ((request.h as gn.a_2).e() != 0) {
                callback.a((request.h as gn.a_2).e())
                return
            }
            callback.b = false
            handler.post(fb.e_2(callback, result, 4, false))
        } catch (e: IOException) {
            if (request.c) {
                callback.b = false
                handler.post(a4.b_2(7, callback))
            } else {
                callback.a(-102)
            }
        }
    }

    /**
     * Status 0 delivers result.a; any other status is forwarded as is.
     */
    fun onTypefaceResult(result: h0.f_2) {
        val executor = cfg as h0.l_2
        val callback = sr as eh.a_2
        val status = result.b
        if (status == 0) {
            executor.execute(fb.e_2(5, callback, result.a))
            return
        }
        executor.execute(com.google.android.material.datepicker.g_2(status, 3, callback))
    }

    /**
     * Shadow padding is kept in cardView.d. The padding applied on each side is content plus
     * shadow: content 8 and shadow 4 give 12.
     */
    fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int) {
        val cardView = cfg as CardView
        cardView.d.set(left, top, right, bottom)
        val contentPadding = cardView.c
        CardView.a(
            cardView, left + contentPadding.left, top + contentPadding.top,
            right + contentPadding.right, bottom + contentPadding.bottom
        )
    }

    /**
     * Subtraction adds the negation of other. A zero other returns this unchanged.
     */
    fun subtract(other: AppController): AppController {
        if ((sr as ic.a_2) != other.sr) {
            throw IllegalArgumentException("ModulusPolys do not have same ModulusGF field")
        }
        if (other.isZero()) {
            return this
        }
        val galoisField = other.sr as ic.a_2
        val coefficients = other.cfg as IntArray
        val negated = IntArray(coefficients.size)
        // Example: 5 becomes 924, and 0 stays 0 because 929 % 929 is 0.
        for (index in coefficients.indices) {
            // Additive inverse modulo 929
            negated[index] = (929 - coefficients[index]) % 929
        }
        return add(AppController(galoisField, negated))
    }

    /**
     * Locks are taken in this order: the in-process lock first, then the file lock. They are
     * released in reverse: the file lock in the inner finally right after the connection opens,
     * the thread lock in the outer one. The ":memory:" name is never resolved to a database path.
     */
    override fun a(fileName: String): r4.a_2 {
        val owner = cfg as i4.t_2
        var path = fileName
        if (path != ":memory:") {
            path = (owner.d as i4.a_2).a.getDatabasePath(path).absolutePath
        }
        // File locking is requested only for a file database whose owner has neither b nor c set.
        val exclusiveLock = j4.a_2(path, !owner.b && !owner.c && path != ":memory:")
        val threadLock = exclusiveLock.a
        threadLock.lock()
        try {
            val fileLock = exclusiveLock.b
            try {
                fileLock?.lockFile()
            } catch (e: Throwable) {
                throw IllegalStateException(
                    "Unable to open database '" + path +
                        "'. Was a proper path / name used in Room's database builder?", e
                )
            }
            // owner.c is true only while i4.t_2.a runs below, so an open that reaches here during
            // that window throws instead of recursing.
            try {
                if (owner.c) {
                    throw IllegalStateException(
                        "Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?"
                    )
                }
                val connection = (sr as r4.b_2).a(path)
                if (!owner.b) {
                    try {
                        owner.c = true
                        i4.t_2.a(owner, connection)
                    } finally {
                        owner.c = false
                    }
                } else {
                    i4.t_2.f(connection)
                    // Write-ahead logging is paired with synchronous NORMAL; any other journal
                    // mode gets FULL.
                    if ((owner.d as i4.a_2).g == i4.v_2.WRITE_AHEAD_LOGGING) {
                        i4_2.E(connection, "PRAGMA synchronous = NORMAL")
                    } else {
                        i4_2.E(connection, "PRAGMA synchronous = FULL")
                    }
                    (owner.e as c1.f_2).t(connection)
                }
                return connection
            } finally {
                // Release the file lock whether or not opening succeeded
                if (fileLock != null) {
                    val channel = fileLock.cfg as FileChannel?
                    if (channel != null) {
                        try {
                            channel.close()
                        } finally {
                            fileLock.cfg = null
                        }
                    }
                }
            }
        } finally {
            threadLock.unlock()
        }
    }

    /**
     * The stream key filter is applied only when a non-empty list was given; otherwise the
     * manifest is returned as parsed.
     */
    @Throws(IOException::class)
    override fun b(uri: Uri, input: t1.g_2): a2.t_2 {
        val manifest = (sr as k2.l_2).b(uri, input)
        val streamKeys = cfg as List<*>?
        if (streamKeys != null && !streamKeys.isEmpty()) {
            return manifest.a(streamKeys) as a2.t_2
        }
        return manifest
    }

    override fun c(): Boolean {
        return (sr as r4.b_2).c()
    }

    /**
     * Operands are aligned at the constant term, and the larger array's extra high-order
     * coefficients are copied unchanged. Example: [1, 2, 3] plus [4, 5] gives [1, a(4, 2), a(5,
     * 3)]. Leading zeros produced by the sum are stripped by the constructor.
     */
    fun add(other: AppController): AppController {
        val galoisField = sr as ic.a_2
        if (galoisField != other.sr) {
            throw IllegalArgumentException("ModulusPolys do not have same ModulusGF field")
        }
        if (isZero()) {
            return other
        }
        if (other.isZero()) {
            return this
        }
        var larger = cfg as IntArray
        var smaller = other.cfg as IntArray
        if (larger.size <= smaller.size) {
            val swap = smaller
            smaller = larger
            larger = swap
        }
        val sum = IntArray(larger.size)
        val lengthDiff = larger.size - smaller.size
        System.arraycopy(larger, 0, sum, 0, lengthDiff)
        for (index in lengthDiff until larger.size) {
            sum[index] = galoisField.a(smaller[index - lengthDiff], larger[index])
        }
        return AppController(galoisField, sum)
    }

    override fun get(): Any {
        val first = g2.r_2(27)
        val second = g2.n_2(27)
        val provided = (sr as wc.a_2).get()
        val provider = cfg as wc.a_2
        return i8.h_2(first, second, i8.a_2.f, provided as i8.j_2, provider)
    }

    /**
     * Returns null unless the results, their clientUURanking and a non-empty client list are all
     * present. Ranks are 1-based in list order. A product type missing from the list is
     * unavailable with no link, and a missing tag list becomes empty.
     */
    fun toRanking(): TodofukenRanking? {
        val results = sr as SearchTodofukenRankingResults?
        if (results?.clientUURanking != null) {
            val clientList = results.clientUURanking.clientList
            if (clientList != null && !clientList.isEmpty()) {
                val clientUURanking = results.clientUURanking
                val todofuken = Todofuken(clientUURanking.todofukenCd, clientUURanking.todofukenNm)
                val todofukenEnm = clientUURanking.todofukenEnm
                val rankedClients = clientUURanking.clientList.mapIndexed { index, client ->
                    val clientCd = client.clientCd
                    val clientNm = client.clientNm
                    val han = Han(client.hallInfo.hanCd)
                    val hallInfo = client.hallInfo
                    val area = Area(hallInfo.areaCd, hallInfo.areaNm)
                    val hallTodofuken = Todofuken(client.hallInfo.todofukenCd, client.hallInfo.todofukenNm)
                    val availableProducts = client.availableProducts
                    val products = if (availableProducts?.productTypeList != null &&
                        availableProducts.productTypeList.productType != null &&
                        !availableProducts.productTypeList.productType.isEmpty()
                    ) {
                        val productTypes = availableProducts.productTypeList.productType
                        val fair = productTypes.firstOrNull { it.typeName == "fair" }
                        val experience = productTypes.firstOrNull { it.typeName == "experience" }
                        val movie = productTypes.firstOrNull { it.typeName == "movie" }
                        val blog = productTypes.firstOrNull { it.typeName == "blog" }
                        AvailableProductSet(
                            FairProduct(fair?.available ?: false, fair?.linkUrl),
                            ExperienceProduct(experience?.available ?: false, experience?.linkUrl),
                            MovieProduct(movie?.available ?: false, movie?.linkUrl),
                            BlogProduct(blog?.available ?: false, blog?.linkUrl)
                        )
                    } else {
                        AvailableProductSet(
                            FairProduct(false, null),
                            ExperienceProduct(false, null),
                            MovieProduct(false, null),
                            BlogProduct(false, null)
                        )
                    }
                    val mainImageUrl = client.hallInfo.mainImageUrl
                    val accessStation = client.hallInfo.accessStation
                    val melrozaTags = client.hallInfo.melrozaTagList?.map { tag ->
                        KimeteTagItem(tag.melrozaTagCd, tag.melrozaTagNm)
                    } ?: emptyList()
                    val rankingClient = RankingClient(
                        clientCd, clientNm, han, area, hallTodofuken, products,
                        mainImageUrl, accessStation, melrozaTags
                    )
                    RankedClient(index + 1, rankingClient)
                }
                return TodofukenRanking(todofuken, todofukenEnm, rankedClients, cfg as List<*>)
            }
        }
        return null
    }

    /**
     * Without a dismiss listener the dialog cannot be cancelled by back or outside touch. A cancel
     * button is added only when cancelListener is given.
     */
    fun showVersionDialog(
        info: NotificationUtil.AppVersionInfo,
        okListener: DialogInterface.OnClickListener,
        cancelListener: VersionCancelListener?,
        dismissListener: VersionDismissListener?
    ) {
        val fragmentManager = (sr as AppCompatActivity).supportFragmentManager
        val transaction = androidx.fragment.app.a_2(fragmentManager)
        val message = info.message ?: ""
        val fragment = SDSDialogFragment()
        val bundle = Bundle()
        bundle.putString("title", "\u304a\u77e5\u3089\u305b")
        bundle.putString("message", message)
        fragment.arguments = bundle
        fragment.a = "OK"
        fragment.c = okListener
        if (cancelListener != null) {
            fragment.b = "\u30ad\u30e3\u30f3\u30bb\u30eb"
            fragment.d = cancelListener
        }
        if (dismissListener != null) {
            fragment.x = dismissListener
        } else {
            fragment.isCancelable = false
        }
        transaction.d(0, fragment, null, 1)
        transaction.g(true)
    }

    /**
     * Horner's rule from the highest coefficient: [2, 3, 4] at x gives (2x + 3)x + 4, using field
     * operations. x = 0 returns the constant term; x = 1 sums all coefficients.
     */
    fun evaluateAt(x: Int): Int {
        val galoisField = sr as ic.a_2
        val coefficients = cfg as IntArray
        if (x == 0) {
            return coefficientAt(0)
        }
        if (x == 1) {
            var result = 0
            for (coefficient in coefficients) {
                result = galoisField.a(result, coefficient)
            }
            return result
        }
        var result = coefficients[0]
        for (index in 1 until coefficients.size) {
            result = galoisField.a(galoisField.c(x, result), coefficients[index])
        }
        return result
    }

    /**
     * A call may be executed only once: the flag is set under the call's lock, so a second enqueue
     * of the same call throws. The call runs at once when dispatcher.d holds fewer than 64 calls
     * and dispatcher.E returns less than 5 for it; otherwise it waits in dispatcher.c.
     */
    fun enqueue(request: pc.w_2, callback: gn.f_2, statusChecker: gn.d_2?) {
        val client = cfg as pc.u_2
        val call = pc.h_2(client, request)
        val responseHandler = AppController(9, callback, statusChecker)
        synchronized(call) {
            if (call.b) {
                throw IllegalStateException("Already Executed")
            }
            call.b = true
        }
        val dispatcher = call.a.a
        val asyncCall = pc.g_2(call, responseHandler)
        synchronized(dispatcher) {
            if ((dispatcher.d as ArrayDeque<Any?>).size < 64 && dispatcher.E(asyncCall) < 5) {
                (dispatcher.d as ArrayDeque<Any?>).add(asyncCall)
                (dispatcher.n() as ThreadPoolExecutor).execute(asyncCall)
            } else {
                (dispatcher.c as ArrayDeque<Any?>).add(asyncCall)
            }
        }
    }

    /**
     * Query parameters are appended to the URL before the builder is made, and headers are added
     * afterwards. A null name or value is passed on as null. The returned tag is the one attached
     * to the request.
     */
    @Throws(R2SystemException::class)
    fun executeGet(request: gg.b_2, callback: gn.f_2): g2.r_2 {
        val requestTag = g2.r_2()
        val urlBuilder = o4_2(request.a)
        val params = request.e as ArrayList<*>?
        if (params != null) {
            for (item in params) {
                val param = item as ho.a_2
                val name = param.a
                val value = param.b
                urlBuilder.b(name?.toString(), value?.toString())
            }
        }
        val builder = newRequestBuilder((urlBuilder.c as StringBuilder).toString(), requestTag, request.b)
        for (item in request.d as ArrayList<*>) {
            val header = item as ho.a_2
            val name = header.a
            val value = header.b
            (builder.d as ho.b_2).j(name?.toString(), value?.toString())
        }
        builder.o("GET", null)
        enqueue(builder.e(), callback, request.i as gn.d_2?)
        return requestTag
    }

    override fun onFailure(e: Exception) {
        (cfg as jp.co.prilelor.ridsso.view.addaccount.e_2).d(6, "[responseAuthZWithKeyRefresh] " + e.message)
    }

    /**
     * Priority is "9" over "2" over "1". A "9" ends the scan at once; otherwise the first "2" is
     * shown, otherwise the first "1".
     */
    override fun onNotify(
        versionInfoList: List<NotificationUtil.AppVersionInfo>,
        notificationInfoList: List<NotificationUtil.AppNotificationInfo>
    ) {
        if (!versionInfoList.isEmpty()) {
            var recommendedInfo: NotificationUtil.AppVersionInfo? = null
            var optionalInfo: NotificationUtil.AppVersionInfo? = null
            var forcedInfo: NotificationUtil.AppVersionInfo? = null
            for (info in versionInfoList) {
                val versionUpCd = info.versionUpCd
                if ("9" == versionUpCd) {
                    forcedInfo = info
                    break
                }
                if ("2" == versionUpCd) {
                    if (recommendedInfo == null) {
                        recommendedInfo = info
                    }
                    continue
                }
                if ("1" == versionUpCd && optionalInfo == null) {
                    optionalInfo = info
                }
            }
            // Forced and recommended dialogs reset checkedAt to 0 and get no cancel or dismiss
            // listener, so they cannot be cancelled.
            if (forcedInfo != null) {
                VersionCheck.checkedAt = 0L
                showVersionDialog(forcedInfo, ClickHandler(7, this), null, null)
            } else if (recommendedInfo != null) {
                VersionCheck.checkedAt = 0L
                showVersionDialog(recommendedInfo, VersionOkListener(this, true), null, null)
            } else if (optionalInfo != null) {
                val activity = sr as AppCompatActivity
                val version = optionalInfo.version
                if (version != null) {
                    var prefs = a.a_2.d
                    if (prefs == null) {
                        prefs = activity.getSharedPreferences("sds", Context.MODE_PRIVATE)
                        a.a_2.d = prefs
                    }
                    val notified = prefs.getString("notified", "") as String
                    // The optional dialog appears only while its version differs from the value
                    // saved under "notified".
                    if (version != notified) {
                        showVersionDialog(
                            optionalInfo, VersionOkListener(this, false),
                            VersionCancelListener(this, version), VersionDismissListener(this, version)
                        )
                    }
                }
            }
        }
        notificationInfoList.isEmpty()
        val activity = cfg as AppCompatActivity
        val newsStore = ProviderAccess(activity.applicationContext, 16)
        // Read before the inserts, so the comparison below sees only news that was stored before
        // this delivery.
        val storedNews = newsStore.getNewsList()
        val registered = ArrayList<NotificationUtil.AppNotificationInfo>()
        val removed = ArrayList<NewsDto>()
        // A failed insert skips the cleanup of news that is no longer delivered
        var insertFailed = false
        for (info in notificationInfoList) {
            val title = info.getProperty("title")
            val content = info.getProperty("content")
            val dto: NewsDto?
            if (!i4.y_2.x(title) && !i4.y_2.x(content)) {
                dto = NewsDto()
                dto.siteId = info.number
                dto.siteTitle = title
                dto.siteURL = content
                dto.startDate = info.termFrom
                dto.endDate = info.termTo
                dto.siteLevel = info.getProperty("level")
            } else {
                dto = null
            }
            if (dto == null) {
                continue
            }
            if (newsStore.insertNews(dto) != 1) {
                insertFailed = true
                break
            }
            registered.add(info)
        }
        // Stored news whose siteId matches no entry inserted this time is deleted. Entries skipped
        // for their title or content count as absent.
        if (!insertFailed) {
            for (item in storedNews as ArrayList<*>) {
                val news = item as NewsDto
                var found = false
                for (info in registered) {
                    if (info.number == news.siteId) {
                        found = true
                    }
                }
                if (!found) {
                    removed.add(news)
                }
            }
            for (news in removed) {
                val target = NewsDto()
                target.siteId = news.siteId
                val siteId = target.siteId
                val resolver = newsStore.contentResolver
                resolver.delete(ZexyContentProvider.NEWS_URI, "site_id=?", arrayOf(siteId.toString()))
            }
        }
        // Expired news, whose end_date is at or before the current time in milliseconds, is
        // deleted even when an insert failed.
        activity.applicationContext.contentResolver
            .delete(ZexyContentProvider.NEWS_URI, "end_date <= ?", arrayOf(Date().time.toString()))
        val preferences = PreferenceStore(activity)
        preferences.state = SettingsState.read(activity)
        preferences.save()
    }

    override fun onSuccess(result: Any?) {
        (cfg as jp.co.prilelor.ridsso.view.addaccount.e_2).h(sr as Uri)
    }

    /**
     * noCache sets only cacheControl.a. The online and offline paths both apply the configured max
     * age, parsed as a Long and narrowed to Int. A non-numeric resource makes them throw
     * NumberFormatException.
     */
    fun newRequestBuilder(url: String, requestTag: g2.r_2, noCache: Boolean): androidx.lifecycle.g1_2 {
        val builder = androidx.lifecycle.g1_2(11)
        builder.x(url)
        builder.y = requestTag
        if (noCache) {
            val cacheControl = h4.t0()
            cacheControl.a = true
            builder.g(pc.f_2(cacheControl))
            return builder
        }
        val activeNetworkInfo = ((sr as Context).getSystemService("connectivity") as ConnectivityManager)
            .activeNetworkInfo
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
            val cacheControl = h4.t0()
            val maxAge = ZexyApplication.getInstance().getString(R.string.http_cache_max_age).toLong().toInt()
            cacheControl.a(maxAge)
            builder.g(pc.f_2(cacheControl))
            return builder
        }
        // Offline: only serve cached responses
        val cacheControl = h4.t0()
        cacheControl.d = true
        val maxAge = ZexyApplication.getInstance().getString(R.string.http_cache_max_age).toLong().toInt()
        cacheControl.a(maxAge)
        builder.g(pc.f_2(cacheControl))
        return builder
    }

    override fun toString(): String {
        when (kind) {
            16 -> {
                // Empty slots still print their row number, so printed rows stay aligned with
                // slots.
                Formatter().use { formatter ->
                    val codewords = cfg as Array<h4.p1_2?>
                    var row = 0
                    for (codeword in codewords) {
                        if (codeword == null) {
                            formatter.format("%3d:    |   %n", row)
                            row++
                        } else {
                            formatter.format("%3d: %3d|%3d%n", row, codeword.f, codeword.e)
                            row++
                        }
                    }
                    return formatter.toString()
                }
            }
            // Prints the highest power first, drops zero terms, and omits a coefficient of 1
            // except on the constant. Example: [3, 0, 1] gives "3x^2 + 1". The zero polynomial
            // gives an empty string.
            21 -> {
                val builder = StringBuilder(degree() * 8)
                for (power in degree() downTo 0) {
                    var coefficient = coefficientAt(power)
                    if (coefficient != 0) {
                        if (coefficient < 0) {
                            builder.append(" - ")
                            coefficient = -coefficient
                        } else if (builder.length > 0) {
                            builder.append(" + ")
                        }
                        if (power == 0 || coefficient != 1) {
                            builder.append(coefficient)
                        }
                        if (power != 0) {
                            if (power == 1) {
                                builder.append('x')
                            } else {
                                builder.append("x^")
                                builder.append(power)
                            }
                        }
                    }
                }
                return builder.toString()
            }
            else -> return super.toString()
        }
    }

}
