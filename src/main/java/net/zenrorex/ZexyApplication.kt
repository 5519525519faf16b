/*
 * Sets up process-wide services when the app process starts, and supplies Coil's singleton image
 * loader through SingletonImageLoader.Factory. onCreate first publishes the instance. It then
 * configures analytics and attribution SDKs, preferences, the Mirerio push client and the cluster
 * and work managers, and finally migrates old push settings and may call an API, in that order.
 * Shared managers and the PV log sender live in companion fields and are created on first request
 * under the ZexyApplication class lock. Several preference files are opened on first use and kept
 * in static holders such as SdsPreferences and PrefsHolder.
 */
package net.Zenrorex

import android.app.Application
import android.content.Context
import android.database.Cursor
import android.text.TextUtils
import androidx.work.ExistingWorkPolicy
import app.abtest.AbTestMapper
import app.action.ResultCallback
import app.api.WeddingUtils
import app.cluster.ClusterManager
import app.common.MiscUtils
import app.couple.ui.ZexyHelpers
import app.db2.ZexyDatabaseHelper
import app.dalnofen.DalnoFenManager
import app.entity.HanEntity
import app.interceptor.HttpClientHolder
import shared.core.api.pvlog.PvLogSender
import app.prefs.PrefsHolder
import app.mirerio.MirerioClient
import app.sds.SdsPreferences
import app.util2.AppUtils
import coil3.ImageLoader
import coil3.PlatformContext
import coil3.SingletonImageLoader
import coil3.disk.DiskCache
import coil3.disk.directory
import coil3.network.okhttp.OkHttpNetworkFetcherFactory
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adobe.marketing.mobile.MobileCore
import com.google.firebase.FirebaseApp
import io.MirerioLifecycleCallbacks
import io.repro.android.Repro
import java.util.concurrent.TimeUnit
import net.Zenrorex.activity.web.WebviewDispatcher
import net.Zenrorex.ds.provider.ZexyContentProvider
import net.Zenrorex.dto.hall.HanDto
import net.Zenrorex.dto.other.PushSettingDto
import net.Zenrorex.preference.DandoriPreference
import net.Zenrorex.preference.EncryptionHallPreference
import net.Zenrorex.preference.PushSettingPreference
import net.Zenrorex.preference.SystemPreference
import net.Zenrorex.sc.SiteCatalystTracker

/**
 * 全アプリ共通のapplication
 */
class ZexyApplication : Application(), SingletonImageLoader.Factory {

    /**
     * Stays null until the first getAppComponent call, which creates it and reuses it afterwards.
     */
    @JvmField
    var appComponent: SiteCatalystTracker? = null

    @JvmField
    var initDone: Boolean = false

    /**
     * onCreate clears this after the work manager and process count steps.
     */
    @JvmField
    var launching: Boolean = false

    /** Set once a web article has been opened in this process. */
    @JvmField
    var articleOpened: Boolean = false

    companion object {

        /**
         * Only the side effect counts: reading planLoader makes AbTestMapper initialize when this
         * companion loads, and the value itself is discarded.
         */
        init {
            // クラスの初期化を行う
            AbTestMapper.planLoader
        }

        /**
         * Written only in onCreate, under the same class lock that getInstance uses.
         */
        private var instanceRef: ZexyApplication? = null

        /**
         * Reads under the same class lock that onCreate holds while assigning, so other threads see
         * the assigned value. Only valid once the application has been created.
         */
        @JvmStatic
        fun getInstance(): ZexyApplication = synchronized(ZexyApplication::class.java) { instanceRef!! }

        @JvmField
        var pvLogSender: PvLogSender? = null

        @JvmField
        var sharedManager: ClusterManager? = null

        @JvmField
        var workManager: DalnoFenManager? = null

        /**
         * The check and the creation run under one lock, so concurrent callers receive a single
         * DalnoFenManager. The application passed by the first caller is used, and later arguments
         * are ignored.
         */
        @JvmStatic
        fun getWorkManager(application: Application): DalnoFenManager = synchronized(ZexyApplication::class.java) {
            if (workManager == null) {
                workManager = DalnoFenManager(application)
            }
            workManager!!
        }

        /**
         * Another name for getWorkManager, returning the same shared instance.
         */
        @JvmStatic
        fun getDalnoFenManager(application: Application): DalnoFenManager = getWorkManager(application)

        /** The PV log sender, created once under the class lock. */
        @JvmStatic
        fun getPvLogSender(application: Application): PvLogSender = synchronized(ZexyApplication::class.java) {
            // Follows the same single-creation rule as getWorkManager: later application arguments
            // are ignored.
            if (pvLogSender == null) {
                pvLogSender = PvLogSender(application)
            }
            pvLogSender!!
        }

    }

    override fun newImageLoader(context: PlatformContext): ImageLoader {
        // The client is derived through newBuilder from the one HttpClientHolder returns, so it
        // keeps that client's configuration and connection pool. It uses its own timeouts: 15 s to
        // connect, 20 s to read and 20 s to write.
        val okHttpClient = HttpClientHolder.get(context).newBuilder()
            .connectTimeout(15000L, TimeUnit.MILLISECONDS)
            .readTimeout(20000L, TimeUnit.MILLISECONDS)
            .writeTimeout(20000L, TimeUnit.MILLISECONDS)
            .build()
        // Images are cached on disk under cacheDir/coil_cache, capped at 50 * 1024 * 1024 =
        // 52,428,800 bytes.
        return ImageLoader.Builder(context)
            .components {
                // The fetcher receives the prebuilt client instead of building its own.
                add(OkHttpNetworkFetcherFactory(callFactory = { okHttpClient }))
            }
            .diskCache(
                DiskCache.Builder()
                    .directory(context.cacheDir.resolve("coil_cache"))
                    .maxSizeBytes(50 * 1024 * 1024L)
                    .build()
            )
            .build()
    }

    /**
     * AppComponentを取得する
     * @return SiteCatalystTracker
     */
    fun getAppComponent(): SiteCatalystTracker {
        if (appComponent == null) {
            appComponent = SiteCatalystTracker(applicationContext)
        }
        return appComponent!!
    }

    /**
     * アプリ起動直後の処理
     */
    override fun onCreate() {
        super.onCreate()

        // The instance is published before the SDK and manager setup below, so getInstance already
        // works for code called later in this method.
        synchronized(ZexyApplication::class.java) {
            instanceRef = this
        }

        Repro.disableInAppMessagesOnForegroundTransition()
        Repro.setup(this, "YOUR_REPRO_TOKEN")

        // The same UUID serves as the Repro user ID and as a stored profile value.
        val uuid = AppUtils.getOrCreateUuid(this)
        Repro.setUserID(uuid)

        Repro.setStringUserProfile("端末UUID", uuid)
        Repro.setIntUserProfile("アプリバージョン(数値)", AppUtils.getVersionCode())


        // repro userProf 登録 式場検索版
        val encryptionHallPreference = EncryptionHallPreference(this@ZexyApplication, 1)
        val resolver = contentResolver
        val hanCode = encryptionHallPreference.userOrHanCode
        var hall: HanEntity? = null
        // The query runs only for a non-empty code; otherwise hall stays null and no profile is
        // set.
        if (!MiscUtils.isNullOrEmpty(hanCode)) {
            // hall starts as an empty HanDto, so a query that returns no rows leaves that empty
            // object in place of a database row.
            hall = HanDto()
            var cursor: Cursor? = null
            try {
                cursor = resolver.query(
                    ZexyContentProvider.hanUri,
                    ZexyDatabaseHelper.hanColumns,
                    "han_cd=?",
                    arrayOf(hanCode),
                    null
                )
                // Each row overwrites hall, so when several rows match, the last one is kept.
                while (cursor!!.moveToNext()) {
                    hall = ZexyDatabaseHelper.readHan(cursor)
                }
            } finally {
                // The cursor is closed in finally, even when reading a row throws.
                cursor?.close()
            }
        }
        val hanName = hall?.hanNm
        // A null or empty name, whether from a missing code or from no row, sets no profile.
        if (!TextUtils.isEmpty(hanName)) {
            Repro.setStringUserProfile("式場検索版", hanName)
        }


        // Adjustの設定
        val config = AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_PRODUCTION)
        config.setOnAttributionChangedListener(WebviewDispatcher(15))
        Adjust.initSdk(config)

        // Firebaseの初期化
        FirebaseApp.initializeApp(this)

        // テーマの初期設定
        applicationContext.setTheme(R.style.ZexyTheme)

        // 永続化マネージャー初期化
        PrefsHolder.initialize(this)

        // The "sds" preferences object is created on first use and reused for the later reads and
        // edits.
        if (SdsPreferences.pref == null) {
            SdsPreferences.pref = getSharedPreferences("sds", Context.MODE_PRIVATE)
        }
        // 離脱時刻を取得.では.取得後は離脱時刻を初期化
        val prevTime = SdsPreferences.pref!!.getLong("sds_termination_time", 0)
        val currentTime = System.currentTimeMillis()
        val term = currentTime - prevTime
        // Both branches remove the stored termination time: once when the gap lies between -1,000
        // and 30,000 ms, and once when a positive time was stored. With nothing stored, prevTime
        // is 0 and term equals the current time in milliseconds, far above 30,000, so nothing is
        // written. A time stored 20,000 ms ago falls inside the window and is removed.
        if (term >= -1000L && (term <= 30000L)) {
            if (SdsPreferences.pref == null) {
                SdsPreferences.pref = getSharedPreferences("sds", Context.MODE_PRIVATE)
            }
            SdsPreferences.pref!!.edit().remove("sds_termination_time").commit()
        } else if (prevTime > 0) {
            if (SdsPreferences.pref == null) {
                SdsPreferences.pref = getSharedPreferences("sds", Context.MODE_PRIVATE)
            }
            SdsPreferences.pref!!.edit().remove("sds_termination_time").commit()
        }

        AppUtils.initPointUrls()

        // プッシュライブラリの初期化
        val mirerioContext = applicationContext
        val mirerioClient = MirerioClient(mirerioContext, 3)
        synchronized(mirerioClient) {
            // An exception anywhere in this block is caught and discarded, so onCreate carries on
            // with the cluster and work manager setup.
            try {
                mirerioClient.settings.load()
                if (PrefsHolder.registrationPreferences == null) {
                    PrefsHolder.registrationPreferences =
                        mirerioContext.getSharedPreferences("mirerio_rs_registration_id", Context.MODE_PRIVATE)
                }
                val registrationEditor = PrefsHolder.registrationPreferences!!.edit()
                // The same version string is written to both the registration file and the
                // mirerio_rs file.
                registrationEditor.putString("mirerio_sdk_version", "3.1.0")
                // commit() writes synchronously before the second file is edited.
                registrationEditor.commit()
                if (PrefsHolder.mirerioPreferences == null) {
                    PrefsHolder.mirerioPreferences = mirerioContext.getSharedPreferences("mirerio_rs", Context.MODE_PRIVATE)
                }
                val mirerioEditor = PrefsHolder.mirerioPreferences!!.edit()
                mirerioEditor.putString("mirerio_sdk_version", "3.1.0")
                mirerioEditor.commit()
                // The client state is refreshed before either resume or launcher.start receives
                // it.
                mirerioClient.state.refresh()
                // MirerioClient.started is a shared flag. When it is already set, the client only
                // resumes; otherwise lifecycle callbacks are registered, appInfo is filled if
                // missing, the launcher starts and the flag is set.
                if (MirerioClient.started) {
                    mirerioClient.resume()
                } else {
                    // Lifecycle callbacks can only be registered when the context is an
                    // Application.
                    if (mirerioContext is Application) {
                        mirerioContext.registerActivityLifecycleCallbacks(MirerioLifecycleCallbacks(0))
                    }
                    val launcher = mirerioClient.launcher
                    if (mirerioClient.appInfo == null) {
                        mirerioClient.appInfo = WeddingUtils.getAppInfo(mirerioContext)
                    }
                    launcher.start(mirerioClient.appInfo!!, mirerioClient.state)
                    MirerioClient.started = true
                }
            } catch (e: Exception) {
            }
        }

        // 通知実行間隔時間(30分)
        ZexyHelpers.notifyIntervalMs = 1800000L

        // クラスタマネージャー初期化
        val clusterContext = applicationContext
        // ClusterManager's class lock is taken first, then ZexyApplication's inside it. The
        // manager is created once into sharedManager and also assigned to ClusterManager.instance.
        synchronized(ClusterManager::class.java) {
            val manager = synchronized(ZexyApplication::class.java) {
                if (sharedManager == null) {
                    sharedManager = ClusterManager(clusterContext)
                }
                sharedManager
            }
            ClusterManager.instance = manager
        }

        // ワークマネージャー初期化
        val workManager = getWorkManager(this)
        // retryCount is set before the send worker is queued. REPLACE is the WorkManager policy
        // that cancels pending work with the same unique name and queues the new work.
        workManager.retryCount = 2
        workManager.enqueueSendWorker(ExistingWorkPolicy.REPLACE)

        // Adobe Analyticsの設定
        MobileCore.setApplication(this)

        // プロセス起動回数をインクリメント
        val systemPreference = SystemPreference(applicationContext)
        // The count is read, incremented and then written back through persist().
        systemPreference.processStartCount += 1L
        systemPreference.persist()

        // 起動中フラグOFF
        launching = false

        // 新プッシュ通知の設定が未保存の場合は旧設定から移行する
        if (!getSharedPreferences("push_setting_preference", Context.MODE_PRIVATE)
                .contains("pushNotificationRemoteNewArticlePickup")
        ) {
            // 旧PN設定の「プッシュ通知受け取り」の値を取得
            val pushOn: Boolean = SystemPreference(applicationContext.applicationContext).pushNotification

            // 新プッシュ通知の設定DTOを生成
            val pushSettingDto = PushSettingDto()
            // 旧PNの通知設定の値を連動
            pushSettingDto.pushRemoteNewArticlePickup = pushOn // ひろいよみ
            pushSettingDto.pushRemoteNewArticleOther = pushOn // タイムリー
            pushSettingDto.pushNotificationRemoteBridalFair = pushOn // 式場体験

            // 新プッシュ通知の設定を保存
            val pushSettingPreference: PushSettingPreference = PushSettingPreference(applicationContext.applicationContext)
            pushSettingPreference.pushNewArticlePickup = pushSettingDto.pushRemoteNewArticlePickup // ひろいよみ
            pushSettingPreference.pushNewArticleOther = pushSettingDto.pushRemoteNewArticleOther // タイムリー
            pushSettingPreference.pushBridalFair = pushSettingDto.pushNotificationRemoteBridalFair // 式場体験
            pushSettingPreference.persist()
        }

        // 利用対象式場コードを取得
        val hallPreference = EncryptionHallPreference(applicationContext, 0)
        // ダンドリ保持情報を取得
        val preference = DandoriPreference(applicationContext)
        // The API request needs both a stored hall with a campaign and the
        // updateDefaultStyleAndPeriod flag; otherwise no request is sent at startup.
        if (hallPreference.hasHanAndCampaign() && preference.updateDefaultStyleAndPeriod) {
            // API呼び出し
            WeddingUtils.requestWithToken(applicationContext, ResultCallback(6, this))
        }
    }
}
