/*
 * Lists popular feeling keywords fetched from the server and opens a feeling search dialog when
 * one is tapped. onCreate attaches an empty ArrayAdapter to the list. Each onStart sends a request
 * starting at 1, and onPause cancels any pending request and dismisses the progress dialog.
 * onSuccess replaces the adapter's contents with the returned words. A tap wraps the word in a
 * FeelingTranDto, shows the dialog with the saved han and areas, and records the tap.
 */
package net.Zenrorex.activity.hall;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import io.repro.android.Repro;

import java.util.ArrayList;

import app.support.ClipRequestQueue;
import app.interceptor.HttpRequest;
import app.interceptor.RequestCallback;
import net.Zenrorex.R;
import net.Zenrorex.dto.hall.tran.FeelingTranDto;
import net.Zenrorex.dto.ws.PopularFeelingResults;
import net.Zenrorex.dto.ws.master.popularFeeling.Feeling;
import net.Zenrorex.manager.area.AreaPreferenceStore;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.hall.VenueKeywordListLink;
import app.util2.AppUtils;
import app.util6.QueryParam;

public class FeelingListActivity extends HallBaseActivity implements
		AdapterView.OnItemClickListener, RequestCallback {

	public ArrayAdapter adapter;
	public HttpRequest feelingRequest;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		createBaseView(R.layout.zexy_transparent_listview);
		setTitle(R.string.hall_searchclient_feelinglist_title);

		ListView lv = (ListView) findViewById(android.R.id.list);
		adapter = new ArrayAdapter(this, R.layout.hall_searchclient_feelinglist_listitem, R.id.hall_searchclient_feelinglist_listitem_text);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);

		setUserViewVisible(true);

	}

	@Override
	public final void onStart2() {
	}

	@Override
	public final void onStart() {
		super.onStart();

		// パラメータの作成
		ArrayList<QueryParam> params = new ArrayList<>();
		params.add(new QueryParam("start", "1"));

		ClipRequestQueue queue = new ClipRequestQueue(getApplicationContext(),
				params);

		// The request is kept so onPause can cancel it. It is issued again on every start, so
		// returning to the screen reloads the list.
		feelingRequest = requestData(this, queue, true, false);
	}

	@Override
	public final void onPause() {
		super.onPause();
		if (feelingRequest != null) {
			feelingRequest.cancel();
			feelingRequest = null;
		}
		dismissProgressDialog();
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see app.interceptor.RequestCallback#onSuccess(java.lang.Object)
	 */
	@Override
	public final void onSuccess(Object object) {

		PopularFeelingResults result = (PopularFeelingResults) object;

		// A null result leaves whatever the list already shows.
		if (result == null) {

			return;
		}

		final ArrayList<String> feelingWords = new ArrayList<>();

		if (result.feelingList != null && result.feelingList.feeling != null
				&& !result.feelingList.feeling.isEmpty()) {

			for (Feeling feeling : result.feelingList.feeling) {
				// Empty or null words are dropped, so list positions match only the non-empty
				// words.
				if (!TextUtils.isEmpty(feeling.feelingWord)) {
					feelingWords.add(feeling.feelingWord);
				}
			}

		}

		// Clearing before adding replaces the list rather than appending, so repeated loads don't
		// duplicate entries.
		adapter.clear();
		adapter.addAll(feelingWords);

	}

	@Override
	public final void onResume() {
		super.onResume();
		Repro.track("ハコ_感性検索KWD一覧");
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		String words = (String) adapterView.getItemAtPosition(position);

		FeelingTranDto dto = new FeelingTranDto();
		dto.addFeelingWord(words);

		AppUtils.showFeelingDialog(this, dto, AppUtils.loadSavedHan(this),
				new AreaPreferenceStore(getApplicationContext()).getHanAreas(), null);

		// Positions are reported 1-based: tapping the first row sends 1.
		TrackingHelper.track(getApplication(), new VenueKeywordListLink(position + 1, dto.getFeelingWordList()));

	}

}
