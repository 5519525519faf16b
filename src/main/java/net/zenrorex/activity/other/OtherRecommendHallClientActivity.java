/*
 * Screen listing recommended halls: onCreate builds the base view, makes the header a second-layer
 * header with elevation 1, and on first creation places an OtherRecommendHallListFragment in the
 * content container.
 */
package net.Zenrorex.activity.other;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import hall.RecommendHallListHost;

import net.Zenrorex.R;
import net.Zenrorex.ui.header.CommonHeader;

import zexy.presentation.otherRecommendHallList.OtherRecommendHallListFragment;

public class OtherRecommendHallClientActivity extends OtherRecommendHallClientBaseActivity implements RecommendHallListHost {
	public CommonHeader commonHeader;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.createBaseView(R.layout.other_recommendhallclient);

		this.commonHeader = (CommonHeader)this.findViewById(R.id.common_header);
		this.commonHeader.setHeaderSecondLayer(true);
		this.commonHeader.setElevation(1);

		// On recreation the fragment manager restores the list fragment, so returning here keeps a
		// second one from being added.
		if (savedInstanceState != null) {
			return;
		}

		// The fragment's arguments are a copy of the launching intent's extras, so the list gets
		// the same inputs as the activity.
		Bundle args = new Bundle(this.getIntent().getExtras());

		FragmentManager fm = this.getSupportFragmentManager();
		androidx.fragment.app.FragmentTransaction t = fm.beginTransaction();

		OtherRecommendHallListFragment fragment = new OtherRecommendHallListFragment();
		fragment.setArguments(args);
		t.replace(R.id.content, fragment, null);
		t.commit();
	}
}
