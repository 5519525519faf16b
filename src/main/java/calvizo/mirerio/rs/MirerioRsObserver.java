/*
 * Background job handler that accepts three notification actions, checks the extras each one
 * needs, and logs the outcome. Only a refreshed token with both a sender id and a push token
 * reaches onTokenRefreshed, which subclasses can override; deleted-token and state-update intents
 * are only logged. Any exception during handling is caught and logged, so the work item ends
 * without propagating it.
 */
package calvizo.mirerio.rs;

import android.content.Intent;
import android.util.Log;

import androidx.core.app.JobIntentService;

import java.util.Arrays;

public class MirerioRsObserver extends JobIntentService {

    /**
     * The only actions onHandleWork processes; an intent whose action is absent from this array,
     * including a null action, is logged as unknown and dropped.
     */
    public final static String[] ACTIONS = {
            "calvizo.mirerio.rs.action.REFRESHED_TOKEN",
            "calvizo.mirerio.rs.action.DELETED_TOKEN",
            "calvizo.mirerio.rs.action.UPDATED_STATE",
    };

    @Override
    public void onHandleWork(Intent intent) {

        try {
            if (!Arrays.asList(ACTIONS).contains(intent.getAction())) {
                Log.e("R2MirerioRs", "[observer] unknown action: " + intent.getAction());
                return;
            }
            Log.d("R2MirerioRs", "[observer] start with action: " + intent.getAction());

            String action = intent.getAction();
            if (action != null) {
                switch (action) {
                    case "calvizo.mirerio.rs.action.REFRESHED_TOKEN": {
                        String senderId = intent.getStringExtra("senderId");
                        String pushToken = intent.getStringExtra("pushToken");

                        // The push token is checked first, so when both extras are missing only
                        // the push token error is logged.
                        if (pushToken == null) {
                            Log.e("R2MirerioRs", "[observer] failed: PushToken is null");
                            break;
                        }
                        if (senderId == null) {
                            Log.e("R2MirerioRs", "[observer] failed: SenderId is null");
                            break;
                        }
                        Log.d("R2MirerioRs", "[observer] refreshed token: " + senderId + " " + pushToken);
                        onTokenRefreshed(senderId, pushToken);
                        break;
                    }
                    case "calvizo.mirerio.rs.action.DELETED_TOKEN": {
                        String senderId = intent.getStringExtra("senderId");

                        if (senderId == null) {
                            Log.e("R2MirerioRs", "[observer] failed: SenderId is null");
                            break;
                        }
                        Log.d("R2MirerioRs", "[observer] deleted token: " + senderId);
                        break;
                    }
                    case "calvizo.mirerio.rs.action.UPDATED_STATE": {
                        // An extra of another Serializable type makes this cast throw
                        // ClassCastException, which the outer catch logs.
                        MirerioRsState state = (MirerioRsState) intent.getSerializableExtra("mirerioState");

                        if (state == null) {
                            Log.e("R2MirerioRs", "[observer] failed: MirerioRsState is null");
                            break;
                        }
                        Log.d("R2MirerioRs", "[observer] updated state: " + state.name());
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // The message is empty; the stack trace of e carries the detail.
            Log.e("R2MirerioRs", "", e);
        }
    }

    // Hook for subclasses; does nothing by default.
    public void onTokenRefreshed(String senderId, String token) {
    }
}
