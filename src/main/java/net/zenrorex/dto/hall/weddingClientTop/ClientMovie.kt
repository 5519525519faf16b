/*
 * Holds six nullable strings for a movie entry and makes them Parcelable. Writing and reading
 * follow one fixed order, so adding a field means changing the constructor, writeToParcel and this
 * order together.
 */
package net.Zenrorex.dto.hall.weddingClientTop

import android.os.Parcel
import android.os.Parcelable

class ClientMovie(
    val productCd: String?,
    val accessKey: String?,
    val movieSceneCd: String?,
    val movieSceneNm: String?,
    val mainCatch: String?,
    val thumbnailUrl: String?
) : Parcelable {

    /**
     * Reads the six strings in the order writeToParcel writes them. Nulls pass through unchanged
     * because every field is nullable.
     */
    private constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(),
        parcel.readString(), parcel.readString(), parcel.readString(),
        parcel.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(productCd)
        dest.writeString(accessKey)
        dest.writeString(movieSceneCd)
        dest.writeString(movieSceneNm)
        dest.writeString(mainCatch)
        dest.writeString(thumbnailUrl)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ClientMovie> {
        override fun createFromParcel(parcel: Parcel): ClientMovie {
            return ClientMovie(parcel)
        }

        override fun newArray(size: Int): Array<ClientMovie?> {
            return arrayOfNulls(size)
        }
    }
}
