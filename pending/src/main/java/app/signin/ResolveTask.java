/*
 * Background task whose job is chosen by kind. Kind 0 takes a map from clients to their connection
 * callbacks, checks availability, and then either posts a failure to the state's handler or starts
 * sign-in and connects each client. Any other kind stores the requested scopes on the client
 * manager and asks each listed client for its remote service with the owner's account accessor.
 * data must be the HashMap or ArrayList that the chosen kind casts to.
 */
package app.signin;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.f_2;
import com.google.android.gms.common.api.g_2;
import com.google.android.gms.common.api.h_2;
import com.google.android.gms.common.internal.d_2;
import com.google.android.gms.common.internal.i_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.dispatch.MultiTypeHolder;
import core.io.BackgroundTask;
import t9.SignInConnection;

public final class ResolveTask extends BackgroundTask {
    /**
     * 0 selects the connect path with a HashMap in data; any other value selects the scope path
     * with an ArrayList.
     */
    public final int kind;
    public final GoogleApiClientImpl owner;
    public final Object data;

    public ResolveTask(GoogleApiClientImpl googleApiClientImpl, Object obj, int kind) {
        super(googleApiClientImpl);
        this.kind = kind;
        owner = googleApiClientImpl;
        data = obj;
    }

    @Override
    public final void perform() {
        switch (kind) {
            case 0:
                // 先檢查 GoogleServices 狀態, 然後呼叫各 client 的 connect 連線
                // (client -> 連線回呼)
                GoogleApiClientImpl googleApiClientImpl = owner;
                ClientState2 clientState = googleApiClientImpl.state;
                Context context = googleApiClientImpl.context;
                MultiTypeHolder multiTypeHolder = new MultiTypeHolder(googleApiClientImpl.availability);
                ArrayList arrayList = new ArrayList();
                ArrayList arrayList2 = new ArrayList();
                HashMap hashMap = (HashMap) data;
                for (f_2 fVar : (Set<f_2>) hashMap.keySet()) {
                    // Only clients that need Google Play services and whose callbacks lack
                    // autoSignIn go to the must-check list; all others go to the second list.
                    if (!fVar.requiresGooglePlayServices() || ((WeakConnectionCallbacks) hashMap.get(fVar)).autoSignIn) {
                        arrayList2.add(fVar);
                    } else {
                        arrayList.add(fVar);
                    }
                }
                boolean isEmpty = arrayList.isEmpty();
                int i = 0;
                // i2 stays -1 when the list being checked is empty. For example, an empty map
                // leaves both lists empty, so a failure with code -1 is posted.
                int i2 = -1;
                if (isEmpty) {
                    // 沒有必須檢查的 client 時, 只要有一個可用就停止
                    int size = arrayList2.size();
                    // Example: results 2 then 0 stop at the second client with i2 = 0. If no
                    // client returns 0, i2 keeps the last non-zero result.
                    do {
                        if (i >= size) {
                            break;
                        }
                        i2 = multiTypeHolder.resolveAvailability(context, (f_2) arrayList2.get(i));
                        i++;
                    } while (i2 != 0);
                } else {
                    // 必須檢查的 client 只要有一個不可用就停止
                    int size = arrayList.size();
                    // Example: results 0, 0, 3 stop at the third client with i2 = 3, while all
                    // zeros leave i2 = 0.
                    while (i < size) {
                        i2 = multiTypeHolder.resolveAvailability(context, (f_2) arrayList.get(i));
                        i++;
                        if (i2 != 0) {
                            break;
                        }
                    }
                }
                if (i2 != 0) {
                    ConnectionResult connectionResult = new ConnectionResult(i2, null);
                    // Sent to the handler as message 1, where ResultRunnable kind 0 passes this
                    // result to owner.fail.
                    ResultRunnable resultRunnable = new ResultRunnable(this, googleApiClientImpl, connectionResult);
                    Handler handler = clientState.handler;
                    handler.sendMessage(handler.obtainMessage(1, resultRunnable));
                } else {
                    if (googleApiClientImpl.signInEnabled) {
                        SignInConnection signInConnection = googleApiClientImpl.signInConnection;
                        if (signInConnection != null) {
                            // Sign-in connects before any client, and only when it is enabled and
                            // a connection object exists.
                            signInConnection.connect();
                        }
                    }
                    for (f_2 fVar3 : (Set<f_2>) hashMap.keySet()) {
                        d_2 dVar = (d_2) hashMap.get(fVar3);
                        // Availability is checked again for each client. A client that now
                        // resolves non-zero gets a StatusTask that reports result code 16 to its
                        // callbacks instead of connecting.
                        if (!fVar3.requiresGooglePlayServices() || multiTypeHolder.resolveAvailability(context, fVar3) == 0) {
                            fVar3.connect(dVar);
                        } else {
                            StatusTask statusTask = new StatusTask(googleApiClientImpl, dVar);
                            Handler handler2 = clientState.handler;
                            handler2.sendMessage(handler2.obtainMessage(1, statusTask));
                        }
                    }
                }
                return;
            default:
                // 設定所需的 scopes, 再取得各 client 的遠端服務
                GoogleApiClientImpl googleApiClientImpl2 = owner;
                ClientState2 clientState2 = googleApiClientImpl2.state;
                ClientManager clientManager = clientState2.apiClient;
                i_2 settings = googleApiClientImpl2.clientSettings;
                Set scopes;
                // With no settings the scope set is empty.
                if (settings == null) {
                    scopes = Collections.emptySet();
                } else {
                    // The copy keeps the manager's scope set separate from the settings' own set.
                    HashSet requestedScopes = new HashSet<>(settings.a);
                    Map apiOptions = settings.c;
                    for (h_2 api : (Set<h_2>) apiOptions.keySet()) {
                        g_2 clientKey = api.b;
                        if (!clientState2.failedResults.containsKey(clientKey)) {
                            // 不在失敗清單中的 Api: 選項非 null 時一律拋出 ClassCastException
                            apiOptions.get(api).getClass();
                            throw new ClassCastException();
                        }
                    }
                    scopes = requestedScopes;
                }
                // Scopes are stored before the loop because each client reads them back from the
                // manager.
                clientManager.scopes = scopes;
                ArrayList arrayList3 = (ArrayList) data;
                int size2 = arrayList3.size();
                // Every listed client gets the same accessor and the same scope set.
                for (int i3 = 0; i3 < size2; i3++) {
                    ((f_2) arrayList3.get(i3)).getRemoteService(googleApiClientImpl2.accountAccessor, clientState2.apiClient.scopes);
                }
                return;
        }
    }
}
