/*
 * Parcelable holder for one FAQ entry's category code and name, question text and answer text,
 * each of which may be null.
 */
package net.Zenrorex.dto.hall

import android.os.Parcel
import android.os.Parcelable

data class FAQDto(
        val faqCategoryCd: String?,
        val faqCategoryName: String?,
        val questionNaiyo: String?,
        val answerNaiyo: String?,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes the four strings in declaration order, and createFromParcel reads them in that same
     * order; a change to either one alone would swap field values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(faqCategoryCd)
        writeString(faqCategoryName)
        writeString(questionNaiyo)
        writeString(answerNaiyo)
    }

    companion object CREATOR : Parcelable.Creator<FAQDto> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // The fields are nullable because readString returns null wherever writeString wrote a
            // null.
            FAQDto(
                    faqCategoryCd = readString(),
                    faqCategoryName = readString(),
                    questionNaiyo = readString(),
                    answerNaiyo = readString(),
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<FAQDto>(size)
    }
}
