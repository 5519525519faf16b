/*
 * A single Predicate class whose test rule is chosen by type, with target holding the value that
 * each tested object is compared against.
 */
package app.search4;

import android.view.View;
import android.widget.RadioButton;

import app.serializers.CallbackFunction;

import java.util.function.Predicate;

import net.Zenrorex.dto.clip.ClipCatalogDto;
import net.Zenrorex.dto.ws.search.client.Client;

public final class FilterPredicate implements Predicate {
    /**
     * 0 means target String starts with the tested String. 1 means target CallbackFunction returns
     * Boolean true for the value. 2 means the tested RadioButton has the target View's id. Any
     * other value compares the tested ClipCatalogDto's clientCd with the target Client's.
     */
    public final int type;
    public final Object target;

    public FilterPredicate(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        int i = this.type;
        Object target = this.target;
        switch (i) {
            case 0:
                // Target is the whole string and the tested value is the prefix. So a target of
                // "abc" passes for "ab" but fails for "abcd".
                return ((String) target).startsWith((String) obj);
            case 1:
                return ((Boolean) ((CallbackFunction) target).invoke(obj)).booleanValue();
            case 2:
                return ((RadioButton) obj).getId() == ((View) target).getId();
            default:
                return ((ClipCatalogDto) obj).clientCd.equals(((Client) target).clientCd);
        }
    }
}
