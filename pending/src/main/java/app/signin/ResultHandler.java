/*
 * Handles messages for pending results on a looper. Code 2 fails the BasePendingResult in obj with
 * Status.z. Code 1 expects a Pair whose first slot is null and always ends by throwing. Any other
 * code falls through to a Log.wtf under the "BasePendingResult" tag.
 */
package app.signin;

import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import app.text.AppCommonUtils;
import c9.ResultLogger;

public final class ResultHandler extends com.google.android.gms.internal.icing.g_2 {

    @Override
    public void handleMessage( Message message) {

        switch (message.what) {
            case 1: {
                final Pair receivedObject = (Pair)message.obj;
                // The callback slot can only be empty; any value fails the cast.
                if (receivedObject.first != null) {
                    throw new ClassCastException();
                }
                com.google.android.gms.common.api.n_2 result = (com.google.android.gms.common.api.n_2) receivedObject.second;
                try {
                    // Delivering to the missing callback always fails.
                    throw null;
                }
                catch (RuntimeException e) {
                    ResultLogger logger = BasePendingResult.j;
                    throw e;
                }
            }
            case 2: {
                BasePendingResult basePendingResult = (BasePendingResult)message.obj;

                basePendingResult.B(Status.z);
                // Returning here skips the log below; case 1 always throws, so only unrecognized
                // codes reach it.
                return;
            }
            default: {
                break;
            }
        }

        // For example, a message with what 7 logs the text built by concatWithInt from 7 and this
        // prefix, together with a fresh Exception for its stack trace.
        Log.wtf("BasePendingResult", AppCommonUtils.concatWithInt(message.what, (String) "Don't know how to handle message: "), (Throwable) new Exception());
    }

    public ResultHandler(Looper looper, int n) {
        super(looper, n);
    }

}
