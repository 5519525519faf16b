package jp.co.prilelor.ridsso.view;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import jp.co.prilelor.ridsso.RSOClientParam;

/**
 * The state of one sign-on in a WebView: the client, the authorization URI and the PKCE pair.
 * Written in the order RSOAddAccountSessionCreator reads it back.
 */
public abstract class RSOLoginSession implements Parcelable {
    public RSOClientParam clientParam;
    public String codeChallenge;
    public String codeVerifier;
    public Uri authUri;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(clientParam, flags);
        dest.writeString(codeChallenge);
        dest.writeString(codeVerifier);
        dest.writeString(authUri == null ? null : authUri.toString());
    }
}
