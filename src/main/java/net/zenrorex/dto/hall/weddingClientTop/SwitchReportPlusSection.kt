/*
 * Makes a list of CatchItem values Parcelable by hand: writeToParcel writes the item count and
 * then each item, and CREATOR reads them back in that same order.
 */
package net.Zenrorex.dto.hall.weddingClientTop

import android.os.Parcel
import android.os.Parcelable

data class SwitchReportPlusSection(
    val catchItemList: List<CatchItem>
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first so createFromParcel knows how many items follow; for example, three
        // items write 3 and then three item bodies.
        dest.writeInt(catchItemList.size)
        catchItemList.forEach { it.writeToParcel(dest, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SwitchReportPlusSection> {
            override fun createFromParcel(parcel: Parcel): SwitchReportPlusSection {
                val size = parcel.readInt()
                val catchItemList = ArrayList<CatchItem>(size)
                // Each item is read from the parcel's current position, so the order here must
                // match writeToParcel.
                repeat(size) {
                    catchItemList.add(CatchItem.CREATOR.createFromParcel(parcel))
                }
                return SwitchReportPlusSection(catchItemList)
            }

            override fun newArray(size: Int): Array<SwitchReportPlusSection?> {
                return Array(size) { null }
            }
        }
    }
}
