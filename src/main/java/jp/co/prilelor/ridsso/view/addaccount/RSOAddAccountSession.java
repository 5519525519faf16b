/*
 * Login session for adding an account, holding the state and nonce. writeToParcel adds state after
 * the parent's fields, and reading is done by a separate RSOAddAccountSessionCreator.
 */
package jp.co.prilelor.ridsso.view.addaccount;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import jp.co.prilelor.ridsso.view.RSOLoginSession;

/**
 * アカウント追加時の情報。
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class RSOAddAccountSession extends RSOLoginSession {

    /**
     * AddAccountWebClient compares this value with the callback's state query, and an empty value
     * rejects the callback.
     */
    public String state;
    public String nonce;

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<RSOAddAccountSession> CREATOR = new RSOAddAccountSessionCreator();

    public RSOAddAccountSession() {
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The parent's fields are written first, so a reader must read them before state.
        super.writeToParcel(dest, flags);
        dest.writeString(state);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

}
