package app.dispatch5

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.util.Base64
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.hls.HlsMediaPeriod
import androidx.media3.exoplayer.source.SequenceableLoader
import androidx.media3.exoplayer.source.TrackGroupArray
import androidx.room.driver.SupportSQLiteConnection
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteDriver
import androidx.sqlite.db.SupportSQLiteOpenHelper
import callback.ProcessCallback
import clientbookmark.ClientBookmarkListener
import cliptype.ClipItemType
import cliptype.EstheListType
import com.google.android.gms.common.internal.f_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import condition.ConditionSelectListener
import condition.FairCondition
import crypto.RsaOaep
import keys.RsaKeyPair
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import app.launch2.MemberRegisterLauncher
import member.MemberInfoListener
import net.Zenrorex.R
import net.Zenrorex.activity.clip.fragment.ClipEsteFragment
import net.Zenrorex.activity.clip.fragment.ClipHallFragment
import net.Zenrorex.activity.clip.fragment.ClipRingFragment
import net.Zenrorex.activity.couple.CoupleNoteActivity
import net.Zenrorex.activity.hall.searchFairConditionModal.SearchFairConditionModal
import net.Zenrorex.activity.hall.ui.RecommendHallLayout
import net.Zenrorex.dto.bookmark.MemberClientBookmarkDto
import net.Zenrorex.dto.bookmark.MemberProductBookmarkDto
import net.Zenrorex.dto.ws.member.Member
import net.Zenrorex.preference.AuthPreference
import net.Zenrorex.preference.DokidokiClipPreference
import net.Zenrorex.ui.ZexyMapView
import note.NoteSocketListener
import productbookmark.ProductBookmarkListener
import recommend.RecommendHall
import recommend.RecommendHallListener
import result.TaskResults
import socket.SocketFactory
import socket.SocketManager
import state.FinalState
import state.IdleState
import state.PendingState
import state.ProgressState
import state.ScreenState
import app.lambda.StringUtils
import tls.TrustedCertificateIndex
import app.feed4.TaggedRunnable
import util.ErrorToast
import util.ViewUtils
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.cert.X509Certificate
import java.security.interfaces.RSAPublicKey
import java.security.spec.MGF1ParameterSpec
import java.util.ArrayDeque
import java.util.Collections
import java.util.Locale
import java.util.Objects
import java.util.WeakHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * The type of target depends on kind, and each method casts target to the type it needs. Calling a
 * method for another kind throws ClassCastException.
 */
class TaggedDelegate(val kind: Int, var target: Any?) :
    SQLiteDriver, f_2, OnSuccessListener<Any?>, OnFailureListener, OnCanceledListener,
    Continuation<Any?, Any?>, OnApplyWindowInsetsListener, MemberInfoListener, ConditionSelectListener,
    ProcessCallback, SequenceableLoader.Callback<SequenceableLoader>, RecommendHallListener {

    constructor(kind: Int, ignored: Boolean) : this(kind, null)

    /**
     * Kind 8 holds a state flow starting at IdleState, kind 9 holds a latch released by one
     * countDown, and every other kind holds a set with weakly held keys.
     */
    constructor(kind: Int) : this(kind, when (kind) {
        8 -> { MutableStateFlow<ScreenState>(IdleState) }
        9 -> { CountDownLatch(1) }
        else -> { Collections.newSetFromMap(WeakHashMap<Any?, Boolean>()) }
    })

    constructor(openHelper: SupportSQLiteOpenHelper) : this(0, openHelper)
    constructor(onOff: Boolean) : this(20, AtomicBoolean(onOff))
    constructor(resources: Resources) : this(18, resources)
    constructor(context: Context) : this(19, AccountManager.get(context))

    // Replaces the current state unless it is final or has a higher priority than the new one.
    fun updateState(newState: ScreenState) {
        (target as MutableStateFlow<ScreenState>).update { current ->
            when (current) {
                is PendingState -> newState
                IdleState -> newState
                is ProgressState -> if (newState.priority > current.priority) newState else current
                is FinalState -> current
            }
        }
    }

    override fun open(fileName: String): SQLiteConnection {
        val openHelper = target as SupportSQLiteOpenHelper
        val databaseName = openHelper.databaseName
        if (databaseName == null) {
            // When the helper has no database name, it opens an in-memory database, and only
            // ":memory:" is accepted.
            if (fileName != ":memory:") {
                throw IllegalArgumentException(
                    "This driver is configured to open an in-memory database but a file-based named '$fileName' was requested."
                )
            }
        } else if (databaseName != fileName
            && databaseName.substringAfterLast('/') != fileName.substringAfterLast('/')) {
            throw IllegalArgumentException(
                "This driver is configured to open a database named '" + openHelper.databaseName + "' but '" +
                    fileName + "' was requested."
            )
        }
        // Every connection wraps the helper's writable database, so opening can create or upgrade
        // the file.
        return SupportSQLiteConnection(openHelper.writableDatabase)
    }

    override fun onContinueLoadingRequested(source: SequenceableLoader) {
        val period = target as HlsMediaPeriod
        period.J.onContinueLoadingRequested(period)
    }

    override fun c(): Boolean {
        return true
    }

    fun buildLanguageString(format: Format): String {
        val language = format.language
        val label = format.label
        var languageName: String
        // "und" is the BCP 47 tag for an undetermined language, so it gets no display name.
        if (!TextUtils.isEmpty(language) && "und" != language) {
            val locale = Locale.forLanguageTag(language!!)
            val displayLocale = Locale.getDefault(Locale.Category.DISPLAY)
            languageName = locale.getDisplayName(displayLocale)
            if (!TextUtils.isEmpty(languageName)) {
                try {
                    // Capitalize the first code point of the language name.
                    val firstCodePointEnd = languageName.offsetByCodePoints(0, 1)
                    languageName = languageName.substring(0, firstCodePointEnd).uppercase(displayLocale) +
                        languageName.substring(firstCodePointEnd)
                } catch (e: IndexOutOfBoundsException) {
                }
            } else {
                languageName = ""
            }
        } else {
            languageName = ""
        }
        val name = joinWithSeparator(languageName, buildRoleString(format))
        // The label is used only when both the language name and the role string are empty.
        return if (TextUtils.isEmpty(name)) (if (TextUtils.isEmpty(label)) "" else label!!) else name
    }

    override fun onHallClicked(hall: RecommendHall) {
        (target as RecommendHallLayout).onIxtaTo.invoke(hall)
    }

    override fun onProcessStart() {}

    override fun onRequestCanceled() {
        val activity = target as CoupleNoteActivity
        activity.showLoading(false)
    }

    override fun then(task: Task<Any?>): Any? {
        val list = ArrayList<Any?>()
        // The items are copied into a new list, so later changes to target do not alter the
        // returned result. The task itself is ignored.
        list.addAll(target as List<Any?>)
        return TaskResults.of(list)
    }

    fun buildRoleString(format: Format): String {
        val resources = target as Resources
        val roleFlags = format.roleFlags
        // Roles are joined in the fixed order alternate, supplementary, commentary, closed
        // captions.
        var roleString = if ((roleFlags and 2) != 0) {
            resources.getString(R.string.exo_track_role_alternate)
        } else {
            ""
        }
        if ((roleFlags and 4) != 0) {
            roleString = joinWithSeparator(roleString, resources.getString(R.string.exo_track_role_supplementary))
        }
        if ((roleFlags and 8) != 0) {
            roleString = joinWithSeparator(roleString, resources.getString(R.string.exo_track_role_commentary))
        }
        if ((roleFlags and 0x440) != 0) {
            return joinWithSeparator(roleString, resources.getString(R.string.exo_track_role_closed_captions))
        }
        return roleString
    }

    override fun onConditionSelected(position: Int, condition: FairCondition) {
        (target as SearchFairConditionModal).presenter.selectCondition(position, condition)
    }

    override fun onProcessEnd() {}

    override fun onRequestFailed(code: Int, message: String?) {
        val activity = target as CoupleNoteActivity
        activity.showLoading(false)
        // Code 101 asks for login, and codes -101, -102 and -105 show the network error. Every
        // other code shows the generic load error.
        if (code == 101) {
            activity.showLoginRequired()
            return
        }
        if (code != -101 && code != -105 && code != -102) {
            activity.showErrorMessage(activity.getString(R.string.couple_note_can_not_load))
            return
        }
        activity.showErrorMessage(activity.getString(R.string.toast_network_error))
    }

    // Builds the chain from the leaf certificate up to a trusted root.
    fun clean(chain: List<*>): ArrayList<Any?> {
        // Any list type is accepted, but every element must be an X509Certificate. The first
        // element is taken as the leaf, and an empty chain throws NoSuchElementException before
        // any trust check.
        val queue = ArrayDeque<Any?>(chain)
        val result = ArrayList<Any?>()
        result.add(queue.removeFirst())
        var foundTrustedCertificate = false
        // At most 9 steps are taken. Each step either appends the issuer of the last certificate,
        // taken from the remaining chain or from the trusted index, or it ends the walk. A longer
        // path reaches the throw below.
        followIssuerChain@ for (c in 0 until 9) {
            val toVerify = result[result.size - 1] as X509Certificate
            val trustedCert = (target as TrustedCertificateIndex).findSigner(toVerify)
            if (trustedCert == null) {
                val iterator = queue.iterator()
                while (iterator.hasNext()) {
                    val signingCert = iterator.next() as X509Certificate
                    // A candidate must match on issuer name and also verify the signature. If a
                    // name matches but the signature check fails, the next candidate is tried, so
                    // duplicate or impostor subjects are skipped.
                    if (toVerify.issuerDN != signingCert.subjectDN) {
                        continue
                    }
                    try {
                        toVerify.verify(signingCert.publicKey)
                    } catch (e: GeneralSecurityException) {
                        continue
                    }
                    // Removing the used certificate means each element of the chain can appear in
                    // the result at most once.
                    iterator.remove()
                    result.add(signingCert)
                    continue@followIssuerChain
                }
                // Running out of issuers is an error only if no trusted certificate has been seen
                // yet. Once one has, the partial chain up to that point is returned.
                if (!foundTrustedCertificate) {
                    throw SSLPeerUnverifiedException("Failed to find a trusted cert that signed $toVerify")
                }
                return result
            }
            // This skips adding the leaf a second time when the leaf itself is in the trusted
            // index.
            if (result.size > 1 || toVerify != trustedCert) {
                result.add(trustedCert)
            }
            // The walk stops at a trusted certificate only if it is self-issued and its own
            // signature verifies. Otherwise the loop goes on and looks for that certificate's
            // issuer.
            if (trustedCert.issuerDN == trustedCert.subjectDN) {
                try {
                    trustedCert.verify(trustedCert.publicKey)
                    return result
                } catch (e: GeneralSecurityException) {
                }
            }
            foundTrustedCertificate = true
        }
        throw SSLPeerUnverifiedException("Certificate chain too long: $result")
    }

    override fun onMemberReceived(member: Member) {
        val normalMember = member.normalMember
        val activity = target as CoupleNoteActivity
        val coupleConnect = normalMember.coupleConnect
        var isInviter = true
        // State 3 means a couple connection exists, 2 means only a pre-connection exists, and 1
        // means neither does.
        val connectState = if (coupleConnect != null) {
            3
        } else if (normalMember.preConnect != null) {
            2
        } else {
            1
        }
        activity.connectState = connectState
        if (connectState == 2) {
            if (coupleConnect != null) {
                if (coupleConnect.cplConnectKbn != 1) {
                    isInviter = false
                }
            } else {
                // A member is the inviter when the pre-connection's member id equals their own.
                isInviter = StringUtils.isSame(normalMember.preConnect.memberId, normalMember.memberId)
            }
            activity.isInviter = isInviter
            activity.partnerName = if (activity.isInviter) {
                normalMember.preConnect.invitationNickname
            } else {
                normalMember.preConnect.nickname
            }
            activity.invitationId = normalMember.preConnect.encryptInvitationId
        }
        if (activity.connectState == 3) {
            synchronized(activity) {
                val applicationContext = activity.applicationContext
                val listener = NoteSocketListener(activity, 1)
                // Building the query and connecting are serialised on the SocketManager class
                // while the activity lock is held.
                val connection = synchronized(SocketManager::class.java) {
                    val authPreference = AuthPreference(applicationContext, 0)
                    val query = SocketManager.newQuery()
                    query.add(authPreference.accessToken, "token")
                    SocketFactory.connect(applicationContext, listener, query.params)
                }
                activity.noteConnection = connection
            }
            return
        }
        CoupleNoteActivity.showNotConnected(activity)
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val layout = target as CoordinatorLayout
        // Work is done only when the insets changed. The status bar background is drawn only for a
        // positive top inset, and drawing is disabled when there is neither that nor a background.
        if (!Objects.equals(layout.G, insets)) {
            layout.G = insets
            val drawStatusBarBackground = insets.systemWindowInsetTop > 0
            layout.H = drawStatusBarBackground
            layout.setWillNotDraw(!drawStatusBarBackground && layout.background == null)
            if (!insets.isConsumed) {
                for (i in 0 until layout.childCount) {
                    val child = layout.getChildAt(i)
                    if (child.fitsSystemWindows
                        && (child.layoutParams as CoordinatorLayout.LayoutParams).behavior != null
                        && insets.isConsumed) {
                        break
                    }
                }
            }
            layout.requestLayout()
        }
        return insets
    }

    /**
     * Cancel, failure and success (kind 9) all count the same latch down, so a waiter is released
     * whatever the outcome.
     */
    override fun onCanceled() {
        (target as CountDownLatch).countDown()
    }

    override fun onFailure(e: Exception) {
        (target as CountDownLatch).countDown()
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            9 -> {
                (target as CountDownLatch).countDown()
            }
            else -> {
                val lock = (target as ZexyMapView).lock
                synchronized(lock) {
                    val mapView = target as ZexyMapView
                    if (mapView.locationRequested) {
                        // Removing before posting leaves at most one pending location run, which
                        // fires 5 seconds after the latest success.
                        mapView.handler.removeCallbacks(mapView.centerRunnable)
                        mapView.handler.postDelayed(mapView.centerRunnable, 5000L)
                    }
                }
            }
        }
    }

    fun currentState(): ScreenState {
        return (target as MutableStateFlow<ScreenState>).value
    }

    override fun onHallShown(hall: RecommendHall) {}

    fun decryptLoginHint(account: Account, keyPair: RsaKeyPair): String? {
        val privateKey = keyPair.privateKey as PrivateKey
        val encodedToken = (target as AccountManager).peekAuthToken(account, "authTokenType_loginHint")

        // A missing or empty stored token gives null rather than an exception.
        if (TextUtils.isEmpty(encodedToken)) {
            return null
        }

        val token: ByteArray
        try {
            token = Base64.decode(encodedToken!!.toByteArray(), Base64.NO_WRAP)
        } catch (e: IllegalArgumentException) {
            throw IllegalArgumentException("Can not Base64 decode login_hint. see android.util.Base64#decode().", e)
        }

        var loginHint: ByteArray? = null
        // OAEP is tried first. IllegalBlockSizeException is taken to mean the token was written
        // with PKCS#1 v1.5, which triggers the fallback below. Any other cipher failure is
        // rethrown at once.
        try {
            loginHint = RsaOaep.decrypt(token, privateKey)
        } catch (e: IllegalBlockSizeException) {
            // The token may have been stored with PKCS#1 padding: decrypt it that way and store it again with OAEP.
            try {
                val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
                cipher.init(Cipher.DECRYPT_MODE, privateKey)
                val decryptedToken = cipher.doFinal(token)
                // The plaintext is re-encrypted with OAEP and stored, so later reads of this token
                // succeed on the first attempt. A failure while storing also lands in the catch
                // below.
                encryptAndStoreToken(account, String(decryptedToken), keyPair.publicKey as RSAPublicKey)
                loginHint = decryptedToken
            } catch (ex: Exception) {
            }

            if (loginHint == null) {
                throw RuntimeException(e)
            }
        } catch (e: NoSuchPaddingException) {
            throw RuntimeException(e)
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        } catch (e: InvalidAlgorithmParameterException) {
            throw RuntimeException(e)
        }
        // Bytes are turned into a String with the platform default charset, which is UTF-8 on
        // Android. This mirrors toByteArray() in encryptAndStoreToken.
        return String(loginHint!!)
    }

    fun getTrackName(format: Format): String {
        val resources = target as Resources
        val sampleMimeType = format.sampleMimeType
        val bitrate = format.bitrate
        val channelCount = format.channelCount
        val height = format.height
        val width = format.width
        val codecs = format.codecs
        var trackType = MimeTypes.getTrackType(sampleMimeType)
        // When the MIME type gives no track type, a video codec is checked first, then an audio
        // codec, then a known width or height (video), then a known channel count or sample rate
        // (audio). With none of these, the type stays -1.
        if (trackType == -1) {
            // Infer the track type from the codecs, the video size or the audio properties.
            var videoMimeType: String? = null
            if (codecs != null) {
                for (codec in Util.splitCodecs(codecs)) {
                    val mimeType = MimeTypes.getMediaMimeType(codec)
                    if (mimeType != null && MimeTypes.isVideo(mimeType)) {
                        videoMimeType = mimeType
                        break
                    }
                }
            }
            if (videoMimeType == null) {
                var audioMimeType: String? = null
                if (codecs != null) {
                    for (codec in Util.splitCodecs(codecs)) {
                        val mimeType = MimeTypes.getMediaMimeType(codec)
                        if (mimeType != null && MimeTypes.isAudio(mimeType)) {
                            audioMimeType = mimeType
                            break
                        }
                    }
                }
                trackType = if (audioMimeType == null) {
                    if (width != -1 || height != -1) {
                        2
                    } else if (channelCount == -1 && format.sampleRate == -1) {
                        -1
                    } else {
                        1
                    }
                } else {
                    1
                }
            } else {
                trackType = 2
            }
        }
        val trackName = if (trackType == 2) {
            joinWithSeparator(
                buildRoleString(format),
                if (width != -1 && height != -1) resources.getString(R.string.exo_track_resolution, width, height) else "",
                if (bitrate != -1) resources.getString(R.string.exo_track_bitrate, bitrate / 1000000f) else ""
            )
        } else if (trackType == 1) {
            val channelString = if (channelCount != -1 && channelCount >= 1) {
                when (channelCount) {
                    1 -> resources.getString(R.string.exo_track_mono)
                    2 -> resources.getString(R.string.exo_track_stereo)
                    // Both 6 and 7 channels use the 5.1 label.
                    6, 7 -> resources.getString(R.string.exo_track_surround_5_point_1)
                    8 -> resources.getString(R.string.exo_track_surround_7_point_1)
                    else -> resources.getString(R.string.exo_track_surround)
                }
            } else {
                ""
            }
            joinWithSeparator(
                buildLanguageString(format),
                channelString,
                if (bitrate != -1) resources.getString(R.string.exo_track_bitrate, bitrate / 1000000f) else ""
            )
        } else {
            buildLanguageString(format)
        }
        if (trackName.isNotEmpty()) {
            return trackName
        }
        // A blank language counts as absent. The name falls back to the generic unknown-track
        // string.
        val language = format.language
        if (language != null && language.trim().isNotEmpty()) {
            return resources.getString(R.string.exo_track_unknown_name, language)
        }
        return resources.getString(R.string.exo_track_unknown)
    }

    /**
     * Empty items are skipped. For example, ("", "A", "B") gives the exo_item_list format applied
     * to "A" and "B". A single non-empty item comes back unchanged.
     */
    fun joinWithSeparator(vararg items: String): String {
        var joined = ""
        for (item in items) {
            if (item.isNotEmpty()) {
                joined = if (TextUtils.isEmpty(joined)) {
                    item
                } else {
                    (target as Resources).getString(R.string.exo_item_list, joined, item)
                }
            }
        }
        return joined
    }

    fun onHallClipError(code: Int) {
        val fragment = target as ClipHallFragment
        ErrorToast.show(fragment.appContext, code)
        if (code == 101) {
            MemberRegisterLauncher(fragment.requireActivity()).loginMode().launch()
        }
        if (fragment.isRefreshing()) {
            fragment.stopRefreshing()
        }
        fragment.lastRequestTime = 0L
        fragment.showProgress(false)
    }

    fun onHallClipRemoved() {
        val fragment = target as ClipHallFragment
        val bookmarkListeners = fragment.bookmarkListeners
        val isClient = ClipHallFragment.isClientClip(fragment.selectedItem)
        val loadMore = ClipItemType.LOAD_MORE
        val banner = ClipItemType.BANNER
        if (isClient) {
            val lastIndex = fragment.items.size - 1
            val iterator = fragment.items.listIterator()
            var removedIndex = 0
            var removedCount = 0
            while (iterator.hasNext()) {
                val nextIndex = iterator.nextIndex()
                val dto = iterator.next()
                val itemType = dto.itemType
                if (itemType != banner && itemType != loadMore
                    && TextUtils.equals(fragment.selectedItem.clientDto.clientCd, dto.clientDto.clientCd)) {
                    iterator.remove()
                    removedCount++
                    if (ClipHallFragment.isClientClip(dto)) {
                        removedIndex = nextIndex
                        continue
                    }
                    val removedType = dto.itemType
                    if (removedType != ClipItemType.FAIR && removedType != ClipItemType.FAIR_OFF) {
                        continue
                    }
                    val productCd = dto.productDto.productCd
                    val clipPreference = DokidokiClipPreference(fragment.appContext)
                    if (!TextUtils.isEmpty(productCd)) {
                        clipPreference.productCodes.remove(productCd)
                    }
                    clipPreference.save()
                }
            }
            // This assumes the removed rows were contiguous and ended at removedIndex. For a
            // client, removedIndex is where the client row sat at the time it was removed.
            fragment.adapter.notifyItemRangeRemoved(removedIndex, removedCount)
            if (removedIndex == 0) {
                fragment.adapter.notifyItemChanged(removedIndex)
            } else if (removedIndex == lastIndex) {
                fragment.adapter.notifyItemChanged(removedIndex - 1)
            }
            fragment.removeClient(fragment.clipList)
            if (!fragment.isClipMode) {
                fragment.removeClient(fragment.allList)
            }
            // This decrements once per removed client, however many rows went with it.
            fragment.totalCount--
        } else {
            val lastIndex = fragment.items.size - 1
            val iterator = fragment.items.listIterator()
            var removedIndex = 0
            var removedCount = 0
            while (iterator.hasNext()) {
                val nextIndex = iterator.nextIndex()
                val dto = iterator.next()
                val itemType = dto.itemType
                if (itemType != banner && itemType != loadMore && !ClipHallFragment.isClientClip(dto)) {
                    val similar = ClipItemType.FAIR_SIMILAR
                    // Only the row of the selected fair has its product code dropped from the clip
                    // preference. Similar-fair rows are removed below without touching the
                    // preference.
                    if (similar != dto.itemType
                        && TextUtils.equals(fragment.selectedItem.productDto.productCd, dto.productDto.productCd)) {
                        iterator.remove()
                        removedCount++
                        fragment.removeProduct(fragment.clipList)
                        if (!fragment.isClipMode) {
                            fragment.removeProduct(fragment.allList)
                        }
                        val productCd = dto.productDto.productCd
                        val clipPreference = DokidokiClipPreference(fragment.appContext)
                        if (!TextUtils.isEmpty(productCd)) {
                            clipPreference.productCodes.remove(productCd)
                        }
                        clipPreference.save()
                        removedIndex = nextIndex
                    }
                    // Similar fairs of the removed fair go with it.
                    if (similar == dto.itemType
                        && TextUtils.equals(fragment.selectedItem.productDto.productCd, dto.productDto.parentSimilarFairCd)) {
                        iterator.remove()
                        removedCount++
                    }
                }
            }
            fragment.adapter.notifyItemRangeRemoved(removedIndex, removedCount)
            if (fragment.items.size > 0 && removedIndex == lastIndex) {
                fragment.adapter.notifyItemChanged(removedIndex - 1)
            }
        }
        if (fragment.isClipMode) {
            fragment.lastRequestTime = 0L
            fragment.needsReload = true
            if (ClipHallFragment.isClientClip(fragment.selectedItem)) {
                val dto = MemberClientBookmarkDto()
                dto.clientCd = fragment.selectedItem.clientDto.clientCd
                (bookmarkListeners.clientListener as ClientBookmarkListener).onBookmarkRemoved(dto)
            } else {
                val dto = MemberProductBookmarkDto()
                val productDto = fragment.selectedItem.productDto
                dto.clientCd = productDto.clientCd
                dto.productCd = productDto.productCd
                (bookmarkListeners.productListener as ProductBookmarkListener).onBookmarkRemoved(dto)
            }
        }
        // The empty state is shown only when everything has been loaded. A lone footer row is
        // removed first so that an empty list can reach view state 3.
        if (fragment.totalCount <= fragment.clipList.size) {
            if (fragment.items.size == 1 && fragment.items.contains(fragment.footerItem)) {
                fragment.items.remove(fragment.footerItem)
                fragment.adapter.notifyItemRemoved(0)
            }
            if (fragment.items.size == 0) {
                fragment.setViewState(3)
            }
        }
        fragment.showProgress(false)
        if (ViewUtils.isAvailable(fragment.getContentView())) {
            val view = fragment.getContentView()
            view?.post(TaggedRunnable(5, fragment))
        }
    }

    fun onClipError(code: Int) {
        when (kind) {
            4 -> {
                val fragment = target as ClipEsteFragment
                fragment.showProgress(false)
                ErrorToast.show(fragment.appContext, code)
                // Code 101 also opens the login screen. The error toast is shown for every code.
                if (code == 101) {
                    MemberRegisterLauncher(fragment.requireActivity()).loginMode().launch()
                }
                if (fragment.isRefreshing()) {
                    fragment.stopRefreshing()
                }
                fragment.requestFinished = true
            }
            else -> {
                val fragment = target as ClipRingFragment
                fragment.updateState(2)
                ErrorToast.show(fragment.appContext, code)
                if (code == 101) {
                    MemberRegisterLauncher(fragment.requireActivity()).loginMode().launch()
                }
            }
        }
    }

    fun onPrepared() {
        val period = target as HlsMediaPeriod
        // K counts wrappers still preparing, and only the last callback builds the track groups.
        // Earlier callbacks just decrement it.
        if (--period.K > 0) {
            return
        }
        var totalTrackGroupCount = 0
        for (wrapper in period.M) {
            wrapper.w()
            totalTrackGroupCount += wrapper.b0.length
        }
        // The first pass sizes the array. The second pass fills it in wrapper order, then in group
        // order inside each wrapper. Both passes read the same lengths, so no slot is left null.
        val trackGroups = arrayOfNulls<TrackGroup>(totalTrackGroupCount)
        var trackGroupIndex = 0
        for (wrapper in period.M) {
            wrapper.w()
            val wrapperTrackGroupCount = wrapper.b0.length
            for (j in 0 until wrapperTrackGroupCount) {
                wrapper.w()
                trackGroups[trackGroupIndex] = wrapper.b0.get(j)
                trackGroupIndex++
            }
        }
        @Suppress("UNCHECKED_CAST")
        period.L = TrackGroupArray(*(trackGroups as Array<TrackGroup>))
        period.J.onPrepared(period)
    }

    fun onEsteClipRemoved() {
        val fragment = target as ClipEsteFragment
        fragment.showProgress(false)
        fragment.requestFinished = true
        fragment.clipChanged = true
        // The index is taken before removal. Removing the shop row shifts the salon and course
        // rows that follow it up to this index.
        val index = fragment.items.indexOf(fragment.selectedItem)
        val dto = fragment.selectedItem
        var count: Int
        if (dto.type == EstheListType.ESTHE_TYPE_CASSETTE_SHOP_CLIP) {
            // A shop goes together with the salon and course rows that follow it.
            fragment.items.remove(dto)
            val iterator = fragment.items.listIterator(index)
            count = 1
            while (iterator.hasNext()) {
                val type = iterator.next().type
                if (type != EstheListType.ESTHE_TYPE_CASSETTE_SALON_CLIP
                    && type != EstheListType.ESTHE_TYPE_CASSETTE_COURSE_CLIP) {
                    break
                }
                iterator.remove()
                count++
            }
            // The loaded and total counts drop by one per shop, not per removed row. Only the
            // first matching history entry is removed.
            fragment.loadedCount--
            fragment.totalCount--
            val historyIterator = fragment.histories.iterator()
            while (historyIterator.hasNext()) {
                val history = historyIterator.next()
                if (TextUtils.equals(fragment.selectedItem.clientCd, history.clientCd)) {
                    historyIterator.remove()
                    break
                }
            }
        } else {
            fragment.items.removeAt(index)
            count = 1
        }
        fragment.adapter.notifyItemRangeRemoved(index, count)
        fragment.adapter.notifyItemRangeChanged(index - 1, count + 1)
        if (fragment.items.size == 0 && fragment.totalCount <= fragment.loadedCount) {
            fragment.setViewState(3)
        }
        // More items are loaded when rows remain unloaded and no footer row is already present.
        if (ViewUtils.isAvailable(fragment.getContentView())
            && !fragment.items.contains(fragment.footerItem)
            && fragment.totalCount > fragment.loadedCount) {
            fragment.loadMore()
        }
    }

    fun encryptAndStoreToken(account: Account, loginHint: String, iNeedPubKey: RSAPublicKey) {
        val loginHintBytes = loginHint.toByteArray()

        // The OAEP digest is SHA-256 but MGF1 uses SHA-1. Whatever decrypts this token has to use
        // the same pair, or decryption fails.
        val oaepParams = OAEPParameterSpec("SHA-256", "MGF1",
            MGF1ParameterSpec("SHA-1"), PSource.PSpecified.DEFAULT)

        val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, iNeedPubKey, oaepParams)
        // OAEP with SHA-256 limits the plaintext to the key size minus 66 bytes. For a 2048-bit
        // key that is 256 - 66 = 190 bytes. A longer login hint makes doFinal throw.
        val ciphertext = cipher.doFinal(loginHintBytes)

        val token = Base64.encodeToString(ciphertext, Base64.NO_WRAP)
        (this.target as AccountManager).setAuthToken(account, "authTokenType_loginHint", token)
    }
}
