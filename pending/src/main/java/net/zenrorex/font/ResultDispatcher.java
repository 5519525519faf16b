/*
 * Consumes a FontResult, with kind picking the receiver. Kind 0 hands it to an AppController. Any
 * other kind passes it to every callback waiting in FontProvider.waiting under the target string.
 */
package net.zenrorex.font;

import app.core.AppController;

import java.util.ArrayList;

public final class ResultDispatcher implements j0.a_2 {
    public final int kind;
    public final Object target;

    public ResultDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        ArrayList arrayList;
        switch (this.kind) {
            case 0:
                AppController controller = (AppController) this.target;
                FontResult fontResult = (FontResult) obj;
                // A null result reaches the controller as failure code -3.
                if (fontResult == null) {
                    fontResult = new FontResult(-3);
                }
                controller.onFontResult(fontResult);
                return;
            default:
                FontResult fontResult2 = (FontResult) obj;
                Object obj2 = FontProvider.lock;
                // The list is read and removed under the lock, and its callbacks run in list order
                // after the lock is released; with no list there is nothing to deliver.
                synchronized (obj2) {
                    k.j_2 cantor = FontProvider.waiting;
                    arrayList = (ArrayList) cantor.get((String) this.target);
                    if (arrayList == null) {
                        return;
                    }
                    cantor.remove((String) this.target);
                }
                for (int i = 0; i < arrayList.size(); i++) {
                    ((j0.a_2) arrayList.get(i)).accept(fontResult2);
                }
        }
    }
}
