/*
 * Holds two strings and a kind. Kind 1, which the no-argument constructor sets, gives value
 * equality, a matching hash and a "Pair{first second}" string; other kinds fall back to Object
 * behavior. buildUrl separately treats first as a base URL and appends query parameters to it.
 */
package app.hall;

import com.google.android.gms.internal.measurement.QueryUrlBuilder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import androidx.core.util.Pair;
import calvizo.core.exception.R2SystemException;

public final class Pair2 {

    public final int kind;
    public String first;
    public String second;

    public Pair2() {
        // first and second stay null until assigned through the public fields.
        this.kind = 1;
    }

    public Pair2(String first, String second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public String buildUrl(LinkedHashMap params) {
        QueryUrlBuilder builder = new QueryUrlBuilder(this.first);

        try {
            var iterator = params.entrySet().iterator();

            while (iterator.hasNext()) {
                var entry = (Map.Entry) iterator.next();
                // Parameters are appended in the map's insertion order; a key or value that is not
                // a String throws ClassCastException.
                builder.appendQueryParameter((String) entry.getKey(), (String) entry.getValue());
            }

            builder.appendQueryParameter("withFair", "true");
        } catch (R2SystemException ignored) {
            ;
        }

        return builder.url.toString();
    }

    @Override
    public boolean equals(Object other) {
        switch (this.kind) {
            case 1:
                boolean result;
                if (!(other instanceof Pair2)) {
                    result = false;
                } else {
                    Pair2 that = (Pair2) other;
                    // Since this.kind is 1 here, only another kind-1 Pair2 with equal strings,
                    // nulls included, can match.
                    result = that.kind == this.kind
                            && Objects.equals(this.first, that.first)
                            && Objects.equals(this.second, that.second);
                }

                return result;
            default:
                return super.equals(other);
        }
    }

    @Override
    public int hashCode() {
        switch (this.kind) {
            case 1:
                int secondHash = 0;
                int firstHash;
                if (this.first == null) {
                    firstHash = 0;
                } else {
                    firstHash = this.first.hashCode();
                }

                if (this.second != null) {
                    secondHash = this.second.hashCode();
                }

                // XOR ignores order: ("a", "b") and ("b", "a") hash alike, and two equal strings
                // hash to 0.
                return firstHash ^ secondHash;
            default:
                return super.hashCode();
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                return "Pair{" + this.first + " " + this.second + "}";
            default:
                return super.toString();
        }
    }
}
