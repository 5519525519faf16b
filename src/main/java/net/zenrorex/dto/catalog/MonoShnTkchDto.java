/*
 * A selectable feature entry that can be read from XML as mono_shn_tkch and passed between Android
 * components as a Parcelable along with its checked state. The private parcel constructor reads
 * the flag byte and six strings in exactly the order writeToParcel writes them, and CREATOR uses
 * that constructor.
 */
package net.Zenrorex.dto.catalog;

import android.os.Parcel;
import android.os.Parcelable;

import net.Zenrorex.dto.ws.master.shohinTkch.MonoShnTkch;

import org.simpleframework.xml.Root;

/**
 * strict = false lets XML parsing skip elements and attributes this class does not map.
 */
@Root(name = "mono_shn_tkch", strict = false)
public class MonoShnTkchDto extends MonoShnTkch implements Parcelable {
    public boolean isChecked = false;

    public MonoShnTkchDto() {

    }

    private MonoShnTkchDto( final Parcel p_in ) {
        // The flag travels as one byte, 1 when checked and 0 otherwise, and any non-zero byte
        // reads back as true.
        this.isChecked = ( p_in.readByte() != 0 );
        this.count = p_in.readString();
        this.monoShnTkchCd = p_in.readString();
        this.monoShnTkchNm = p_in.readString();
        this.monoShnTkchOutline = p_in.readString();
        this.refFunctionDispFlg = p_in.readString();
        this.dispOrder = p_in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel( final Parcel dest, final int flags ) {
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeString( this.count );
        dest.writeString( this.monoShnTkchCd );
        dest.writeString( this.monoShnTkchNm );
        dest.writeString( this.monoShnTkchOutline );
        dest.writeString( this.refFunctionDispFlg );
        dest.writeString( this.dispOrder );
    }

    public static final Creator<MonoShnTkchDto> CREATOR = new Creator<MonoShnTkchDto>() {
        @Override
        public MonoShnTkchDto createFromParcel( final Parcel in ) {
            return new MonoShnTkchDto( in );
        }

        @Override
        public MonoShnTkchDto[] newArray( int size ) {
            return new MonoShnTkchDto[size];
        }
    };
}
