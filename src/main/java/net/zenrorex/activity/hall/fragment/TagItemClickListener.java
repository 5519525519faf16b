package net.Zenrorex.activity.hall.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.Zenrorex.dto.hall.ClientTkchDto;

/**
 * Kind 0 toggles a wedding style entry; any other kind toggles a content entry. Both read the item
 * index from the row tag.
 */
public final class TagItemClickListener implements View.OnClickListener {

  public final int kind;
  public final SearchClientConditionModal modal;
  public final View row;
  public final ImageView icon;
  public final TextView text;

  public TagItemClickListener(SearchClientConditionModal searchClientConditionModal, View view,
          ImageView imageView, TextView textView,
          int i2) {
    this.kind = i2;
    this.modal = searchClientConditionModal;
    this.row = view;
    this.icon = imageView;
    this.text = textView;
  }

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0:
      // The row tag must be an Integer index into the matching list, or the cast or get throws.
      int intValue = ((Integer) this.row.getTag()).intValue();
        SearchClientConditionModal searchClientConditionModal = this.modal;
        ClientTkchDto clientTkchDto = (ClientTkchDto) searchClientConditionModal.weddingStyleList.get(
                intValue);
        // The icon and text are rebound and the checked items recollected before scheduling, so
        // the search sees the new state.
        clientTkchDto.checked = !clientTkchDto.checked;
        SearchClientConditionModal.bindCheckIcon(clientTkchDto, this.icon);
        searchClientConditionModal.bindTextColor(clientTkchDto, this.text);
        searchClientConditionModal.collectChecked();
        searchClientConditionModal.scheduleSearch();
        break;
      default:
        int intValue2 = ((Integer) this.row.getTag()).intValue();
        SearchClientConditionModal searchClientConditionModal2 = this.modal;
        ClientTkchDto clientTkchDto2 = (ClientTkchDto) searchClientConditionModal2.contentList.get(
                intValue2);
        clientTkchDto2.checked = !clientTkchDto2.checked;
        SearchClientConditionModal.bindCheckIcon(clientTkchDto2, this.icon);
        searchClientConditionModal2.bindTextColor(clientTkchDto2, this.text);
        searchClientConditionModal2.collectChecked();
        searchClientConditionModal2.scheduleSearch();
        break;
    }
  }
}
