/*
 * Runs once the condition dialog has been shown, then scrolls its hall-type and content selection
 * lists toward their checked entries.
 */
package net.Zenrorex.activity.hall.fragment;

import android.content.DialogInterface;

import java.util.ArrayList;

import net.Zenrorex.R;

public final class SearchConditionShowListener implements DialogInterface.OnShowListener {

  public final SearchClientConditionModal modal;

  public SearchConditionShowListener(SearchClientConditionModal searchClientConditionModal) {
    this.modal = searchClientConditionModal;
  }

  @Override
  public final void onShow(DialogInterface dialogInterface) {
    SearchClientConditionModal searchClientConditionModal = this.modal;
    ArrayList arrayList = searchClientConditionModal.hallTypeList;
    // The hall-type list passes its last index, or -1 when it is empty, and the content list
    // passes the fixed value 3. Each call also names the scroll view that holds its list.
    searchClientConditionModal.scrollToChecked(arrayList, arrayList.size() - 1,
            R.id.hall_type_scroll_view);
    searchClientConditionModal.scrollToChecked(searchClientConditionModal.contentList, 3,
            R.id.content_selection_scroll_view);
  }
}
