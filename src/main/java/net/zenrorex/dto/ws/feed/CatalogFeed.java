/*
 * Maps a catalog_feed XML element onto six string fields and lets Android pass it between
 * components as a Parcelable. writeToParcel and the Parcel constructor move the same six strings
 * in one fixed order.
 */
package net.Zenrorex.dto.ws.feed;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@SuppressWarnings("unused")
@Root(name = "catalog_feed", strict = false)
public class CatalogFeed implements Parcelable {

    @Element(name = "client_cd", required = false)
    public String clientCd;

    @Element(name = "client_nm", required = false)
    public String clientNm;

    @Element(name = "gyoshu_cd", required = false)
    public String gyoshuCd;

    @Element(name = "image_url", required = false)
    public String imageUrl;

    @Element(name = "product_cd", required = false)
    public String productCd;

    @Element(name = "priority", required = false)
    public String priority;

    public CatalogFeed() {}

    /**
     * Reads strings in exactly the order writeToParcel writes them, with priority before
     * productCd; reordering either side shifts every later value into the wrong field.
     */
    public CatalogFeed(Parcel source) {
        this.clientCd = source.readString();
        this.clientNm = source.readString();
        this.gyoshuCd = source.readString();
        this.imageUrl = source.readString();
        this.priority = source.readString();
        this.productCd = source.readString();
    }

    /**
     * Returns 0 because only strings are written and no file descriptors are carried.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.clientCd);
        dest.writeString(this.clientNm);
        dest.writeString(this.gyoshuCd);
        dest.writeString(this.imageUrl);
        dest.writeString(this.priority);
        dest.writeString(this.productCd);
    }

    public static final Parcelable.Creator<CatalogFeed> CREATOR = new Creator() {
        public final Object createFromParcel(Parcel source) {
            return new CatalogFeed(source);
        }

        // Returns an array of the requested size whose slots are all null.
        public final Object[] newArray(int size) {
            return new CatalogFeed[size];
        }
    };
}
