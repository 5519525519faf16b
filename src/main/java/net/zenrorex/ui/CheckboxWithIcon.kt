/*
 * Shows a check icon, a venue-kind icon and a title as one clickable item. Setting checked to true
 * tints all three with a highlight color and gives the check icon a circle background. Setting it
 * to false, and construction, restore the plain look through resetAppearance. Setting hallType
 * swaps the icon and the label.
 */
package net.Zenrorex.ui

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import app.clicks2.SwitchingClickListener

import net.Zenrorex.R

import app.clicks2.ConditionItemClickHandler
import app.ui2.HallType

/**
 * アイコンチェックボックス.
 *
 */
class CheckboxWithIcon(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * チェックアイコンImageView.
     */
    val checkIcon: ImageView

    /**
     * アイコンImageView.
     */
    val image: ImageView

    /**
     * タイトルTextView.
     */
    val title: TextView

    /**
     * アイコンチェックボックスのクリックリスナー.
     */
    var clickListener: ConditionItemClickHandler? = null

    /**
     * アイコンチェックボックスがチェックされているかどうかを設定する.
     * @param checked アイコンチェックボックスがチェックされている場合にtrue、
     * それ以外の場合にfalseを指定する
     */
    var checked: Boolean = false
        set(checked) {
            field = checked
            if (checked) {
                checkIcon.setSelected(true)
                checkIcon.setImageTintList(
                    ColorStateList.valueOf(resources.getColor(R.color.zexy_pink, null)))
                checkIcon.setBackgroundResource(R.drawable.background_circle_base_bright)
                image.setImageTintList(
                    ColorStateList.valueOf(resources.getColor(R.color.zexy_pink, null)))
                title.setTextColor(resources.getColor(R.color.zexy_pink, null))
            } else {
                resetAppearance()
            }
        }

    /**
     * 会場種別を設定する.
     * @param hallType 会場種別
     */
    var hallType: HallType = HallType.Venue
        set(hallType) {
            // The initial Venue value is stored without running this setter, so the icon and title
            // show the layout's content until hallType is first assigned.
            field = hallType
            image.setImageDrawable(context.getDrawable(hallType.iconResId))
            title.setText(context.getText(hallType.labelResId))
        }

    init {
        View.inflate(context, R.layout.fair_icon_checkbox, this)
        checkIcon = findViewById(R.id.fair_icon_checkbox_checkbox_icon)
        image = findViewById(R.id.fair_icon_checkbox_image)
        title = findViewById(R.id.fair_icon_checkbox_title)

        // Clicks anywhere on the item go to a SwitchingClickListener built with code 26 and this
        // view.
        val listener = SwitchingClickListener(
            26,
            this)
        setOnClickListener(listener)
        // This matches the false default of checked, whose initializer does not run the setter.
        resetAppearance()
    }

    /**
     * 外観をリセットする.
     */
    fun resetAppearance() {
        // Undoes every change the checked setter makes: selection, both tints, the circle
        // background and the title color.
        checkIcon.setSelected(false)
        checkIcon.setImageTintList(
            ColorStateList.valueOf(resources.getColor(R.color.base_light, null)))
        checkIcon.setBackgroundColor(resources.getColor(R.color.transparent, null))
        image.setImageTintList(
            ColorStateList.valueOf(resources.getColor(R.color.base_light, null)))
        title.setTextColor(resources.getColor(R.color.base, null))
    }
}
