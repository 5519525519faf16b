/*
 * Base for hall detail screens that show a row of up to five header tabs. clientDto.tabs holds
 * which tabs are visible. selectCurrentTab picks the tab belonging to the concrete activity class
 * and forces it visible. It then pushes every flag to the header through setTabVisibility, which
 * also writes each flag back into clientDto. baseView2 comes from createBaseView and headerTabView
 * from setHallClientHeaderTab, so both must be set before tabs are drawn. Scroll and list helpers
 * pin the footer action box as a sticky footer.
 */
package net.Zenrorex.activity.hall;

import android.view.View;

import app.clicks.ClickDispatcher;
import app.ui2.ZexyBaseView;
import app.solver.AuthResultCode;
import net.Zenrorex.R;
import net.Zenrorex.dto.hall.ClientDto;
import net.Zenrorex.ui.ZexyStickyListView;
import net.Zenrorex.ui.ZexyStickyScrollView;
import app.util2.SlidingPanel;
import core.wrapper.DelegatingHolder;

public abstract class HallDetailTabBaseActivity
		extends HallDetailTabGroupBaseActivity {

	public View headerTabView;

	public PhotoListActionCallback tabController;

	public SlidingPanel hallHelper;

	/** The header tabs' click listener, set with the header tab view. */
	public DelegatingHolder headerClickListener;

	@Override
	public final ClientDto readClientFromIntent() {

		clientDto = super.readClientFromIntent();
		return clientDto;
	}

	@Override
	public final ZexyBaseView createBaseView(int pageNameResId) {
		baseView2 = super.createBaseView(pageNameResId);
		return baseView2;
	}

	public final ZexyStickyScrollView findStickyScrollView(int viewId) {
		final ZexyStickyScrollView sv = (ZexyStickyScrollView) findViewById(viewId);
		// Pins the footer action box so it stays visible while the view scrolls.
		sv.setStickyFooterView(findViewById(R.id.hall_client_footer_actionbox_layout));
		return sv;
	}

	public final void setupStickyListView(int listId, View preferredFooter) {
		ZexyStickyListView lv = (ZexyStickyListView) findViewById(listId);

		lv.setStickyFooterView(findViewById(R.id.hall_client_footer_actionbox_layout));

		lv.setZexyBaseFooterView(preferredFooter);
	}

	public final void selectCurrentTab() {
		if (clientDto == null) {
			return;
		}

		// For gyoshuCd "01", the plan tab (index 3) is hidden on the first pass while
		// isHidePlanTabForTheFirstTime is false.
		if ("01".equals(clientDto.gyoshuCd)) {
			if (!clientDto.isHidePlanTabForTheFirstTime) {
				clientDto.tabs[3] = false;
			}
		}

		int tabIndex = -1;

		// Matching uses the exact class, so an unlisted class or subclass gets -1 and nothing is
		// drawn.
		Class<?> activity = this.getClass();
		if (activity.equals(ClientBasicActivity.class)
				|| activity.equals(WeddingClientTopActivity.class)) {
			// Top
			tabIndex = 0;

		} else if (activity.equals(ClientPhotoListActivity.class)) {
			tabIndex = 1;
		} else if (activity.equals(ClientPlanListActivity.class)
				|| activity.equals(ClientPlanDetailActivity.class)) {
			tabIndex = 3;
		} else if (activity.equals(ClientExperienceListActivity.class)
				|| activity.equals(ClientKuchikomiListActivity.class)
				|| activity.equals(ClientKuchikomiDetailActivity.class)) {
			tabIndex = 4;
		} else if (activity.equals(ClientRalneZoActivity.class)
				|| activity.equals(ClientFairDetailActivity.class)) {
			// Fair
			tabIndex = 2;
		}

		if (tabIndex != -1) {
			// The current tab is forced visible even if its flag was off, for example the plan tab
			// on a plan screen during the first pass.
			clientDto.tabs[tabIndex] = true;

			for (int i = 0; i < clientDto.tabs.length; i++) {

				setTabVisibility(i, (clientDto.tabs[i]) ? View.VISIBLE
						: View.GONE, (tabIndex == i));
			}
			// After drawing, the plan flag is restored and the first-time flag is set, so later
			// calls show the plan tab. When tabIndex is -1 this block is skipped, tabs[3] stays
			// false and the flag stays unset.
			if ("01".equals(clientDto.gyoshuCd)) {
				if (!clientDto.isHidePlanTabForTheFirstTime) {
					clientDto.tabs[3] = true;
					clientDto.isHidePlanTabForTheFirstTime = true;
				}
			}

		}
	}

	public final void setTabVisibility(int tabIndex, int visibility,
			boolean selected) {
		// Only indexes 0 to 4 are drawn; -1, as produced by applyTabFlags for unknown types, is
		// ignored.
		if (tabIndex < 0 || 4 < tabIndex) {
			return;
		}
		// The flag is kept in step with what is drawn, so clientDto reflects the header's current
		// state.
		if (clientDto != null) {
			if (visibility == View.VISIBLE) {
				clientDto.tabs[tabIndex] = true;

			} else {
				clientDto.tabs[tabIndex] = false;
			}

		}

		baseView2.setHeaderTab(headerTabView, tabIndex, visibility, selected,
				tabChangeListener);
	}

	/**
	 * The header tabs report changes through this dispatcher, which setTabVisibility passes along.
	 */
	public final ClickDispatcher tabChangeListener = new ClickDispatcher(12, this);

	public final DelegatingHolder tabClickListener = new DelegatingHolder(13, this);

	@Override
	public void onResume() {
		super.onResume();

		// The tab switch animation is used only when arriving from another detail tab activity.
		if (controller.srcActivity != null
				&& HallDetailTabBaseActivity.class.isAssignableFrom(controller.srcActivity)) {
			overridePendingTransition(R.anim.hall_detail_tab_open,
					R.anim.hall_detail_tab_close);
		}

	}

	@Override
	public ClientDto loadClientAndStart() {
		clientDto = super.loadClientAndStart();

		return clientDto;
	}

	public ZexyBaseView baseView2;

	// Maps a tab type to its header tab index (-1 when it has none)
	public static void applyTabFlags(HallDetailTabBaseActivity activity, int tabType, int visibility, boolean selected) {
		// Traced: type 1 gives 0, type 4 stays 1, type 3 gives 2, type 2 gives 3, types 5 or 6
		// give 4, and anything else gives -1.
		int activeTabIndex = 1;
		if (AuthResultCode.matches(tabType, 1)) {
			activeTabIndex = 0;
		} else if (!AuthResultCode.matches(tabType, 4)) {
			activeTabIndex = 2;
			if (AuthResultCode.matches(tabType, 2)) {
				activeTabIndex = 3;
			} else if (AuthResultCode.matches(tabType, 5) || AuthResultCode.matches(tabType, 6)) {
				activeTabIndex = 4;
			} else if (!AuthResultCode.matches(tabType, 3)) {
				activeTabIndex = -1;
			}
		}
		activity.setTabVisibility(activeTabIndex, visibility, selected);
	}

	/**
	 * Shows the header tab view and stores it. Both headerClickListener and the inherited
	 * delegatingHolder are set to tabClickListener.
	 */
	public void setHallClientHeaderTab(View view) {
		view.setVisibility(View.VISIBLE);
		headerTabView = view;
		headerClickListener = tabClickListener;
		delegatingHolder = tabClickListener;
	}

}
