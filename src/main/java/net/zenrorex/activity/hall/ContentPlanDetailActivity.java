/*
 * Builds a read-only list of plan items from intent extras, one inflated row per item giving its
 * name and either its content text or a yes/none label. A final row for other notes is always
 * appended after those rows, even when the item list is missing or empty. The activity is closed
 * either by the close button or by the action view of the first menu item.
 */
package net.Zenrorex.activity.hall;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

import net.Zenrorex.R;
import net.Zenrorex.activity.BaseActivity;
import net.Zenrorex.dto.hall.ClientPlanListDto;

public class ContentPlanDetailActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onClick(final View view) {
        if (view.getId() == R.id.btn_close) {
            this.finish();
        }
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.hall_content_plan_detail);
        this.setTitle(R.string.hall_client_plandetail_title);
        final ArrayList parcelableArrayListExtra = this.getIntent().getParcelableArrayListExtra("hallPlanTkchList");
        // A null or empty list adds no item rows, but the notes row below is still added.
        if (parcelableArrayListExtra != null && !parcelableArrayListExtra.isEmpty()) {
            final LinearLayout linearLayout = (LinearLayout)this.findViewById(R.id.ll_hall_plan_tkch_content);
            final LayoutInflater layoutInflater = (LayoutInflater)this.getSystemService("layout_inflater");
            final Iterator<ClientPlanListDto.ClientPlanListHallPlanTkchList> iterator = parcelableArrayListExtra.iterator();
            while (iterator.hasNext()) {
                final ClientPlanListDto.ClientPlanListHallPlanTkchList clientPlanListHallPlanTkchList = iterator.next();
                // Inflating against the container with attach set to false gives the row the
                // container's layout params without adding it; addView adds it later.
                final LinearLayout itemRow = (LinearLayout)layoutInflater.inflate(R.layout.hall_plan_tkch_detail_item, linearLayout, false);
                final TextView nameView = (TextView)itemRow.findViewById(R.id.tv_nm);
                final TextView descriptionView = (TextView)itemRow.findViewById(R.id.tv_des);
                nameView.setText(clientPlanListHallPlanTkchList.tkchNm);
                // An included item shows its content text, or the yes label when that text is
                // empty; an item that is not included shows the none label. For example, an
                // included item with empty content shows the yes label rather than a blank.
                if (clientPlanListHallPlanTkchList.containFlg) {
                    String naiyo;
                    if (TextUtils.isEmpty(clientPlanListHallPlanTkchList.naiyo)) {
                        naiyo = this.getString(R.string.hall_client_plan_list_yes);
                    }
                    else {
                        naiyo = clientPlanListHallPlanTkchList.naiyo;
                    }
                    descriptionView.setText(naiyo);
                }
                else {
                    descriptionView.setText(this.getString(R.string.hall_client_plan_list_none));
                }
                linearLayout.addView(itemRow);
            }
        }
        final String stringExtra = this.getIntent().getStringExtra("hallPlanEtc");
        // This is the same container as the item rows, so the notes row always comes last.
        final LinearLayout container = (LinearLayout)this.findViewById(R.id.ll_hall_plan_tkch_content);
        final LinearLayout etcRow = (LinearLayout)((LayoutInflater)this.getSystemService("layout_inflater")).inflate(R.layout.hall_plan_tkch_detail_item, container, false);
        final TextView etcNameView = (TextView)etcRow.findViewById(R.id.tv_nm);
        final TextView etcDescriptionView = (TextView)etcRow.findViewById(R.id.tv_des);
        final View viewById = etcRow.findViewById(R.id.view_separate);
        etcNameView.setText(this.getString(R.string.hall_client_plandetail_tkch_etc));
        etcDescriptionView.setText(stringExtra);
        // The separator is hidden because nothing follows this row.
        viewById.setVisibility(View.GONE);
        container.addView(etcRow);
        this.findViewById(R.id.btn_close).setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_plan_list, menu);
        // The first menu item's action view is used in place of the standard item, so its title
        // text and click listener are set here directly.
        final TextView textView = (TextView)menu.getItem(0).getActionView().findViewById(R.id.title);
        ((FrameLayout)menu.getItem(0).getActionView().findViewById(R.id.container)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                ContentPlanDetailActivity.this.finish();
            }
        });
        textView.setText(R.string.header_close_button);
        return super.onCreateOptionsMenu(menu);
    }
}
