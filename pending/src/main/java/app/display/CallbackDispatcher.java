/*
 * Routes Handler messages by the kind fixed at construction. For kind 0 the target is a
 * ScreenLauncher: it walks that launcher's set of TrackedItem entries and flushes each pending one
 * to the article holder. For any other kind the target is an EventRecordBuilder, and message codes
 * 1 to 4 each run one of its four task objects.
 */
package app.display;

import android.os.Handler;
import android.os.Message;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

import app.area.EventRecordBuilder;
import app.events.EventFlags;
import app.json.JsonWriter;
import app.launch2.ScreenLauncher;

public final class CallbackDispatcher implements Handler.Callback {
    public final int kind;
    public final Object target;

    public CallbackDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final boolean handleMessage(Message message) {
        int i = this.kind;
        Object obj = this.target;
        // The kind decides the target's type, so the constructor's kind and object must match the
        // casts below, or a ClassCastException is thrown.
        switch (i) {
            case 0:
                ScreenLauncher screenLauncher = (ScreenLauncher) obj;
                PickupArticleHolder articleHolder = (PickupArticleHolder) screenLauncher.clientCd;
                // getClass() is called only for its side effect: it throws NullPointerException at
                // once if the holder is null.
                articleHolder.getClass();
                Iterator<TrackedItem> it = ((CopyOnWriteArraySet) screenLauncher.clientName).iterator();
                while (it.hasNext()) {
                    TrackedItem next = it.next();
                    // An item is flushed only when it is active and not done. Inactive items wait,
                    // and done items are never sent again.
                    if (!next.done && next.active) {
                        EventFlags flags = next.pending.build();
                        // The writer is replaced before dispatch, so events recorded for this key
                        // from now on go into a fresh batch and not into the flags just built.
                        next.pending = new JsonWriter(5);
                        next.active = false;
                        articleHolder.dispatch(next.key, flags);
                    }
                    // Stop early when another message 1 is already queued
                    if (((CloseClickListener) screenLauncher.kind).handler.hasMessages(1)) break;
                }
                // Kind 0 reports every message as handled, whatever its what code.
                return true;
            default:
                EventRecordBuilder builder = (EventRecordBuilder) obj;
                builder.getClass();
                switch (message.what) {
                    case 1:
                        ((MessageOneTask) builder.messageOneTask).run();
                        return true;
                    case 2:
                        ((MessageTwoTask) builder.messageTwoTask).run();
                        return true;
                    case 3:
                        ((MessageThreeTask) builder.messageThreeTask).run();
                        return true;
                    case 4:
                        ((MessageFourTask) builder.messageFourTask).run();
                        return true;
                    // Returning false tells the Handler the message was not consumed, so the
                    // Handler's own handleMessage gets it.
                    default:
                        return false;
                }
        }
    }
}
