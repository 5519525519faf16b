/*
 * Shows one horizontal slider of wedding clients from a ClientSliderDto passed in the fragment
 * arguments. The host activity must implement ClientClickListener. onCreate reads the DTO, and
 * onCreateView builds the RecyclerView and adapter. It then fixes the slider's height to the
 * tallest measured client card, so cards with longer names or areas do not get clipped.
 */
package net.Zenrorex.fragment.hall;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.WeddingClientSliderAdapter;

import java.util.Iterator;

import net.Zenrorex.R;
import net.Zenrorex.dto.hall.ClientDto;
import net.Zenrorex.dto.hall.ClientSliderDto;
import net.Zenrorex.dto.hall.WeddingClientDto;
import net.Zenrorex.fragment.BaseFragment;

public class SearchWeddingClientFragment extends BaseFragment implements WeddingClientSliderAdapter.ItemListener {

    public Context appContext;
    public ClientSliderDto sliderDto;
    public ClientClickListener clientClickListener;

    /**
     * Fails with ClassCastException when the host does not implement ClientClickListener, so this
     * fragment can only attach to such hosts.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ClientClickListener) {
            clientClickListener = (ClientClickListener) context;
        } else {
            throw new ClassCastException(context.toString());
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appContext = getActivity().getApplicationContext();

        // The slider is read under ClientSliderDto's canonical name; onCreateView uses sliderDto
        // and its list, so the arguments must supply them.
        Bundle extras = getArguments();
        if (null != extras) {
            sliderDto = extras.getParcelable(ClientSliderDto.class.getCanonicalName());
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.hall_searchclienttop_client_slider_fragment, container, false);

        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity(), LinearLayoutManager.HORIZONTAL, false));
        WeddingClientSliderAdapter adapter = new WeddingClientSliderAdapter(this.appContext, sliderDto.weddingClientDtoList, this);
        adapter.clientList = sliderDto.weddingClientDtoList;
        adapter.refresh();
        recyclerView.setAdapter(adapter);

        // 外枠を高さいっぱいに
        View view = LayoutInflater.from(appContext).inflate(R.layout.hall_search_top_wedding_client_item_new_design, container, false);
        int maxClientListViewHeight = 0;

        //全クライアントまでのループ
        Iterator<WeddingClientDto> cit = sliderDto.weddingClientDtoList.iterator();
        while (cit.hasNext()) {
            WeddingClientDto dto = cit.next();

            TextView cAreaView = view.findViewById(R.id.client_slider_area_name);
            cAreaView.setText(dto.areaName);

            TextView cNameView = view.findViewById(R.id.client_slider_name);
            cNameView.setText(dto.clientName);

            //画面の大きさ等に応じる縦サイズを設定、最大値を採用
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            maxClientListViewHeight = Math.max(maxClientListViewHeight, view.getMeasuredHeight());

        }
        FrameLayout cliensListLayout = contentView.findViewById(R.id.frame_layout_client_wedding);
        // Fixes the outer frame to the tallest card height across the full width.
        cliensListLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, maxClientListViewHeight));

        // Passes the same height to the adapter and refreshes it, so every card matches the frame.
        adapter.setupListLayoutHeight(maxClientListViewHeight);
        adapter.refresh();
        return contentView;
    }

    public interface ClientClickListener {
        void onClientClick(ClientDto clientDto);
    }
}
