/*
 * Holds one melroza_tag's code and name, filled by Simple XML and passable between Android
 * components as a Parcelable. Equality and hashing use both fields, so tags from separate parses
 * are equal when their text matches.
 */
package net.Zenrorex.dto.ws.search.client;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "melroza_tag", strict = false)
public class MelrozaTag implements Parcelable {

    @Element(name = "melroza_tag_cd", required = false)
    public String melrozaTagCd;

    @Element(name = "melroza_tag_nm", required = false)
    public String melrozaTagNm;


    /**
     * Must read in the order writeToParcel writes, code then name; changing one side alone swaps
     * the fields on restore.
     */
    public MelrozaTag(Parcel in) {
        melrozaTagCd = in.readString();
        melrozaTagNm = in.readString();
    }

    /**
     * Declaring the Parcel constructor removes Java's implicit no-argument one, so this explicit
     * one keeps empty construction available.
     */
    public MelrozaTag() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(melrozaTagCd);
        dest.writeString(melrozaTagNm);
    }

    /**
     * Android finds this field by the name CREATOR to rebuild tags and tag arrays from a Parcel.
     */
    @SuppressWarnings("unused")
    public static final Creator<MelrozaTag> CREATOR = new Creator() {
        @Override
        public MelrozaTag createFromParcel(Parcel in) {
            return new MelrozaTag(in);
        }

        @Override
        public MelrozaTag[] newArray(int size) {
            return new MelrozaTag[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check means a subclass instance is never equal to a MelrozaTag.
        if (o == null || getClass() != o.getClass()) return false;
        MelrozaTag melrozaTag = (MelrozaTag) o;
        return Objects.equals(melrozaTagCd, melrozaTag.melrozaTagCd) &&
                Objects.equals(melrozaTagNm, melrozaTag.melrozaTagNm);
    }

    @Override
    public int hashCode() {
        return Objects.hash(melrozaTagCd, melrozaTagNm);
    }
}
