@file:Suppress("UNCHECKED_CAST")

package androidx.lifecycle

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.viewmodel.CreationExtras
import app.db2.ZexyDatabaseHelper
import app.launch2.ScreenLauncher
import app.ui2.ClientSliderItem
import gyoshu.GyoshuType
import jp.co.prilelor.ridsso.RSOClientParam
import jp.co.prilelor.ridsso.view.chooseaccount.RSOChooseAccountActivity
import net.Zenrorex.activity.clip.fragment.ClipArticleFragment
import net.Zenrorex.activity.clip.fragment.ClipCatalogFragment
import net.Zenrorex.activity.hall.SearchClientTopActivity
import kotlin.reflect.KClass

/**
 * The constructor chosen sets kind, and kind decides what b, c, d, x and y hold and which methods
 * below may be called. A method used with a kind that stored a different type in those fields
 * fails its cast.
 */
class MultiTypeLazyHolder : Lazy<Any?> {
    // 共有メソッドの動作を切り替える種別
    @JvmField
    val kind: Int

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
        this.kind = kind
    }

    constructor(
        primary: Any?,
        secondary: Any?,
        tertiary: Any?,
        quaternary: Any?,
        cached: Any?,
        kind: Int,
    ) {
        this.kind = kind
        this.b = primary
        this.c = secondary
        this.d = tertiary
        this.x = quaternary
        this.y = cached
    }

    constructor(flag: Boolean, kind: Int) {
        this.kind = kind
    }

    // The constructors of the libraries' own holders were dropped: (context, kind) set up an image
    // loader builder (19) or the push SDK's client (mirerio.core.client.MirerioRsClient and
    // storage.PusnaPrefs do the app's push start), and map, (context, store), Drawable.Callback,
    // (dataStore, deviceInfo), the TTML tree, the image component registry, the HTTP request
    // builder kinds and the task runner were the saved state handle, WorkManager's trackers,
    // Lottie's asset managers, the analytics lifecycle data, a subtitle, coil's and OkHttp's
    // builders; the served libraries hold their own.

    constructor(
        viewModelClass: KClass<*>,
        storeProducer: () -> Any?,
        factoryProducer: () -> Any?,
        extrasProducer: () -> Any?,
    ) {
        this.kind = 0
        this.b = viewModelClass
        this.c = storeProducer
        this.d = factoryProducer
        this.x = extrasProducer
    }

    constructor(
        activity: SearchClientTopActivity,
        tracker: Any?,
        unusedConfig: Any?,
        repository: Any?,
        firstHandler: Any?,
        secondHandler: Any?,
    ) {
        kind = 8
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
        kind = 12
        b = context
        c = ZexyDatabaseHelper(context, 7)
        d = ZexyDatabaseHelper(context, 5)
        y = fragment
    }

    constructor(
        context: Context,
        fragment: ClipCatalogFragment,
    ) {
        kind = 13
        b = context
        y = fragment
        c = ZexyDatabaseHelper(context, 8)
        d = ZexyDatabaseHelper(context, 6)
    }

    override fun isInitialized(): Boolean = y != null

    override val value: Any?
        get() {
            val value = y
            if (value == null) {
                val store = (c as () -> Any?).invoke() as ViewModelStore
                val factory = (d as () -> Any?).invoke() as ViewModelProvider.Factory
                val defaultCreationExtras = (x as () -> Any?).invoke() as CreationExtras
                val provider = ViewModelProvider.create(store, factory, defaultCreationExtras)
                val klass = b as KClass<ViewModel>
                val canonicalName = klass.qualifiedName
                if (canonicalName != null) {
                    // The key is the fixed prefix plus the canonical name. A class with no
                    // canonical name can't be keyed, so it is rejected.
                    y = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName", klass)
                    return y
                } else {
                    throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                }
            }

            return value
        }

    /** The search top's controller (b: the screen): opens a slider's hall with [inrLead] as where the tap came from. */
    fun openHall(hall: ClientSliderItem, inrLead: String?) {
        val navigator = ScreenLauncher(b as SearchClientTopActivity, GyoshuType.requireByCode(hall.gyoshuCd), hall.clientCd)
        navigator.setClientName(hall.clientName)
        navigator.leadValue = inrLead
        navigator.build().start()
    }

    fun finishWithError(errorCode: Int, message: String) {
        // finishWithError and finishWithAccount do nothing when no activity is set. Otherwise they
        // set the result and finish the activity.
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
    fun finishWithAccount(authAccount: String?, accountType: String?) {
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

    companion object {
        @JvmField
        @Volatile
        var z: Boolean = false
    }
}
