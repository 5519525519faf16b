/*
 * Turns photo codes into log console category names and image URLs into photo IDs; each ID is the
 * last URL path segment up to its first underscore, with a prefix in front.
 */
package net.Zenrorex.sc

object PhotoCategoryHelper {
    // サービスコードのプレフィックスを宣言する
    private const val PHOTO_ID_PREFIX = "CPH"
    private const val CATEGORY_NAME_PREFIX = "個社フォト_CATE_"
    // カテゴリ名の表記を宣言する
    private const val WEDDING_HALL_TEXT = "weddingHall"
    private const val PARTY_TEXT = "party"
    private const val DISH_TEXT = "dish"
    private const val DRESS_TEXT = "dress"
    private const val LOCATION_TEXT = "location"
    private const val FACILITY_TEXT = "facility"
    private const val ETC_TEXT = "etc"

    // ログコンソールのカテゴリ名を返却する
    fun getClientPhotoListPhotoCategoryNameFrom(photoCategoryCd: String, timingList: String?): String {
        // Codes "01" and "02" decide alone; any other code falls to timingList, where null or an
        // unlisted value gives "etc", so ("03", "04") yields the prefix plus "dress".
        val photoCategoryName = if(photoCategoryCd == "01") {
            // 挙式フォト
            WEDDING_HALL_TEXT
        } else if(photoCategoryCd == "02") {
            // 2次会フォト
            PARTY_TEXT
        } else {
            when(timingList) {
                "02" -> DISH_TEXT            // 料理フォト
                "04" -> DRESS_TEXT           // ドレスフォト
                "08" -> LOCATION_TEXT        // ロケーションフォト
                "09" -> FACILITY_TEXT        // 設備フォト
                else -> ETC_TEXT         // その他フォト
            }
        }
        return CATEGORY_NAME_PREFIX + photoCategoryName
    }

    /**
     * For ".../123_a.jpg" this returns "CPH123"; an empty URL throws IllegalArgumentException, and
     * a name without an underscore keeps its extension.
     */
    fun getPhotoIDFrom(imageUrl: String): String {
        if(imageUrl.isNotEmpty()) {
            val split = imageUrl.split("/")
            val urlName = split.last().split("_")
            return PHOTO_ID_PREFIX + (urlName.first())
        } else throw IllegalArgumentException("Please check url is not empty")
    }

    fun getPhotoIDWithPrefix(imageUrl: String, prefix: String): String {
        if(imageUrl.isNotEmpty()) {
            val split = imageUrl.split("/")
            // Cutting ".jpg" first means ".../456.jpg" gives prefix plus "456"; other extensions
            // stay in the result.
            val dot = split.last().split(".jpg")
            val urlName = dot.first().split("_")
            return prefix + (urlName.first())
        } else throw IllegalArgumentException("Please check url is not empty")
    }
}
