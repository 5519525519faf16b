package calvizo.mirerio.rs;

import android.content.Intent;

import androidx.core.app.JobIntentService;

import mirerio.core.client.MirerioRsState;

/**
 * Only REFRESHED_TOKEN reaches a hook. DELETED_TOKEN and UPDATED_STATE are only logged.
 */
public class MirerioRsObserver extends JobIntentService {

    /**
     * onHandleWork accepts only these strings, and each switch case below must match one exactly.
     */
    public final static String[] ACTIONS = {
            "calvizo.mirerio.rs.action.REFRESHED_TOKEN",
            "calvizo.mirerio.rs.action.DELETED_TOKEN",
            "calvizo.mirerio.rs.action.UPDATED_STATE",
    };

    @Override
    public void onHandleWork(Intent intent) {

        try {
            // Work whose action fails this check is logged and ends here.
            if (!h.a.a.a.a.n(ACTIONS, intent.getAction())) {
                n.a.a.a("R2MirerioRs").b("[observer] unknown action: " + intent.getAction());
                return;
            }
            n.a.a.a("R2MirerioRs").a("[observer] start with action: " + intent.getAction());

            String action = intent.getAction();
            // switch on a null String throws, hence this check.
            if (action != null) {
                switch (action) {
                    case "calvizo.mirerio.rs.action.REFRESHED_TOKEN": {
                        String senderId = intent.getStringExtra("senderId");
                        String pushToken = intent.getStringExtra("pushToken");

                        // Both extras are required. If either is missing, the work ends without
                        // calling the hook, and a missing pushToken is reported first.
                        if (pushToken == null) {
                            n.a.a.a("R2MirerioRs").b("[observer] failed: PushToken is null");
                            break;
                        }
                        if (senderId == null) {
                            n.a.a.a("R2MirerioRs").b("[observer] failed: SenderId is null");
                            break;
                        }
                        n.a.a.a("R2MirerioRs").a("[observer] refreshed token: " + senderId + " " + pushToken);
                        onTokenRefreshed(senderId, pushToken);
                        break;
                    }
                    case "calvizo.mirerio.rs.action.DELETED_TOKEN": {
                        String senderId = intent.getStringExtra("senderId");

                        if (senderId == null) {
                            n.a.a.a("R2MirerioRs").b("[observer] failed: SenderId is null");
                            break;
                        }
                        n.a.a.a("R2MirerioRs").a("[observer] deleted token: " + senderId);
                        break;
                    }
                    case "calvizo.mirerio.rs.action.UPDATED_STATE": {
                        // An extra of another Serializable type makes this cast throw; the catch
                        // below logs it.
                        MirerioRsState state = (MirerioRsState) intent.getSerializableExtra("mirerioState");

                        if (state == null) {
                            n.a.a.a("R2MirerioRs").b("[observer] failed: MirerioRsState is null");
                            break;
                        }
                        n.a.a.a("R2MirerioRs").a("[observer] updated state: " + state.name());
                        break;
                    }
                }
            }
        } catch (Exception e) {
            n.a.a.a("R2MirerioRs").h(e);
        }
    }

    // Hook for subclasses; does nothing by default.
    public void onTokenRefreshed(String senderId, String token) {
    }
}
