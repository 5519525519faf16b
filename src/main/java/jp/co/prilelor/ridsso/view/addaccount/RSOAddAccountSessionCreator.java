/*
 * Rebuilds an RSOAddAccountSession from a Parcel by reading the client parameters, code challenge,
 * code verifier, authorization URI string and state, in that order.
 */
package jp.co.prilelor.ridsso.view.addaccount;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import jp.co.prilelor.ridsso.RSOClientParam;

public final class RSOAddAccountSessionCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        RSOAddAccountSession rSOAddAccountSession = new RSOAddAccountSession();
        // Fields must be read in the same order they were written. Reading one out of place shifts
        // every later value, such as the verifier turning up as the challenge.
        rSOAddAccountSession.clientParam = (RSOClientParam) parcel.readParcelable(RSOClientParam.class.getClassLoader());
        rSOAddAccountSession.codeChallenge = parcel.readString();
        rSOAddAccountSession.codeVerifier = parcel.readString();
        rSOAddAccountSession.authUri = Uri.parse(parcel.readString());
        rSOAddAccountSession.state = parcel.readString();
        return rSOAddAccountSession;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new RSOAddAccountSession[i];
    }
}
