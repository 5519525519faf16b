/*
 * Looks up a key in a holder whose b map holds plain values and whose x map holds flow collectors;
 * a non-null current flow value takes precedence over the plain value. If a stored flow entry has
 * an unexpected type, the key is purged and null is returned.
 */
package androidx.lifecycle;

import app.flow.FusibleFlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import java.util.LinkedHashMap;

public final class u0 {
    public MultiTypeLazyHolder a;

    public final Object a(String key) {
        MultiTypeLazyHolder holder = this.a;
        LinkedHashMap values = (LinkedHashMap) holder.b;
        LinkedHashMap flows = (LinkedHashMap) holder.x;
        try {
            FusibleFlowCollector collector = (FusibleFlowCollector) flows.get(key);
            // A stored flow value wins; a null one falls back to the plain map.
            Object value = collector != null ? ((MutableStateFlow) collector).getValue() : null;
            return value != null ? value : values.get(key);
        } catch (ClassCastException e) {
            // Reached when the flow entry fails a cast; the key is removed from all three holder
            // maps.
            values.remove(key);
            ((LinkedHashMap) holder.d).remove(key);
            flows.remove(key);
            return null;
        }
    }
}
