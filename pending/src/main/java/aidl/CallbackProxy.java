/*
 * Proxy type that is both an x_2 and a CallbackInterface; its constructor hands the binder, string
 * and mode unchanged to x_2.
 */
package aidl;

import android.os.IBinder;

import com.google.android.gms.internal.measurement.x_2;

public final class CallbackProxy extends x_2 implements CallbackInterface {

    public CallbackProxy(IBinder iBinder, String str, int mode) {

        super(iBinder, str, mode);
    }
}
