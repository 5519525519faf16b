/*
 * Shows the couple-note profile screen in one of three connection states, 1, 2 or 3, read from the
 * fragment arguments. onViewCreated shows or hides the layout areas for the current state.
 * onResume then fills in names, the wedding countdown and the wallpaper (connected state) or the
 * no-connect nickname row (other states). Changing the wallpaper runs in this order: the picker,
 * CoupleNoteImageResultCallback, startCrop, then the crop callback. Temp JPEGs live in the app's
 * external pictures directory, and the wallpaper itself is read from a private file named after
 * the couple connect id. All dialogs go through showDialog and report back to onDialogButton by
 * request code; confirming a cancellation posts the stored token and the encrypted invitation id.
 */
package net.Zenrorex.activity.couple.fragment

import app.search2.ArticleSearchUpdater
import request.ArticleRequestBody
import analytics.NoteInviteCancelLinkTap
import analytics.PairInviteCancelLinkTap
import analytics.PairWallpaperAddTapLink
import analytics.PhotoSelectTap
import analytics.WallpaperChangeButtonTap
import analytics.WallpaperDeleteComplete
import analytics.WallpaperDeleteTap
import app.api.ApiClient
import app.api.ApiRequests
import app.couple.ui.CoupleNoteApproveCallback
import app.couple.ui.CoupleNoteImageResultCallback
import app.couple.ui.ProfileClickListener
import app.interceptor.HttpRequest
import app.text.AppCommonUtils
import app.util2.AppUtils
import app.util2.CommonUtil
import app.util2.DialogClickListener
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.google.protobuf.RequestHelpers
import com.yalantis.ucrop.UCrop
import dandori.CoupleNoteViewModel
import dialog.CommonDialogBuilder
import dialog.CommonDialogCallback
import image.ExifReader
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import net.Zenrorex.R
import net.Zenrorex.fragment.dialog.CommonDialogFragment
import net.Zenrorex.preference.DandoriPreference
import net.Zenrorex.preference.EncryptionHallPreference
import net.Zenrorex.sc.TrackingHelper
import request.RequestParams
import app.feed4.ClickUtils
import app.common.MiscUtils

/**
 * 「おふたりのノート」プロフィール画面
 */
class CoupleNoteProfileFragment : CoupleNoteBaseFragment(), View.OnClickListener, CommonDialogCallback {
    /**
     * The dialog opened most recently by showDialog. It is dismissed in onPause and before another
     * one opens, so at most one of this fragment's dialogs is on screen.
     */
    var currentDialog: CommonDialogFragment? = null
    /**
     * Registered in onCreate rather than at declaration, so calling pickWallpaper before onCreate
     * throws UninitializedPropertyAccessException.
     */
    lateinit var pickLauncher: ActivityResultLauncher<PickVisualMediaRequest>
    /**
     * Registered while the fragment is being constructed, before it is created, as
     * registerForActivityResult requires. Crop results go to CoupleNoteImageResultCallback with
     * mode 0; the picker uses the same class with mode 1.
     */
    val cropLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), CoupleNoteImageResultCallback(this, 0) as ActivityResultCallback<ActivityResult>
    )
    lateinit var viewModel: CoupleNoteViewModel
    /**
     * Parsed from the "couple_connect_state" argument. It stays 0 when there are no arguments, and
     * then none of the state-specific areas become visible.
     */
    var connectState = 0
    var partnerNickname: String? = null
    /**
     * Sent as "encryptInvitationId" when the cancel request is confirmed. It stays null if the
     * argument is absent.
     */
    var invitationEncryptId: String? = null
    /**
     * Written by showCancelApproveDialog and read only when that dialog's OK arrives. It is true
     * for the inviter cancel link and false for the invitee link.
     */
    var lastApproveFlag = false
    /**
     * In state 2, true shows the inviter wallpaper and start areas, and false shows the invitee
     * area instead.
     */
    var invitationState = false
    lateinit var rootView: View
    lateinit var preference: DandoriPreference
    lateinit var dayCountDownTitle: TextView
    lateinit var dayCountDownValue: TextView
    lateinit var dayExtensionText: TextView
    lateinit var wallpaperImage: ImageView
    lateinit var noConnectPartnerNickname: TextView

    /** Set when the wallpaper was picked or cropped (the edit is pending until the crop ends). */
    @JvmField
    val editState = EditState()

    /**
     * A mutable holder exposed through a final field, so other classes can flip changed without
     * reassigning editState.
     */
    class EditState {
        @JvmField
        var changed = false
    }

    /** A couple-note request ended: its message is shown (the callers report failures, updated = false). */
    fun onNoteUpdated(message: String, updated: Boolean) {
        // The updated flag does not change anything here; every call shows the message in an alert
        // with no click listener.
        showAlert(message, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            // Converts the string argument into the numeric state that every visibility and branch
            // check below compares against.
            connectState =
                AppCommonUtils.parseConnectionState(args.getString("couple_connect_state"))
            invitationState =
                args.getBoolean("couple_invitation_state")
            partnerNickname = args.getString("couple_partner_nickname")
            invitationEncryptId = args.getString("couple_invitation_encrypt_id")
        }

        // Built here for the clicks and dialogs, then rebuilt in every onResume so stored names,
        // dates and the connect id are read fresh each time the screen returns.
        preference = DandoriPreference(appContext)
        // Registered in onCreate, which is still before the fragment reaches STARTED, so the
        // registration is allowed.
        pickLauncher = registerForActivityResult(
            ActivityResultContracts.PickVisualMedia(), CoupleNoteImageResultCallback(this, 1) as ActivityResultCallback<Uri?>
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.couple_top_profile_fragment, container, false)
        return rootView
    }

    override fun onPause() {
        super.onPause()
        // Closes any open dialog so it cannot outlive the visible screen; onDialogCancel does
        // nothing, so this leaves no state behind.
        currentDialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        preference = DandoriPreference(appContext)
        // The connected layout gets both nicknames, the countdown, the wedding date and the
        // wallpaper; every other state fills only the no-connect nickname row.
        if (connectState == 3) {
            (rootView.findViewById(R.id.couple_top_nickname) as TextView).text = truncateNickname(preference.myName)
            (rootView.findViewById(R.id.couple_top_partner_nickname) as TextView).text = truncateNickname(preference.partnerName)

            // The branches below treat -1 as the wedding day. Example: -5 shows 4 days after the
            // wedding, and 10 shows 10 days before it.
            val dayCountDown = CommonUtil.getDaysUntil(
                arrayOf(preference.scheduleYear, preference.scheduleMonth, preference.scheduleDay)
            )

            // Set back to VISIBLE on every resume because the -1 branch hides it and the view
            // keeps that state between resumes.
            dayExtensionText.visibility = View.VISIBLE
            when {
                dayCountDown < -1 -> {
                    dayCountDownTitle.text = getString(R.string.couple_note_day_count_down_after_wedding)
                    // Converts the negative count into a count of days since the wedding; for
                    // example -3 gives "2".
                    dayCountDownValue.text = (-1 - dayCountDown).toString()
                }

                dayCountDown == -1 -> {
                    dayCountDownTitle.text = getString(R.string.couple_note_day_count_down_today_wedding_title)
                    dayCountDownValue.text = getString(R.string.couple_note_day_count_down_today_wedding)
                    dayExtensionText.visibility = View.GONE
                }

                else -> {
                    dayCountDownTitle.text = getString(R.string.couple_note_day_count_down_before_wedding)
                    dayCountDownValue.text = dayCountDown.toString()
                }
            }

            // Uses the singular text only when the displayed number is 1: -2 shows "1" after the
            // wedding and 1 shows "1" before it. Zero takes the plural form.
            if (dayCountDown == -2 || dayCountDown == 1) {
                dayExtensionText.text = getString(R.string.dandori_top_dandori_days_count_day)
            } else {
                dayExtensionText.text =getString(R.string.dandori_top_dandori_days_count_days)
            }

            //挙式日
            val sb = StringBuilder()
            // Builds "year.month" and appends ".day" only when scheduleButton is 1, so a date
            // stored without a day shows just year and month.
            sb.append(preference.scheduleYear).append(".").append(preference.scheduleMonth)
            if (preference.scheduleButton == 1) sb.append(".").append(preference.scheduleDay)
            (rootView.findViewById(R.id.couple_profile_setting_wedding_day) as TextView).text = sb.toString()

            // Null means there is no wallpaper file or it could not be decoded; the image view
            // then keeps whatever it already shows.
            val bitmap = loadWallpaper()
            if (bitmap != null) {
                wallpaperImage.setImageBitmap(bitmap)
            }
        } else {
            (rootView.findViewById(R.id.couple_top_no_connect_nickname) as TextView).text = truncateNickname(preference.myName)
            // State 1 shows invite-link text in the partner slot; onViewCreated gives it the link
            // colour, and ProfileClickListener mode 2 handles taps on it.
            if (connectState == 1) {
                noConnectPartnerNickname.text = getString(R.string.couple_note_invite_link)
            } else {
                // The partner's nickname once the invitation names it (the approving invitee's, or the inviter's).
                noConnectPartnerNickname.text = partnerNickname?.takeIf { it.isNotEmpty() }?.let { truncateNickname(it) }
                    ?: getString(R.string.couple_note_nickname_none)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity: FragmentActivity = requireActivity()
        // Scoped to the activity, so every fragment using the same activity shares this
        // CoupleNoteViewModel instance.
        viewModel = ViewModelProvider(activity)[CoupleNoteViewModel::class]

        noConnectPartnerNickname = view.findViewById(
            R.id.couple_top_no_connect_partner_nickname
        )
        wallpaperImage = view.findViewById(R.id.couple_top_wallpaper)
        dayCountDownTitle = view.findViewById(R.id.couple_top_day_count_down_title)
        dayCountDownValue = view.findViewById(R.id.couple_top_day_count_down)
        dayExtensionText = view.findViewById(R.id.couple_top_day_extension)

        // These targets go to ProfileClickListener with a mode number; the three raw
        // setOnClickListener targets below are handled by this fragment's onClick.
        ClickUtils.setOnClick(
            rootView.findViewById<View>(R.id.couple_top_profile_btn_invite), ProfileClickListener(this, 3)
        )
        ClickUtils.setOnClick(
            rootView.findViewById<View>(R.id.open_couple_appeal_link), ProfileClickListener(this, 4)
        )
        ClickUtils.setOnClick(
            rootView.findViewById<View>(R.id.couple_top_btn_start_using), ProfileClickListener(this, 0)
        )
        ClickUtils.setOnClick(
            rootView.findViewById<View>(R.id.couple_top_btn_start_using_large), ProfileClickListener(this, 1)
        )
        rootView.findViewById<View>(R.id.couple_top_invitee_cancel_link).setOnClickListener(this)
        rootView.findViewById<View>(R.id.couple_top_inviter_cancel_link).setOnClickListener(this)
        rootView.findViewById<View>(R.id.couple_top_btn_change_wallpaper).setOnClickListener(this)
        ClickUtils.setOnClick(noConnectPartnerNickname, ProfileClickListener(this, 2))

        // The no-connect profile area appears in states 1 and 2, and the connect area below
        // appears only in state 3, so the two never show together.
        rootView.findViewById<View>(R.id.couple_top_profile_no_connect_area).visibility =
            if (connectState == 1 || connectState == 2
            ) View.VISIBLE else View.GONE

        rootView.findViewById<View>(R.id.couple_top_wallpaper_area_no_connect).visibility =
            if (connectState == 1) View.VISIBLE else View.GONE

        // Only state 1 makes the partner slot look like a link; state 2 shows a plain nickname in
        // the base colour.
        if (connectState == 1) {
            noConnectPartnerNickname.setTextColor(
                resources.getColorStateList(R.color.couple_text_link)
            )
        } else {
            noConnectPartnerNickname.setTextColor(resources.getColor(R.color.base_deep))
        }

        rootView.findViewById<View>(R.id.couple_top_wallpaper_area_pre_connect).visibility =
            if (connectState == 2) View.VISIBLE else View.GONE

        rootView.findViewById<View>(R.id.couple_top_wallpaper_invitee_area).visibility =
            if (connectState == 2 && !invitationState
            ) View.VISIBLE else View.GONE

        rootView.findViewById<View>(R.id.couple_top_wallpaper_inviter_area).visibility =
            if (connectState == 2 && invitationState
            ) View.VISIBLE else View.GONE

        rootView.findViewById<View>(R.id.couple_top_inviter_start_area).visibility =
            if (connectState == 2 && invitationState
            ) View.VISIBLE else View.GONE

        rootView.findViewById<View>(R.id.couple_top_profile_connect_area).visibility =
            if (connectState == 3) View.VISIBLE else View.GONE
    }

    override fun onClick(v: View) {
        // Returns early when the shared click throttle rejects the tap, so a quick double tap
        // cannot open two pickers or dialogs.
        if (!AppUtils.acquireClickThrottle()) return
        when (v.id) {
            R.id.couple_top_btn_change_wallpaper -> {
                // With no wallpaper file the picker opens directly. Otherwise a select/delete list
                // opens, and its item indexes 0 and 1 come back as which in onDialogButton.
                if (loadWallpaper() == null) {
                    TrackingHelper.track(activity!!.application, PairWallpaperAddTapLink())
                    pickWallpaper()
                } else {
                    TrackingHelper.track(activity!!.application, WallpaperChangeButtonTap())
                    val items = arrayOf(
                        getString(R.string.couple_note_dialog_select_wallpaper_item_select),
                        getString(R.string.couple_note_dialog_select_wallpaper_item_delete)
                    )
                    val builder = CommonDialogBuilder(appContext).also {
                        it.items = items // 選択肢をセット
                        it.singleChoice = false // ラジオボタンにしない
                        it.setNegativeLabel(R.string.cancel) // 「キャンセル」ボタンテキストをセット
                        it.targetFragment = this // ダイアログ通知の受け取り先をセット
                    }
                    showDialog(builder, REQUEST_WALLPAPER)
                }
            }

            R.id.couple_top_invitee_cancel_link -> {
                TrackingHelper.track(activity!!.application, PairInviteCancelLinkTap())
                showCancelApproveDialog(false)
            }

            R.id.couple_top_inviter_cancel_link -> {
                TrackingHelper.track(activity!!.application, NoteInviteCancelLinkTap())
                showCancelApproveDialog(true)
            }

        }
    }

    override fun onDialogCancel(requestCode: Int, dialog: CommonDialogFragment?) {
        // 処理なし
    }

    /**
     * Routes each dialog button by the request code it was shown with; REQUEST_WALLPAPER buttons
     * carry list indexes, and the two confirmation dialogs carry DialogInterface button constants.
     */
    override fun onDialogButton(requestCode: Int, dialog: CommonDialogFragment, which: Int, checkedItems: IntArray?) {
        val activity: Activity = requireActivity()
        when (requestCode) {
            REQUEST_WALLPAPER -> {
                if (which == 0) {
                    // 「選択」
                    TrackingHelper.track(activity.application, PhotoSelectTap())
                    pickWallpaper()
                } else if (which == 1) {
                    // 「削除」
                    TrackingHelper.track(activity.application, WallpaperDeleteTap())
                    val builder = CommonDialogBuilder(appContext).also {
                        it.setMessage(
                            R.string.couple_note_dialog_confirm_delete_wallpaper_msg
                        ) // メッセージをセット
                        it.setPositiveLabel(R.string.popup_ok) // 「OK」ボタンテキストをセット
                        it.setNegativeLabel(R.string.cancel) // 「キャンセル」ボタンテキストをセット
                        it.targetFragment = this // ダイアログ通知の受け取り先をセット
                    }
                    showDialog(builder, REQUEST_CONFIRM_DELETE_WALLPAPER)
                }
            }

            REQUEST_CONFIRM_DELETE_WALLPAPER -> {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // 「OK」
                    if (appContext.getFileStreamPath(preference.coupleConnectId + ".jpg").delete()) {
                        TrackingHelper.track(activity.application, WallpaperDeleteComplete())
                        wallpaperImage.setImageResource(R.drawable.couple_ic_wallpaper_default)
                    } else {
                        showAlert(
                            getString(R.string.couple_note_delete_wallpaper_fails),
                            DialogClickListener(8)
                        )
                    }
                }
            }

            REQUEST_CONFIRM_CANCEL_APPROVAL -> {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // 「OK」
                    val isLastApprove: Boolean = lastApproveFlag
                    showProgress(true)
                    // Supplies the stored token that goes into the request body next to the
                    // invitation id.
                    val prefs = EncryptionHallPreference(appContext, 0)
                    val params: RequestParams = ApiClient.newParams().apply {
                        add(prefs.token, "token")
                        add(invitationEncryptId, "encryptInvitationId")
                    }
                    val paramValues = params.items
                    val context: Context = appContext
                    val callback = CoupleNoteApproveCallback(this, isLastApprove)
                    // Builds the versioned coupleConnect cancel endpoint on the API host, under
                    // the "wapi/" prefix.
                    val url = RequestHelpers.buildPath(
                        "wapi/",
                        "app/YOUR_APP_KEY/member/coupleConnect/cancel/v1/",
                        RequestHelpers.uriBuilder("https", "api.backend.example"),
                        "path(...)",
                        "toString(...)"
                    )
                    // Becomes the response parser for this request, with status preset to 0.
                    val policy = ArticleRequestBody(15, 0.toByte())
                    policy.status = 0
                    val apiRequest = ArticleSearchUpdater()
                    // Headers are a fresh, empty parameter list; only the body carries values.
                    apiRequest.headers = ApiClient.newParams().items
                    val postParams = ApiClient.newParams().items
                    apiRequest.params = postParams
                    apiRequest.silent = false
                    apiRequest.useCache = false
                    apiRequest.method = "GET"
                    apiRequest.callback = callback
                    apiRequest.parser = policy
                    // The body holds the token and the invitation id first, followed by the shared
                    // ApiRequests.formatParams.
                    postParams.addAll(paramValues)
                    postParams.addAll(ApiRequests.formatParams)
                    apiRequest.method = "POST"
                    // Uses the application context, and CoupleNoteApproveCallback receives the
                    // outcome of the send.
                    val httpRequest = HttpRequest(context, apiRequest)
                    MiscUtils.isBlank(url)
                    httpRequest.send(url)
                }
            }
        }
    }

    /**
     * The last flag picks both the message and the OK label, and it is stored so onDialogButton
     * can forward it when OK is pressed.
     */
    fun showCancelApproveDialog(last: Boolean) {
        lastApproveFlag = last

        val builder = CommonDialogBuilder(appContext).also {
            it.message = // メッセージをセット
                if (last) getString(R.string.couple_note_dialog_cancel_last_approve_msg)
                else getString(R.string.couple_note_dialog_cancel_approve_msg)
            it.positiveLabel = // 「OK」ボタンテキストをセット
                if (last) getString(R.string.couple_note_dialog_ok_last_approve)
                else getString(R.string.couple_note_dialog_ok_approve)
            it.setNegativeLabel(R.string.cancel) // 「キャンセル」ボタンテキストをセット
            it.targetFragment = this // ダイアログ通知の受け取り先をセット
        }
        showDialog(builder, REQUEST_CONFIRM_CANCEL_APPROVAL)
    }

    /**
     * 壁紙画像選択
     */
    fun pickWallpaper() {
        // Restricts the system picker to images; the chosen Uri, or null if nothing is picked,
        // goes to CoupleNoteImageResultCallback mode 1.
        pickLauncher.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        )
    }

    fun showDialog(builder: CommonDialogBuilder, requestCode: Int) {
        // Replaces any open dialog, which keeps currentDialog pointing at the only one on screen.
        currentDialog?.dismiss() // 既に表示中のダイアログがある場合は閉じておく
        // requireFragmentManager throws if the fragment is no longer attached, so this runs only
        // while it is added.
        currentDialog = builder.create(requestCode).also { it.show(requireFragmentManager(), null) }
    }

    fun startCrop(file: File?) {
        val activity: Context = requireActivity()
        val sourceUri: Uri = Uri.fromFile(file)
        // The crop writes to its own temp name, separate from couple_temp.jpg that saveTempBitmap
        // writes, so the crop source and output never share a file.
        val outputUri: Uri = Uri.fromFile(File(appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "couple_crop_temp.jpg"))

        val options = UCrop.Options().apply {
            // uCrop 2.2.0 has no setters for these three; they go into the options bundle under
            // the keys later versions read.
            optionBundle.putInt("com.yalantis.ucrop.UcropToolbarCancelDrawable", R.drawable.icon_header_close)
            setToolbarTitle("")
            optionBundle.putInt("com.yalantis.ucrop.UcropToolbarCropDrawable", R.drawable.icon_check)
            setToolbarWidgetColor(activity.getColor(R.color.base_light))
            setToolbarColor(activity.getColor(R.color.base_bright))
            optionBundle.putInt("com.yalantis.ucrop.UcropRootViewBackgroundColor", activity.getColor(R.color.black))
            setLogoColor(activity.getColor(R.color.black)) // ロゴと背景の色を同じにする
            setDimmedLayerColor(activity.getColor(R.color.black_alpha_50))
            setCropFrameColor(activity.getColor(R.color.white_80ffffff))
            setCropFrameStrokeWidth(CommonUtil.dpToPixels(activity, 1))
            setShowCropGrid(false)
            setHideBottomControls(true)
            setCompressionFormat(Bitmap.CompressFormat.JPEG)
            setCompressionQuality(100)
        }

        // Forces a square crop of at most 320 by 320 pixels; the options above save it as a JPEG
        // at quality 100.
        val crop: UCrop = UCrop.of(sourceUri, outputUri)
            .withAspectRatio(1f, 1f)
            .withMaxResultSize(320, 320)
            .withOptions(options)
        cropLauncher.launch(crop.getIntent(activity))
    }

    /**
     * Clears the previous temp image, then writes the bitmap as a JPEG at quality 100 to
     * couple_temp.jpg. Returns that file, or null on an IOException; the stream is closed in
     * finally on both paths.
     */
    fun saveTempBitmap(bitmap: Bitmap): File? {
        var outputStream: FileOutputStream? = null
        try {
            deleteTempImage()
            val dir: File? = appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            val file = File(dir, "couple_temp.jpg")
            outputStream = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            return file
        } catch (e: IOException) {
            return null
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close()
                } catch (_: IOException) {
                    // ignore
                }
            }
        }
    }

    /**
     * Deletes couple_temp.jpg; delete() simply returns false when the file does not exist, so
     * calling this with no temp file is harmless.
     */
    fun deleteTempImage() {
        val dir: File? = appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        File(dir, "couple_temp.jpg").delete()
    }

    /**
     * Reads the connect id's JPEG from the app's private files directory. A missing file returns
     * null without logging, and decodeStream also returns null for data it cannot decode.
     */
    fun loadWallpaper(): Bitmap? {
        val fileName: String = preference.coupleConnectId + ".jpg"
        try {
            return appContext.openFileInput(fileName).use { BitmapFactory.decodeStream(it) }
        } catch (e: FileNotFoundException) {
            // ファイルがないときにはログ出力しない
            return null
        }
    }

    companion object {
        /**
         * These request codes are passed to showDialog and come back unchanged to onDialogButton,
         * which dispatches on them.
         */
        private const val REQUEST_WALLPAPER = 1
        private const val REQUEST_CONFIRM_DELETE_WALLPAPER = 2
        private const val REQUEST_CONFIRM_CANCEL_APPROVAL = 3

        /**
         * OrientationMetadataを参照して画像を回転させる
         *
         * @param orgBitmap 画像
         * @param inputStream 画像のInputStream
         */
        @JvmStatic
        fun applyExifRotation(orgBitmap: Bitmap?, inputStream: InputStream): Bitmap? {
            // Null input gives null output, so a failed decode passes straight through.
            if (orgBitmap == null) {
                return null
            }

            try {
                val exif = ExifReader(inputStream)
                val angle: Int
                // EXIF orientation 3, 6 and 8 map to 180, 90 and 270 degrees. Every other value,
                // including the mirrored orientations, is treated as no rotation.
                when (exif.getOrientation()) {
                    3 -> angle = 180
                    6 -> angle = 90
                    8 -> angle = 270
                    else -> angle = 0
                }
                val matrix = Matrix().apply { postRotate(angle.toFloat()) }
                return Bitmap.createBitmap(orgBitmap, 0, 0, orgBitmap.width, orgBitmap.height, matrix, false)
            } catch (e: IOException) {
                // If the EXIF data cannot be read, the original bitmap is returned unrotated.
                return orgBitmap
            }
        }

        @JvmStatic
        fun truncateNickname(name: String): String {
            // Names of up to 6 characters are kept whole; longer ones keep 5 characters plus an
            // ellipsis, so "abcdefg" becomes "abcde…", still 6 characters.
            return if (name.length < 7) name else name.substring(0, 5) + "…"
        }
    }
}
