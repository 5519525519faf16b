package androidx.lifecycle

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Base64
import android.util.Pair
import android.view.View
import b.h_2
import com.google.android.gms.internal.measurement.f4_2
import com.google.android.gms.internal.measurement.i4_2
import com.google.android.gms.internal.measurement.l5_2
import com.google.android.gms.internal.measurement.p4_2
import com.google.firebase.FirebaseOptions
import com.google.firebase.messaging.FirebaseMessaging
import jp.co.prilelor.ridsso.RSOClientParam
import jp.co.prilelor.ridsso.view.chooseaccount.RSOChooseAccountActivity
import net.Zenrorex.activity.clip.fragment.ClipArticleFragment
import net.Zenrorex.activity.clip.fragment.ClipCatalogFragment
import net.Zenrorex.activity.hall.SearchClientTopActivity
import org.json.JSONException
import org.json.JSONObject
import calvizo.mirerio.rs.internal.data.workers.UnregisterWorker
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TimeZone
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.Executor

/**
 * The constructor chosen sets a_4, and a_4 decides what b, c, d, x and y hold and which methods
 * below may be called. A method used with a kind that stored a different type in those fields
 * fails its cast.
 */
class g1_2 : pd.d_2, d8.b_2, l3.e_2 {
    // 共有メソッドの動作を切り替える種別
    @JvmField
    val a_4: Int

    @JvmField
    var b: Any? = null

    @JvmField
    var c: Any? = null

    @JvmField
    var d: Any? = null

    @JvmField
    var x: Any? = null

    @JvmField
    var y: Any? = null

    constructor(kind: Int, flag: Boolean) {
        this.a_4 = kind
    }

    constructor(
        primary: Any?,
        secondary: Any?,
        tertiary: Any?,
        quaternary: Any?,
        cached: Any?,
        kind: Int,
    ) {
        this.a_4 = kind
        this.b = primary
        this.c = secondary
        this.d = tertiary
        this.x = quaternary
        this.y = cached
    }

    constructor(flag: Boolean, kind: Int) {
        this.a_4 = kind
    }

    constructor(context: Context, kind: Int) {
        this.a_4 = kind
        // Kind 19 keeps only the application context and request defaults. Every other kind runs
        // the push setup below.
        when (kind) {
            19 -> {
                b = context.applicationContext
                c = g6.f_2.o
                d = null
                x = null
                y = u5.h_2()
            }

            else -> {
                b = context
                c = so.c_2(context)
                val deferFetch = false
                d = b8.l_2(context, deferFetch)
                x = e1.a_2(context)

                // Any failure reading the application info counts as not debuggable.
                val isDebuggable = try {
                    val info = context.packageManager.getApplicationInfo(context.packageName, 0)
                    (info.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
                } catch (e: Exception) {
                    false
                }
                p4_2.b = isDebuggable

                val context2 = context
                // This store is deleted every time this constructor runs.
                context2.deleteSharedPreferences("mirerio_rs_app_info")

                // 旧SDKの設定を現在の保存先へ移行する
                val dataDir = context2.filesDir.parent
                // The old file is found from the parent of filesDir. For example, a filesDir of
                // /data/data/p/files gives /data/data/p/shared_prefs/main.xml.
                val oldPref = File(dataDir + "/shared_prefs/main.xml")
                if (oldPref.exists()) {
                    val prefs = context2.getSharedPreferences("main", 0)
                    var version = ""
                    // Migration runs only when the old file exists and has a non-empty
                    // "mirerio_sdk_version". Without that marker the old values are left untouched.
                    if (prefs.getString("mirerio_sdk_version", null)?.also { version = it } != null && !TextUtils.isEmpty(version)) {
                        val newPrefs = c6.g_2.a_4 ?: (context2.getSharedPreferences("mirerio_rs", 0).also { c6.g_2.a_4 = it })
                        val pref = newPrefs.edit()
                        pref.putString("app_id", prefs.getString("app_id", context2.packageName))
                        pref.putString("device_id", prefs.getString("device_id", fo.a_2.a(context2)))
                        // Int.MIN_VALUE marks a missing version. The version lookup further down
                        // uses the same value when the package info can't be read.
                        pref.putInt("app_version", prefs.getInt("app_version", Integer.MIN_VALUE))
                        pref.putInt("current_launch_count", prefs.getInt("current_launch_count", 0))
                        pref.putBoolean("push_enabled", prefs.getBoolean("push_enabled", true))
                        pref.putBoolean("need_refresh_launch_at", prefs.getBoolean("need_refresh_launch_at", false))
                        val oldTotalLaunchCount = prefs.getInt("total_launch_count", 0)
                        val countPrefs = c6.g_2.a_4 ?: (context2.getSharedPreferences("mirerio_rs", 0).also { c6.g_2.a_4 = it })
                        // Old and current launch counts are added, not replaced. For example, an
                        // old total of 3 and a current total of 5 store 8.
                        pref.putInt("total_launch_count", countPrefs.getInt("total_launch_count", 0) + oldTotalLaunchCount)
                        if (prefs.contains("last_push_launch_at")) {
                            pref.putLong("last_push_launch_at", prefs.getLong("last_push_launch_at", 0L))
                        }
                        // The new store is committed before the old keys are removed. If the
                        // process stops in between, the values are still in the old file and
                        // nothing is lost.
                        pref.commit()

                        val editor = prefs.edit()
                        editor.remove("mirerio_sdk_version")
                        editor.remove("action")
                        editor.remove("app_id")
                        editor.remove("device_id")
                        editor.remove("app_version")
                        editor.remove("total_launch_count")
                        editor.remove("current_launch_count")
                        editor.remove("last_launch_at")
                        editor.remove("last_push_launch_at")
                        editor.remove("send_status")
                        editor.remove("state")
                        editor.remove("new_state")
                        editor.remove("push_enabled")
                        editor.remove("app_info_json")
                        editor.remove("app_info_json_for_send")
                        editor.remove("need_refresh_launch_at")
                        editor.commit()

                        // Other keys in "main" are kept. The file is deleted only when the
                        // migration left it empty.
                        val rest = prefs.all.keys
                        if (rest.isEmpty()) {
                            oldPref.delete()
                        }
                    }
                }

                val senderId = c9.f_2.n(context2).getString("all_sender_id", null)
                val latestSenderId = qd.j_2.d0(i4_2.R(senderId)) as String?

                val registrationId = c9.f_2.n(context2).getString("push_token", null)

                // The token is filed under the sender id only when both are non-empty, and
                // "push_token" is removed only after that commit.
                if (!TextUtils.isEmpty(latestSenderId) && !TextUtils.isEmpty(registrationId)) {
                    val pref = c9.f_2.c ?: (context2.getSharedPreferences("mirerio_rs_registration_id", 0).also { c9.f_2.c = it })
                    val edit = pref.edit()
                    edit.putString(latestSenderId, registrationId)
                    edit.commit()

                    val edit2 = c9.f_2.n(context2).edit()
                    edit2.remove("push_token")
                    edit2.commit()
                }

                // Entries for the other sender ids are removed only when a latest id was found.
                // The list keys are cleared whenever any stored list existed.
                if (!TextUtils.isEmpty(senderId)) {
                    if (!TextUtils.isEmpty(latestSenderId)) {
                        val latestSenderIds = i4_2.R(senderId) as List<String>
                        val iterator = latestSenderIds.iterator()
                        while (iterator.hasNext()) {
                            val id = iterator.next()
                            if (id != latestSenderId) {
                                val edit3 = c9.f_2.n(context2).edit()
                                edit3.remove(id)
                                edit3.commit()
                            }
                        }
                    }
                    val edit4 = c9.f_2.n(context2).edit()
                    edit4.remove("all_sender_id")
                    edit4.remove("mirerio_sender_id")
                    edit4.commit()
                }

                val context3 = context
                // cq.a_2.b limits this block to once per process. It is set only after the
                // version, sender id and server URL are all stored.
                if (!cq.a_2.b) {
                    i4_2.c = try {
                        context3.packageManager.getPackageInfo(context3.packageName, 0).longVersionCode.toInt()
                    } catch (e2: Exception) {
                        Int.MIN_VALUE
                    }

                    // A missing or failing sender id yields "". Nothing is written to the
                    // registration prefs in that case.
                    val gcmSenderId = try {
                        val options = FirebaseOptions.fromResource(context3)
                        val id2 = options?.getGcmSenderId()
                        if (id2 != null && id2.isNotEmpty()) {
                            val pref2 = c9.f_2.c ?: (context3.getSharedPreferences("mirerio_rs_registration_id", 0).also { c9.f_2.c = it })
                            val edit5 = pref2.edit()
                            edit5.putString("mirerio_sender_id", id2)
                            edit5.commit()
                            id2
                        } else {
                            ""
                        }
                    } catch (e3: Exception) {
                        ""
                    }
                    l5_2.c = gcmSenderId

                    val serverUrl = try {
                        // Flag 128 is PackageManager.GET_META_DATA. Without it metaData is null
                        // and the default URL would always be used.
                        val appInfo = context3.packageManager.getApplicationInfo(context3.packageName, 128)
                        val bundle = appInfo.metaData
                        if (bundle != null) {
                            // A non-empty manifest meta-data value overrides the built-in server
                            // URL. Missing or empty values fall back to it.
                            val string = bundle.getString("calvizo.mirerio.rs.R2_MIRERIO_RS_URL")
                            if (string.isNullOrEmpty()) {
                                "https://device.push-service.example/"
                            } else {
                                string
                            }
                        } else {
                            "https://device.push-service.example/"
                        }
                    } catch (e3: Exception) {
                        "https://device.push-service.example/"
                    }
                    p4_2.c = serverUrl
                    cq.a_2.b = true
                }
            }
        }
    }

    constructor(map: Map<*, *>) {
        this.a_4 = 4

        val initialState = qd.s_2.I(map)
        this.b = initialState
        this.c = LinkedHashMap<Any?, Any?>()
        this.d = LinkedHashMap<Any?, Any?>()
        this.x = LinkedHashMap<Any?, Any?>()
        this.y = h_2(1, this)
    }

    constructor(
        context: Context,
        store: a5.d0_2,
    ) {
        this.a_4 = 9

        val factory = o5.a_2(context.applicationContext, store, 0)
        val factory2 = o5.a_2(context.applicationContext, store, 1)
        val internalModel = o5.h_2(context.applicationContext, store)
        val factory3 = o5.a_2(context.applicationContext, store, 2)

        this.b = context
        this.c = factory
        this.d = factory2
        this.x = internalModel
        this.y = factory3
    }

    constructor(callback: Drawable.Callback) {
        a_4 = 7
        b = bh.l_2()
        c = HashMap<Any?, Any?>()
        d = HashMap<Any?, Any?>()

        // Fonts are looked up with this extension. Assets come only from a View's context; for any
        // other callback x stays null.
        y = ".ttf"
        when (callback) {
            is View -> x = callback.context.assets
            else -> {
                u7.c_2.b("LottieDrawable must be inside of a view for images to work.")
                x = null
            }
        }
    }

    constructor(
        viewModelClass: kotlin.jvm.internal.e_2,
        storeProducer: ee.a_2,
        factoryProducer: ee.a_2,
        extrasProducer: ee.a_2,
    ) {
        this.a_4 = 0
        this.b = viewModelClass
        this.c = storeProducer
        this.d = factoryProducer
        this.x = extrasProducer
    }

    constructor(
        dataStore: z6.h_2,
        deviceInfo: z6.b_2?,
    ) {
        this.a_4 = 20
        this.x = HashMap<Any?, Any?>()
        this.y = HashMap<Any?, Any?>()
        this.b = dataStore
        this.c = deviceInfo
        this.d = ca.b_2(dataStore)
    }

    constructor(
        root: r3.c_2,
        globalStyles: HashMap<*, *>,
        regionMap: HashMap<*, *>,
        imageMap: HashMap<*, *>,
    ) {
        this.a_4 = 15
        this.b = root
        this.x = regionMap
        this.y = imageMap
        // Global styles are wrapped read-only. The region and image maps are kept as given.
        this.d = Collections.unmodifiableMap(globalStyles)
        // The TreeSet sorts and deduplicates the event times collected from the tree. For example,
        // times 500, 0 and 500 become [0, 500].
        val set = TreeSet<Long>()
        root.d(set, false)
        val size = set.size
        val eventTimes = LongArray(size)
        var index = 0

        for (n in set) {
            eventTimes[index] = n
            index++
        }
        this.c = eventTimes
    }

    constructor(
        activity: SearchClientTopActivity,
        tracker: r7.d_2,
        unusedConfig: q5.f_2,
        repository: ff.j_2,
        firstHandler: jk.c_2,
        secondHandler: jk.h_2,
    ) {
        a_4 = 8
        b = activity
        c = tracker
        d = repository
        x = firstHandler
        y = secondHandler
    }

    constructor(
        context: Context,
        fragment: ClipArticleFragment,
    ) {
        a_4 = 12
        b = context
        c = gk.a_2(context, 7)
        d = gk.a_2(context, 5)
        y = fragment
    }

    constructor(
        context: Context,
        fragment: ClipCatalogFragment,
    ) {
        a_4 = 13
        b = context
        y = fragment
        c = gk.a_2(context, 8)
        d = gk.a_2(context, 6)
    }

    constructor(registry: u5.d_2) {
        a_4 = 18
        b = qd.j_2.t0(registry.a)
        c = qd.j_2.t0(registry.b)
        d = qd.j_2.t0(registry.c)
        val pairEntries = registry.f.getValue() as List<*>
        val wrappedPairs = ArrayList<Any?>()
        for (entry in pairEntries) {
            wrappedPairs.add(y0_2(21, entry as pd.g_2<*, *>))
        }
        x = wrappedPairs
        val factoryEntries = registry.g.getValue() as List<*>
        val wrappedFactories = ArrayList<Any?>()
        for (entry in factoryEntries) {
            wrappedFactories.add(u5.c_2(entry as v5.i_2, 0))
        }
        y = wrappedFactories
    }

    constructor(kind: Int) {
        a_4 = kind
        when (kind) {
            11 -> {
                c = "GET"
                d = ho.b_2(4)
            }

            else -> {
                y = kn.a_2.a

                c = "GET"
                d = ho.b_2(2)
            }
        }
    }

    constructor(taskRunner: mn.d_2) {
        this.a_4 = 14
        this.b = taskRunner
        this.x = qn.m_2.a
        this.y = qn.b_2.a
    }

    fun a(mapper: a6.a_2, type: kotlin.jvm.internal.e_2) {
        (c as ArrayList<Any?>).add(pd.g_2(mapper, type))
    }

    fun b(factory: x5.f_2, type: kotlin.jvm.internal.e_2) {
        (x as ArrayList<Any?>).add(ff.f_2(8, factory, type))
    }

    fun c(): cd.a_2? {
        // Returns null unless b, d and x are all non-empty strings.
        val eventName = b as String?
        if (TextUtils.isEmpty(eventName)
            || TextUtils.isEmpty(d as String?)
            || TextUtils.isEmpty(x as String?)
        ) {
            return null
        }
        return cd.a_2(this)
    }

    override fun d(l: Long): Int {
        val keys = c as LongArray

        // A result equal to the array size means no such index, and is returned as -1.
        val index = r1.a0_2.b(keys, l, false)
        if (index < keys.size) {
            return index
        }
        return -1
    }

    fun e(): pc.w_2 {
        // A URL must be set, through x, before building.
        b as pc.q_2? ?: throw IllegalStateException("url == null")
        return pc.w_2(this)
    }

    fun f(): u5.r_2 {
        val context = b as Context
        val defaults = c as g6.f_2
        val extrasBuilder = y as u5.h_2

        val extras = u5.i_2(f4_2.u(extrasBuilder.a))

        val instanceId = defaults.a
        val sourceType = defaults.b
        val sourceId = defaults.c
        val subSourceId = defaults.d
        val searchKeyword = defaults.e
        val clickType = defaults.f
        val contentKeyword = defaults.g
        val notificationCustomData = defaults.h
        val clientIpAddress = defaults.i
        val appVersion = defaults.j
        val intentBase = defaults.k
        val storeId = defaults.l
        val operator = defaults.m
        val requestDefaults = g6.f_2(
            instanceId,
            sourceType,
            sourceId,
            subSourceId,
            searchKeyword,
            clickType,
            contentKeyword,
            notificationCustomData,
            clientIpAddress,
            appVersion,
            intentBase,
            storeId,
            operator,
            extras,
        )

        val defaultLazy = c9.f_2.x(u5.l_2(0))
        val builderLazy = c9.f_2.x(y0_2(22, this))

        // d is used when it was given; otherwise a default lazy value is created.
        val sharedLazy: pd.d_2 = (d as pd.b_2?) ?: c9.f_2.x(u5.l_2(1))

        // Without a registry, all five lists start from qd.o_2.a.
        val registry = (x as u5.d_2?) ?: qd.o_2.a.let { u5.d_2(it, it, it, it, it) }

        val options = u5.p_2(context, requestDefaults, defaultLazy, builderLazy, sharedLazy, registry)
        return u5.r_2(options)
    }

    fun g(cacheControl: pc.f_2) {
        val value = cacheControl.toString()
        // An empty cache-control string removes the header instead of sending it empty.
        if (value.isEmpty()) {
            (d as ho.b_2).p("Cache-Control")
        } else {
            (d as ho.b_2).q("Cache-Control", value)
        }
    }

    override fun get(): Any {
        val providesBackgroundThreadExecutor = (b as wc.a_2).get() as Executor
        val providesLightweightExecutor = (c as wc.a_2).get() as c8.d_2
        val providesBlockingExecutor = (d as so.c_2).get() as so.c_2
        val providesCameraFactory = (x as wc.a_2).get() as i8.d_2
        val providesNFCManager = (y as wc.a_2).get() as j8.b_2

        return g8.a_2(
            providesBackgroundThreadExecutor,
            providesLightweightExecutor,
            providesBlockingExecutor,
            providesCameraFactory,
            providesNFCManager,
        )
    }

    override fun getValue(): Any? {
        val value: f1_2? = y as f1_2?
        if (value == null) {
            val store = (c as ee.a_2).invoke() as k1_2
            val factory = (d as ee.a_2).invoke() as i1_2
            val defaultCreationExtras = (x as ee.a_2).invoke() as k1.c_2
            val provider = a5.d0_2(store, factory, defaultCreationExtras)
            val klass = b as kotlin.jvm.internal.e_2
            val canonicalName = klass.b()
            if (canonicalName != null) {
                // The key is the fixed prefix plus the canonical name. A class with no canonical
                // name can't be keyed, so it is rejected.
                y = provider.s(klass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName")
                return y
            } else {
                throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            }
        }

        return value
    }

    fun h(errorCode: Int, message: String) {
        // h and i do nothing when no activity is set. Otherwise they set the result and finish the
        // activity.
        if (b as RSOChooseAccountActivity? == null) {
            return
        }

        val result = Bundle().also {
            it.putParcelable("loginParam", d as RSOClientParam?)
            it.putInt("error_code", errorCode)
            it.putString("error_message", "[ChooseAccount] $message")
        }

        (b as RSOChooseAccountActivity).setResult(Activity.RESULT_CANCELED, Intent().putExtras(result))
        (b as RSOChooseAccountActivity).finish()
    }

    /**
     * アカウントが選択済みでこれ以上ユーザの入力が不要な場合に呼び出し、Activityを表示終了して結果を返します
     * @param authAccount 選択されたアカウント名
     * @param accountType 選択されたアカウントタイプ
     */
    fun i(authAccount: String?, accountType: String?) {
        if (b as RSOChooseAccountActivity? == null) {
            return
        }

        val result = Bundle().also {
            it.putParcelable("loginParam", d as RSOClientParam?)
            it.putString("authAccount", authAccount)
            it.putString("accountType", accountType)
        }

        (b as RSOChooseAccountActivity).setResult(Activity.RESULT_OK, Intent().putExtras(result))
        (b as RSOChooseAccountActivity).finish()
    }

    override fun j(index: Int): Long {
        return (c as LongArray)[index]
    }

    fun k(): HashMap<Any?, Any?> {
        val lifecycleData = y as HashMap<Any?, Any?>
        val sessionLifecycleData = x as HashMap<Any?, Any?>

        // Order of lookup: session data first, then cached lifecycle data, then storage. Data read
        // from storage is merged into y, so later calls return it without reading again.
        if (sessionLifecycleData.isNotEmpty()) {
            return sessionLifecycleData
        }
        if (lifecycleData.isNotEmpty()) {
            return lifecycleData
        }

        var dataFromStorage: HashMap<Any?, Any?>? = null
        val localData = b as z6.h_2?

        if (localData == null) {
            z6.g_2.d("Failed to read lifecycle data from persistence %s (DataStore)", "Unexpected Null Value")
            dataFromStorage = HashMap()
        } else {
            val jsonString = ((localData as y6.e_2).b as SharedPreferences).getString("LifecycleData", null)
            val tempData = HashMap<Any?, Any?>()
            if (jsonString != null) {
                try {
                    val jsonObject = JSONObject(jsonString)
                    val keys = jsonObject.keys()
                    while (keys.hasNext()) {
                        val key: String = keys.next()
                        try {
                            // A key whose value can't be read as a string is skipped alone. The
                            // remaining keys are still loaded.
                            tempData.put(key, jsonObject.getString(key))
                        } catch (e: JSONException) {
                            z6.g_2.b("Unable to convert jsonObject key $key into map, ${e.localizedMessage}")
                        }
                    }
                    dataFromStorage = tempData
                } catch (e: Exception) {
                    // A string that isn't valid JSON leaves the result empty.
                    z6.g_2.b("Failed to convert [$jsonString] to String Map, ${e.localizedMessage}")
                }
            }

            dataFromStorage = dataFromStorage ?: HashMap()
        }

        lifecycleData.putAll(dataFromStorage)
        return lifecycleData
    }

    fun l(name: String, value: String) {
        when (a_4) {
            5 -> {
                val headers = d as ho.b_2
                // This path checks name and value, then removes any existing header before adding
                // the new one, so the header ends with a single value.
                a.a_2.r(name)

                a.a_2.s(value, name)
                headers.p(name)
                a.a_2.g(headers, name, value)
            }

            else -> {
                (d as ho.b_2).q(name, value)
            }
        }
    }

    // 保存済みのバージョンとインストール中のバージョンが異なる場合に true を返す
    fun m(): Boolean {
        val deviceInfo = c as z6.b_2?
        val localData = b as z6.h_2?
        var lastVersion: String? = ""
        if (localData != null) {
            lastVersion = ((localData as y6.e_2).b as SharedPreferences).getString("LastVersion", "")
        }
        if (deviceInfo != null && !m9.c_2.r(lastVersion)) {
            val info: PackageInfo? = r9.v_2.r()
            // The version match ignores case. A stored "1.0A" matches an installed "1.0a".
            if (!lastVersion.equals(info?.versionName, ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    override fun n(l: Long): List<Any?> {
        val toTag = b as r3.c_2
        val layerHelper = d as Map<*, *>
        val layerId = x as HashMap<*, *>
        val imageTag = y as HashMap<*, *>

        val imageNodeList = ArrayList<Pair<*, *>>()
        toTag.g(l, toTag.h, imageNodeList)

        val toStyledText = TreeMap<Any, Any>()
        toTag.i(l, false, toTag.h, toStyledText)
        toTag.h(l, layerHelper, layerId, toTag.h, toStyledText)

        val layers = arrayListOf<Any?>()
        for (node in imageNodeList) {
            // Image nodes with no stored image are skipped. The stored value is Base64-encoded
            // image bytes.
            val bitmapPath = imageTag[node.second] as String? ?: continue
            val bitmapString = Base64.decode(bitmapPath, Base64.DEFAULT)
            val bitmap = BitmapFactory.decodeByteArray(bitmapString, 0, bitmapString.size)
            val data = layerId[node.first] as r3.e_2

            layers.add(
                q1.b_2(
                    null, null, null, bitmap, data.c, 0, data.e, data.b, 0, Int.MIN_VALUE, -3.4028235E38f,
                    data.f, data.g, false, -16777216, data.j, 0.0f, 0,
                )
            )
        }

        for ((key, value) in toStyledText.entries) {
            val data = layerId[key] as r3.e_2
            val layer = value as q1.a_2

            // テキストの余計な空白を削除する
            val s = layer.a as SpannableStringBuilder
            // Text covered by r3.a_2 spans is removed together with its span.
            for (span in s.getSpans(0, s.length, r3.a_2::class.java)) {
                s.replace(s.getSpanStart(span), s.getSpanEnd(span), "")
            }
            var i = 0
            // Runs of spaces shrink to one space. For "a␣␣␣b": at i = 1, count = 2, delete(1, 3)
            // leaves "a␣b".
            while (i < s.length) {
                if (s[i] == ' ') {
                    val begin = i + 1
                    var finish = begin
                    while (finish < s.length && s[finish] == ' ') {
                        finish++
                    }
                    val count = finish - begin
                    if (count > 0) {
                        s.delete(i, i + count)
                    }
                }
                i++
            }
            if (s.isNotEmpty() && s[0] == ' ') {
                s.delete(0, 1)
            }
            i = 0
            // A space that follows a line break is dropped. The steps before and after strip
            // leading and trailing spaces, spaces before a line break, and one trailing line
            // break.
            while (i < s.length - 1) {
                if (s[i] == '\n' && s[i + 1] == ' ') {
                    s.delete(i+1, i+2)
                }
                i++
            }
            if (s.isNotEmpty() && s[s.length - 1] == ' ') {
                s.delete(s.length - 1, s.length)
            }
            i = 0
            while (i < s.length - 1) {
                if (s[i] == ' ' && s[i + 1] == '\n') {
                    s.delete(i, i+1)
                }
                i++
            }
            if (s.isNotEmpty() && s[s.length - 1] == '\n') {
                s.delete(s.length - 1, s.length)
            }

            // リージョンの配置情報を反映する
            layer.e = data.c
            layer.f = data.d
            layer.g = data.e
            layer.h = data.b
            layer.l = data.f
            layer.k = data.i
            layer.j = data.h
            layer.p = data.j

            layers.add(layer.a())
        }

        return layers
    }

    fun o(method: String?, body: jk.a_2?) {
        if (method.isNullOrEmpty()) {
            // The method must be non-empty. A body is allowed only where s(method) holds, and
            // required where u(method) holds.
            throw IllegalArgumentException("method == null || method.length() == 0")
        }
        if (body != null && !m9.c_2.s(method)) {
            throw IllegalArgumentException("method $method must not have a request body.")
        }
        if (body == null && m9.c_2.u(method)) {
            throw IllegalArgumentException("method $method must have a request body.")
        }
        c = method
        x = body
    }

    override fun p(): Int {
        return (c as LongArray).size
    }

    fun q(method: String, body: jn.z_2?) {
        require(!method.isEmpty()) { "method.isEmpty() == true" }
        if (body == null) {
            // These methods must have a body. Any other method may have one only if qf.b_2.m
            // accepts it.
            require(
                !(
                    method == "POST" ||
                        method == "PUT" ||
                        method == "PATCH" ||
                        method == "PROPPATCH" || // WebDAV
                        method == "QUERY" ||
                        method == "REPORT"
                )
            ) { "method $method must have a request body." }
        } else {
            require(qf.b_2.m(method)) { "method $method must not have a request body." }
        }
        c = method
        x = body
    }

    fun r(lifecycle: zm.m_2, message: String?) {
        val adapter = fl.w_2(
            b as SearchClientTopActivity,
            l3.c_2.l(lifecycle.b),
            lifecycle.a,
        )

        adapter.c(lifecycle.c)
        adapter.i = message
        adapter.b().b()
    }

    fun s() {
        try {
            val dbHelper = d as b8.l_2
            dbHelper.c()

            val api = c as so.c_2

            // Device info is built once and cached in y. Any exception from the database step or
            // the send is dropped.
            val deviceInfo = y ?: fn.a_2.t(b as Context).also { y = it }

            api.C(deviceInfo as io.e_2)
        } catch (e: java.lang.Exception) {
        }
    }

    fun t(name: String) {
        (d as ho.b_2).p(name)
    }

    /**
     * 状態に応じてデバイス情報の登録、または登録解除を行う
     */
    fun u() {
        val api = c as so.c_2
        // Only ordinals 5 and 6 act. Every other state does nothing.
        when ((x as e1.a_2).N().ordinal) {
            5 -> {
                val applicationContext = b as Context
                val registrationPrefs = c9.f_2.c
                    ?: (applicationContext.getSharedPreferences("mirerio_rs_registration_id", 0).also { c9.f_2.c = it })
                var tokenStr: String? = null
                val senderID = registrationPrefs.getString("mirerio_sender_id", null)
                if (!senderID.isNullOrEmpty()) {
                    val tokenPrefs = c9.f_2.c
                        ?: (applicationContext.getSharedPreferences("mirerio_rs_registration_id", 0).also { c9.f_2.c = it })
                    tokenStr = tokenPrefs.getString(senderID, null)
                }
                // A token already stored under the current sender id is sent at once. Otherwise a
                // token is fetched asynchronously and the callback continues the work.
                if (!tokenStr.isNullOrEmpty()) {
                    s()
                } else {
                    val callback = y0_2(8, this)
                    val token = FirebaseMessaging.getInstance().getToken()
                    token.c(a5.i_2(14, api, callback))
                }
            }

            6 -> {
                try {
                    val request = i5.s_2(UnregisterWorker::class.java)
                    val input = api.d as i5.e_2
                    val workSpec = request.c as q5.p_2
                    workSpec.j = input
                    val workRequest = request.c()
                    val workManager = api.c as j5.t_2

                    // Unique work named "unregister" uses REPLACE, so repeated calls leave only
                    // the newest request queued.
                    workManager.t("unregister", i5.j_2.REPLACE, workRequest)
                } catch (e: Exception) {
                }
            }

            else -> {}
        }
    }

    fun v(): HashMap<String, Any?> {
        val map = HashMap<String, Any?>()

        val appData = b as x6.i_2?
        if (appData != null) {
            val appMap = HashMap<String, Any?>()
            if (appData.b != null) appMap["id"] = appData.b
            if (appData.h != null) appMap["name"] = appData.h
            if (appData.j != null) appMap["version"] = appData.j
            if (appData.c) appMap["isClose"] = appData.c
            if (appData.d) appMap["isInstall"] = appData.d
            if (appData.e) appMap["isLaunch"] = appData.e
            if (appData.f) appMap["isUpgrade"] = appData.f
            // closeType 0 adds nothing. Values other than 0, 1 and 2 throw.
            when (appData.a) {
                0 -> {}
                1 -> appMap["closeType"] = "close"
                2 -> appMap["closeType"] = "unknown"
                else -> throw NullPointerException()
            }
            if (appData.i > 0) appMap["sessionLength"] = appData.i
            if (appData.g != null) {
                val deliveryChannel = HashMap<String, Any?>()
                deliveryChannel["language"] = appData.g.b
                appMap["_dc"] = deliveryChannel
            }
            if (appMap.isNotEmpty()) map["application"] = appMap
        }

        val deviceData = c as c1.r_2?
        if (deviceData != null) {
            val deviceMap = HashMap<String, Any?>()
            if (deviceData.d as String? != null) deviceMap["manufacturer"] = deviceData.d as String?
            if (deviceData.f as String? != null) deviceMap["model"] = deviceData.f as String?
            if (deviceData.e as String? != null) deviceMap["modelNumber"] = deviceData.e as String?
            if (deviceData.a > 0) deviceMap["screenHeight"] = deviceData.a
            if (deviceData.b > 0) deviceMap["screenWidth"] = deviceData.b
            when (deviceData.c) {
                0 -> {}
                1 -> deviceMap["type"] = "mobile"
                2 -> deviceMap["type"] = "tablet"
                else -> throw NullPointerException()
            }
            if (deviceMap.isNotEmpty()) map["device"] = deviceMap
        }

        val environmentData = d as ff.j_2?
        if (environmentData != null) {
            val environmentMap = HashMap<String, Any?>()
            if (environmentData.d as String? != null) environmentMap["carrier"] = environmentData.d as String?
            val locale = environmentData.c as cn.h_2?
            if (locale != null) {
                val localeMap = HashMap<String, Any?>()
                localeMap["language"] = locale.b
                environmentMap["_dc"] = localeMap
            }
            if (environmentData.x as String? != null) environmentMap["operatingSystem"] = environmentData.x as String?
            if (environmentData.y as String? != null) environmentMap["operatingSystemVersion"] = environmentData.y as String?
            if (environmentData.b != 0) environmentMap["type"] = "application"
            if (environmentMap.isNotEmpty()) map["environment"] = environmentMap
        }

        val eventType = x as String?
        if (eventType != null) map["eventType"] = eventType

        val timestamp = y as Date?
        if (timestamp != null) {
            m9.c_2.r("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            val usLocale = Locale.US
            val posixLocale = Locale(usLocale.language, usLocale.country, "POSIX")
            // The 'Z' in the pattern is a literal character, so the zone must be GMT for it to be
            // right. The US-based locale keeps digits and separators independent of the device
            // locale.
            val formatter: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", posixLocale)
            formatter.timeZone = TimeZone.getTimeZone("GMT")
            map["timestamp"] = formatter.format(timestamp)
        }

        return map
    }

    fun w(value: Any?, key: String) {
        val nullSentinel = te.b_2.b

        (b as LinkedHashMap<Any?, Any?>)[key] = value

        val flow = (d as LinkedHashMap<*, *>)[key] as se.z_2?
        if (flow != null) {
            (flow as se.i0_2).h(null, value ?: nullSentinel)
        }

        val secondaryFlow = (x as LinkedHashMap<*, *>)[key] as se.z_2?
        if (secondaryFlow != null) {
            (secondaryFlow as se.i0_2).h(null, value ?: nullSentinel)
        }
    }

    fun x(url: String?) {
        when (a_4) {
            5 -> {
                var spliceUrl = url!!

                if (ne.p_2.S(url, "ws:", true)) {
                    spliceUrl = "http:" + url.substring(3)
                } else if (ne.p_2.S(url, "wss:", true)) {
                    spliceUrl = "https:" + url.substring(4)
                }

                val urlBuilder = jn.p_2(0)
                urlBuilder.g(null, spliceUrl)
                b = urlBuilder.b()
            }

            else -> {
                val urlString = url ?: throw IllegalArgumentException("url == null")

                var spliceUrl = urlString
                if (urlString.regionMatches(0, "ws:", 0, 3, ignoreCase = true)) {
                    spliceUrl = "http:" + urlString.substring(3)
                } else if (urlString.regionMatches(0, "wss:", 0, 4, ignoreCase = true)) {
                    spliceUrl = "https:" + urlString.substring(4)
                }

                val urlBuilder = jn.p_2(1)
                var parsedUrl: pc.q_2? = null
                // Only a parse result of 1 gives a URL. Any other result throws with the rewritten
                // URL.
                if (urlBuilder.f(null, spliceUrl) == 1) {
                    parsedUrl = urlBuilder.c()
                }

                b = parsedUrl ?: throw IllegalArgumentException("unexpected url: $spliceUrl")
            }
        }
    }

    companion object {
        @JvmField
        @Volatile
        var z: Boolean = false
    }
}
