/*
 * Holds a message and a duration so a toast can be described in one component, passed along as a
 * Parcelable, and built later wherever a Context is available.
 */
package net.Zenrorex.dto.service;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastInfoDto  implements Parcelable {

    private String msg;
    private int toastLength;

    /**
     * Leaves msg null, so makeToast on this instance returns null.
     */
    public ToastInfoDto() {
        super();
    }

    public ToastInfoDto(String msg, int toastLength) {
        this.msg = msg;
        this.toastLength = toastLength;
    }

    public static final Creator<ToastInfoDto> CREATOR = new Creator<ToastInfoDto>() {

        @Override
        public ToastInfoDto createFromParcel(Parcel in) {
            return new ToastInfoDto(in);
        }

        @Override
        public ToastInfoDto[] newArray(int size) {
            return new ToastInfoDto[size];
        }
    };

    private ToastInfoDto(Parcel in) {
        this.msg = in.readString();
        this.toastLength = in.readInt();
    }

    /**
     * Only builds the Toast and does not show it. Returns null when msg is null or empty, so
     * callers must check before calling show; toastLength goes straight to Toast.makeText.
     */
    public Toast makeToast(Context context) {
        if (TextUtils.isEmpty(this.msg)) {
            return null;
        }
        else {
            return Toast.makeText(context, this.msg, this.toastLength);
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.msg);
        dest.writeInt(this.toastLength);
    }
}
