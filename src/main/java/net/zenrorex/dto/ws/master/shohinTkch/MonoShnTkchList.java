/*
 * Holds the innermost product entries, read inline from mono_shn_tkch_list as MonoShnTkchDto
 * items. It makes the whole list Parcelable so it can be nested inside the parcel of
 * MonoShnTkchCtgrM.
 */
package net.Zenrorex.dto.ws.master.shohinTkch;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import net.Zenrorex.dto.catalog.MonoShnTkchDto;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "mono_shn_tkch_list", strict = false)
public class MonoShnTkchList implements Parcelable{

    @ElementList(entry="mono_shn_tkch", inline=true, required=false, empty = true, name="mono_shn_tkch")
    public ArrayList<MonoShnTkchDto> monoShnTkch;

    /**
     * {@inheritDoc}
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list goes out through writeList and comes back through readList in the Parcel
        // constructor, so the two calls must stay paired.
        dest.writeList(monoShnTkch);
    }

    // Parcel constructor to unpack object
    private MonoShnTkchList(Parcel in) {
        // A fresh list is created before readList fills it, so an unpacked object always holds a
        // non-null list. The class loader of MonoShnTkchDto is passed so its elements can be
        // recreated.
        monoShnTkch = new ArrayList<MonoShnTkchDto>();
        in.readList(monoShnTkch, MonoShnTkchDto.class.getClassLoader());
    }

    public MonoShnTkchList(){}

    public static final Parcelable.Creator<MonoShnTkchList> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new MonoShnTkchList(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new MonoShnTkchList[size];
        }
    };
}
