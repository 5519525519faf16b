/*
 * Shows the free-word search box together with up to five recent search keywords and up to three
 * recently viewed articles, both read through ZexyContentProvider. The parentContainerKey argument
 * chooses one of two modes. In search_entrance mode the box is editable with the keyboard shown
 * and the history panels visible. In fw_result_list mode the previous word is prefilled, the box
 * is locked and the history is hidden until the user taps the box. While editing is enabled, each
 * text change refreshes the panels, and Enter checks the word, saves it to the history in a
 * provider transaction and starts the result screen. onViewCreated binds the views before
 * onActivityCreated builds the adapters and applies the mode, and onResume sets the keyboard mode
 * on each return.
 */
package net.Zenrorex.activity.feed.fragment

import app.action.ClickDispatcher
import android.app.AlertDialog
import android.content.ContentValues
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.area.AreaCodeLoader
import app.feed.callback.FwSearchDismissListener
import app.feed.callback.RetryCallback
import com.google.android.flexbox.FlexboxLayout
import app.core.AppController
import app.db2.ArticleHistoryDao
import app.db2.ZexyDatabaseHelper
import app.dispatch4.TaskRouter
import app.feed.MultiViewFeedAdapter
import app.common.MiscUtils as ViewClickUtils
import app.launch2.FeedMapTagLauncher
import app.launch2.WebViewLauncher
import net.Zenrorex.R
import net.Zenrorex.activity.feed.FeedSearchEntranceActivity
import net.Zenrorex.ds.provider.ZexyContentProvider
import net.Zenrorex.dto.feed.FeedSearchKeywordDto
import net.Zenrorex.dto.history.ArticleHistoryDto
import net.Zenrorex.fragment.BaseFragment
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.feed.FeedSearchHistoryButton
import net.Zenrorex.sc.dto.def.feed.KeywordSearchEntranceLink
import net.Zenrorex.sc.dto.def.feed.KeywordSearchExecuteLink
import net.Zenrorex.ui.ZexyDynamicHeightListView
import app.util2.AppUtils

/**
 * The fragment itself serves as the click, editor-action, focus and text-change listener.
 * setSearchFocus attaches the last three and detaches them again.
 */
class FeedFwSearchFragment : BaseFragment(), View.OnClickListener, TextView.OnEditorActionListener,
    View.OnFocusChangeListener, TextWatcher {
    // 渡されたbundleから受け取る値.
    var parentContainerKey: String? = null
    var searchWord: String? = null // 検索ワード
    lateinit var appContext: Context
    lateinit var searchEditText: EditText
    lateinit var scrollView: ScrollView
    lateinit var maskView: View
    lateinit var historyArea: LinearLayout
    lateinit var keywordList: ZexyDynamicHeightListView
    lateinit var keywordAdapter: MultiViewFeedAdapter
    lateinit var keywords: ArrayList<String>
    lateinit var historyArticleArea: LinearLayout
    lateinit var historyArticleList: ZexyDynamicHeightListView
    lateinit var historyArticleAdapter: MultiViewFeedAdapter
    lateinit var historyArticles: ArrayList<ArticleHistoryDto>
    /**
     * Set on every Enter, so that the next click on the edit text is consumed once and ignored.
     */
    var skipNextSearch = false
    var firstResume = true
    /**
     * Meaningful only in fw_result_list mode. When true, afterTextChanged ignores text changes and
     * the history stays hidden.
     */
    var showingResults = false
    lateinit var keywordsArea: LinearLayout
    lateinit var keywordsLayout: FlexboxLayout
    lateinit var presenter: AppController
    /**
     * Set by openArticle and consumed by the next onResume, which focuses the box again and forces
     * the keyboard visible.
     */
    var returnedFromArticle = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        appContext = context.applicationContext
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            parentContainerKey = args.getString("parent_container_key")
            searchWord = args.getString(search_word_key)
        }
        // The presenter's sr field is cleared in onDestroyView. Its router is the TaskRouter built
        // here, and onViewCreated relies on that cast.
        presenter =
            AppController(6, (this), requireContext()
                .let { AreaCodeLoader(it, false) }
                .let { TaskRouter(29, it) })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.feed_fw_search_fragment, container, false)
    }

    override fun onDestroyView() {
        presenter.sr = null
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        keywords = ArrayList()
        historyArticles = ArrayList()
        // The two adapters share the list objects created just above. Later code clears and
        // refills those same lists, then calls notifyDataSetChanged instead of replacing the
        // lists.
        keywordAdapter = MultiViewFeedAdapter(appContext, keywords, this, 0)
        historyArticleAdapter = MultiViewFeedAdapter(appContext, historyArticles, this, 1)
        keywordList.adapter = keywordAdapter
        historyArticleList.adapter = historyArticleAdapter
        // Any key other than the two mode constants throws, so callers must pass exactly one of
        // them under parent_container_key.
        when (parentContainerKey) {
            search_entrance -> {
                activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
                setSearchFocus(true)
                setHistoryVisibility(View.VISIBLE)
                showKeywords(View.VISIBLE)
                loadHistoryArticles(View.VISIBLE)
            }
            fw_result_list -> {
                // The text is set before the text watcher is ever attached in this mode, so
                // afterTextChanged does not run and the history stays hidden.
                searchEditText.setText(searchWord)
                setSearchFocus(false)
                setHistoryVisibility(View.GONE)
            }
            else -> {
                throw IllegalStateException("Unexpected value: $parentContainerKey")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 各種初期化処理.
        searchEditText = view.findViewById(R.id.feed_fw_search_fragment_edit_text)
        scrollView = view.findViewById(R.id.feed_fw_search_fragment_scrollview)
        maskView = view.findViewById(R.id.feed_fw_search_fragment_container_mask_view)
        historyArea = view.findViewById(R.id.feed_fw_search_fragment_history_area)
        keywordList = view.findViewById(R.id.feed_fw_search_fragment_lv_history)
        historyArticleArea =
            view.findViewById(R.id.feed_fw_search_fragment_history_view_article_area)
        historyArticleList =
            view.findViewById(R.id.feed_fw_search_fragment_history_view_article_recycler_view)
        keywordsArea = view.findViewById(R.id.feed_fw_popular_search_keywords_area)
        keywordsLayout = view.findViewById(R.id.feed_fw_popular_search_keywords_flexbox_layout)
        view.findViewById<View>(R.id.feed_fw_search_fragment_img_delete).setOnClickListener(this)
        view.findViewById<View>(R.id.feed_fw_search_fragment_cancel_button).setOnClickListener(this)
        ViewClickUtils.setClickListenerSafe(
                view.findViewById<View>(R.id.feed_fw_search_fragment_history_list_button_area), ClickDispatcher(6, this))
        searchEditText.imeOptions = EditorInfo.IME_ACTION_SEARCH
        searchEditText.setOnClickListener(this)
        maskView.setOnClickListener(this)
        scrollView.isSmoothScrollingEnabled = true
        // Enqueues an AppController task that holds an empty list on the presenter's router.
        val list = ArrayList<Any?>()
        (presenter.router as TaskRouter).enqueue(AppController(5, presenter, list))
    }

    /**
     * Enabling attaches this fragment as the editor-action, focus and text listener, makes the box
     * focusable, requests focus and shows the keyboard. Disabling reverses each step, so typing
     * stops refreshing the history panels.
     */
    fun setSearchFocus(enable: Boolean) {
        if (enable) {
            // 編集可能にする.
            // キーボードを表示する.
            searchEditText.setOnEditorActionListener(this)
            searchEditText.onFocusChangeListener = this
            searchEditText.addTextChangedListener(this)
            searchEditText.isFocusable = true
            searchEditText.isFocusableInTouchMode = true
            searchEditText.requestFocus()
            setKeyboardVisible(View.VISIBLE)
        } else { // disable.
            // 編集不可にする.
            // キーボードを非表示にする.
            searchEditText.clearFocus()
            searchEditText.isFocusable = false
            searchEditText.isFocusableInTouchMode = false
            searchEditText.setOnEditorActionListener(null)
            searchEditText.onFocusChangeListener = null
            searchEditText.removeTextChangedListener(this)
            setKeyboardVisible(View.GONE)
        }
    }

    /**
     * Does nothing when no activity, input manager or focused view is present. Hiding uses the
     * window token of the view that currently has focus, which need not be the edit text.
     */
    fun setKeyboardVisible(isVisible: Int) {
        val fragmentActivity = activity ?: return
        val inputMethodManager = fragmentActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (inputMethodManager == null || fragmentActivity.currentFocus == null) {
            return
        }
        if (isVisible == View.VISIBLE) {
            inputMethodManager.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT)
        } else {
            inputMethodManager.hideSoftInputFromWindow(fragmentActivity.currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    override fun onClick(view: View) {
        // Clicks are handled only when AppUtils.acquireThrottleA() returns true, and any other
        // click is dropped.
        if (!AppUtils.acquireThrottleA()) {
            return
        }
        when (view.id) {
            R.id.feed_fw_search_fragment_img_delete -> {
                // ×ボタン押下時のクリア.
                searchEditText.editableText.clear()
                // In result-list mode, clearing the text leaves the results state and shows the
                // history, so the panels appear for the now empty query.
                if (parentContainerKey == fw_result_list) {
                    showingResults = false
                    setHistoryVisibility(View.VISIBLE)
                }
                setSearchFocus(true)
                searchEditText.setSelection(searchEditText.text.length)
                showKeywords(View.VISIBLE)
                loadHistoryArticles(View.VISIBLE)
            }
            R.id.feed_fw_search_fragment_container_mask_view -> {
                setKeyboardVisible(View.GONE)
                // Tapping the mask in result-list mode returns to the results state: history
                // hidden and box locked. In entrance mode it only hides the keyboard.
                if (parentContainerKey == fw_result_list) {
                    showingResults = true
                    setHistoryVisibility(View.GONE)
                    setSearchFocus(false)
                }
            }
            R.id.feed_fw_search_fragment_edit_text -> {
                // The first click after an Enter is consumed here, without tracking or refreshing.
                if (skipNextSearch) {
                    skipNextSearch = false
                    return
                }
                TrackingHelper.track(activity!!.application, KeywordSearchEntranceLink(parentContainerKey))
                // In result-list mode with the history hidden, the tap only unlocks the box and
                // places the cursor at the end, without reloading the history lists.
                if (parentContainerKey == fw_result_list && scrollView.visibility != View.VISIBLE) {
                    showingResults = false
                    setSearchFocus(true)
                    searchEditText.setSelection(searchEditText.text.length)
                    return
                }
                if (parentContainerKey == fw_result_list) {
                    showingResults = false
                    setHistoryVisibility(View.VISIBLE)
                }
                setSearchFocus(true)
                searchEditText.setSelection(searchEditText.text.length)
                showKeywords(View.VISIBLE)
                loadHistoryArticles(View.VISIBLE)
            }
            R.id.feed_fw_search_fragment_cancel_button -> {
                // Sets the entrance activity's static finishOnResume flag before this activity
                // finishes.
                FeedSearchEntranceActivity.finishOnResume = true
                activity!!.finish()
            }
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
    /**
     * Skipped while results are shown in result-list mode. Otherwise it stores the
     * space-normalized text, scrolls to the top and reloads both history panels.
     */
    override fun afterTextChanged(editable: Editable) {
        if (showingResults && parentContainerKey == fw_result_list) {
            return
        }
        searchWord = AppUtils.normalizeSpaces(editable.toString())
        scrollView.scrollTo(0, 0)
        setHistoryVisibility(View.VISIBLE)
        showKeywords(View.VISIBLE)
        loadHistoryArticles(View.VISIBLE)
    }

    /**
     * INVISIBLE is treated as GONE. Hiding also hides both panels and updates the mask, while
     * showing changes only the scroll view, so callers show the panels separately.
     */
    fun setHistoryVisibility(isVisible: Int) {
        var visibility = isVisible
        if (visibility == View.INVISIBLE) {
            visibility = View.GONE
        }
        if (visibility == View.GONE) {
            showKeywords(visibility)
            loadHistoryArticles(visibility)
            updateHintVisibility()
        }
        scrollView.visibility = visibility
    }

    /**
     * The mask is shown only in result-list mode while the keyword area is visible, so a tap
     * outside the history returns to the results.
     */
    fun updateHintVisibility() {
        if (historyArea.visibility != View.VISIBLE) {
            maskView.visibility = View.GONE // historyAreaが不可視の場合はmaskViewも不可視
            return
        }
        if ((parentContainerKey == search_entrance)) {
            maskView.visibility = View.GONE
        } else {
            maskView.visibility = View.VISIBLE
        }
    }

    /**
     * Key-less editor actions return false. Enter with an empty word clears the box. A word of
     * over 100 characters, for example 101, brings up an OK-only dialog with the limit 100 in its
     * message. Any other word is tracked, saved and searched. The method always returns false.
     */
    override fun onEditorAction(textView: TextView, i: Int, keyEvent: KeyEvent?): Boolean { // 改行(Enter)押下.
        if (keyEvent == null) {
            return false
        }
        if (keyEvent.keyCode == KeyEvent.KEYCODE_ENTER) {
            skipNextSearch = true
            val searchWord = AppUtils.normalizeSpaces(searchEditText.text.toString())
            if (TextUtils.isEmpty(searchWord)) {
                searchEditText.setText("")
                setKeyboardVisible(View.GONE)
                if (parentContainerKey == fw_result_list) {
                    showingResults = true
                    setHistoryVisibility(View.GONE)
                    setSearchFocus(false)
                }
            } else if (searchWord.length > 100) {
                // エラーはOKボタンのみのダイアログ表示.
                val fragmentActivity = activity
                if (fragmentActivity != null) {
                    val message = resources.getString(R.string.feed_search_entrance_search_word_length_over_new, 100)
                    AlertDialog.Builder(fragmentActivity)
                            .setMessage(message)
                            .setCancelable(true)
                            .setPositiveButton(getString(R.string.ok), RetryCallback(0, this))
                            .setOnDismissListener(FwSearchDismissListener(this))
                            .show()
                }
            } else {
                TrackingHelper.track(activity!!.application, KeywordSearchExecuteLink(parentContainerKey, searchWord))
                saveKeywordAndSearch(searchWord)
            }
        }
        return false
    }

    /**
     * When the box loses focus, the keyboard is hidden and the box becomes non-focusable. Only
     * setSearchFocus(true) makes it focusable again.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (view != null && view.id == R.id.feed_fw_search_fragment_edit_text) {
            if (!hasFocus) {
                val imm = activity!!.getSystemService(
                        Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.hideSoftInputFromWindow(view.windowToken, 0)
                searchEditText.isFocusable = false
                searchEditText.isFocusableInTouchMode = false
            }
        }
    }

    override fun onResume() {
        // Restores the box from searchWord, which afterTextChanged and saveKeywordAndSearch keep
        // current, and puts the cursor at the end.
        searchEditText.setText(searchWord)
        searchEditText.setSelection(searchEditText.text.length)
        // In entrance mode the first resume keeps the keyboard mode set in onActivityCreated, and
        // each later resume forces the keyboard hidden.
        if (parentContainerKey == search_entrance) {
            if (!firstResume) {
                if (activity != null) {
                    activity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                }
            }
            if (firstResume) {
                firstResume = false
            }
        }
        if (returnedFromArticle) {
            returnedFromArticle = false
            if (activity != null) {
                activity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            }
            setSearchFocus(true) // 詳細ページからの戻りはテキストフィールドにフォーカスを当てる（キーボードを表示する）.
        } else if (parentContainerKey == fw_result_list) {
            if (activity != null) {
                activity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            }
        }
        super.onResume()
    }

    /**
     * The history tap is tracked even when the article has no detail URL. The return flag is set
     * only after the web view has been started.
     */
    fun openArticle(article: ArticleHistoryDto) {
        TrackingHelper.track(activity!!.application, FeedSearchHistoryButton())
        if (article.detailUrl == null) {
            return
        }
        WebViewLauncher(requireActivity(), article.detailUrl).build().start()
        returnedFromArticle = true
    }

    fun saveKeywordAndSearch(keyword: String) {
        searchWord = keyword
        val contentResolver = appContext.contentResolver
        // Inserts on transactionUri, commitUri and rollbackUri to bracket the provider changes.
        // The result screen is launched whether or not the save succeeded.
        contentResolver.insert(ZexyContentProvider.transactionUri, null)
        val saved = try {
            // キーワードを保存する
            val cv = ContentValues()
            cv.put("freeword", keyword)
            cv.put("_replace_record_", true)
            contentResolver.insert(ZexyContentProvider.freewordSearchHistoryUri, cv)
            // 新しい5件より古いキーワードを削除する
            contentResolver.delete(ZexyContentProvider.freewordSearchHistoryUri, "_id in " + "(select _id from freeword_search_history order by _id desc limit -1 offset 5)", null)
            true
        } catch (e: Exception) {
            contentResolver.insert(ZexyContentProvider.rollbackUri, null)
            false
        }
        if (saved) {
            contentResolver.insert(ZexyContentProvider.commitUri, null)
        }
        val keywordDto = FeedSearchKeywordDto()
        keywordDto.searchWord = keyword
        // キーワード検索一覧画面起動
        FeedMapTagLauncher(requireActivity(), keywordDto).build().start()
        setKeyboardVisible(View.GONE)
    }

    /**
     * Sets the area's visibility first, then reads the three newest articles by date. When there
     * are none, it hides the area and leaves the adapter's list unchanged.
     */
    fun loadHistoryArticles(isVisible: Int) {
        historyArticleArea.visibility = isVisible
        if (isVisible == View.VISIBLE) {
            val contentResolver = appContext.contentResolver
            val articles = ArrayList<ArticleHistoryDto>()
            val cursor = contentResolver.query(ZexyContentProvider.articleHistoryUri, ArticleHistoryDao.articleColumns, null, null, "date DESC limit 3")
            cursor?.use { c ->
                while (c.moveToNext()) {
                    articles.add(ArticleHistoryDao.fromCursor(c))
                }
            }
            if (articles.size == 0) {
                historyArticleArea.visibility = View.GONE
                return
            }
            historyArticles.clear()
            historyArticles.addAll(articles)
            historyArticleAdapter.notifyDataSetChanged()
        }
    }

    /**
     * INVISIBLE is treated as GONE, and the mask is updated after every visibility change. Only a
     * VISIBLE request queries the provider for up to MAX_HISTORY keywords, newest _id first.
     */
    fun showKeywords(isVisible: Int) {
        var visibility = isVisible
        if (visibility == View.INVISIBLE) {
            visibility = View.GONE
        }
        historyArea.visibility = visibility
        updateHintVisibility()
        if (visibility != View.VISIBLE) {
            return
        }
        // データを入手する.
        val resolver = appContext.contentResolver
        val allData: MutableList<String> = ArrayList()
        val cursor = resolver.query(ZexyContentProvider.freewordSearchHistoryUri, ZexyDatabaseHelper.freewordColumns, null, null, "_id DESC limit $MAX_HISTORY")
        cursor?.use { c ->
            while (c.moveToNext()) {
                val data = c.getString(c.getColumnIndex("freeword"))
                allData.add(data)
            }
        }
        // 表示を更新する.
        keywords.clear()
        // データが無い場合は非表示に.
        if (allData.size == 0) {
            historyArea.visibility = View.GONE
            updateHintVisibility()
            return
        }
        keywords.addAll(allData)
        keywordAdapter.notifyDataSetChanged()
    }

    /**
     * The two mode keys are compared for equality with the parent_container_key argument, so
     * callers must pass these exact strings.
     */
    companion object {
        const val search_word_key = "search_word_key" // 直前の検索ワード.
        const val search_entrance = "フィード検索入口"
        const val fw_result_list = "フリーワード検索結果一覧"
        /**
         * Limits only how many keywords are shown. The trim in saveKeywordAndSearch uses its own
         * literal 5, so changing this value alone does not change how many are kept.
         */
        const val MAX_HISTORY = 5
    }
}
