/*
 * Shows a list of search conditions passed in by the caller and returns them to it. The search
 * button returns the whole list with RESULT_OK and, unless the screen was opened from the search
 * condition screen, first saves each condition's checked state together with the normalized
 * business category to FairConditionPreferences. The close menu item returns RESULT_CANCELED
 * without any list. Each time the screen resumes it sends a page-tracking event built from the
 * values read in onCreate.
 */
package net.Zenrorex.activity.hall;

import android.app.Activity;
import android.graphics.Typeface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import io.repro.android.Repro;

import net.Zenrorex.sc.TrackingHelper;
import core.app.widget.hall.adapter.ConditionListAdapter;
import net.Zenrorex.sc.dto.def.hall.HallConditionPage;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;

import net.Zenrorex.R;
import net.Zenrorex.dto.hall.ClientTkchDto;
import net.Zenrorex.dto.hall.FairOtherConditionDto;
import net.Zenrorex.dto.hall.FairTkchDto;
import net.Zenrorex.dto.hall.HanDto;

public class FairOtherConditionActivity extends HallBaseActivity implements View.OnClickListener
{
    public ListView conditionListView;
    public Button searchButton;
    public List<FairOtherConditionDto> conditions;
    public String gyoshu;
    public HanDto han;
    public int scId;
    public String searchPageName;
    public String searchChannel;
    public boolean fromSearchCondition;

    @Override
    public void onClick(final View view)
    {
        if (view.getId() == R.id.search_button)
        {
            // Sends the checked conditions unless opened from the search condition screen.
            if (!fromSearchCondition)
            {
                final FairConditionPreferences searchConditionSender = new FairConditionPreferences(this);
                final ArrayList<StringBooleanPair> list = new ArrayList<>();
                // Each condition adds at most one pair. A client DTO takes precedence, so if it is
                // present but has a null code, the entry is skipped even when a fair DTO is also
                // set. Entries with neither DTO are skipped as well.
                for (int i = 0; i < this.conditions.size(); i++)
                {
                    if (this.conditions.get(i).mClientTkchDto != null)
                    {
                        final ClientTkchDto mClientTkchDto = this.conditions.get(i).mClientTkchDto;
                        if (mClientTkchDto.clientTkchCd != null)
                        {
                            // The key joins the code and the middle category code with a hyphen,
                            // so code A1 in category B2 becomes A1-B2, paired with its checked
                            // flag.
                            list.add(new StringBooleanPair(mClientTkchDto.clientTkchCd + "-" + mClientTkchDto.clientTkchCtgrMCd, mClientTkchDto.checked));
                        }
                    }
                    else
                    {
                        if (this.conditions.get(i).mFairTkchDto != null)
                        {
                            final FairTkchDto mFairTkchDto = this.conditions.get(i).mFairTkchDto;
                            if (mFairTkchDto.fairTkchCd != null)
                            {
                                list.add(new StringBooleanPair(mFairTkchDto.fairTkchCd + "-" + mFairTkchDto.fairTkchCtgrMCd, mFairTkchDto.checked));
                            }
                        }
                    }
                }
                // Both fields are set before save() so the stored conditions and the category are
                // written together.
                final String normalizedGyoshu = AppUtils.getClientTkchCategory(this.gyoshu);
                searchConditionSender.fairConditions = list;
                searchConditionSender.currentGyoshu = normalizedGyoshu;
                searchConditionSender.save();
            }
            // The result always holds every condition, checked or not, with RESULT_OK.
            final Intent intent = new Intent();
            intent.putParcelableArrayListExtra("checked", (ArrayList) this.conditions);
            this.setResult(Activity.RESULT_OK, intent);
            this.finish();
        }
    }

    @Override
    public void onCreate(final Bundle bundle)
    {
        super.onCreate(bundle);
        this.createBaseView(R.layout.hall_fair_other_condition);
        this.setTitle(this.getString(R.string.hall_searchcondition_kodawari));
        this.conditionListView = (ListView) this.findViewById(R.id.hall_fair_other_listview);
        (
                this.searchButton = (Button) this.findViewById(R.id.search_button)
        ).setOnClickListener(this);
        if (this.getIntent() != null)
        {
            this.scId = this.getIntent().getExtras().getInt("scId");
            this.searchPageName = this.getIntent().getExtras().getString("scPageName");
            this.searchChannel = this.getIntent().getExtras().getString("scChannel");
            // A Gson TypeToken supplies the full generic type, which a plain class literal cannot
            // give because of erasure, so each element becomes a FairOtherConditionDto.
            this.conditions = AppUtils.convertViaGson(this.getIntent().getExtras().getParcelableArrayList("checked"), new com.google.gson.reflect.TypeToken<List<FairOtherConditionDto>>() {}.getType());
            this.gyoshu = this.getIntent().getExtras().getString("gyoshu");
            this.han = (HanDto)this.getIntent().getExtras().getParcelable("han");
            // Defaults to false when the extra is absent, which means the preferences are saved on
            // search.
            this.fromSearchCondition = this.getIntent().getExtras().getBoolean("is_call_from_search_fair_condition_newdesign_screen", false);
        }
        // The adapter gets the same list instance that onClick later reads and returns.
        final ConditionListAdapter conditionListAdapter = new ConditionListAdapter(this, this.conditions);
        this.conditionListView.setAdapter(conditionListAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu)
    {
        this.getMenuInflater().inflate(R.menu.menu_with_text, menu);
        MenuItem item = menu.getItem(0);
        View actionView = item.getActionView();
        TextView textView = (TextView)actionView.findViewById(R.id.tvTitle);
        textView.setTypeface(null, Typeface.NORMAL);
        textView.setText(R.string.header_close_button);
        textView.setTextSize(10f);

        // A custom action view takes the tap itself, so the click is forwarded to
        // onOptionsItemSelected to run the close handling.
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FairOtherConditionActivity.this.onOptionsItemSelected(item);
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        if (R.id.menu_item_with_text == menuItem.getItemId()) {
            // Closing returns RESULT_CANCELED with no list, so the caller keeps its previous
            // conditions.
            this.setResult(Activity.RESULT_CANCELED);
            this.finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        // han must have been set from the intent in onCreate, since its code is read here on every
        // resume, including when returning from another screen.
        TrackingHelper.track(this.getApplication(), new HallConditionPage(this.gyoshu, this.han.hanCd, this.searchPageName, this.searchChannel, this.scId));
        Repro.track("ハコ_フェア検索_絞込みモーダル");
    }
}
