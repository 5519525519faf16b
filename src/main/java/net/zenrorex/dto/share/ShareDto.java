/*
 * Holds ten public strings for share text and SC measurement values, and passes them between
 * Android components as a Parcelable. writeToParcel writes the fields in a fixed order, and
 * CREATOR reads them back in that same order into a new instance, so the two sequences must always
 * change together.
 */
package net.Zenrorex.dto.share;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareDto implements Parcelable {

    /** タイトルテキスト */
    public String titleText;

    /** メッセージテキスト */
    public String messageText;

    /** URIテキスト */
    public String uriText;

    /** SC_PROP3の値 */
    public String scProp3;

    /** SC_PROP13の値 */
    public String scProp13;

    /** SC_PRODUCT_CODEの値 */
    public String scProductCd;

    /** SC_ARTICLE_IDの値 */
    public String scArticleId;

    /** SC_CATALOG_IDの値 */
    public String scCatalogId;

    /** SC_TOPIC_IDの値 */
    public String scTopicId;

    /** SC計測用のクライアントコード */
    public String scClientCd;

    @Override
    public final int describeContents() {
        // Zero, because no file descriptors or other special objects are written.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // This order is the parcel layout, and createFromParcel reads by position, so adding a
        // field here alone would shift every later value.
        out.writeString(titleText);
        out.writeString(messageText);
        out.writeString(uriText);
        out.writeString(scProp3);
        out.writeString(scProp13);
        out.writeString(scProductCd);
        out.writeString(scArticleId);
        out.writeString(scCatalogId);
        out.writeString(scTopicId);
        out.writeString(scClientCd);
    }

    public static final Parcelable.Creator<ShareDto> CREATOR = new Parcelable.Creator<ShareDto>() {
        @Override
        public ShareDto createFromParcel(Parcel in) {
            // Built with the implicit no-arg constructor, then filled field by field in write
            // order.
            ShareDto result = new ShareDto();
            result.titleText = in.readString();
            result.messageText = in.readString();
            result.uriText = in.readString();
            result.scProp3 = in.readString();
            result.scProp13 = in.readString();
            result.scProductCd = in.readString();
            result.scArticleId = in.readString();
            result.scCatalogId = in.readString();
            result.scTopicId = in.readString();
            result.scClientCd = in.readString();
            return result;
        }

        @Override
        public ShareDto[] newArray(int size) {
            return new ShareDto[size];
        }
    };
}
