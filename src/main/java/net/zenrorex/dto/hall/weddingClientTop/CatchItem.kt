/*
 * Carries two strings through an Android Parcel. writeToParcel and the private parcel constructor
 * must keep the same field order.
 */
package net.Zenrorex.dto.hall.weddingClientTop

import android.os.Parcel
import android.os.Parcelable

data class CatchItem (val catch: String, val clusterCd: String) : Parcelable {

    /**
     * The casts throw if either string read back is null, so both fields must be non-null when
     * written.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString() as String,
        parcel.readString() as String,
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(catch)
        dest.writeString(clusterCd)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CatchItem> {
        override fun createFromParcel(parcel: Parcel): CatchItem {
            return CatchItem(parcel)
        }
        override fun newArray(size: Int): Array<CatchItem?> {
            return arrayOfNulls(size)
        }
    }
}
