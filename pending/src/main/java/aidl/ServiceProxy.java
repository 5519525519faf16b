/*
 * Proxy type that is both an x_2 and a ServiceInterface; its constructor hands the binder, string
 * and mode unchanged to x_2.
 */
package aidl;

import android.os.IBinder;

import com.google.android.gms.internal.measurement.x_2;

public final class ServiceProxy extends x_2 implements ServiceInterface {

    public ServiceProxy(IBinder iBinder, String str, int mode) {

        super(iBinder, str, mode);
    }
}
