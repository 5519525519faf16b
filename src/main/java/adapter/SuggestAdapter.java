/*
 * Binds free-word hall suggestions into rows and acts on taps. getView shows the word for a word
 * suggestion, or the hall name, station and image for a hall, and tags each row with its
 * SuggestDto. onClick reads that tag back and either searches the word or opens the hall's screen.
 * The constructor leaves inflater and listener null, so both must be assigned before the first row
 * is drawn or tapped.
 */
package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import app.common.MiscUtils;
import app.launch2.ScreenLauncher;
import gyoshu.GyoshuType;
import net.Zenrorex.R;
import net.Zenrorex.activity.hall.SearchClientFreeWordActivity;
import net.Zenrorex.dto.hall.SuggestDto;

/**
 * The suggestion rows of the free-word hall search: a word row searches that word, a hall row
 * opens the hall.
 */
public final class SuggestAdapter extends ArrayAdapter<SuggestDto> implements View.OnClickListener {
    public List suggestList;
    public LayoutInflater inflater;
    public SearchClientFreeWordActivity listener;

    public SuggestAdapter(Context context, int resource, List<SuggestDto> list) {
        super(context, resource, list);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Rows are reused across both kinds, so each view below has its visibility set both ways
        // rather than only where it must be hidden.
        if (view == null) {
            view = inflater.inflate(R.layout.item_client_suggest, parent, false);
        }
        SuggestDto dto = getItem(position);
        boolean word = dto.type == SuggestDto.SUGGEST_TYPE.WORD_SUGGEST;
        ((TextView) view.findViewById(R.id.clientNm_client_suggest)).setText(word ? dto.word : dto.clientNm);
        TextView station = view.findViewById(R.id.client_access_station);
        station.setText(dto.accessStation);
        // A hall row with an empty accessStation hides the station line, just as a word row does.
        station.setVisibility(word || TextUtils.isEmpty(dto.accessStation) ? View.GONE : View.VISIBLE);
        ImageView image = view.findViewById(R.id.image_client_suggest);
        image.setVisibility(word ? View.GONE : View.VISIBLE);
        if (!word) {
            MiscUtils.loadImage(dto.mainImageUrl, image);
        }
        view.setTag(dto);
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        SuggestDto dto = (SuggestDto) view.getTag();
        SearchClientFreeWordActivity activity = listener;
        if (dto.type == SuggestDto.SUGGEST_TYPE.WORD_SUGGEST) {
            // The same steps as the keyboard's search key, with the tapped word.
            activity.searchWord = dto.word;
            activity.seachEditText.setText(dto.word);
            // Empties this adapter's suggestion list before the results load.
            clear();
            activity.suggestFlag = false;
            activity.resetResults();
            // startIndex is read only after resetResults has run.
            activity.loadSearchPage(activity.startIndex + 1, dto.word);
        } else {
            ScreenLauncher launcher = new ScreenLauncher(activity, GyoshuType.requireByCode(dto.gyoshuCd), dto.clientCd);
            launcher.clientName = dto.clientNm;
            launcher.createLaunch().start();
        }
    }
}
