/*
 * Holds a client's codes, name and fair flag plus two modes for a movie screen, and can be passed
 * around as a Parcelable. create copies gyoshuCd, clientName, clientCd and hanCd from a ClientDto
 * and takes the other fields as arguments. writeToParcel and CREATOR must keep the same field
 * order.
 */
package net.Zenrorex.dto.hall

import android.os.Parcel
import android.os.Parcelable

import movie.ClientListMode
import movie.ConceptMode

class ClientMovieDto (
    var gyoshuCd: String,
    var clientName: String,
    var clientCd: String,
    var hasFairFlg: Boolean,
    var hanCd: String,
    var screenSourceType: ClientListMode,
    var movieType: ConceptMode
) : Parcelable {

    companion object {

        fun create(
            clientDto: ClientDto,
            hasFairFlg: Boolean,
            screenSourceType: ClientListMode,
            movieType: ConceptMode
        ): ClientMovieDto {
            return ClientMovieDto(
                gyoshuCd = clientDto.gyoshuCd,
                clientName = clientDto.clientName,
                clientCd = clientDto.clientCd,
                hasFairFlg = hasFairFlg,
                hanCd = clientDto.hanCd,
                screenSourceType = screenSourceType,
                movieType = movieType
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<ClientMovieDto> {
            // Reads in the order writeToParcel writes. Each !! throws NullPointerException if a
            // string comes back null. valueOf throws IllegalArgumentException if a stored name
            // matches no enum constant.
            override fun createFromParcel(parcel: Parcel): ClientMovieDto {
                return ClientMovieDto(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    ClientListMode.valueOf(parcel.readString()!!),
                    ConceptMode.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<ClientMovieDto?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(gyoshuCd)
        parcel.writeString(clientName)
        parcel.writeString(clientCd)
        // Stored as 1 or 0, and the reader treats any non-zero value as true.
        parcel.writeInt(if (hasFairFlg) 1 else 0)
        parcel.writeString(hanCd)
        // Each enum is stored as its name and restored through valueOf.
        parcel.writeString(screenSourceType.name)
        parcel.writeString(movieType.name)
    }
}
