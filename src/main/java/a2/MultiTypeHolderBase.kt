/*
 * Holds two untyped slots, b and c, whose meaning is set by kind, so one class serves as a key
 * store wrapper, a key pair, a resource string lookup, a client action builder, a described-object
 * printer and a clip result listener. Each constructor fills the slots for its kind, and each
 * method casts them to the types that kind put there. The key store methods share state:
 * loadKeyStore puts the store in b, the other key methods read it, and c caches the loaded pair
 * until the entry is deleted. The clip callbacks update the held feed item and then refresh the
 * fragment's adapter.
 */
package a2

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.animation.AnimationUtils

import app.clip.ArticleClipListener
import app.util2.AppUtils

import com.google.android.gms.common.internal.Preconditions

import feed.ClipFailureHandler
import app.action2.PrimaryActionButton

import io.repro.android.Repro

import java.io.IOException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import java.security.interfaces.RSAPublicKey

import net.Zenrorex.R
import net.Zenrorex.activity.feed.FeedTopActivity
import net.Zenrorex.activity.feed.fragment.AbstractFeedFragment
import net.Zenrorex.activity.feed.fragment.FeedTopFragment
import net.Zenrorex.dto.feed.ArticleFeedDto
import net.Zenrorex.dto.feed.FeedAdapterDto
import net.Zenrorex.dto.ws.weddingClientTop.WeddingClient

import uketsuke.UketsukeSyubetsu

/**
 * Each instance carries one behaviour chosen by its kind, and the types held in b and c
 * depend on that kind; casting them as another kind's types fails at run time.
 */
open class MultiTypeHolderBase : ArticleClipListener {
    // selects which of the held behaviours this instance carries
    @JvmField
    val kind: Int
    /**
     * First slot: the key store, Resources, a Context, a WeddingClient, a feed DTO, a public key
     * or the entry list, depending on kind.
     */
    @JvmField
    var b: Any? = null
    /**
     * Second slot: the cached key pair, a package name, an industry code, a fragment, a private
     * key or the described object, depending on kind.
     */
    @JvmField
    var c: Any? = null

    /**
     * Stores both slots as given, with no check that their types match the kind.
     */
    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.b = primary
        this.c = secondary
    }

    /**
     * Leaves both slots null, so they must be assigned before any method that casts them runs.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * The argument order is the reverse of the first constructor, and the flag is not stored.
     */
    constructor(secondary: Any?, primary: Any?, kind: Int, flag: Boolean) {
        this.kind = kind
        this.c = secondary
        this.b = primary
    }

    /**
     * The entry list starts empty, so toString prints Name{} until addEntry is called.
     */
    constructor(described: Any) {
        this.kind = 20
        Preconditions.checkNotNull(described)
        this.c = described
        this.b = ArrayList<String>()
    }

    // The constructors of the libraries' own holders (the Play services version cache, the clip
    // and API sources with their IO dispatcher, a stream's options, the playlist parser pair, the
    // gradient stops, the codec adapter, the frame callback, the pager insets) were dropped with
    // the members only those libraries call; the served libraries hold their own.

    constructor(client: WeddingClient, industryCode: String?) {
        // Kind 6 is the form that buildPrimaryAction and isFairAvailable expect.
        this.kind = 6
        this.b = client
        this.c = industryCode
    }

    /**
     * Only kind 21 gets Resources and a package name, which is what getStringByName needs; any
     * other kind just keeps the Context in b.
     */
    constructor(context: Context, kind: Int) : this(kind) {
        if (kind != 21) {
            c = null
            b = context
            return
        }
        Preconditions.checkNotNull(context)
        val resources = context.getResources()
        b = resources
        // The package name is taken from a library resource, so lookups by name search that
        // package.
        c = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue)
    }

    private fun E(i: Int, s: String) {}
    private fun F(i: Int, s: String) {}






    /**
     * loadKeyStore() must have run first, or this throws IllegalStateException. The key pair is
     * cached in c after the first load, and null is returned while the alias is absent.
     */
    @Throws(KeyStoreException::class, NoSuchAlgorithmException::class, UnrecoverableKeyException::class)
    fun loadKeyPair(): MultiTypeHolderBase? {

        // A missing store is reported as an IllegalStateException rather than a cast or null
        // failure.
        val store =
            b as KeyStore? ?: throw IllegalStateException("repository is not initialized.")
        // Returns the cached pair when there is one, so only the first successful call reads the
        // store.
        return c as MultiTypeHolderBase? ?: let {

            // An absent alias gives null, and nothing is cached, so a later call checks the store
            // again.
            if (!containsKeyPair()) {

                return null
            }
            // The pair is a kind 25 holder with the RSA public key in b and the private key in c,
            // read with no password.
            val keyPair = MultiTypeHolderBase(25)
            keyPair.b = store.getCertificate("ridssokeypair").publicKey as RSAPublicKey?
            keyPair.c = store.getKey("ridssokeypair", null) as PrivateKey?

            c = keyPair
            // This is the value of the let block, so the method returns the pair it just cached.
            keyPair
        }

    }



    /**
     * Looks up a string resource by its name in the package held in c.
     */
    fun getStringByName(str: String): String? {


        val packageName = c as String?
        val resources = b as Resources?
        var identifier = resources!!.getIdentifier(str, "string", packageName)
        // getIdentifier returns 0 when no resource has that name, so an unknown name yields null
        // instead of an exception.
        return if (identifier == 0) {
            null
        } else {
            resources.getString(identifier)
        }

    }


    /**
     * This loads the Android key store into b; loadKeyPair, deleteKeyPairEntry and containsKeyPair
     * all depend on it.
     */
    @Throws(IOException::class, KeyStoreException::class, NoSuchAlgorithmException::class, CertificateException::class)
    fun loadKeyStore() {

            var store = KeyStore.getInstance("AndroidKeyStore")
            this.b = store
            store.load(null)
    }

    fun buildPrimaryAction(): PrimaryActionButton? {

        // The code must be "01" or "02"; any other value reaches the throwing branches below.
        val industryCode = c as String


        // The title depends on the client's reception status; for example, code "02" with the net
        // flag true and button kind "01" gives the request-document title.
        val title = (b as WeddingClient).clientUketsukeStatus.let {
            when (industryCode) {

                "01" -> {
                    // For code "01", telephone or visit reception picks the matching booking
                    // title, and any other result leaves the title null.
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

        // A null title means no button; otherwise the label is chosen by the same industry code.
        return title?.let {

            PrimaryActionButton(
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
     * Reports whether the first product type named "fair" is available.
     */
    fun isFairAvailable(): Boolean {

        // Any null along the products, list or type chain yields false, and so does having no type
        // named "fair".
        return (b as WeddingClient).availableProducts?.let { products ->

            products.productTypeList?.productType?.let { productTypes ->

                val fairType = productTypes.firstOrNull { it.typeName == "fair" }
                fairType?.available ?: false
            } ?: false

        } ?: false

    }


    override fun onError(s: String?, i: Int, i1: Int) {
        // Kind 27 works with a FeedAdapterDto in any feed fragment; every other kind expects an
        // ArticleFeedDto and a FeedTopFragment.
        when (kind) {
            27 -> {
                (b as FeedAdapterDto).isClipLoading = false
                val fragment = c as AbstractFeedFragment
                fragment.feedAdapter.notifyDataSetChanged()
                // Code 101 also lets the hosting activity react, but only if it implements
                // ClipFailureHandler.
                if (101 == i) {
                    val activity = fragment.activity
                    if (activity is ClipFailureHandler) {
                        activity.handleClipFailure()
                    }
                }
                // The general API error handling runs for every error code, including 101.
                AppUtils.handleApiError(fragment.activity, i)
            }
            else -> {
                (b as ArticleFeedDto).isClipLoading = false
                val fragment: AbstractFeedFragment = c as FeedTopFragment
                fragment.feedAdapter.notifyDataSetChanged()
                if (101 == i) {
                    val activity = fragment.activity
                    if (activity is ClipFailureHandler) {
                        (activity as FeedTopActivity).handleClipFailure()
                    }
                }
                AppUtils.handleApiError(fragment.activity, i)
            }
        }
    }

    override fun onLoad(s: String?, i: Int) {
    }

    override fun onSuccess(s: String?, i: Int) {
        // The same kind split as onError applies to which DTO and fragment types are cast.
        when (kind) {
            27 -> {
                val fragment = c as AbstractFeedFragment
                val dto = b as FeedAdapterDto
                var clipped = true
                // A result of 1 marks the item as clipped; any other value marks it unclipped.
                if (1 != i) {
                    clipped = false
                }
                dto.isClip = clipped
                dto.isClipLoading = false
                if (clipped) {
                    Repro.track("\u8a18\u4e8b_\u30af\u30ea\u30c3\u30d7")
                    // The row is found by its tag, which is the DTO itself; a row that is not on
                    // screen gets no animation.
                    val view: View? = fragment.listView.findViewWithTag(dto)
                    if (view != null) {
                        view.startAnimation(AnimationUtils.loadAnimation(fragment.activity, R.anim.clip_zoom_out))
                    }
                }
                // The adapter is refreshed after the animation starts, so the row shows the new
                // clip state.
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
                        val animation = AnimationUtils.loadAnimation(fragment.activity, R.anim.clip_zoom_out)
                        // On the top feed only the clip icon inside the row is animated, not the
                        // whole row.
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

    /**
     * Kind 20 prints as the held object's simple class name followed by entries added by addEntry,
     * for example Name{a=1, b=2}.
     */
    override fun toString(): String {
        // Other kinds fall back to Object's default text.
        return when (kind) {
            20 -> {
                val builder = StringBuilder(100)
                builder.append(c!!.javaClass.simpleName)
                builder.append('{')
                // Entries are "name=value" strings joined with ", ", with no separator after the
                // last one.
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

    /**
     * Like the other key methods, this needs loadKeyStore to have run, or it throws
     * IllegalStateException.
     */
    @Throws(KeyStoreException::class)
    fun deleteKeyPairEntry() {

        // The cached pair is cleared with the entry, so the next loadKeyPair() returns null instead
        // of a stale pair.
        b?.let {
            (it as KeyStore?)!!.deleteEntry("ridssokeypair")
            c = null
        } ?: throw IllegalStateException("repository is not initialized.")
    }


    @Throws(KeyStoreException::class)
    fun containsKeyPair(): Boolean {

        // Returns true only while the store holds an entry under the fixed alias.
        return (b as KeyStore?)?.containsAlias("ridssokeypair") ?: throw IllegalStateException("repository is not initialized.")
    }


    /**
     * Appends one "name=value" entry; for example, addEntry(1, "a") adds "a=1", and a null object
     * adds "a=null".
     */
    fun addEntry(obj: Any?, str: String) {

        val str2 = str + "=" + obj.toString()
        (b as ArrayList<String>?)!!.add(str2)

    }
}
