/*
 * Holds a hall's pack kind code and its report-plus cluster codes, built from either a Client or a
 * HallInfo. It is passed between Android components as a Parcelable. writeToParcel writes the pack
 * code and then the list, and ParcelCreator must read them back in that order.
 */
package net.Zenrorex.sc.dto.param.option

import android.os.Parcel
import android.os.Parcelable
import net.Zenrorex.dto.ws.client.Client
import net.Zenrorex.dto.ws.client.HallReportPlusFormat
import net.Zenrorex.dto.ws.search.client.HallInfo
import net.Zenrorex.dto.ws.search.client.ReportPlusCluster

data class WeddingClientInfo(
    val packKbn: String,

    /**
     * Report-plus cluster codes of the wedding hall.
     */
    val clusters: List<String>,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WeddingClientInfo> = ParcelCreator()

        @JvmStatic
        fun from(client: Client): WeddingClientInfo {
            val packKbn = client.hallHeader.packKbn
            // A missing report-plus list gives an empty cluster list rather than an error, but a
            // null packKbn throws at the !! below.
            val clusterList = client.hallReportPlusFormatList?.hallReportPlusFormat
                ?.map(HallReportPlusFormat::clusterCd)
                ?: emptyList()

            return WeddingClientInfo(
                packKbn = packKbn!!,
                clusters = clusterList,
            )
        }

        @JvmStatic
        fun from(hallInfo: HallInfo): WeddingClientInfo {
            val packKbn = hallInfo.packKbn
            val clusterList = hallInfo.reportPlusClusterList?.reportPlusCluster
                ?.map(ReportPlusCluster::clusterCd)
                ?: emptyList()

            return WeddingClientInfo(
                packKbn = packKbn!!,
                clusters = clusterList,
            )
        }
    }

    class ParcelCreator : Parcelable.Creator<WeddingClientInfo> {
        /**
         * Reads the fields in writeToParcel's order; a null string or list throws here.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            WeddingClientInfo(
                packKbn = readString()!!,
                clusters = createStringArrayList()!!,
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<WeddingClientInfo>(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(packKbn)
        writeStringList(clusters)
    }
}
