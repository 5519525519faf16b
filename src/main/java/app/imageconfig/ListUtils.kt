package app.imageconfig

import net.Zenrorex.dto.hall.weddingClientTop.PhotoDto
import net.Zenrorex.dto.history.HistoryListDto
import net.Zenrorex.dto.ws.client.AvailableProducts
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/**
 * List helpers of the hall screens: lists from arrays, emptiness checks, and the photo and history
 * lists the hall top and the clip screen build.
 */
@OptIn(ExperimentalContracts::class)
object ListUtils {

    @JvmStatic
    fun <T> listOf(vararg items: T): List<T> = items.toList()

    @JvmStatic
    fun <T> setItems(vararg items: T): List<T> = items.toList()

    @JvmStatic
    fun <T> sizeList(vararg items: T): List<T> = items.toList()

    @JvmStatic
    fun <T> asList(vararg items: T): List<T> = items.toList()

    @JvmStatic
    fun <T> toList(vararg items: T): List<T> = items.toList()

    @JvmStatic
    fun listOfArray(vararg items: String): List<String> = items.toList()

    @JvmStatic
    fun isEmpty(list: Collection<*>?): Boolean {
        contract { returns(false) implies (list != null) }
        return list.isNullOrEmpty()
    }

    @JvmStatic
    fun isNullOrEmpty(list: Collection<*>?): Boolean {
        contract { returns(false) implies (list != null) }
        return list.isNullOrEmpty()
    }

    /** Adds the photo at [url] to [photos], unless the URL is blank. */
    @JvmStatic
    fun addPhoto(photos: MutableList<PhotoDto>, url: String?) {
        if (!url.isNullOrBlank()) {
            photos.add(PhotoDto(url, false))
        }
    }

    @JvmStatic
    fun hasPhotoGallery(products: AvailableProducts?): Boolean = isAvailable(products, "photoGallery")

    @JvmStatic
    fun hasPhotoMovie(products: AvailableProducts?): Boolean = isAvailable(products, "movie")

    @JvmStatic
    fun hasPhotoPanorama(products: AvailableProducts?): Boolean = isAvailable(products, "panorama")

    private fun isAvailable(products: AvailableProducts?, typeName: String): Boolean =
        products?.productTypeList?.productType.orEmpty().any { it.typeName == typeName && it.available }

    /** The history entries of halls of one gyoshu ("01", "02"), in their order. */
    @JvmStatic
    fun filterHistoryByGyoshu(history: List<*>, gyoshuCd: String): ArrayList<HistoryListDto> =
        history.filterIsInstance<HistoryListDto>().filterTo(ArrayList()) { it.clientGyoshuCd == gyoshuCd }
}
