package app.dispatch5

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.text.TextUtils
import android.util.Base64
import callback.ProcessCallback
import clientbookmark.ClientBookmarkListener
import app.clip2.ListItemKind
import app.clip2.CassetteClipType
import com.google.android.gms.common.internal.f_2
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import condition.ConditionSelectListener
import condition.FairCondition
import crypto.RsaOaep
import keys.RsaKeyPair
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
import socket.SocketFactory
import socket.SocketManager
import app.lambda.StringUtils
import app.feed4.TaggedRunnable
import util.ErrorToast
import util.ViewUtils
import java.security.InvalidAlgorithmParameterException
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.interfaces.RSAPublicKey
import java.security.spec.MGF1ParameterSpec
import java.util.concurrent.CountDownLatch
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource

/**
 * The type of target depends on kind, and each method casts target to the type it needs. Calling a
 * method for another kind throws ClassCastException.
 */
class TaggedDelegate(val kind: Int, var target: Any?) :
    f_2, OnSuccessListener<Any?>, OnFailureListener, OnCanceledListener,
    MemberInfoListener, ConditionSelectListener,
    ProcessCallback, RecommendHallListener {

    constructor(kind: Int, ignored: Boolean) : this(kind, null)

    constructor(context: Context) : this(19, AccountManager.get(context))

    override fun c(): Boolean {
        return true
    }

    override fun onHallClicked(hall: RecommendHall) {
        (target as RecommendHallLayout).onIxtaTo.invoke(hall)
    }

    override fun onProcessStart() {}

    override fun onRequestCanceled() {
        val activity = target as CoupleNoteActivity
        activity.showLoading(false)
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
        val loadMore = ListItemKind.LOAD_MORE
        val banner = ListItemKind.BANNER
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
                    if (removedType != ListItemKind.FAIR && removedType != ListItemKind.FAIR_OFF) {
                        continue
                    }
                    val productCd = dto.productDto.productCd
                    val clipPreference = DokidokiClipPreference(fragment.appContext)
                    if (!TextUtils.isEmpty(productCd)) {
                        clipPreference.oldProductClipList.remove(productCd)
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
                    val similar = ListItemKind.FAIR_SIMILAR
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
                            clipPreference.oldProductClipList.remove(productCd)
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
        if (dto.type == CassetteClipType.ESTHE_TYPE_CASSETTE_SHOP_CLIP) {
            // A shop goes together with the salon and course rows that follow it.
            fragment.items.remove(dto)
            val iterator = fragment.items.listIterator(index)
            count = 1
            while (iterator.hasNext()) {
                val type = iterator.next().type
                if (type != CassetteClipType.ESTHE_TYPE_CASSETTE_SALON_CLIP
                    && type != CassetteClipType.ESTHE_TYPE_CASSETTE_COURSE_CLIP) {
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
