/*
 * Returns one of three values on invoke, chosen by kind: the owning activity's view model store,
 * its default view model creation extras, or a new holder array.
 */
package net.Zenrorex.activity.hall;

import app.callback.ZeroArgCallback;
import holder.SectionHolder;
import section.Section;

public final class ClientFaqLazyProvider implements ZeroArgCallback {
    public final int kind;
    public final Object owner;

    public ClientFaqLazyProvider(int i2, Object obj) {
        this.kind = i2;
        this.owner = obj;
    }

    @Override
    public final Object invoke() {
        int i2 = this.kind;
        Object obj = this.owner;
        switch (i2) {
            case 0:
                return ((ClientFAQActivity) obj).getViewModelStore();
            case 1:
                return ((ClientFAQActivity) obj).getDefaultViewModelCreationExtras();
            // Any kind other than 0 or 1 needs owner to be a Section array; the result has the
            // same length, with every slot null.
            default:
                return new SectionHolder[((Section[]) obj).length];
        }
    }
}
