/*
 * Shows a selectable option with an icon, a title that turns bold when checked, an optional
 * description, and a separate button view whose height can be set. Setting checked applies a
 * highlight look or restores the plain one through resetAppearance. isChecked and setChecked give
 * JVM callers extra routes to the same property. Clicks are handled only after
 * setOnConditionItemClickListener is called.
 */
package net.Zenrorex.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import app.clicks2.SwitchingClickListener

import app.ui2.HallType
import net.Zenrorex.R

import app.clicks2.ConditionItemClickHandler

/**
 * テキストチェックボックス.
 *
 */
class CheckboxWithText(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * ボタン.
     */
    @JvmField
    val button: View

    /**
     * アイコン.
     */
    @JvmField
    val icon: ImageView

    /**
     * タイトルTextView.
     */
    @JvmField
    val title: TextView

    /**
     * 説明文TextView.
     */
    @JvmField
    val notion: TextView

    /**
     * テキストチェックボックスのクリックリスナー.
     */
    lateinit var listener: ConditionItemClickHandler

    /**
     * テキストチェックボックスがチェックされているかどうかを設定する.
     * @param checked テキストチェックボックスがチェックされているときtrue / それ以外場合false
     */
    var checked: Boolean = false
        set(checked) {
            field = checked
            // Unlike the icon variant, checking also makes the title bold, and resetAppearance
            // undoes this with the default typeface.
            if (checked) {
                icon.setSelected(true)
                icon.setImageTintList(
                    ColorStateList.valueOf(resources.getColor(R.color.zexy_pink, null)))
                icon.setBackgroundResource(R.drawable.background_circle_base_bright)
                title.setTextColor(resources.getColor(R.color.zexy_pink, null))
                title.setTypeface(Typeface.DEFAULT_BOLD)
                notion.setTextColor(resources.getColor(R.color.zexy_pink, null))
            } else {
                resetAppearance()
            }
        }

    var isChecked: Boolean
        /**
         * The setter is renamed because checked already generates setChecked. Both accessors
         * simply forward to checked.
         */
        @JvmName("isCheckedState") get() = checked
        @JvmName("setCheckedState") set(value) {
            checked = value
        }

    /**
     * This is renamed on the JVM for the same reason. Kotlin callers still call setChecked, which
     * assigns checked and runs its setter.
     */
    @JvmName("checkedAs")
    fun setChecked(value: Boolean) {
        checked = value
    }

    /** Shows a venue kind: its icon and its label. */
    fun setHallType(hallType: HallType) {
        // Unlike hallType in the icon variant, nothing is stored here; only the icon and the title
        // change.
        icon.setImageResource(hallType.iconResId)
        title.setText(hallType.labelResId)
    }

    init {
        View.inflate(context, R.layout.fair_text_checkbox, this)
        button = findViewById(R.id.modal_button)
        icon = findViewById(R.id.fair_text_checkbox_icon)
        title = findViewById(R.id.fair_text_checkbox_title)
        notion = findViewById(R.id.fair_text_checkbox_notion)
        // Brings the views in line with checked's false default, since the initializer does not
        // run the setter.
        resetAppearance()
    }

    /**
     * 外観をリセットする.
     */
    fun resetAppearance() {
        icon.setSelected(false)
        icon.setImageTintList(
            ColorStateList.valueOf(resources.getColor(R.color.base_light, null)))
        icon.setBackgroundColor(resources.getColor(R.color.transparent, null))
        title.setTextColor(resources.getColor(R.color.base, null))
        title.setTypeface(Typeface.DEFAULT)
        notion.setTextColor(resources.getColor(R.color.base, null))
    }

    /**
     * テキストチェックボックスの説明文を取得する.
     * @return テキストチェックボックスの説明文
     */
    fun getNotion(): String {
        // title and notion are @JvmField fields with no generated getters, so getNotion and
        // getTitle can be declared without a clash.
        return notion.getText().toString()
    }

    /**
     * テキストチェックボックスのタイトルを取得する.
     * @return テキストチェックボックスのタイトル
     */
    fun getTitle(): String {
        return title.getText().toString()
    }

    /**
     * フェアボタンの高さを設定する.
     * @param height 高さ
     */
    fun setFairTypeButtonHeight(height: Int) {
        // A new params object replaces any the button had, so earlier margins or gravity are
        // dropped. The width always wraps content.
        val params: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT, height
        )
        button.setLayoutParams(params)
    }

    /**
     * テキストチェックボックスの説明文を設定する.
     * @param notion テキストチェックボックスの説明文
     */
    fun setNotion(notion: String?) {
        this.notion.setText(notion)
        // Null or empty text hides the description with GONE, so it takes no layout space. Any
        // other text shows it.
        if (notion.isNullOrEmpty()) {
            this.notion.setVisibility(View.GONE)
        } else {
            this.notion.setVisibility(View.VISIBLE)
        }
    }

    /**
     * 検索条件アイテムのクリックリスナーを設定する.
     * @param listener 検索条件アイテムのクリックリスナー
     */
    fun setOnConditionItemClickListener(listener: ConditionItemClickHandler) {
        // Clicks anywhere on the view reach the given handler through a SwitchingClickListener
        // built with code 27.
        val listner = SwitchingClickListener(
            27,
            listener)
        setOnClickListener(listner)
    }

    /**
     * テキストチェックボックスのタイトルを設定する.
     * @param title テキストチェックボックスのタイトル
     */
    fun setTitle(title: String?) {
        this.title.setText(title)
    }

    companion object {

        /**
         * 0値.
         */
        @JvmField
        val ZERO = 0
    }
}
