package widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

/**
 * Installed on a list dialog when it shows. Kind 1: the items at the given positions are greyed out and
 * take no taps (a disabled, clickable row swallows the touch before the list sees it).
 */
public class DialogShowListener implements DialogInterface.OnShowListener {
    private final Dialog dialog;
    private final List<Integer> positions;
    private final int kind;

    public DialogShowListener(Dialog dialog, List<Integer> positions, int kind) {
        this.dialog = dialog;
        this.positions = positions;
        this.kind = kind;
    }

    @Override
    public void onShow(DialogInterface shown) {
        if (kind != 1) {
            return;
        }
        ListView listView = null;
        if (dialog instanceof AlertDialog) {
            listView = ((AlertDialog) dialog).getListView();
        } else if (dialog instanceof android.app.AlertDialog) {
            listView = ((android.app.AlertDialog) dialog).getListView();
        }
        if (listView == null) {
            return;
        }
        final ListView list = listView;
        // Rows are made and recycled as the list lays out and scrolls, so the state is set again each time.
        list.getViewTreeObserver().addOnGlobalLayoutListener(() -> markRows(list));
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                markRows(list);
            }
        });
        markRows(list);
    }

    private void markRows(ListView list) {
        int first = list.getFirstVisiblePosition();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            boolean disabled = positions.contains(first + i);
            row.setEnabled(!disabled);
            row.setClickable(disabled);
        }
    }
}
