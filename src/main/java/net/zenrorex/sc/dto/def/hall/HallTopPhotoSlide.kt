/*
 * Carries tracking parameters for a swipe in the hall photo modal. Beyond the shared client
 * setters and prop3/prop4, init derives prop25 from the image URL and prop26 from the photo
 * category inputs. Both are computed by PhotoCategoryHelper.
 */
package net.Zenrorex.sc.dto.def.hall

import app.analytics2.ClientCommonParamSetter
import app.param.base.CommonParamHolder.LinkParams
import app.param.pack.CommonParamSetter.ClientParamSetter
import app.util2.AppUtils
import net.Zenrorex.sc.PhotoCategoryHelper
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo

/**
 * 個社フォト_写真モーダル_スワイプ
 */
class HallTopPhotoSlide(
    val clientCD: String,
    val postHanCD: String,
    val weddingClientInfo: WeddingClientInfo,
    val customerHanCD: String,
    val imageUrl: String,
    photoCategoryCD: String,
    photoCategoryDisplay: String?
) : LinkParams(
    ID,
    NAME, ClientCommonParamSetter(clientCD, postHanCD),
    ClientParamSetter(clientCD, weddingClientInfo)
) {

    init {
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCD)
        // prop25 combines the image URL with PHOTO_ID_PREFIX through PhotoCategoryHelper. imageUrl
        // also stays readable as a property.
        prop25 = PhotoCategoryHelper.getPhotoIDWithPrefix(
            imageUrl,
            PHOTO_ID_PREFIX
        )
        // photoCategoryDisplay may be null. It is passed on unchanged, so handling of null rests
        // with PhotoCategoryHelper.
        prop26 = PhotoCategoryHelper.getClientPhotoListPhotoCategoryNameFrom(
            photoCategoryCD,
            photoCategoryDisplay
        )
    }

    companion object {
        /** 個社フォト_写真モーダル_スワイプ  */
        private const val ID = 42028

        /** 個社フォト_写真モーダル_スワイプ  */
        private const val NAME = "個社フォト_写真モーダル_スワイプ"

        /** Prop25 の Prefix  */
        private const val PHOTO_ID_PREFIX = "CPH"
    }
}
