/*
 * The class is one callback object that takes many roles. The kind given at construction picks the
 * role, and target holds the object that role acts on. Play Services task results either count
 * down a CountDownLatch, update a fair-condition presenter for kind 24, or reschedule map
 * centering. Member and slider callbacks drive a couple-note activity and a recommended-hall
 * layout. Account methods store a login hint as an RSA-OAEP encrypted auth token and read it back,
 * and clip-hall methods purge a deleted clip from a fragment's list, history, preferences and
 * bookmark stores.
 */
package app.dispatch5

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.text.TextUtils
import android.util.Base64
import app.account.ProductBookmarkStore
import app.clip2.ListItemKind
import datastore.DataQueueManager
import net.Zenrorex.dto.bookmark.MemberClientBookmarkDto
import net.Zenrorex.dto.bookmark.MemberProductBookmarkDto
import net.Zenrorex.dto.clip.ClipHallDto
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import app.dispatch.MultiTypeHolder
import app.launch2.MemberRegisterLauncher
import member.MemberCallback
import net.Zenrorex.R
import net.Zenrorex.activity.clip.fragment.ClipHallFragment
import net.Zenrorex.activity.couple.CoupleNoteActivity
import net.Zenrorex.dto.ws.member.Member
import net.Zenrorex.preference.DokidokiClipPreference
import net.Zenrorex.ui.ZexyMapView
import net.Zenrorex.dto.ws.SearchClientFairResults
import searchpresenter.SearchFairConditionPresenter
import app.lambda.StringUtils
import app.signin.DispatchRunnable
import app.util2.AppUtils
import app.ui2.ClientSliderItem
import app.ui2.SliderCallback
import net.Zenrorex.activity.hall.ui.RecommendHallLayout
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.interfaces.RSAPublicKey
import java.security.spec.MGF1ParameterSpec
import java.util.concurrent.CountDownLatch
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource

/**
 * Methods that use target cast it to their role's type without checking. A delegate whose target
 * does not match the kind it was built for throws ClassCastException as soon as such a method
 * runs.
 */
class TaggedDelegate(val kind: Int, @JvmField var target: Any?) :
    OnSuccessListener<Any?>, OnFailureListener, OnCanceledListener, MemberCallback, SliderCallback {

    /**
     * The Boolean only selects this overload. Target starts null and must be assigned through the
     * field before any method that casts it is called.
     */
    constructor(kind: Int, ignored: Boolean) : this(kind, null)

    /**
     * Builds a kind 19 delegate whose target is the context's AccountManager, which is the object
     * decryptLoginHint and encryptAndStoreToken cast target to.
     */
    constructor(context: Context) : this(19, AccountManager.get(context))

    /** Kind 23: a hall of the recommended-hall slider was tapped. */
    override fun onItemClick(clientSliderItem: ClientSliderItem) {
        (target as RecommendHallLayout).onClientCassetteClickListener.invoke(clientSliderItem)
    }

    /**
     * Long presses, load-more and reload requests from the slider are ignored.
     */
    override fun onItemLongClick(clientSliderItem: ClientSliderItem) {}

    override fun onLoadMore() {}

    override fun onReload2() {}

    /** Kind 14: the member load of the couple note ended. */
    override fun onFinished() {}

    /**
     * The loading indicator is hidden first in every case. Code 101 opens member registration in
     * login mode with no dialog. Codes -101, -105 and -102 show the network-error message, and any
     * other code shows the cannot-load message.
     */
    override fun onFailed(code: Int, message: String) {
        val activity = target as CoupleNoteActivity
        activity.setLoadingVisible(false)
        if (code == 101) {
            MemberRegisterLauncher(activity).loginMode().launch()
            return
        }
        if (code != -101 && code != -105 && code != -102) {
            activity.showMessageDialog2(activity.getString(R.string.couple_note_can_not_load))
            return
        }
        activity.showMessageDialog2(activity.getString(R.string.toast_network_error))
    }

    /**
     * Sets the connect state to 3 when a couple connection exists, otherwise 2 when a pending
     * pre-connection exists, otherwise 1. Only state 2 fills the invitation fields, and fragments
     * are set up afterwards for every state so they see the final values.
     */
    override fun onMemberLoaded(member: Member) {
        val normalMember = member.normalMember
        val activity = target as CoupleNoteActivity
        val coupleConnect = normalMember.coupleConnect
        var isInviter = true
        val connectState = if (coupleConnect != null) {
            3
        } else if (normalMember.preConnect != null) {
            2
        } else {
            1
        }
        activity.connectState = connectState
        if (connectState == 2) {
            // The member counts as the inviter when the pre-connection's memberId equals their
            // own. The inviter then sees the invitation nickname, and the other side sees the
            // pre-connection nickname.
            isInviter = StringUtils.isSame(normalMember.preConnect.memberId, normalMember.memberId)
            activity.invitationState = isInviter
            activity.partnerNickname = if (activity.invitationState) {
                normalMember.preConnect.invitationNickname
            } else {
                normalMember.preConnect.nickname
            }
            activity.invitationEncryptId = normalMember.preConnect.encryptInvitationId
        }
        CoupleNoteActivity.setupFragments(activity)
    }

    /**
     * Cancellation, failure and kind 9 success all count the latch down, so a thread awaiting it
     * is released whatever the task's outcome.
     */
    override fun onCanceled() {
        (target as CountDownLatch).countDown()
    }

    override fun onFailure(e: Exception) {
        (target as CountDownLatch).countDown()
    }

    /**
     * Only kinds 9 and 24 are matched explicitly. Every other kind takes the map branch and needs
     * a ZexyMapView target.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            9 -> {
                (target as CountDownLatch).countDown()
            }
            // Kind 24: the hit count of the fair condition modal's conditions came back.
            24 -> {
                val presenter = target as SearchFairConditionPresenter
                val results = result as SearchClientFairResults
                presenter.lastResult = results
                // When the presenter has no view, the result is still kept in lastResult and only
                // the button update is skipped.
                presenter.view?.updateResultButton(results.resultsAvailable.toString())
            }
            else -> {
                // Holds the map's lock while reading locationRequested. Removing the pending
                // centerRunnable before posting it again means repeated successes push centering
                // 5000 ms later rather than queuing several runs.
                val lock = (target as ZexyMapView).lock
                synchronized(lock) {
                    val mapView = target as ZexyMapView
                    if (mapView.locationRequested) {
                        mapView.handler.removeCallbacks(mapView.centerRunnable)
                        mapView.handler.postDelayed(mapView.centerRunnable, 5000L)
                    }
                }
            }
        }
    }

    /** Kind 19: the key pair holds the public key first and the private key second. */
    @Throws(java.security.InvalidKeyException::class, javax.crypto.IllegalBlockSizeException::class, javax.crypto.BadPaddingException::class)
    fun decryptLoginHint(account: Account, keyPair: MultiTypeHolder): String? {
        val privateKey = keyPair.secondary as PrivateKey
        // peekAuthToken returns the cached token without prompting the user. A missing token
        // yields null, which the next check turns into a null result.
        val encodedToken = (target as AccountManager).peekAuthToken(account, "authTokenType_loginHint")

        if (TextUtils.isEmpty(encodedToken)) {
            return null
        }

        val token: ByteArray
        try {
            // NO_WRAP matches the encoding used in encryptAndStoreToken. Malformed Base64 is
            // rethrown with a message naming the login hint.
            token = Base64.decode(encodedToken!!.toByteArray(), Base64.NO_WRAP)
        } catch (e: IllegalArgumentException) {
            throw IllegalArgumentException("Can not Base64 decode login_hint. see android.util.Base64#decode().", e)
        }

        var loginHint: ByteArray? = null
        try {
            // The transformation must use oaepParams, the same spec used for encryption; different
            // digests make doFinal fail.
            val oaep = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding")
            oaep.init(Cipher.DECRYPT_MODE, privateKey, oaepParams)
            // BadPaddingException and InvalidKeyException from this attempt are not caught and
            // propagate to the caller as declared.
            loginHint = oaep.doFinal(token)
        } catch (e: IllegalBlockSizeException) {
            // The token may have been stored with PKCS#1 padding: decrypt it that way and store it again with OAEP.
            try {
                val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
                cipher.init(Cipher.DECRYPT_MODE, privateKey)
                val decryptedToken = cipher.doFinal(token)
                // Re-encrypts the recovered hint with OAEP using the public key. If either
                // decrypting or storing throws, the empty catch leaves loginHint null, and the
                // original IllegalBlockSizeException is rethrown wrapped.
                encryptAndStoreToken(account, String(decryptedToken), keyPair.primary as RSAPublicKey)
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
        // Kotlin decodes the bytes as UTF-8, the same charset toByteArray used when the hint was
        // encrypted.
        return String(loginHint!!)
    }

    /**
     * Shows the error for the code, and code 101 also opens login. Whatever the code, the
     * refreshing flag and last refresh time are cleared and progress is hidden.
     */
    fun onHallClipResult(code: Int) {
        val fragment = target as ClipHallFragment
        AppUtils.showErrorMessage(fragment.context, code)
        if (code == 101) {
            MemberRegisterLauncher(fragment.requireActivity()).loginMode().launch()
        }
        fragment.refreshing = false
        fragment.lastRefreshTime = 0L
        fragment.showProgress(false)
    }

    /** Kind 5: a clip was deleted, here or on the server. */
    fun onComplete() = onHallClipRemoved()

    /**
     * Takes the client branch when the selected item is a client, otherwise the product branch.
     * Both remove rows through the list iterator so removal is safe during iteration, then notify
     * the adapter of the removed range.
     */
    fun onHallClipRemoved() {
        val fragment = target as ClipHallFragment
        val isClient = ClipHallFragment.isClientItem(fragment.selectedDto)
        val loadMore = ListItemKind.LOAD_MORE
        val banner = ListItemKind.BANNER
        if (isClient) {
            // Example: items [banner, client A, fair of A, client B] with client A selected.
            // Client A is removed at index 1, so removedIndex is 1. The fair then sits at index 1
            // and is removed too, giving notifyItemRangeRemoved(1, 2). lastIndex was taken before
            // removal, so here it is 3.
            val lastIndex = fragment.items.size - 1
            val iterator = fragment.items.listIterator()
            var removedIndex = 0
            var removedCount = 0
            while (iterator.hasNext()) {
                val nextIndex = iterator.nextIndex()
                val dto = iterator.next() as ClipHallDto
                val itemType = dto.itemType
                if (itemType != banner && itemType != loadMore
                    && TextUtils.equals(fragment.selectedDto.clientDto.clientCd, dto.clientDto.clientCd)) {
                    iterator.remove()
                    removedCount++
                    if (ClipHallFragment.isClientItem(dto)) {
                        // The client row records where the range starts and skips the preference
                        // update, which only fair rows of that client perform.
                        removedIndex = nextIndex
                        continue
                    }
                    val removedType = dto.itemType
                    if (removedType != ListItemKind.FAIR && removedType != ListItemKind.FAIR_OFF) {
                        continue
                    }
                    val productCd = dto.productDto.productCd
                    val clipPreference = DokidokiClipPreference(fragment.context)
                    if (!TextUtils.isEmpty(productCd)) {
                        clipPreference.oldProductClipList.remove(productCd)
                    }
                    clipPreference.save()
                }
            }
            fragment.adapter.notifyItemRangeRemoved(removedIndex, removedCount)
            // Refreshes the row that now borders the removed range: the new first row when removal
            // started at 0, or the previous row when it was at the old last index.
            if (removedIndex == 0) {
                fragment.adapter.notifyItemChanged(removedIndex)
            } else if (removedIndex == lastIndex) {
                fragment.adapter.notifyItemChanged(removedIndex - 1)
            }
            fragment.removeClientFromList(fragment.loadedHistory)
            if (!fragment.wasLoggedIn) {
                fragment.removeClientFromList(fragment.allHistory)
            }
        } else {
            val lastIndex = fragment.items.size - 1
            val iterator = fragment.items.listIterator()
            var removedIndex = 0
            var removedCount = 0
            while (iterator.hasNext()) {
                val nextIndex = iterator.nextIndex()
                val dto = iterator.next() as ClipHallDto
                val itemType = dto.itemType
                // Banner, load-more and client rows are never removed here. A matching fair row
                // also drops its product code from the clip preference, and its index becomes
                // removedIndex.
                if (itemType != banner && itemType != loadMore && !ClipHallFragment.isClientItem(dto)) {
                    val similar = ListItemKind.FAIR_SIMILAR
                    if (similar != dto.itemType
                        && TextUtils.equals(fragment.selectedDto.productDto.productCd, dto.productDto.productCd)) {
                        iterator.remove()
                        removedCount++
                        fragment.removeProductFromList(fragment.loadedHistory)
                        if (!fragment.wasLoggedIn) {
                            fragment.removeProductFromList(fragment.allHistory)
                        }
                        val productCd = dto.productDto.productCd
                        val clipPreference = DokidokiClipPreference(fragment.context)
                        if (!TextUtils.isEmpty(productCd)) {
                            clipPreference.oldProductClipList.remove(productCd)
                        }
                        clipPreference.save()
                        removedIndex = nextIndex
                    }
                    // Similar fairs of the removed fair go with it.
                    if (similar == dto.itemType
                        && TextUtils.equals(fragment.selectedDto.productDto.productCd, dto.productDto.parentSimilarFairCd)) {
                        iterator.remove()
                        removedCount++
                    }
                }
            }
            fragment.adapter.notifyItemRangeRemoved(removedIndex, removedCount)
            // The size check keeps removedIndex - 1 from being notified when the list is now
            // empty.
            if (fragment.items.size > 0 && removedIndex == lastIndex) {
                fragment.adapter.notifyItemChanged(removedIndex - 1)
            }
        }
        // Server clips are read again on the next resume; the deleted clip leaves the member's bookmark table.
        if (fragment.wasLoggedIn) {
            fragment.lastRefreshTime = 0L
            if (ClipHallFragment.isClientItem(fragment.selectedDto)) {
                val dto = MemberClientBookmarkDto()
                dto.clientCd = fragment.selectedDto.clientDto.clientCd
                (fragment.imageLoader.owner as DataQueueManager).deleteBookmark(dto)
            } else {
                val dto = MemberProductBookmarkDto()
                val productDto = fragment.selectedDto.productDto
                dto.clientCd = productDto.clientCd
                dto.productCd = productDto.productCd
                (fragment.imageLoader.listener as ProductBookmarkStore).remove(dto)
            }
        }
        // Applies only once no more history remains beyond what is loaded. A lone load-more row is
        // removed, and an empty list switches the fragment to state 3.
        if (fragment.allHistory.size <= fragment.loadedHistory.size) {
            if (fragment.items.size == 1 && fragment.items.contains(fragment.loadMoreItem)) {
                fragment.items.remove(fragment.loadMoreItem)
                fragment.adapter.notifyItemRemoved(0)
            }
            if (fragment.items.size == 0) {
                fragment.showState(3)
            }
        }
        fragment.showProgress(false)
        if (fragment.view != null) {
            // Posted only while the fragment still has a view.
            fragment.view?.post(DispatchRunnable(5, fragment))
        }
    }

    @Throws(InvalidKeyException::class, BadPaddingException::class, IllegalBlockSizeException::class,
        NoSuchPaddingException::class, NoSuchAlgorithmException::class, InvalidAlgorithmParameterException::class)
    /**
     * Encrypts the hint's UTF-8 bytes with RSA-OAEP and stores the Base64 text under the
     * auth-token type decryptLoginHint reads. OAEP with SHA-256 limits the plaintext to the key
     * size in bytes minus 66, so a 2048-bit key accepts at most 256 - 66 = 190 bytes. Longer hints
     * throw IllegalBlockSizeException.
     */
    fun encryptAndStoreToken(account: Account, loginHint: String, iNeedPubKey: RSAPublicKey) {
        val loginHintBytes = loginHint.toByteArray()

        val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, iNeedPubKey, oaepParams)
        val ciphertext = cipher.doFinal(loginHintBytes)

        val token = Base64.encodeToString(ciphertext, Base64.NO_WRAP)
        (this.target as AccountManager).setAuthToken(account, "authTokenType_loginHint", token)
    }

    companion object {
        /**
         * One spec shared by encryption and decryption: SHA-256 as the OAEP digest, SHA-1 for
         * MGF1, and the default empty label. Both sides must use identical values for decryption
         * to succeed.
         */
        private val oaepParams = OAEPParameterSpec("SHA-256", "MGF1",
            MGF1ParameterSpec("SHA-1"), PSource.PSpecified.DEFAULT)
    }
}
