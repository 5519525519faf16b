/*
 * Value object for one fixed string resource plus a parameter list; equality and hashing depend
 * only on params.
 */
package app.resource;

import java.util.List;

import net.Zenrorex.R;

public final class StringResource {
    public final List params;

    public StringResource(List params) {
        this.params = params;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            // params must be non-null, because a null list throws NullPointerException here and in
            // hashCode.
            if (!(o instanceof StringResource) || (!this.params.equals(((StringResource)o).params)))
                return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The resource part of the hash is a constant, so equal params lists always produce equal
        // hashes, which keeps hashCode consistent with equals.
        int resIdHash = Integer.hashCode(R.string.todofuken_ranking_title) * 31;
        return this.params.hashCode() + resIdHash;
    }

    @Override
    public String toString() {
        return "StringResource(resId=2131953372, param=" + this.params + ")";
    }
}
