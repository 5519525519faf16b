package deeplink

import android.content.Context
import android.net.Uri
import app.db2.ZexyDatabaseHelper
import net.Zenrorex.ds.provider.ZexyContentProvider
import net.Zenrorex.dto.hall.ClientTkchDto
import net.Zenrorex.dto.hall.ResortSpotDto

/**
 * Reads the search conditions of an app link from the local master data.
 */
object DeepLinkParser {

    /** The hall features named by the link's "tkch" parameters, in master order. */
    @JvmStatic
    fun getClientTkchList(context: Context, uri: Uri): ArrayList<ClientTkchDto> {
        val codes = uri.getQueryParameters("tkch").flatMap { it.split(",") }.filter { it.isNotBlank() }
        val result = ArrayList<ClientTkchDto>()
        if (codes.isEmpty()) {
            return result
        }
        val selection = "client_tkch_cd IN (" + codes.joinToString(",") { "?" } + ")"
        context.contentResolver.query(ZexyContentProvider.clientTkchUri, ZexyDatabaseHelper.clientTkchColumns,
            selection, codes.toTypedArray(), "disp_order ASC")?.use {
            while (it.moveToNext()) {
                result.add(ZexyDatabaseHelper.readClientTkch(it))
            }
        }
        return result
    }

    /** The resort hall features of the link; resort links use the same "tkch" parameters. */
    @JvmStatic
    fun getResortTkchList(context: Context, uri: Uri): ArrayList<ClientTkchDto> = getClientTkchList(context, uri)

    /** The resort spots named by the link's "resortSpot" parameters, in master order. */
    @JvmStatic
    fun getResortSpotList(context: Context, uri: Uri): ArrayList<ResortSpotDto> {
        val codes = uri.getQueryParameters("resortSpot").flatMap { it.split(",") }.filter { it.isNotBlank() }
        val result = ArrayList<ResortSpotDto>()
        if (codes.isEmpty()) {
            return result
        }
        val selection = "resort_spot_cd IN (" + codes.joinToString(",") { "?" } + ")"
        context.contentResolver.query(ZexyContentProvider.resortSpotUri, ZexyDatabaseHelper.resortSpotColumns,
            selection, codes.toTypedArray(), "disp_order ASC")?.use {
            while (it.moveToNext()) {
                result.add(ZexyDatabaseHelper.readResortSpot(it))
            }
        }
        return result
    }
}
