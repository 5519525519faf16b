/*
 * Wraps a WeddingClientInfo and a Boolean flag so both can pass through an Android Parcel;
 * writeToParcel and CREATOR must handle the fields in the same order.
 */
package net.Zenrorex.dto.hall

import android.os.Parcel
import android.os.Parcelable

import net.Zenrorex.sc.dto.param.option.WeddingClientInfo

data class ClientPhotoDetailSCDto(
        val weddingClientInfo: WeddingClientInfo,
        val isFromWeddingClientTop: Boolean,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // WeddingClientInfo writes its own fields first, and createFromParcel reads them back
        // through WeddingClientInfo.CREATOR before it reads the flag.
        weddingClientInfo.writeToParcel(this, flags)
        // The flag is stored as an int: true writes 1, and reading treats any nonzero value as
        // true.
        writeInt(if (isFromWeddingClientTop) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ClientPhotoDetailSCDto> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            ClientPhotoDetailSCDto(
                    weddingClientInfo = WeddingClientInfo.CREATOR.createFromParcel(parcel),
                    isFromWeddingClientTop = readInt() != 0
            )
        }
        override fun newArray(size: Int) = arrayOfNulls<ClientPhotoDetailSCDto>(size)
    }
}
