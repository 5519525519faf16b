/*
 * Sends touches that fall outside a dialog's content area to the Dialog itself, turning ACTION_UP
 * into ACTION_OUTSIDE. The rect's left and top offset the content bounds so they can be compared
 * with the event coordinates.
 */
package dialog2;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class DialogTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int left,top;

    public DialogTouchListener(Dialog dialogInterface,Rect rect) {
        this.dialog=dialogInterface;
        // Only the top-left corner of the rect is kept. The size comes from the content view at
        // touch time.
        left = rect.left;
        top = rect.top;
        ViewConfiguration.get(dialogInterface.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        View findViewById = view.findViewById(android.R.id.content);
        int contentLeft = left+findViewById.getLeft();
        int contentTop = top+findViewById.getTop();
        // Bounds are read on every touch, so layout changes after construction are taken into
        // account.
        boolean result=new RectF(contentLeft, contentTop, contentLeft+findViewById.getWidth(), contentTop+findViewById.getHeight()).contains(motionEvent.getX(), motionEvent.getY());
        // touches outside the content are passed to the dialog, ACTION_UP as ACTION_OUTSIDE
        if (!result) {
            // The dialog gets a copy, leaving the original event unchanged. The copy is recycled
            // once the dialog returns.
            MotionEvent obtain = MotionEvent.obtain(motionEvent);
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                obtain.setAction(MotionEvent.ACTION_OUTSIDE);
            }
            view.performClick();
            boolean handled = this.dialog.onTouchEvent(obtain);
            obtain.recycle();
            return handled;
        }
        // Touches inside the content are not consumed and continue to the normal view handling.
        return false;
    }

}
