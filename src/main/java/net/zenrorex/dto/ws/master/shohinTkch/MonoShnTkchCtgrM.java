/*
 * Maps one mid-level product category from the XML and also lets it move between Android
 * components as a Parcelable. writeToParcel and the private Parcel constructor handle the same
 * five strings and the nested MonoShnTkchList, in the same order. CREATOR routes unpacking through
 * that constructor.
 */
package net.Zenrorex.dto.ws.master.shohinTkch;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 *
 * ネット通信で呼び出すWebAPI
 * マスタ取得
 *
 */
@Root(name = "mono_shn_tkch_ctgr_m", strict = false)
public class MonoShnTkchCtgrM implements Parcelable {

    @Element(name = "mono_shn_tkch_ctgr_m_cd", required = false)
    public String monoShnTkchCtgrMCd;

    @Element(name = "mono_shn_tkch_ctgr_m_nm", required = false)
    public String monoShnTkchCtgrMNm;

    @Element(name = "list_limit_flg", required = false)
    public String listLimitFlg;

    @Element(name = "disp_order", required = false)
    public String dispOrder;

    @Element(name = "disp_type", required = false)
    public String dispType;

    /**
     * Starts as an empty MonoShnTkchList on objects built with the no-argument constructor; the
     * Parcel constructor replaces it with whatever was read back.
     */
    @Element(name = "mono_shn_tkch_list", required = false)
    public MonoShnTkchList monoShnTkchList = new MonoShnTkchList();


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
        // The write order here must match the read order in the Parcel constructor exactly;
        // swapping two writes would load values into the wrong fields.
        dest.writeString(monoShnTkchCtgrMCd);
        dest.writeString(monoShnTkchCtgrMNm);
        dest.writeString(listLimitFlg);
        dest.writeString(dispOrder);
        dest.writeString(dispType);
        // The nested list is written as a Parcelable, so reading it back rebuilds it through
        // MonoShnTkchList.CREATOR.
        dest.writeParcelable(monoShnTkchList,flags);
    }

    // Parcel constructor to unpack object
    private MonoShnTkchCtgrM(Parcel in) {
        monoShnTkchCtgrMCd = in.readString();
        monoShnTkchCtgrMNm = in.readString();
        listLimitFlg = in.readString();
        dispOrder = in.readString();
        dispType = in.readString();
        monoShnTkchList = in.readParcelable(MonoShnTkchList.class.getClassLoader());

    }

    /**
     * Declaring the Parcel constructor removes Java's implicit default constructor, so this
     * no-argument one is needed for plain creation, including by the XML reader.
     */
    public MonoShnTkchCtgrM(){}

    public static final Parcelable.Creator<MonoShnTkchCtgrM> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new MonoShnTkchCtgrM(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new MonoShnTkchCtgrM[size];
        }
    };
}
