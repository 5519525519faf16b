/*
 * Value key over a client, an api and a name. Equality compares all three pairwise through x_2.k,
 * and the hash is built from the same three fields, so equal keys hash alike.
 */
package app.signin;

import com.google.android.gms.common.api.d_2;
import com.google.android.gms.common.api.h_2;
import com.google.android.gms.common.internal.x_2;

import java.util.Arrays;

// 作為查詢 ClientSession 用的鍵
public final class ClientApiKey {
    public final h_2 client;
    public final d_2 api;
    public final String name;
    public final int hash;

    public ClientApiKey(h_2 client, d_2 api, String name) {
        this.client = client;
        this.api = api;
        this.name = name;
        // The hash is computed once, which works because all three fields are final.
        // Arrays.hashCode accepts null elements.
        hash = Arrays.hashCode(new Object[]{client, api, name});
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ClientApiKey)) {
            return false;
        }
        ClientApiKey other = (ClientApiKey) obj;
        return x_2.k(client, other.client) && x_2.k(api, other.api) && x_2.k(name, other.name);
    }

    @Override
    public final int hashCode() {
        return hash;
    }
}
