package checkable;

import android.widget.CompoundButton;

import app.hall.ui.FairCalendarViewHolder;
import net.Zenrorex.activity.hall.ClientKuchikomiListActivity;

/**
 * Check changes of the hall screens' check boxes. Kind 1: the review list's "with photos" filter
 * (ClientKuchikomiListActivity); kind 2: a fair calendar day cell (FairCalendarViewHolder).
 */
public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object owner;

    public CheckedChangeDispatcher(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (kind == 1) {
            // 写真付きの口コミだけを先頭から読み直す
            ClientKuchikomiListActivity activity = (ClientKuchikomiListActivity) owner;
            activity.showPhotoInfo = isChecked;
            activity.currentStartIndex = 0;
            activity.kuchikomiAdapter.clear();
            activity.requestKuchikomiPage(0);
        } else if (isChecked) {
            // 選択中のセルを記憶する
            FairCalendarViewHolder holder = (FairCalendarViewHolder) owner;
            holder.adapter.selectedPosition = holder.getBindingAdapterPosition();
        }
    }
}
