package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.Zenrorex.R;
import net.Zenrorex.dto.hall.WeddingClientDto;

/**
 * The wedding halls of a region side by side: each card shows the hall's area and name, all cards
 * as tall as the tallest one once setupListLayoutHeight has been given it.
 */
public final class WeddingClientSliderAdapter extends RecyclerView.Adapter<WeddingClientSliderAdapter.CardHolder> {
    public final Context context;
    public final ItemListener listener;
    public List<WeddingClientDto> clientList;
    /** The cards' height in pixels; 0 lets each card wrap its texts. */
    public int listLayoutHeight;

    public WeddingClientSliderAdapter(Context context, List<WeddingClientDto> clientList, ItemListener listener) {
        this.context = context;
        this.clientList = clientList;
        this.listener = listener;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void setupListLayoutHeight(int height) {
        listLayoutHeight = height;
    }

    @Override
    public int getItemCount() {
        return clientList == null ? 0 : clientList.size();
    }

    @NonNull
    @Override
    public CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CardHolder(LayoutInflater.from(context).inflate(R.layout.hall_search_top_wedding_client_item_new_design, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CardHolder holder, int position) {
        WeddingClientDto client = clientList.get(position);
        holder.areaName.setText(client.areaName);
        holder.clientName.setText(client.clientName);
        if (listLayoutHeight > 0) {
            holder.itemView.getLayoutParams().height = listLayoutHeight;
        }
    }

    public static final class CardHolder extends RecyclerView.ViewHolder {
        public final TextView areaName;
        public final TextView clientName;

        public CardHolder(View itemView) {
            super(itemView);
            areaName = itemView.findViewById(R.id.client_slider_area_name);
            clientName = itemView.findViewById(R.id.client_slider_name);
        }
    }

    /** The screen the slider's cards belong to. */
    public interface ItemListener {
    }
}
