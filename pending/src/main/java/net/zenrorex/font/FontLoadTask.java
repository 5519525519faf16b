/*
 * Wraps one FontProvider.getFontSync call as a Callable, with kind deciding how payload is read.
 */
package net.zenrorex.font;

import android.content.Context;

import java.util.List;
import java.util.concurrent.Callable;

public final class FontLoadTask implements Callable {
    public final int kind;
    public final String name;
    public final Context context;
    public final Object payload;
    public final int index;

    public FontLoadTask(String name, Context context, Object payload, int index, int kind) {
        this.kind = kind;
        this.name = name;
        this.context = context;
        this.payload = payload;
        this.index = index;
    }

    @Override
    public final Object call() {
        FontResult fontResult;
        switch (this.kind) {
            case 0:
                // Kind 0 expects payload to be a single ClipCallback and wraps it in a one-element
                // list; List.of throws on null, and nothing here catches it.
                List list = List.of((ClipCallback) this.payload);

                return FontProvider.getFontSync(this.name, this.context, list, this.index);
            default:
                // Any other kind expects payload to be the list itself, and any Throwable from the
                // fetch becomes FontResult(-3).
                try {
                    fontResult = FontProvider.getFontSync(this.name, this.context, (List) this.payload, this.index);
                } catch (Throwable th) {
                    fontResult = new FontResult(-3);
                }
                return fontResult;
        }
    }
}
