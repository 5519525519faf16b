/*
 * Holds image-loading settings as a RequestParams. The interface getters return constructor values
 * that are stored under other names: transformation, scaleType, cachePolicy and the
 * transformations list. getUserAgent, isDebugEnabled and isCacheEnabled return fixed values.
 */
package app.media

import imageload.RequestOption
import imaging.ImageTransformation

/**
 * 画像読み込みのオプション設定
 *
 * @property placeholderResId ロード中に表示する画像の ResourceId
 * @property errorResId ロード失敗時に表示する画像の ResourceId
 * @property fallbackResId ロードする画像がnullの場合に表示する画像の ResourceId　（Option）
 * @property loadSizeList 画像のロード サイズ（Option）
 * @property diskCacheEnabled 画像を保存が保存（キャッシュ）されているかどうか（Option）
 * @property transformations 加工する画像変換
 *
 */
class ImageLoadOptions(
        val placeholderResId: Int?,
        val errorResId: Int?,
        val fallbackResId: Int?,
        val loadSizeList: List<*>,
        val diskCacheEnabled: Boolean,
        val transformations: List<*>,
        private val transformation: RequestOption?,
        private val cachePolicy: FailureCallback?,
        private val scaleType: LoadCallback?
) : RequestParams {

    override fun getTransformation(): RequestOption? {
        return transformation
    }

    override fun getListener(): LoadCallback? {
        return scaleType
    }

    override fun getPolicy(): ImageSource? {
        return cachePolicy
    }

    /**
     * Returns the same list reference that was passed to the constructor.
     */
    override fun getHeaders(): List<*> {
        return transformations
    }

    override fun getUserAgent(): String? {
        return null
    }

    override fun isDebugEnabled(): Boolean {
        return false
    }

    /**
     * Always false; diskCacheEnabled is not read here.
     */
    override fun isCacheEnabled(): Boolean {
        return false
    }
}
