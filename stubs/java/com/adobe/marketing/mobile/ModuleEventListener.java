// Stand-in for the legacy Adobe mobile core (ACPCore) ModuleEventListener (com.adobe.marketing.mobile, not served): a listener bound to its module, for the tree file ConfigurationListenerBootEvent.
package com.adobe.marketing.mobile;

public abstract class ModuleEventListener<T> {
    /** the module */
    protected final T a;
    public final EventType type;
    public final EventSource source;

    protected ModuleEventListener(T module, EventType type, EventSource source) {
        this.a = module;
        this.type = type;
        this.source = source;
    }

    /** hear */
    public abstract void b(Event event);
}
