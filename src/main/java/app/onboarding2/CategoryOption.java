/*
 * Selection option holding a one-element list with the given guest category.
 */
package app.onboarding2;

import java.util.ArrayList;

public final class CategoryOption implements SelectionOption {
    public final ArrayList items;

    public CategoryOption(GuestCategory guestCategory) {
        final ArrayList arrayList = new ArrayList();
        arrayList.add(guestCategory);
        items = arrayList;
    }
}
