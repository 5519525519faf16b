/*
 * Runs the couple note top screen. On each resume it either shows a re-login cell or, when
 * EncryptionHallPreference reports hasHanAndCampaign, shows loading and starts an ApiClient
 * request through a TaggedDelegate built with this activity. The companion setupFragments reads
 * connectState, invitationState, partnerNickname and invitationEncryptId, so those fields must be
 * set before it runs. It either launches another activity on the first run or fills four
 * containers with fragments. The view model's skipNextResume flag is shared by onResume and
 * setupFragments, and lets one resume skip the reload.
 */
package net.Zenrorex.activity.couple

import android.app.AlertDialog
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import app.feed.callback.RetryCallback
import app.interceptor.HttpRequest
import app.launch2.MemberRegisterLauncher
import app.launch2.SimpleActivityLaunch
import app.solver.AuthResultCode
import app.support2.AppUtils
import app.text.AppCommonUtils
import app.dispatch5.TaggedDelegate
import analytics.FutariNoteHome
import couplenote.CoupleNoteCallback
import dandori.CoupleNoteViewModel
import dandori.DandoriClickListener
import navigation.BackPressedHandler
import io.repro.android.Repro
import net.Zenrorex.R
import net.Zenrorex.activity.BaseActivity
import net.Zenrorex.activity.couple.fragment.CoupleGuideHearingFragment
import net.Zenrorex.activity.couple.fragment.CoupleNoteClipFragment
import net.Zenrorex.activity.couple.fragment.CoupleNoteHistoryFragment
import net.Zenrorex.activity.couple.fragment.CoupleNoteProfileFragment
import app.api.ApiClient
import net.Zenrorex.preference.DandoriPreference
import net.Zenrorex.preference.EncryptionHallPreference
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.ui.header.CommonHeader

/**
 * ふたりノート画面
 */
open class CoupleNoteActivity : BaseActivity(), CoupleNoteCallback {
    /**
     * Passed unchanged into the profile fragment's arguments by setupFragments, so it may reach
     * the fragment as null.
     */
    var partnerNickname: String? = null
    /**
     * onResume sets this to the hash code of a new object each time, so it changes on every resume
     * but is not guaranteed to be unique.
     */
    @JvmField
    var instanceId = 0
    /**
     * setupFragments compares this with 3 and maps it through AuthResultCode.indexOf to build the
     * state string passed to the fragments.
     */
    var connectState = 0
    var invitationEncryptId: String? = null
    var invitationState = false
    /**
     * onResume resets this and retryCount to 0.
     */
    @JvmField
    var requestCount = 0
    @JvmField
    var retryCount = 0
    /**
     * Holds the current dialog so showMessageDialog2 does not stack a second one and onPause can
     * dismiss it; onResume clears it to null.
     */
    var messageDialog: AlertDialog? = null
    /**
     * onPause cancels this when it is non-null.
     */
    var subscription: HttpRequest? = null
    lateinit var viewModel: CoupleNoteViewModel

    /**
     * パートナー登録ダイアログを表示します。
     */
    fun showPartnerDialog() {
        MemberRegisterLauncher(this, 2).launch().execute()
    }

    /**
     * エラーダイアログを表示します。
     *
     * @param message エラーメッセージ
     */
    fun showMessageDialog2(message: String) {
        // 既に同じダイアログが表示している場合、何もしない。
        if (messageDialog != null && messageDialog?.isShowing!!) {
            // Keeps at most one dialog on screen; a dialog that was dismissed falls through and is
            // replaced.
            return
        }
        // The dialog cannot be cancelled, so the only way to close it is the OK button, whose
        // listener is RetryCallback(9, this).
        messageDialog = AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok),
                        RetryCallback(9, this))
                .create()
        messageDialog?.show()
    }

    /**
     * ローディング画面を表示・非表示設定します。
     *
     * @param visible true の場合、ローディング画面を表示 / false の場合は非表示
     */
    fun setLoadingVisible(visible: Boolean) {
        // The background and the indicator always change together; GONE also frees their layout
        // space.
        if (visible) {
            findViewById<View>(R.id.couple_top_bg_loading).visibility = View.VISIBLE
            findViewById<View>(R.id.couple_top_loading).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.couple_top_bg_loading).visibility = View.GONE
            findViewById<View>(R.id.couple_top_loading).visibility = View.GONE
        }
    }

    /**
     * コンテントビュー作成します。
     *
     * @param savedInstanceState the saved instance
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because it is registered with this activity as lifecycle owner, the handler is only
        // active while the activity is started and is removed when it is destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressedHandler(1, this))
        // The view model comes from the activity's store, so it and its skipNextResume flag
        // survive configuration changes.
        viewModel = ViewModelProvider.create(
            viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras
        )[CoupleNoteViewModel::class]
        val baseView = createBaseView(R.layout.couple_top)

        findViewById<CommonHeader>(R.id.common_header).run {
            this.setHeaderTitle(getString(R.string.couple_note_title))
            this.setHeaderSecondLayer(true)
            this.setElevation(1)
            this.setHeaderHasOptionMenu(true)
            val toolbar = this.toolbar
            if (toolbar != null) {
                // The header's options menu can only appear once its toolbar is the support action
                // bar; when the header has no toolbar, that step is skipped.
                setSupportActionBar(toolbar)
            }
        }
        baseView.setCurrentMenuId(0)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Read fresh each time the menu is built; onResume calls invalidateOptionsMenu, so the
        // icon tracks the current stored state.
        val encryptInfo = EncryptionHallPreference(applicationContext, 0)
        menuInflater.inflate(R.menu.menu_couple_note, menu)
        menu.getItem(0).isVisible = true
        // The first menu item's action layout holds the image view that acts as the header
        // settings button.
        val headerImageView = menu.getItem(0).actionView.findViewById<ImageView>(R.id.item_image_view)
        headerImageView.setImageDrawable(getDrawable(R.drawable.icon_header_setting))
        AppUtils.setWrappedClickListener(headerImageView, DandoriClickListener(this, 1))

        // Hidden under the same condition that makes onResume show the re-login cell.
        headerImageView.visibility = if (encryptInfo.hasHanAndCampaign()) View.VISIBLE else View.GONE

        return super.onCreateOptionsMenu(menu)
    }

    override fun onPause() {
        super.onPause()
        // Closes any open dialog when the screen leaves the foreground; onResume then clears the
        // field so the next error builds a new dialog.
        if (messageDialog != null && messageDialog!!.isShowing) {
            messageDialog!!.dismiss()
        }
        subscription?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including one that is skipped below.
        Repro.track("ふたりノート_TOP")
        requestCount = 0
        retryCount = 0
        messageDialog = null
        instanceId = Any().hashCode()

        val encryptInfo = EncryptionHallPreference(applicationContext, 0)
        // One-shot flag: it is cleared and the method returns, which also skips
        // invalidateOptionsMenu.
        if (viewModel.skipNextResume) {
            viewModel.skipNextResume = false
            return
        } else if (!encryptInfo.hasHanAndCampaign()) {
            findViewById<View>(R.id.couple_note_container).visibility = View.GONE
            findViewById<View>(R.id.re_login_cell).visibility = View.VISIBLE
            AppUtils.setClickListenerSafe(findViewById(R.id.re_login_cell_btn_login),
                    DandoriClickListener(this, 0))
        } else {
            TrackingHelper.track(application, FutariNoteHome())
            setLoadingVisible(true)
            // Loading is shown before the request, so the loading views stay visible until
            // something hides them, for example setupFragments.
            ApiClient(this).request(TaggedDelegate(0x0e, this))
            findViewById<View>(R.id.re_login_cell).visibility = View.GONE
            findViewById<View>(R.id.couple_note_container).visibility = View.VISIBLE
        }
        // Rebuilds the options menu for both branches so the header icon matches
        // hasHanAndCampaign.
        invalidateOptionsMenu()
    }

    companion object {
        /**
         * デフォルト値[0]
         */
        const val DEFAULT_VALUE = 0

        /**
         * Activityに幾つかのフラグメントを配置します。
         */
        fun setupFragments(activity: CoupleNoteActivity) {
            val pref = DandoriPreference(activity.applicationContext)
            // First run with connectState 3: the flag is saved before the launch, so later calls
            // build fragments instead of launching again.
            if (activity.connectState == 3
                    && !pref.coupleNoteCreated
            ) {
                // Hidden here because this path returns before any fragment is built.
                activity.setLoadingVisible(false)
                // 初回ふたりノート作成
                pref.coupleNoteCreated = true
                pref.save()
                SimpleActivityLaunch(activity, 0x01).launch().execute()
                return
            }
            // If a skip is pending, nothing is built and loading is left as it is.
            if (!activity.viewModel.skipNextResume) {
                // When connectState is 3, the loading views are not hidden here.
                if (activity.connectState != 3) {
                    // ローディングを消す
                    activity.setLoadingVisible(false)
                }
                // Prevents a fragment transaction from being committed on an activity that is
                // closing.
                if (activity.isFinishing) {
                    return
                }

                run {
                    // replace swaps each container's content, so repeated calls do not stack
                    // fragments, but each call adds one more back stack entry.
                    val ft = activity.supportFragmentManager.beginTransaction()
                    // 各項目設定
                    ft.replace(R.id.couple_top_profile_container,
                            CoupleNoteProfileFragment().apply {
                                arguments = Bundle().apply {
                                    // The same state string is computed for all three fragments:
                                    // the list from statesFor(3), indexed by
                                    // indexOf(connectState), then named by connectionStateName.
                                    this.putString("couple_connect_state",
                                            AppCommonUtils.connectionStateName(
                                                    AuthResultCode.statesFor(
                                                            3,
                                                        )[AuthResultCode.indexOf(activity.connectState)]))
                                    this.putBoolean("couple_invitation_state", activity.invitationState)
                                    this.putString("couple_partner_nickname", activity.partnerNickname)
                                    this.putString("couple_invitation_encrypt_id", activity.invitationEncryptId)
                                }
                            })

                    ft.replace(R.id.couple_top_history_container,
                            CoupleNoteHistoryFragment().apply {
                                arguments = Bundle().apply {
                                    this.putString("couple_connect_state",
                                            AppCommonUtils.connectionStateName(
                                                AuthResultCode.statesFor(
                                                    3,
                                                )[AuthResultCode.indexOf(activity.connectState)]))
                                    this.putBoolean("couple_invitation_state", activity.invitationState)
                                }
                            })

                    ft.replace(R.id.couple_top_clip_container,
                            CoupleNoteClipFragment().apply {
                                arguments = Bundle().apply {
                                    this.putString("couple_connect_state",
                                            AppCommonUtils.connectionStateName(
                                                    AuthResultCode.statesFor(
                                                            3,
                                                        )[AuthResultCode.indexOf(activity.connectState)]))
                                    this.putBoolean("couple_invitation_state", activity.invitationState)
                                }
                            })

                    // The hearing fragment is the only one created with no arguments.
                    ft.replace(R.id.couple_top_hearing_container,
                            CoupleGuideHearingFragment())
                    ft.addToBackStack(null)
                    // Allows the commit even after the state has been saved without throwing, but
                    // the change can be lost if that state is restored.
                    ft.commitAllowingStateLoss()
                }
            }
        }
    }
}
