/*
 * Toggles one condition row in a SearchClientConditionModal. Kind 0 reads weddingStyleList and
 * other kinds read contentList, each at the Integer index stored as the row's tag. After the
 * entry's checked flag flips, the row's icon and text are rebound, the modal collects the checked
 * entries, and then a search is scheduled.
 */
package net.Zenrorex.activity.hall.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.Zenrorex.dto.hall.ClientTkchDto;

public final class TagItemClickListener implements View.OnClickListener {

  public final int kind;
  public final SearchClientConditionModal modal;
  public final View row;
  public final ImageView icon;
  public final TextView text;

  public TagItemClickListener(SearchClientConditionModal searchClientConditionModal, View view,
          ImageView imageView, TextView textView,
          int kind) {
    this.kind = kind;
    this.modal = searchClientConditionModal;
    this.row = view;
    this.icon = imageView;
    this.text = textView;
  }

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0:
      // The row tag must be a non-null Integer that is a valid index into weddingStyleList;
      // otherwise unboxing or get throws.
      int intValue = ((Integer) this.row.getTag()).intValue();
        SearchClientConditionModal searchClientConditionModal = this.modal;
        ClientTkchDto clientTkchDto = (ClientTkchDto) searchClientConditionModal.weddingStyleList.get(
                intValue);
        clientTkchDto.checked = !clientTkchDto.checked;
        SearchClientConditionModal.bindCheckIcon(clientTkchDto, this.icon);
        searchClientConditionModal.bindTextColor(clientTkchDto, this.text);
        // Checked entries are collected before scheduleSearch runs, so the search starts from the
        // updated selection.
        searchClientConditionModal.collectChecked();
        searchClientConditionModal.scheduleSearch();
        break;
      default:
        // Same steps as kind 0, but the tag indexes contentList.
        int rowIndex = ((Integer) this.row.getTag()).intValue();
        SearchClientConditionModal modal = this.modal;
        ClientTkchDto tappedTkch = (ClientTkchDto) modal.contentList.get(
                rowIndex);
        tappedTkch.checked = !tappedTkch.checked;
        SearchClientConditionModal.bindCheckIcon(tappedTkch, this.icon);
        modal.bindTextColor(tappedTkch, this.text);
        modal.collectChecked();
        modal.scheduleSearch();
        break;
    }
  }
}
