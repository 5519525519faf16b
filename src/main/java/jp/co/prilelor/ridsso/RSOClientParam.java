/*
 * Carries a client id and a list of scope strings as a Parcelable, built either from the fields of
 * a SessionHelper or read back from a Parcel in the same order writeToParcel writes them: the id
 * string first, then the string list.
 */
package jp.co.prilelor.ridsso;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import adapters.IndexedParcelCreator;
import app.adapters.SessionHelper;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class RSOClientParam implements Parcelable {
    public final String clientId;
    public final ArrayList<String> scopes;

    public RSOClientParam(SessionHelper builder) {
        this.clientId = (String) builder.clientId;
        this.scopes = (ArrayList) builder.scopes;
    }

    /**
     * Reads must follow the write order in writeToParcel, or the id and the list would be read
     * from the wrong positions.
     */
    public RSOClientParam(Parcel in) {
        clientId = in.readString();
        scopes = new ArrayList<>();
        in.readStringList(scopes);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clientId);
        dest.writeStringList(scopes);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<RSOClientParam> CREATOR = new IndexedParcelCreator(13);
}
