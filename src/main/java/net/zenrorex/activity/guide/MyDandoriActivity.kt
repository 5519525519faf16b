/*
 * Shows a wedding-planning summary screen with nicknames, the wedding date, a day countdown and a
 * three-tab pager. onCreate wires up the header, the app bar behavior, the views and the tabs. On
 * each resume the screen either launches a guidance screen once, when the intent flag is set, or
 * refreshes the summary: from DandoriPreference when logged in, or with placeholders otherwise.
 * The options menu switches between a settings icon and a login link based on
 * EncryptionHallPreference. formatHighlightedText builds every countdown line, and each call also
 * resets the base text size of weddingCountDownView.
 */
package net.Zenrorex.activity.guide

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import app.home.ui.TabPagerAdapter
import androidx.core.content.ContextCompat
import app.common.MiscUtils
import app.launch2.GuideLoginLauncher
import app.launch2.SimpleActivityLaunch
import app.util2.AppUtils
import app.util2.CommonUtil

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import guide.FairClipCallback
import guide.MyDandoriClickListener
import web.WebPageListener

import viewmodel.InrLeadViewModel

import net.Zenrorex.R
import net.Zenrorex.activity.BaseActivity
import net.Zenrorex.preference.DandoriPreference
import net.Zenrorex.preference.EncryptionHallPreference
import net.Zenrorex.ui.header.CommonHeader
import net.Zenrorex.ui.layoutbehavior.FixedAppBarLayoutBehavior

class MyDandoriActivity : BaseActivity(), View.OnClickListener, WebPageListener, FairClipCallback {

    lateinit var weddingDayView: TextView

    lateinit var weddingCountDownView: TextView

    lateinit var nicknameView: TextView

    lateinit var partnerNicknameView: TextView

    lateinit var mAppBarLayout: AppBarLayout

    /**
     * Read from the "isStartGuidance" intent extra and used up in the first onResume, so guidance
     * launches at most once per activity instance.
     */
    var mIsStartGuidance: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        createBaseView(R.layout.my_dandori)
                .setCurrentMenuId(4)

        val intent = intent
        if (intent != null) {
            mIsStartGuidance = intent.getBooleanExtra("isStartGuidance", false)
        }

        val viewModel = ViewModelProvider(this, InrLeadViewModel.DEFAULT_SPEC)[InrLeadViewModel::class.java]

        val header = findViewById<CommonHeader>(R.id.common_header)
        header.apply {
            setHeaderTitle(getString(R.string.my_dandori_title))
            setHeaderSecondLayer(false)
            setElevation(1)
            setHeaderHasOptionMenu(true)
            toolbar.setPadding(0, CommonUtil.dpToPx(context, 20), 0, CommonUtil.dpToPx(context, 12))
            setVisibility(View.VISIBLE)
            toolbar?.let { setSupportActionBar(it) }
        }

        mAppBarLayout = findViewById(R.id.my_dandori_app_bar_layout)
        // Sets the app bar's CoordinatorLayout behavior after the view is found, which requires
        // the layout to be inflated by createBaseView first.
        mAppBarLayout.updateLayoutParams<CoordinatorLayout.LayoutParams> { behavior = FixedAppBarLayoutBehavior(this@MyDandoriActivity, null) }

        nicknameView = findViewById(R.id.my_dandori_nickname)
        partnerNicknameView = findViewById(R.id.my_dandori_partner_nickname)
        // Only the wedding-day view has this activity as its click listener, and onClick
        // dispatches on that view's id.
        weddingDayView = findViewById<TextView>(R.id.my_dandori_wedding_day).apply {
            setOnClickListener(this@MyDandoriActivity)
        }
        weddingCountDownView = findViewById(R.id.my_dandori_wedding_count_down)

        // タブ
        val viewPager = findViewById<ViewPager2>(R.id.my_dandori_view_pager)
        val tabLayout = findViewById<TabLayout>(R.id.my_dandori_tab_layout)

        // Swiping is disabled, so pages change only when a tab is tapped through the mediator
        // below.
        viewPager.isUserInputEnabled = false

        val adapter = TabPagerAdapter(this)
        viewPager.adapter = adapter

        // Positions 0 to 2 get their titles from string resources; any further page the adapter
        // reports gets a tab with no text.
        TabLayoutMediator(tabLayout, viewPager, true) { tab, position ->
            val id = when(position) {
                0 -> R.string.my_dandori_tab_1_title
                1 -> R.string.my_dandori_tab_2_title
                2 -> R.string.my_dandori_tab_3_title
                else -> null
            }
            id?.let{ tab.text = getString(it) }

        }.attach()
    }

    override fun onResume() {
        super.onResume()

        if (mIsStartGuidance) {
            // The flag is cleared before launching, so returning to this activity takes the normal
            // refresh branch.
            mIsStartGuidance = false
            SimpleActivityLaunch(this, 5).build().execute()
        }
        else {
            // Forces onCreateOptionsMenu to run again, so the settings or login visibility follows
            // any login change made while the activity was away.
            invalidateOptionsMenu()

            if (AppUtils.isLoggedIn(this)) {
                updateWeddingCountdown()
            }
            else {
                nicknameView.text = "-"
                partnerNicknameView.text = "-"

                weddingDayView.text = getString(R.string.my_dandori_setting_link)
                weddingDayView.setTextColor(ContextCompat.getColor(applicationContext, R.color.zexy_pink_light))
                weddingDayView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dandori_setting_right, 0)

                val countDownTextColorStr = getString(R.string.my_dandori_wedding_day_title_before)
                val countDownBetterCount = getString(R.string.my_dandori_day_extension)
                // When logged out, the countdown shows "?" as its highlighted middle part, sized
                // like a real day count.
                val countdownText = formatHighlightedText(resources.getDimensionPixelSize(R.dimen.dandori_wedding_days_count_updown_text_size), countDownTextColorStr, "?", countDownBetterCount)
                weddingCountDownView.text = countdownText
            }
        }
    }

    /**
     * Treats hasHanAndCampaign as the logged-in test, not AppUtils.isLoggedIn. The first menu item
     * must have an action view, or the non-null assertion throws.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.my_dandori_menu, menu)
        val tool = EncryptionHallPreference(applicationContext, 0)

        val item = menu.getItem(0).actionView!!
        val setting = item.findViewById<ImageView>(R.id.my_dandori_setting)
        MiscUtils.setClickListenerSafe(setting, MyDandoriClickListener(this@MyDandoriActivity, 0))
        val login = item.findViewById<TextView>(R.id.my_dandori_login)
        MiscUtils.setClickListenerSafe(login, MyDandoriClickListener(this@MyDandoriActivity, 1))

        val isLogin = tool.hasHanAndCampaign()
        if (isLogin) {
            setting.visibility = View.VISIBLE
            login.visibility = View.GONE
        } else {
            setting.visibility = View.GONE
            login.visibility = View.VISIBLE
        }

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Fills the nickname, date and countdown views from DandoriPreference. The caller must have
     * set the views up in onCreate.
     */
    fun updateWeddingCountdown() {
        val pref = DandoriPreference(this)

        val partnerNickname = pref.partnerName
        val yearMonthDay = arrayOf(pref.scheduleYear, pref.scheduleMonth, pref.scheduleDay)
        // A result of -1 is treated as the wedding day, below -1 as days after it, and 0 or more
        // as days remaining.
        val countDown = CommonUtil.getDaysUntil(yearMonthDay)

        val countDownTextColorStr: String
        val countDownNumberStr: String
        val countDownBetterCount: String
        val countdownText: SpannableString
        if (countDown < -1) {
            // 挙式後の経過日数
            countDownTextColorStr = getString(R.string.my_dandori_wedding_day_title_after)
            // Turns the negative offset into days elapsed: for example, countDown -5 shows 4, and
            // -2 shows 1.
            countDownNumberStr = "${-1 - countDown}"
            countDownBetterCount = getString(R.string.my_dandori_day_extension)
            countdownText = formatHighlightedText(resources.getDimensionPixelSize(R.dimen.dandori_wedding_days_count_updown_text_size), countDownTextColorStr, countDownNumberStr, countDownBetterCount)
        }
        else if (countDown == -1) {
            // 挙式当日
            countDownTextColorStr = getString(R.string.my_dandori_wedding_day_title_current)
            countDownBetterCount = getString(R.string.my_dandori_wedding_congratulations)
            // Highlights the congratulations string at its own larger size and passes an empty
            // trailing part, so the text ends with a single space.
            countdownText = formatHighlightedText(resources.getDimensionPixelSize(R.dimen.dandori_congratulations_text_size), countDownTextColorStr, countDownBetterCount, "")
        }
        else {
            // 挙式までの日数
            countDownTextColorStr = getString(R.string.my_dandori_wedding_day_title_before)
            countDownNumberStr = "$countDown"
            countDownBetterCount = getString(R.string.my_dandori_day_extension)
            // Days remaining are shown unchanged, so 0 shows "0".
            countdownText = formatHighlightedText(resources.getDimensionPixelSize(R.dimen.dandori_wedding_days_count_updown_text_size), countDownTextColorStr, countDownNumberStr, countDownBetterCount)
        }
        weddingCountDownView.text = countdownText

        nicknameView.text = nickname(pref.myName)

        if (MiscUtils.isBlank(partnerNickname)) {
            // 未入力または未設定の場合は「-」
            partnerNicknameView.text = "-"
        }
        else {
            partnerNicknameView.text = nickname(pref.partnerName)
        }

        val weddingDayText = StringBuilder()
        // Produces "year.month", with ".day" added only in the case below.
        weddingDayText.append(pref.scheduleYear).append(".").append(pref.scheduleMonth)
        if (1 == pref.scheduleButton) { // 1の場合は日付入力も行っていれば
            weddingDayText.append(".").append(pref.scheduleDay)
        }
        weddingDayView.text = weddingDayText.toString()
        // Restores the gold date styling and removes the setting-link arrow that the logged-out
        // branch of onResume adds.
        weddingDayView.setTextColor(getColor(R.color.gold))
        weddingDayView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    override fun onClick(v: View) {
        // A click is dropped whenever AppUtils.acquireThrottleA returns false.
        if (AppUtils.acquireThrottleA()) {
            when (v.id) {
                R.id.my_dandori_wedding_day -> {
                    // When hasHanAndCampaign is already true, tapping the date does nothing.
                    // Otherwise it opens the guide login flow marked as starting settings from
                    // "top_set".
                    if (!EncryptionHallPreference(applicationContext, 0).hasHanAndCampaign() ) {
                        GuideLoginLauncher(this, 1).also {
                            it.prop52ForGuide = "top_set"
                            it.isStartSettingForGuide = true
                        }.build().execute()
                    }
                }
            }
        }
    }

    /**
     * Joins the three parts with single spaces and applies pink color, bold and textSizePx only to
     * the middle part. For example, "ab", "12" and "x" give "ab 12 x", with spans on indices 3 to
     * 5. The view's base size is set to the normal dimension, so the outer parts use it.
     */
    fun formatHighlightedText(textSizePx: Int, daysUntilEvent: String, highlightedText: String, betterCount: String): SpannableString {
        val countDownTextSize = resources.getDimensionPixelSize(R.dimen.dandori_wedding_normal_text_size)
        weddingCountDownView.setTextSize(TypedValue.COMPLEX_UNIT_PX , countDownTextSize.toFloat())
        val textToStyle = "$daysUntilEvent $highlightedText $betterCount"

        return SpannableString(textToStyle).apply {
            val startIndex = daysUntilEvent.length + 1
            val endIndex = startIndex + highlightedText.length
            val colorSpan = ForegroundColorSpan(getColor(R.color.zexy_pink))
            this.setSpan(colorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val styleSpan = StyleSpan(Typeface.BOLD)
            this.setSpan(styleSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val spanSize = AbsoluteSizeSpan(textSizePx)
            this.setSpan(spanSize, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    companion object {
        const val DEFAULT_STATE = 0

        @JvmStatic
        fun nickname(input: String): String {
            return if (input.length >= 6) "${input.substring(0, 4)}…" else input
        }
    }
}
