// Stand-in for Adobe Experience Platform mobile core's Extension base class (com.adobe.marketing.mobile, not served), with the member names the tree's merged code calls.
package com.adobe.marketing.mobile;

public abstract class Extension {
    protected final ExtensionApi b;

    protected Extension(ExtensionApi api) {
        this.b = api;
    }

    /** friendly name */
    public String a() {
        return c();
    }

    /** name */
    public abstract String c();

    /** version */
    public String d() {
        return null;
    }

    /** onRegistered */
    public void e() {
    }

    /** onUnregistered */
    public void f() {
    }

    /** readyForEvent */
    public boolean g(Event event) {
        return true;
    }
}
