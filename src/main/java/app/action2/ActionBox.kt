/*
 * Holds what an action box shows: an optional primary button, an optional link value, and three
 * flags that turn the secondary button, the inquiry link and the planner blog link on or off.
 */
package app.action2

/**
 * アクションボックスの表示内容
 */
data class ActionBox (
    /**
     * 表示する ボタン
     */
    val primaryActionButton: PrimaryActionButton?,
    /**
     * 表示する 副 ボタン
     */
    val isShowSecondaryActionButton: Boolean,
    /**
     * 表示する リンク
     */
    val actionLink: Int?,
    /**
     * 表示する 入力 問い合わせリンク
     */
    val isShowInquiryLink: Boolean,
    /**
     * 表示する プランナー[ほんね]ブログリンク
     */
    val isShowPlannerBlogLink: Boolean
) {

    /**
     * Keeps the data-class style and prints all five properties in declaration order; a null
     * primary button or a null link prints as "null".
     */
    override fun toString(): String {
        return ("ActionBox(primaryActionButton=$primaryActionButton, "
                + "isShowSecondaryActionButton=$isShowSecondaryActionButton, "
                + "actionLink=$actionLink, "
                + "isShowInquiryLink=$isShowInquiryLink, "
                + "isShowPlannerBlogLink=$isShowPlannerBlogLink"
                + ")")
    }

}
