package a2

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Rect
import android.media.LoudnessCodecController
import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.util.SparseIntArray
import android.view.Choreographer
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.viewpager.widget.ViewPager

import app.util2.AppUtils

import app.dispatch2.y_2
import app.dispatch2.z_2

import clip.ClipCallback
import clip.ClipDataSource

import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.gms.internal.measurement.i4_2

import api.ApiClient
import feed.ClipFailureHandler
import hallclient.PrimaryAction

import io.repro.android.Repro

import java.io.ByteArrayInputStream
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.nio.ByteBuffer
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import java.security.interfaces.RSAPublicKey
import java.util.concurrent.CopyOnWriteArrayList

import app.helpers.g1_2
import app.helpers.h1_2
import app.helpers.i1_2
import app.helpers.t1_2
import app.helpers.v0_2
import app.helpers.x_2

import net.Zenrorex.R
import net.Zenrorex.activity.feed.FeedTopActivity
import net.Zenrorex.activity.feed.fragment.AbstractFeedFragment
import net.Zenrorex.activity.feed.fragment.FeedTopFragment
import net.Zenrorex.dto.feed.ArticleFeedDto
import net.Zenrorex.dto.feed.FeedAdapterDto
import net.Zenrorex.dto.ws.weddingClientTop.WeddingClient

import service.ApiService

import uketsuke.UketsukeSyubetsu

/**
 * Each instance carries one behaviour chosen by the kind in a, and the types held in b and c
 * depend on that kind; casting them as another kind's types fails at run time.
 */
open class f_2 : v_2, c1.q_2, c2.n_2, d8.b_2, x_2, ClipCallback {
    // selects which of the held behaviours this instance carries
    @JvmField
    val a: Int
    @JvmField
    var b: Any? = null
    @JvmField
    var c: Any? = null

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.a = kind
        this.b = primary
        this.c = secondary
    }

    constructor(kind: Int) {
        this.a = kind
    }

    constructor(c: Any?, b: Any?, i: Int, flag: Boolean) {
        this.a = i
        this.c = c
        this.b = b
    }

    constructor(c: Any) {
        this.a = 20
        com.google.android.gms.common.internal.x_2.g(c)
        this.c = c
        this.b = ArrayList<String>()
    }

    constructor(c: t8.d_2) {
        this.a = 22
        this.b = SparseIntArray()
        com.google.android.gms.common.internal.x_2.g(c)
        this.c = c
    }

    constructor(b: ClipDataSource) {
        this.a = 13
        this.b = b
        this.c = we.d_2.c
    }

    constructor(b: ApiService) {
        this.a = 12
        this.b = b
        this.c = we.d_2.c
    }

    constructor(b: WeddingClient, c: String?) {
        this.a = 6
        this.b = b
        this.c = c
    }

    constructor(b: ApiClient) {
        this.a = 5
        this.b = b
        this.c = we.d_2.c
    }

    constructor(b: r7.d_2) {
        this.a = 14
        this.b = b
        this.c = we.d_2.c
    }

    /**
     * A null map gives an empty one. Otherwise the entries are copied, so later changes to the
     * caller's map are not seen.
     */
    constructor(b: ByteArrayInputStream, options: eh.a_2?, map: Map<*, *>?) {
        this.a = 1
        this.b = b
        this.c = if (map == null) HashMap<Any?, Any?>() else HashMap(map)
    }

    constructor(b: hp.a_2, c: hp.b_2, callback: tl.a_2?) {
        this.a = 11
        this.b = b
        this.c = c
    }

    /**
     * The two values sit at positions 0 and 1; the three-value form adds 0.5 for the middle one.
     */
    constructor(i: Int, i2: Int) : this(7) {
        b = intArrayOf(i, i2)
        c = floatArrayOf(0.0f, 1.0f)
    }


    /**
     * Only kind 21 reads resources up front. Other kinds keep the context and leave c null so z()
     * builds its map on first use.
     */
    constructor(context: Context, i10: Int) : this(i10) {
        if (i10 != 21) {
            c = null
            b = context
            return
        }
        com.google.android.gms.common.internal.x_2.g(context)
        val resources = context.getResources()
        b = resources
        c = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue)
    }

    /**
     * On API 35 and later the codec is put in the helper's set only if there is no controller or
     * the controller accepted it; a() undoes this before release.
     */
    constructor(mediaCodec: MediaCodec, helper: so.c_2?) : this(16) {
        b = mediaCodec
        c = helper
        if (Build.VERSION.SDK_INT >= 35 && helper != null) {
            val controller = helper.d as LoudnessCodecController?
            if (controller == null || controller.addMediaCodec(mediaCodec)) {
                @Suppress("UNCHECKED_CAST")
                val added = (helper.b as HashSet<MediaCodec>).add(mediaCodec)
                i4_2.w(added)
            }
        }
    }


    /**
     * Both lists must be at least as long as the first, or indexing arrayList2 throws.
     */
    constructor(
        arrayList: ArrayList<Int>,
        arrayList2: ArrayList<Float>
    ) : this(7) {
        val size = arrayList.size
        b = IntArray(size)
        c = FloatArray(size)
        for (i in 0 until size) {
            (b as IntArray?)!![i] = arrayList!![i].toInt()
            (c as FloatArray?)!![i] = arrayList2!![i].toFloat()
        }
    }


    constructor(
        i: Int,
        i1: Int,
        i2: Int
    ) : this(7) {
        b = intArrayOf(i, i1, i2)
        c = floatArrayOf(0.0f, 0.5f, 1.0f)
    }



    /**
     * Choreographer.getInstance() throws on a thread without a Looper, so this must run on a
     * looper thread.
     */
    constructor() : this(9) {
        b = Choreographer.getInstance()
        c = Looper.myLooper()
    }

    constructor(c: b1.c_2) : this(8) {
        this.c = c
    }

    constructor(viewPager: ViewPager) : this(23) {
        c = viewPager
        b = Rect()
    }

    companion object {
        @JvmField
        var d: f_2? = null

        @JvmStatic
        fun A(): f_2 {

            // The first call builds the shared instance and stores it in d; every later call
            // returns that same instance.
            return d ?: f_2(3).also {
                it.b = Handler(ad.a_2(0, it))
                it.c = CopyOnWriteArrayList<Any>()
                d = it
            }


        }
    }







    private fun E(i: Int, s: String) {}
    private fun F(i: Int, s: String) {}






    /**
     * D() must have run first, or this throws IllegalStateException. The key pair is cached in c
     * after the first load, and null is returned while the alias is absent.
     */
    @Throws(KeyStoreException::class, NoSuchAlgorithmException::class, UnrecoverableKeyException::class)
    fun B(): f_2? {

        val store =
            b as KeyStore? ?: throw IllegalStateException("repository is not initialized.")
        return c as f_2? ?: let {

            if (!y()) {

                return null
            }
            val keyPair = f_2(25)
            keyPair.b = store.getCertificate("ridssokeypair").publicKey as RSAPublicKey?
            keyPair.c = store.getKey("ridssokeypair", null) as PrivateKey?

            c = keyPair
            keyPair
        }

    }



    /**
     * getIdentifier returns 0 for an unknown name, which is mapped to null rather than a lookup
     * failure.
     */
    fun C(str: String): String? {


        val packageName = c as String?
        val resources = b as Resources?
        var identifier = resources!!.getIdentifier(str, "string", packageName)
        return if (identifier == 0) {
            null
        } else {
            resources.getString(identifier)
        }

    }


    /**
     * This loads the Android key store into b; B, x and y all depend on it.
     */
    @Throws(IOException::class, KeyStoreException::class, NoSuchAlgorithmException::class, CertificateException::class)
    fun D() {

            var store = KeyStore.getInstance("AndroidKeyStore")
            this.b = store
            store.load(null)
    }

    /**
     * Only industry codes "01" and "02" are accepted; anything else throws. Null is returned when
     * the status gives no action title.
     */
    fun G(): PrimaryAction? {

        val industryCode = c as String


        val title = (b as WeddingClient).getClientUketsukeStatus().let {
            when (industryCode) {

                "01" -> {
                    when (AppUtils.toUketsukeSyubetsu(it?.kengakuUketsukeKbn)) {
                        UketsukeSyubetsu.TEL -> R.string.hall_client_basic_action_primary_booking_tel
                        UketsukeSyubetsu.VISIT -> R.string.hall_client_basic_action_primary_booking_visit
                        else -> null
                    }
                }

                "02" -> {
                    if (it != null && it.shiryoSeikyuNetFlg && it.shiryoSeikyuButtonKbn == "01") {
                        R.string.hall_client_basic_action_primary_request_document
                    } else {
                        null
                    }
                }

                else -> throw IllegalStateException("不正な業種コードが返却されています ".plus(industryCode))
            }
        }

        return title?.let {

            PrimaryAction(
                when (industryCode) {

                    "01" -> R.string.hall_client_basic_action_primary_wedding
                    "02" -> R.string.hall_client_basic_action_primary_resort
                    else -> throw IllegalStateException("不正な業種コードが返却されています ".plus(industryCode))

                },
                title

            )
        }
    }

    /**
     * The answer is false when any level is missing or there is no "fair" entry; only the first
     * "fair" entry is read.
     */
    fun H(): Boolean {

        return (b as WeddingClient).getAvailableProducts()?.let { products ->

            products.productTypeList?.productType?.let { productTypes ->

                val fairType = productTypes.firstOrNull { it.typeName == "fair" }
                fairType?.available ?: false
            } ?: false

        } ?: false

    }


    /**
     * Answers from the cache keyed by minApkVersion, -1 meaning no entry. Otherwise a cached
     * result of 0 for any higher key forces 0; only when none exists is c asked. For example, with
     * min 100 and a cache of {120: 0}, the result is 0 and is stored under 100.
     */
    fun I(context: Context, apiAvailability: com.google.android.gms.common.api.f_2): Int {

        val clientVersionArray = b as SparseIntArray?
        com.google.android.gms.common.internal.x_2.g(context)
        com.google.android.gms.common.internal.x_2.g(apiAvailability)

        // Zero is returned without touching the cache when Play services are not required.
        if (!apiAvailability.requiresGooglePlayServices()) {
            return 0
        }
        val minApkVersion = apiAvailability.minApkVersion
        // キャッシュ上に格納したクライアントバージョンがある場合はそこから取得.
        val i = clientVersionArray!!.get(minApkVersion, -1)
        if (i != -1) {
            // キャッシュ上の情報を利用.
            return i
        }
        val size = clientVersionArray.size()
        var sparseIntArray = 0
        var result = -1
        while (true) {
            if (sparseIntArray >= size) {
                if (result == -1) {
                    result = (c as t8.d_2?)!!.b(context, minApkVersion)
                }
                clientVersionArray.put(minApkVersion, result)
                return result
            }
            val keyAt = clientVersionArray.keyAt(sparseIntArray)
            if (keyAt > minApkVersion && clientVersionArray.get(keyAt) == 0) {
                result = 0
                sparseIntArray++
            } else {
                sparseIntArray++
            }
        }
    }

    /**
     * Below API 33 the codec is stopped first; the finally block still deregisters and releases it
     * if stop throws, so the codec is never left unreleased.
     */
    override fun a() {
        val helper = c as so.c_2?
        val codec = b as MediaCodec
        try {
            if (Build.VERSION.SDK_INT < 33) {
                codec.stop()
            }
        } finally {
            if (Build.VERSION.SDK_INT >= 35 && helper != null) {
                helper.D(codec)
            }
            codec.release()
        }
    }

    override fun b(i: Int, cryptoInfo: u1.b_2, l: Long, i1: Int) {
        (b as MediaCodec).queueSecureInputBuffer(i, 0, cryptoInfo.i, l, i1)
    }

    override fun c(bundle: Bundle) {
        (b as MediaCodec).setParameters(bundle)
    }

    /**
     * The first call wraps the text in a Spannable once, and later calls add spans to that same
     * wrapper. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
     */
    override fun d(sequence: CharSequence, i: Int, i1: Int, metadata: c1.x_2): Boolean {
        if ((metadata.c and 4) > 0) {
            return true
        }
        if (b as z_2? == null) {
            b = z_2(if (sequence is Spannable) sequence else SpannableString(sequence))
        }
        val span = y_2(metadata)
        (b as z_2).setSpan(span, i, i1, 33)
        return true
    }

    override fun e(i: Int, i1: Int, l: Long, i2: Int) {
        (b as MediaCodec).queueInputBuffer(i, 0, i1, l, i2)
    }

    override fun f(i: Int) {
        (b as MediaCodec).releaseOutputBuffer(i, false)
    }

    override fun flush() {
        (b as MediaCodec).flush()
    }

    override fun g(): MediaFormat {
        return (b as MediaCodec).outputFormat
    }

    override fun get(): Any {
        val context = (b as d8.c_2).a as Context
        val creationContextFactory = (c as r7.c_2).get()
        return c8.d_2(context, creationContextFactory as so.c_2)
    }

    override fun getResult(): Any? {
        return b as z_2?
    }

    override fun h() {
        (b as MediaCodec).detachOutputSurface()
    }

    override fun j(i: Int, l: Long) {
        (b as MediaCodec).releaseOutputBuffer(i, l)
    }

    /**
     * With a zero timeout this never blocks; it returns -1 when no input buffer is free.
     */
    override fun k(): Int {
        return (b as MediaCodec).dequeueInputBuffer(0L)
    }

    override fun l(multivariantPlaylist: s_2, previousMediaPlaylist: p_2): k2.l_2 {
        return e1.a_2(1, (b as v_2).l(multivariantPlaylist, previousMediaPlaylist), c as List<*>)
    }

    override fun m(listener: ad.a_2, handler: Handler) {
        (b as MediaCodec).setOnFrameRenderedListener(c2.c_2(this, listener, 1), handler)
    }

    /**
     * A return of -3 (MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) is skipped and polling repeats, so
     * callers only see a buffer index or another status such as -1 when nothing is ready.
     */
    override fun n(info: MediaCodec.BufferInfo): Int {
        var dequeueOutputBuffer: Int
        do {
            dequeueOutputBuffer = (b as MediaCodec).dequeueOutputBuffer(info, 0L)
        } while (dequeueOutputBuffer == -3)
        return dequeueOutputBuffer
    }

    /**
     * Each side starts at the applied inset and can only shrink to the smallest value any child
     * returns. For example, a top of 50 with one child returning 0 gives 0.
     */
    override fun onApplyWindowInsets(view: View, insets: t1_2): t1_2 {
        val viewPager: ViewGroup = c as ViewPager
        val applied = v0_2.f(view, insets)
        // When this holds, the insets pass through without visiting the children.
        if (applied.a.l()) {
            return applied
        }
        val rect = b as Rect
        rect.left = applied.b()
        rect.top = applied.d()
        rect.right = applied.c()
        rect.bottom = applied.a()
        val childCount = viewPager.childCount
        for (i in 0 until childCount) {
            val childInsets = v0_2.b(viewPager.getChildAt(i), applied)
            rect.left = Math.min(childInsets.b(), rect.left)
            rect.top = Math.min(childInsets.d(), rect.top)
            rect.right = Math.min(childInsets.c(), rect.right)
            rect.bottom = Math.min(childInsets.a(), rect.bottom)
        }
        val left = rect.left
        val top = rect.top
        val right = rect.right
        val bottom = rect.bottom
        // API 34 and later need a different builder type; both are filled with the same reduced
        // values.
        val builder: g1_2 = if (Build.VERSION.SDK_INT >= 34) {
            i1_2(applied)
        } else {
            h1_2(applied)
        }
        builder.e(c0.b_2.b(left, top, right, bottom))
        return builder.b()
    }

    /**
     * Kind 27 holds a FeedAdapterDto and an AbstractFeedFragment; every other kind reaching here
     * holds an ArticleFeedDto and a FeedTopFragment. The loading flag is cleared before the list
     * refreshes so the row redraws in its idle state.
     */
    override fun onError(s: String?, i: Int, i1: Int) {
        when (a) {
            27 -> {
                (b as FeedAdapterDto).isClipLoading = false
                val fragment = c as AbstractFeedFragment
                fragment.feedAdapter.notifyDataSetChanged()
                // Code 101 additionally routes to the activity's clip-failure handling before the
                // generic API error handling.
                if (101 == i) {
                    val activity = fragment.feedActivity
                    if (activity is ClipFailureHandler) {
                        (activity as FeedTopActivity).handleClipFailure()
                    }
                }
                AppUtils.handleApiError(fragment.feedActivity, i)
            }
            else -> {
                (b as ArticleFeedDto).isClipLoading = false
                val fragment: AbstractFeedFragment = c as FeedTopFragment
                fragment.feedAdapter.notifyDataSetChanged()
                if (101 == i) {
                    val activity = fragment.feedActivity
                    if (activity is ClipFailureHandler) {
                        (activity as FeedTopActivity).handleClipFailure()
                    }
                }
                AppUtils.handleApiError(fragment.feedActivity, i)
            }
        }
    }

    override fun onLoad(s: String?, i: Int) {
    }

    override fun onSuccess(s: String?, i: Int) {
        when (a) {
            27 -> {
                val fragment = c as AbstractFeedFragment
                val dto = b as FeedAdapterDto
                var clipped = true
                // Only a result of 1 counts as clipped; any other value marks the item unclipped.
                if (1 != i) {
                    clipped = false
                }
                dto.isClip = clipped
                dto.isClipLoading = false
                if (clipped) {
                    Repro.track("\u8a18\u4e8b_\u30af\u30ea\u30c3\u30d7")
                    // The row is found by its tag, so it is animated only while it is on screen.
                    val view: View? = fragment.listView.findViewWithTag(dto)
                    if (view != null) {
                        view.startAnimation(AnimationUtils.loadAnimation(fragment.feedActivity, R.anim.clip_zoom_out))
                    }
                }
                fragment.feedAdapter.notifyDataSetChanged()
            }
            else -> {
                val fragment: AbstractFeedFragment = c as FeedTopFragment
                val dto = b as ArticleFeedDto
                var clipped = true
                if (1 != i) {
                    clipped = false
                }
                dto.isClip = clipped
                dto.isClipLoading = false
                if (clipped) {
                    Repro.track("\u8a18\u4e8b_\u30af\u30ea\u30c3\u30d7")
                    val view: View? = fragment.listView.findViewWithTag(dto)
                    if (view != null) {
                        val animation = AnimationUtils.loadAnimation(fragment.feedActivity, R.anim.clip_zoom_out)
                        // In this layout only the clip icon animates, not the whole row.
                        val clipImage: View? = view.findViewById(R.id.feed_top_item_clip_imageview)
                        if (clipImage != null) {
                            clipImage.startAnimation(animation)
                        }
                    }
                }
                fragment.feedAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun p(i: Int) {
        (b as MediaCodec).setVideoScalingMode(i)
    }

    override fun q(i: Int): ByteBuffer? {
        return (b as MediaCodec).getInputBuffer(i)
    }

    override fun r(surface: Surface) {
        (b as MediaCodec).setOutputSurface(surface)
    }

    override fun s(i: Int): ByteBuffer? {
        return (b as MediaCodec).getOutputBuffer(i)
    }

    override fun t(): k2.l_2 {
        return e1.a_2(1, (b as v_2).t(), c as List<*>)
    }

    /**
     * Kind 20 prints as the held object's simple class name followed by entries added by w, for
     * example Name{a=1, b=2}.
     */
    override fun toString(): String {
        return when (a) {
            20 -> {
                val builder = StringBuilder(100)
                builder.append(c!!.javaClass.simpleName)
                builder.append('{')
                val entries = b as ArrayList<*>
                val size = entries.size
                for (i in 0 until size) {
                    builder.append(entries[i] as String?)
                    if (i < size - 1) {
                        builder.append(", ")
                    }
                }
                builder.append('}').toString()
            }
            else -> super.toString()
        }
    }

    override fun u(list: ArrayList<String>) {
        (b as MediaCodec).subscribeToVendorParameters(list)
    }

    override fun v(list: ArrayList<String>) {
        (b as MediaCodec).unsubscribeFromVendorParameters(list)
    }


    @Throws(KeyStoreException::class)
    fun x() {

        // The cached pair is cleared with the entry, so the next B() returns null instead of a
        // stale pair.
        b?.let {
            (it as KeyStore?)!!.deleteEntry("ridssokeypair")
            c = null
        } ?: throw IllegalStateException("repository is not initialized.")
    }


    @Throws(KeyStoreException::class)
    fun y(): Boolean {

        return (b as KeyStore?)?.containsAlias("ridssokeypair") ?: throw IllegalStateException("repository is not initialized.")
    }


    /**
     * The map from backend name to class name is built once from the service's metadata and kept
     * in c. If the package lookup fails, an empty map is kept, and every later lookup returns null
     * without retrying.
     */
    fun z(str: String?): CctBackendFactory? {

        val map = c as Map<String?, String?>?
        if (map == null) {
            var bundle: Bundle? = null
            val context = b as Context?
            try {
                val packageManager = context!!.getPackageManager()
                if (packageManager != null) {
                    val serviceInfo = packageManager.getServiceInfo(
                        ComponentName(context, TransportBackendDiscovery::class.java),
                        PackageManager.GET_META_DATA
                    )
                    if (serviceInfo != null) {
                        bundle = serviceInfo.metaData
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
            }
            val hashMap = HashMap<String?, String?>()
            if (bundle != null) {
                for (str2 in bundle.keySet()) {
                    val obj = bundle[str2]
                    // Only string values under keys starting with "backend:" count. substring(8)
                    // drops that 8-character prefix, so "backend:A" = "x, y" maps both x and y to
                    // A. A later key naming the same backend overwrites an earlier one.
                    if (obj is String && str2?.startsWith("backend:") == true) {
                        for (str3 in (obj as String?)!!.split(",").toTypedArray()) {
                            val trim: String = str3.trim { it <= ' ' }
                            if (!trim.isEmpty()) {
                                hashMap[trim] = str2.substring(8)
                            }
                        }
                    }
                }
            }
            c = hashMap
        }
        @Suppress("UNCHECKED_CAST")
        val className = (c as Map<String?, String?>)[str]
        if (className == null) {
            return null
        }
        // The class must subclass CctBackendFactory and have a no-argument constructor; any
        // reflective failure ends in null rather than an exception.
        try {
            val asSubclass =
                Class.forName(className).asSubclass(CctBackendFactory::class.java)
            return asSubclass.getDeclaredConstructor().newInstance()
        } catch (e: ClassNotFoundException) {
            val sb2 = StringBuilder("Class ")
            sb2.append(className)
            sb2.append(" is not found.")
        } catch (e: IllegalAccessException) {
            val sb3 = StringBuilder("Could not instantiate ")
            sb3.append(className)
            sb3.append(".")
        } catch (e: InstantiationException) {
            val sb4 = StringBuilder("Could not instantiate ")
            sb4.append(className)
            sb4.append(".")
        } catch (e: NoSuchMethodException) {
            "Could not instantiate ".plus(className)
        } catch (e: InvocationTargetException) {
            "Could not instantiate ".plus(className)
        }
        return null
    }

    /**
     * A null value is written as "null"; this fails unless b holds the list set by the kind 20
     * constructor.
     */
    fun w(obj: Any?, str: String) {

        val str2 = str + "=" + obj.toString()
        (b as ArrayList<String>?)!!.add(str2)

    }
}
