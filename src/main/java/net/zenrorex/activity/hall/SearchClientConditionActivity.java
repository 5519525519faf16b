/*
 * Screen that edits hall search conditions for one han: the area or resort-spot selection, plus
 * client tkch conditions (wedding style, hall type, guest count, charge, kodawari), with a live
 * result count. onCreate reads the han, areas or resort spots, selected tkchs and melroza tags
 * from the launching intent. It derives industryCode ("02" for RESORT, "01" otherwise), loads the
 * condition lists from the local database and marks the preselected entries. Dialog fragments
 * report back through onSelected, applySelection, resetSelection, onCancelled and refreshTags, and
 * most changes call runSearch, which cancels the pending request and asks for a count that arrives
 * in onSuccess or onError. The search button saves the han and area choice to preferences and
 * returns everything as the activity result.
 */
package net.Zenrorex.activity.hall;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.internal.measurement.ClientPageHelpers;

import io.repro.android.Repro;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.action.ActivityActionTask;
import app.api.ApiClient;
import app.api.WeddingUtils;
import app.common.MiscUtils;
import config.ApiConfig;
import app.db2.ZexyDatabaseHelper;
import app.dispatch4.ResponseHandler;
import app.entity.ClientTkchEntity;
import app.entity.ResortSpotEntity;
import filter.AreaFilter;
import app.launch.MenuClickListener;
import net.Zenrorex.R;
import net.Zenrorex.activity.hall.fragment.AreaConditionDialogFragment;
import net.Zenrorex.activity.hall.fragment.HanConditionCallback;
import net.Zenrorex.activity.hall.fragment.HanConditionDialogFragment;
import net.Zenrorex.activity.hall.fragment.ClientListHost;
import net.Zenrorex.activity.hall.fragment.ClientSearchHost;
import net.Zenrorex.activity.hall.fragment.ConditionSelectionCallback;
import net.Zenrorex.activity.hall.fragment.OtherConditionMultiDialogFragment;
import net.Zenrorex.activity.hall.fragment.OtherConditionSingleDialogFragment;
import net.Zenrorex.ds.entity.Area;
import net.Zenrorex.dto.hall.AreaDto;
import net.Zenrorex.dto.hall.ClientTkchDto;
import net.Zenrorex.dto.hall.ClientTkchMCategory;
import net.Zenrorex.dto.hall.HanDto;
import net.Zenrorex.dto.hall.ResortSpotDto;
import net.Zenrorex.dto.hall.SearchClientConditionMelrozaTagDto;
import net.Zenrorex.dto.ws.SearchClientResults;
import net.Zenrorex.manager.area.AreaPreferenceStore;
import net.Zenrorex.preference.AppPreferences;
import net.Zenrorex.preference.EncryptionHallPreference;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.hall.ConditionChangeModalDto;
import net.Zenrorex.sc.dto.def.hall.FairConditionChangeDto;
import net.Zenrorex.sc.dto.def.hall.HallSearchConditionModalLink;
import net.Zenrorex.sc.dto.def.hall.VenueFilterChangeLink;
import app.preference.ninzu.NinzuSettings;
import params.ParamUtils;
import app.util6.QueryParam;
import request.RequestParams;
import app.interceptor.HttpRequest;
import app.interceptor.RequestCallback;
import app.search4.ListRequestFactory;
import app.task.ActivityTransitions;
import app.util2.AppUtils;

import calvizo.core.view.EllipsizingTextView;

/**
 * Acts as click listener, as callback for the han, area and condition dialogs, and as callback for
 * the count request; all of these share the public fields below.
 */
public class SearchClientConditionActivity extends HallBaseActivity implements
        View.OnClickListener, HanConditionCallback, ConditionSelectionCallback, ClientListHost, ClientSearchHost, RequestCallback {
    public EllipsizingTextView areaText;
    public HanDto selectedHan;
    /**
     * Han choices offered by the han dialog; onSelected indexes into this list directly with the
     * position it receives.
     */
    public ArrayList<HanDto> hanList;
    /**
     * Chosen areas for industry "01"; null or empty makes runSearch search the whole han by its
     * code.
     */
    public ArrayList<AreaDto> areas;
    /**
     * Chosen resort spots for industry "02"; onCreate, onSelected and applySelection set whichever
     * of this and areas is not in use to null.
     */
    public ArrayList<ResortSpotDto> resortSpots;
    /**
     * List shown in the area dialog, built from the database for the current han with the two
     * otherAreaItems appended at the end; its checked flags hold the last applied selection.
     */
    public ArrayList<AreaDto> areaList;
    /** その他エリアグループ */
    public ArrayList<AreaDto> otherAreaItems;
    public EllipsizingTextView weddingStyleText;
    public EllipsizingTextView guestCountText;
    public EllipsizingTextView hallTypeText;
    public EllipsizingTextView chargeText;
    public EllipsizingTextView kodawariText;
    public View guestCountView;
    public ArrayList<ClientTkchDto> weddingStyles;
    public ArrayList<ClientTkchDto> hallTypes;
    public ArrayList<ClientTkchDto> charges;
    public ArrayList<ClientTkchDto> guestCounts;
    public ArrayList<ClientTkchDto> kodawariList;
    /**
     * Shared "unspecified" entry placed first in charges and, outside RESORT, in guestCounts; only
     * its name is set here, and collectCheckedTkchs filters it out by that name.
     */
    public ClientTkchDto unspecifiedTkch;
    public Button searchButton;
    public ZexyDatabaseHelper areaProvider;
    public ZexyDatabaseHelper resortSpotProvider;
    public ZexyDatabaseHelper clientTkchProvider;
    public TextView clientCountText;
    public String industryCode; // 業種選択
    /**
     * Set by onSelected when the new han crosses between RESORT and the others; decides whether
     * all condition lists are rebuilt or only guest counts.
     */
    public boolean industryChanged;
    /**
     * Tag of the last dialog shown, kept across recreation so onResume can tell whether a dialog
     * is still attached.
     */
    public String dialogTagName;
    public boolean destroyed;
    /**
     * Area codes that were checked in the area dialog when it handed off to the han dialog;
     * buildAreaDialog applies them once and then sets this back to null.
     */
    public HashSet checkedAreaCodes;
    /**
     * Stays -1 until a count response arrives; runSearch resets it before each request, and the
     * search button tracks whatever value it holds at the tap.
     */
    public int resultCount = -1;
    /**
     * Built in onCreate; runSearch asks it whether the selected tkch code is a ninzu setting, and
     * onSelected passes it to ClientPageHelpers.
     */
    public NinzuSettings lightpackChecker;

    /**
     * Melroza tags carried in from the launching intent; this screen never adds to them, only
     * clears them on search for industries other than "01".
     */
    public final ArrayList melrozaTags = new ArrayList();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        var context = getApplicationContext();
        // ApiConfig and ResponseHandler are only used to build lightpackChecker, which must exist
        // before runSearch runs at the end of this method.
        var apiConfig = new ApiConfig(19, AppPreferences.Companion.getInstance(context));
        var callback = new ResponseHandler(apiConfig);
        lightpackChecker = new NinzuSettings(callback);
        createBaseView(R.layout.hall_searchclientcondition);
        setTitle(R.string.hall_searchclientcondition_title);
        OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();
        // Back presses are handed to ActivityActionTask instead of the default handling.
        dispatcher.addCallback(this, new ActivityActionTask(11, this));

        Bundle extras = getIntent().getExtras();
        // Without extras there is no han to edit, so the han selection screen is opened instead
        // and this one closes; the return skips the rest of setup.
        if (extras == null) {
            startActivity(new Intent(this, SearchClientHanActivity.class));
            finish();
            return;
        }

        selectedHan = extras.getParcelable(HanDto.class.getCanonicalName());
        // A han without a code cannot drive the area lookups or industryCode, so the screen
        // closes.
        if (selectedHan == null || selectedHan.hanCd == null) {
            finish();
            return;
        }
        resortSpots = extras.getParcelableArrayList(ResortSpotDto.class.getCanonicalName());
        // A non-empty resort spot list wins over areas: when both extras exist, areas is dropped.
        // An empty spot list counts as absent and becomes null.
        if (resortSpots != null && !resortSpots.isEmpty()) {
            areas = null;
        } else {
            areas = extras.getParcelableArrayList(AreaDto.class.getCanonicalName());
            resortSpots = null;
        }

        // selectedClientTkchs is never null after this, so markCheckedTkchs can iterate it without
        // a check.
        this.selectedClientTkchs = extras.getParcelableArrayList(ClientTkchDto.class.getCanonicalName());
        if (this.selectedClientTkchs == null) {
            this.selectedClientTkchs = new ArrayList();
        }
        ArrayList parcelableArrayList = extras.getParcelableArrayList("keySelectedMelrozaTagList");
        if (parcelableArrayList != null) {
            this.melrozaTags.addAll(parcelableArrayList);
        }

        // 業種の選択
        if ("RESORT".equals(this.selectedHan.hanCd)) {
            this.industryCode = "02";
        } else {
            this.industryCode = "01";
        }


        this.weddingStyleText = findViewById(R.id.hall_searchclientcondition_weddingstyle_text);
        this.guestCountText = findViewById(R.id.hall_searchclientcondition_guest_ninzu_text);
        this.hallTypeText = findViewById(R.id.hall_searchclientcondition_halltype_text);
        this.chargeText = findViewById(R.id.hall_searchclientcondition_charge_text);
        this.kodawariText = findViewById(R.id.hall_searchclientcondition_kodawari_text);
        this.guestCountView = findViewById(R.id.hall_searchclientcondition_guest_ninzu);

        // clientTkchProvider, unspecifiedTkch, the text views, selectedClientTkchs and
        // industryCode must all be set before bindConditionTexts, which reads every one of them.
        this.clientTkchProvider = new ZexyDatabaseHelper(getApplicationContext(), 4);
        this.unspecifiedTkch = new ClientTkchDto();
        this.unspecifiedTkch.clientTkchNm = getString(R.string.unspecified);
        bindConditionTexts();
        findViewById(R.id.hall_searchclientcondition_weddingstyle).setOnClickListener(this);
        findViewById(R.id.hall_searchclientcondition_halltype).setOnClickListener(this);
        findViewById(R.id.hall_searchclientcondition_guest_ninzu).setOnClickListener(this);
        findViewById(R.id.hall_searchclientcondition_charge).setOnClickListener(this);
        findViewById(R.id.hall_searchclientcondition_kodawari).setOnClickListener(this);

        this.clientCountText = findViewById(R.id.client_count_textview);
        View areaView = findViewById(R.id.hall_searchclientcondition_area);
        areaView.setOnClickListener(this);
        this.hanList = AreaFilter.loadHanList(getApplicationContext());
        this.areaProvider = new ZexyDatabaseHelper(getApplicationContext(), 0);
        this.resortSpotProvider = new ZexyDatabaseHelper(getApplicationContext(), 21);
        // AreaFilter builds the dialog list from the database rows for the han together with the
        // selection that came from the intent.
        if (TextUtils.equals(this.selectedHan.hanCd, "RESORT")) {
            this.areaList = AreaFilter.filterResortAreas(getApplicationContext(), this.resortSpotProvider.listResortSpots(), this.resortSpots);
        } else {
            this.areaList = AreaFilter.filterHanAreas(this.areaProvider.listAreasByHan(this.selectedHan.hanCd), this.areas);
        }

        areaView.setVisibility(View.VISIBLE);

        this.areaText = findViewById(R.id.hall_searchclientcondition_area_text);
        // The summary is built from areas or resortSpots rather than from areaList, so it shows
        // the selection passed in by the intent.
        this.areaText.setText(getAreaSummaryText());

        this.otherAreaItems = new ArrayList(2);
        AreaDto otherAreaGroup = new AreaDto();
        otherAreaGroup.todofukenNm = getString(R.string.label_hall_searchfair_another_area_group);
        this.otherAreaItems.add(otherAreaGroup);
        Area otherArea = new AreaDto();
        otherArea.areaNm = getString(R.string.label_hall_searchfair_another_area);
        this.otherAreaItems.add((AreaDto) otherArea);

        this.areaList.addAll(this.otherAreaItems);

        this.searchButton = findViewById(R.id.search_client_button);
        this.searchButton.setOnClickListener(this);
        // The count is requested once at startup so a number shows before any edit.
        updateSearchButtonState();
        runSearch();
    }

    /**
     * Reloads the five condition lists for the current industryCode and han, marks the entries
     * found in selectedClientTkchs, and writes each list's checked names into its text view. The
     * lists are new objects, so a previous checked flag survives only if its code is still in
     * selectedClientTkchs.
     */
    public final void bindConditionTexts() {
        this.weddingStyles = this.clientTkchProvider.listClientTkchByCategories(ClientTkchMCategory.WEDDING_STYLE.getCodeFor(this.industryCode));
        this.hallTypes = this.clientTkchProvider.listClientTkchByCategories(ClientTkchMCategory.HALL_TYPE.getCodeFor(this.industryCode));
        // Charge and guest count open single-choice dialogs, so each list starts with the
        // unspecified entry; the three multi-choice lists get none.
        this.charges = new ArrayList();
        this.charges.add(this.unspecifiedTkch);
        this.charges.addAll(this.clientTkchProvider.listClientTkchByCategories(ClientTkchMCategory.CHARGE.getCodeFor(this.industryCode)));

        this.kodawariList = this.clientTkchProvider.listClientTkchByCategories(ClientTkchMCategory.KODAWARI.getCodeFor(this.industryCode));
        this.guestCounts = new ArrayList();
        // RESORT gets an empty guestCounts list; otherwise the GUEST codes are built per han and
        // queried one code at a time.
        if (!TextUtils.equals(this.selectedHan.hanCd, "RESORT")) {
            this.guestCounts.add(this.unspecifiedTkch);
            for (String clientTkchCodes : ClientTkchMCategory.GUEST.buildSearchCodes(this.selectedHan.hanCd)) {
                this.guestCounts.addAll(this.clientTkchProvider.listClientTkchByCategories(new String[]{clientTkchCodes}));
            }
        }

        markCheckedTkchs(this.weddingStyles);
        markCheckedTkchs(this.hallTypes);
        markCheckedTkchs(this.guestCounts);
        markCheckedTkchs(this.charges);
        markCheckedTkchs(this.kodawariList);

        this.weddingStyleText.setText(joinClientTkchNames(this.weddingStyles));
        this.hallTypeText.setText(joinClientTkchNames(this.hallTypes));
        // The guest count row is only shown for industry "01"; for "02" it is hidden and its text
        // is left as it was.
        if (TextUtils.equals(this.industryCode, "01")) {
            this.guestCountView.setVisibility(View.VISIBLE);
            this.guestCountText.setEnabled(true);
            this.guestCountText.setText(joinClientTkchNames(this.guestCounts));
        }else {
            this.guestCountView.setVisibility(View.GONE);
        }

        this.chargeText.setText(joinClientTkchNames(this.charges));
        this.kodawariText.setText(joinClientTkchNames(this.kodawariList));
    }

    @Override
    public final void onStart2() {
        //no impl
    }

    /**
     * Returns early while areaList is null; otherwise the button is enabled on every path. With an
     * empty area summary it also resets areas and resortSpots to empty lists and unchecks every
     * areaList entry, so the next area dialog starts blank.
     */
    public final void updateSearchButtonState() {
        if (this.areaList == null) {
            return;
        }

        if (!TextUtils.isEmpty(this.areaText.getText())) {
            this.searchButton.setEnabled(true);
            return;
        }
        this.searchButton.setEnabled(true);
        // Empty lists, not null: runSearch treats empty areas like null and searches by the han
        // code, and empty resortSpots adds no location parameter.
        this.areas = new ArrayList();
        this.resortSpots = new ArrayList();
        Iterator it = this.areaList.iterator();
        while (it.hasNext()) {
            ((AreaDto) it.next()).checked = false;
        }
    }

    /**
     * Builds the summary for one condition row from the checked entries, separated by "、". An
     * entry whose code is empty or null contributes no name, so a checked unspecified entry shows
     * as blank. Example: checked entries named Garden and Chapel give "Garden、Chapel".
     */
    public static String joinClientTkchNames(List<ClientTkchDto> tkchs) {
        StringBuilder sb = new StringBuilder();
        for (ClientTkchDto tkch : tkchs) {
            if (tkch.checked) {
                if (sb.length() > 0) {
                    sb.append("、");
                }

                if (TextUtils.isEmpty(tkch.clientTkchCd)) {
                    // 指定なし
                } else {
                    sb.append(tkch.clientTkchNm);
                }
            }
        }
        return sb.toString();
    }

    /**
     * Sets checked on every entry of tkchSource whose code equals the code of any selected tkch.
     * It only sets flags and never clears them, so callers pass freshly loaded lists.
     */
    public final void markCheckedTkchs(ArrayList<ClientTkchDto> tkchSource) {
        for (ClientTkchDto tkch : this.selectedClientTkchs) {
            for (ClientTkchDto target : tkchSource) {
                if (TextUtils.equals(target.clientTkchCd, tkch.clientTkchCd)) {
                    target.checked = true;
                }
            }
        }
    }

    /**
     * Returns every entry of the five lists, checked or not, in the order wedding style, charge,
     * hall type, guest count, kodawari; callers filter or reset checked themselves.
     * unspecifiedTkch can appear twice, since it heads both charges and guestCounts.
     */
    public final ArrayList<ClientTkchDto> getAllSelectedTkchs() {
        ArrayList<ClientTkchDto> allTkchs = new ArrayList();
        allTkchs.addAll(this.weddingStyles);
        allTkchs.addAll(this.charges);
        allTkchs.addAll(this.hallTypes);
        allTkchs.addAll(this.guestCounts);
        allTkchs.addAll(this.kodawariList);
        return allTkchs;
    }

    /**
     * Picks the list by industryCode, not by han: "01" lists area names, any other code lists
     * resort spot names. Blank names are skipped, and a null list yields an empty string, which
     * updateSearchButtonState treats as no selection.
     */
    public final String getAreaSummaryText() {
        List<String> areaNames = new ArrayList();
        if (TextUtils.equals("01", this.industryCode)) {
            if (this.areas != null) {
                Iterator it = this.areas.iterator();
                while (it.hasNext()) {
                    Area areaDto = (AreaDto) it.next();
                    if (!TextUtils.isEmpty(areaDto.areaNm)) {
                        areaNames.add(areaDto.areaNm);
                    }
                }
            }
        } else if (this.resortSpots != null) {
            Iterator resortSpotIterator = this.resortSpots.iterator();
            while (resortSpotIterator.hasNext()) {
                ResortSpotEntity resortSpotDto = (ResortSpotDto) resortSpotIterator.next();
                if (!TextUtils.isEmpty(resortSpotDto.resortSpotNm)) {
                    areaNames.add(resortSpotDto.resortSpotNm);
                }
            }
        }
        return TextUtils.join("、", areaNames);
    }

    @Override
    public void onClick(View v) {
        // Each tap passes through AppUtils.acquireThrottleA first; when it returns false the tap
        // is ignored.
        if (AppUtils.acquireThrottleA()) {
            switch (v.getId()) {
                case R.id.hall_searchclientcondition_area:
                    // The area row opens a dialog built on a copy of areaList; its result comes
                    // back through applySelection or resetSelection.
                    showDialog(buildAreaDialog());
                    TrackingHelper.track(getApplication(), new VenueFilterChangeLink());
                    return;
                case R.id.hall_searchclientcondition_weddingstyle:
                    // Wedding style, hall type and kodawari use the multi-choice dialog, while
                    // charge and guest count use the single-choice one; each dialog gets the list
                    // itself plus the han and industry codes.
                    showDialog(OtherConditionMultiDialogFragment.newInstance(ClientTkchMCategory.WEDDING_STYLE, this.weddingStyles, this.selectedHan.hanCd, this.industryCode));
                    TrackingHelper.track(getApplication(), new HallSearchConditionModalLink(v.getId()));
                    return;
                case R.id.hall_searchclientcondition_charge:
                    showDialog(OtherConditionSingleDialogFragment.newInstance(ClientTkchMCategory.CHARGE, this.charges, this.selectedHan.hanCd, this.industryCode));
                    TrackingHelper.track(getApplication(), new HallSearchConditionModalLink(v.getId()));
                    return;
                case R.id.hall_searchclientcondition_guest_ninzu:
                    showDialog(OtherConditionSingleDialogFragment.newInstance(ClientTkchMCategory.GUEST, this.guestCounts, this.selectedHan.hanCd, this.industryCode));
                    TrackingHelper.track(getApplication(), new HallSearchConditionModalLink(v.getId()));
                    return;
                case R.id.hall_searchclientcondition_halltype:
                    showDialog(OtherConditionMultiDialogFragment.newInstance(ClientTkchMCategory.HALL_TYPE, this.hallTypes, this.selectedHan.hanCd, this.industryCode));
                    TrackingHelper.track(getApplication(), new HallSearchConditionModalLink(v.getId()));
                    return;
                case R.id.hall_searchclientcondition_kodawari:
                    showDialog(OtherConditionMultiDialogFragment.newInstance(ClientTkchMCategory.KODAWARI, this.kodawariList, this.selectedHan.hanCd, this.industryCode));
                    TrackingHelper.track(getApplication(), new HallSearchConditionModalLink(v.getId()));
                    return;
                case R.id.search_client_button:
                    Repro.track("ハコ_エリア検索_絞込み完了");
                    // Melroza tags are only sent for industry "01", so any carried over from the
                    // caller are dropped for RESORT.
                    if (!"01".equals(this.industryCode)) {
                        this.melrozaTags.clear();
                    }
                    // selectedClientTkchs is rebuilt from the current checked flags before it is
                    // put into the result.
                    collectCheckedTkchs();
                    // The chosen han and its areas or resort spots are saved before returning:
                    // RESORT saves spots, the others save areas.
                    EncryptionHallPreference encryptionHallPreference = new EncryptionHallPreference(getApplicationContext(), 1);
                    encryptionHallPreference.setCurrentHanCd(this.selectedHan.hanCd);
                    encryptionHallPreference.flush();
                    AreaPreferenceStore hanAreaStore = new AreaPreferenceStore(getApplicationContext());
                    if (TextUtils.equals("RESORT", this.selectedHan.hanCd)) {
                        hanAreaStore.saveResortSpots(this.resortSpots);
                    } else {
                        hanAreaStore.saveHanAreas(this.areas);
                    }
                    Intent intent = new Intent();
                    intent.putExtra(HanDto.class.getCanonicalName(), this.selectedHan);
                    // Only non-empty lists are added, so the caller sees no extra at all for an
                    // empty selection.
                    if (!AppUtils.isCollectionEmpty(this.resortSpots)) {
                        intent.putParcelableArrayListExtra(ResortSpotDto.class.getCanonicalName(), this.resortSpots);
                    }
                    if (!AppUtils.isCollectionEmpty(this.areas)) {
                        intent.putParcelableArrayListExtra(AreaDto.class.getCanonicalName(), this.areas);
                    }
                    if (!AppUtils.isCollectionEmpty(this.selectedClientTkchs)) {
                        intent.putParcelableArrayListExtra(ClientTkchDto.class.getCanonicalName(), this.selectedClientTkchs);
                    }
                    if (!this.melrozaTags.isEmpty()) {
                        // Tags are converted with ActivityTransitions.toMelrozaTagList and put
                        // under the same key that onCreate reads them from.
                        List fairMelrozaList = ActivityTransitions.toMelrozaTagList(this.melrozaTags);
                        intent.putParcelableArrayListExtra("keySelectedMelrozaTagList", new ArrayList(fairMelrozaList));
                    }
                    // The tracked count is -1 if no count response arrived before the tap.
                    setResult(RESULT_OK, intent);
                    // finish only schedules the close, so the tracking call after it still runs.
                    finish();
                    TrackingHelper.track(getApplication(), new FairConditionChangeDto(this.resultCount));
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Replaces selectedClientTkchs with a new list of the checked entries from all five lists,
     * leaving out any entry whose name equals the unspecified label; the match is by name, not by
     * object.
     */
    public final void collectCheckedTkchs() {
        this.selectedClientTkchs = new ArrayList();
        for (ClientTkchDto tkch : getAllSelectedTkchs()) {
            if (tkch.checked && !TextUtils.equals(tkch.clientTkchNm, getString(R.string.unspecified))) {
                this.selectedClientTkchs.add(tkch);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.destroyed = true;
        // Cancels the count request only when one exists and is not already cancelled.
        if (this.searchTask != null && !this.searchTask.canceled) {
            this.searchTask.cancel();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_with_text, menu);
        // The clear action is the first item of menu_with_text; its custom action view gets the
        // clear label, and clicks on that view go to MenuClickListener.
        MenuItem clearItem = menu.getItem(0);
        View clearItemView = clearItem.getActionView();
        TextView clearTextView = clearItemView.findViewById(R.id.tvTitle);
        clearTextView.setText(R.string.header_clear_button);
        clearItemView.setOnClickListener(new MenuClickListener(this, clearItem, 8, false));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Clear resets only the condition lists and their texts. Areas, resort spots and melroza
        // tags are kept, and the count is requested again.
        if (R.id.menu_item_with_text == item.getItemId()) {
            // unspecifiedTkch is unchecked here too, since it is part of the charge and guest
            // count lists.
            for (ClientTkchDto tkch : getAllSelectedTkchs()) {
                tkch.checked = false;
            }
            this.selectedClientTkchs = new ArrayList();
            this.weddingStyleText.setText(null);
            this.guestCountText.setText(null);
            this.hallTypeText.setText(null);
            this.chargeText.setText(null);
            this.kodawariText.setText(null);

            runSearch();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        this.dialogTagName = savedInstanceState.getString("dialogTagName");
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the tag lets onResume, after recreation, find a dialog that the fragment manager
        // restored.
        outState.putString("dialogTagName", this.dialogTagName);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Tracks the condition modal only when no dialog with the last tag is attached, so
        // resuming with a dialog still on screen does not track again.
        if (getSupportFragmentManager().findFragmentByTag(this.dialogTagName) == null) {
            TrackingHelper.track(getApplication(), new ConditionChangeModalDto(this.industryCode, this.selectedHan.hanCd));
            Repro.track("ハコ_エリア検索_絞込みモーダル");
        }
    }

    public final AreaConditionDialogFragment buildAreaDialog() {
        // The dialog gets a Gson round-trip copy of areaList, so its edits stay out of areaList
        // until applySelection copies them back by position.
        ArrayList resetAreaList = (ArrayList) AppUtils.convertViaGson(this.areaList, new com.google.gson.reflect.TypeToken<ArrayList<AreaDto>>() {}.getType());
        // When refreshTags left codes, each copied entry's checked becomes whether its areaCd is
        // in the set; then the set is cleared so later dialogs use areaList's own flags. Example:
        // set {A1} on entries A1 and A2 checks A1 and unchecks A2.
        if (this.checkedAreaCodes != null) {
            for (AreaDto areaDto : (ArrayList<AreaDto>) resetAreaList) {
                areaDto.checked = this.checkedAreaCodes.contains(areaDto.areaCd);
            }
            this.checkedAreaCodes = null;
        }
        return AreaConditionDialogFragment.newInstance(resetAreaList, this.selectedHan);
    }

    public final void showDialog(DialogFragment newDialog) {
        // Each dialog is tagged with its class name, so at most one dialog of each class is
        // attached; showing a class that is already attached is skipped, but dialogTagName still
        // moves to it.
        this.dialogTagName = newDialog.getClass().getCanonicalName();
        if (getSupportFragmentManager().findFragmentByTag(this.dialogTagName) == null) {
            newDialog.show(getSupportFragmentManager(), this.dialogTagName);
        }
    }

    @Override
    public final void onSelected(int index) {
        // Called with the position chosen in the han dialog. Picking the current han changes
        // nothing except reopening the area dialog below.
        if (!TextUtils.equals(((HanDto) this.hanList.get(index)).hanCd, this.selectedHan.hanCd)) {
            this.selectedHan = this.hanList.get(index);
            this.industryChanged = false;


            if ("RESORT".equals(this.selectedHan.hanCd)) {
                if (TextUtils.equals(this.industryCode, "01")) {
                    this.industryCode = "02";
                    this.industryChanged = true;
                }
                // Passing null means no area or spot selection carries over to the new han.
                this.areaList = AreaFilter.filterResortAreas(getApplicationContext(), this.resortSpotProvider.listResortSpots(), null);
                guestCountView.setVisibility(View.GONE);
            } else {
                if (TextUtils.equals(this.industryCode, "02")) {
                    this.industryCode = "01";
                    this.industryChanged = true;
                }
                this.areaList = AreaFilter.filterHanAreas(this.areaProvider.listAreasByHan(this.selectedHan.hanCd), null);
                guestCountView.setVisibility(View.VISIBLE);
                guestCountText.setEnabled(true);
            }
            // The area selection is reset for the new han, and the summary becomes empty.
            this.areaList.addAll(this.otherAreaItems);
            this.areas = null;
            this.resortSpots = null;
            this.areaText.setText(getAreaSummaryText());
            if (this.industryChanged) {
                // When crossing industries, ClientPageHelpers may supply a guest count tkch to add
                // before all lists are rebuilt for the new industry. Older selections stay in
                // selectedClientTkchs; runSearch skips any for which findByCodes returns null.
                ClientTkchDto checkedClientTkchDto = ClientPageHelpers.findNinzuTkchToAdd(this.selectedClientTkchs,
                        this.industryCode, this.lightpackChecker, this.selectedHan.hanCd, this.clientTkchProvider);
                if (checkedClientTkchDto != null) {
                    this.selectedClientTkchs.add(checkedClientTkchDto);
                }
                bindConditionTexts();
            } else {
                // 人数のみ
                if (TextUtils.equals(this.industryCode, "01")) {
                    // Same industry "01": guest count codes depend on the han, so only that list
                    // is reloaded and remarked; for "02" nothing is reloaded.
                    this.guestCounts = new ArrayList();
                    this.guestCounts.add(this.unspecifiedTkch);
                    for (String clientTkchCodes : ClientTkchMCategory.GUEST.buildSearchCodes(this.selectedHan.hanCd)) {
                        this.guestCounts.addAll(this.clientTkchProvider.listClientTkchByCategories(new String[]{clientTkchCodes}));
                    }

                    if (this.selectedClientTkchs != null) {
                        markCheckedTkchs(this.guestCounts);
                    }
                    this.guestCountText.setText(joinClientTkchNames(this.guestCounts));
                }

            }
            runSearch();
        }
        // Runs for an unchanged han too, returning the user to the area dialog, which picks up any
        // codes saved by refreshTags.
        showDialog(buildAreaDialog());
    }

    @Override
    public final void applySelection(ArrayList updatedAreaList) {
        // updatedAreaList is the dialog's working copy; flags are copied by position, so it needs
        // at least areaList's size and the same order, as the copy from buildAreaDialog has.
        for (int i = 0; i < this.areaList.size(); i++) {
            this.areaList.get(i).checked = ((AreaDto) updatedAreaList.get(i)).checked;
        }

        if (TextUtils.equals(this.selectedHan.hanCd, "RESORT")) {
            // RESORT spots are rebuilt as new ResortSpotDto objects from each checked entry's code
            // and name; for other hans the checked AreaDto objects themselves go into areas.
            this.resortSpots = new ArrayList();
            for (AreaDto areaDto : this.areaList) {
                if (areaDto.checked) {
                    ResortSpotDto spotDto = new ResortSpotDto();
                    spotDto.resortSpotCd = areaDto.areaCd;
                    spotDto.resortSpotNm = areaDto.areaNm;
                    this.resortSpots.add(spotDto);
                }
            }
            this.areas = null;
            this.guestCountView.setVisibility(View.GONE);
        } else {
            this.areas = new ArrayList();
            for (AreaDto areaDto : this.areaList) {
                if (areaDto.checked) {
                    this.areas.add(areaDto);
                }
            }
            this.resortSpots = null;
            this.guestCountView.setVisibility(View.VISIBLE);
        }
        this.areaText.setText(getAreaSummaryText());
        // The summary is set first, so an empty selection lets updateSearchButtonState reset areas
        // and resortSpots to empty lists before runSearch reads them.
        updateSearchButtonState();
        runSearch();
        TrackingHelper.track(getApplication(), new ConditionChangeModalDto(this.industryCode, this.selectedHan.hanCd));
        Repro.track("ハコ_エリア検索_絞込みモーダル");
    }

    @Override
    public final void resetSelection() {
        // Unlike applySelection, this leaves areaList, areas and resortSpots unchanged and sends
        // no count request; it only refreshes the summary, button state and tracking.
        this.areaText.setText(getAreaSummaryText());
        updateSearchButtonState();
        TrackingHelper.track(getApplication(), new ConditionChangeModalDto(this.industryCode, this.selectedHan.hanCd));
        Repro.track("ハコ_エリア検索_絞込みモーダル");
    }

    @Override
    public final void onCancelled() {
        // Reopens the area dialog with a fresh copy, applying any codes left by refreshTags.
        showDialog(buildAreaDialog());
    }

    @Override
    public final void refreshTags(ArrayList updatedAreaList) {
        // Records which area codes were checked in the dialog's working list, then opens the han
        // dialog; buildAreaDialog applies the codes when onSelected or onCancelled reopens the
        // area dialog.
        this.checkedAreaCodes = new HashSet<>();
        for (AreaDto area : (ArrayList<AreaDto>) updatedAreaList) {
            if (area.checked) {
                this.checkedAreaCodes.add(area.areaCd);
            }
        }
        ArrayList updatedHanList = this.hanList;
        showDialog(HanConditionDialogFragment.newInstance(updatedHanList, this.selectedHan));
    }

    /**
     * Tkchs that make up the current condition: read from the intent, replaced by
     * collectCheckedTkchs and by the Clear action, and sent as parameters by runSearch.
     */
    public ArrayList<ClientTkchDto> selectedClientTkchs;
    /**
     * Latest count request; runSearch and onDestroy cancel it while it is not yet cancelled.
     */
    public HttpRequest searchTask;

    /** 検索のあとの件数更新 */
    @Override
    public final void onSuccess(Object obj) {
        // The new number is set at once; then the view fades out over 200 ms and back in over 200
        // ms, 400 ms in total.
        this.resultCount = ((SearchClientResults) obj).resultsAvailable;
        this.clientCountText.setText(String.valueOf(this.resultCount));
        ObjectAnimator countAnimOut = ObjectAnimator.ofFloat(this.clientCountText, "alpha", 1.0f, 0.0f);
        countAnimOut.setDuration(200);
        ObjectAnimator countAnimIn = ObjectAnimator.ofFloat(this.clientCountText, "alpha", 0.0f, 1.0f);
        countAnimIn.setDuration(200);
        AnimatorSet animSet = new AnimatorSet();
        animSet.playSequentially(countAnimOut, countAnimIn);
        animSet.start();
    }

    @Override
    public final void onError(int errorCode) {
        // The count text keeps the placeholder set by runSearch, and resultCount stays -1.
        Toast.makeText(getApplicationContext(), R.string.toast_network_error, Toast.LENGTH_SHORT).show();
    }

    /* 条件に合う件数をリクエスト */
    public final void runSearch() {
        // Shows the placeholder and discards the old count until the new response arrives.
        this.clientCountText.setText(R.string.label_hall_default_value_number_of_result);
        this.resultCount = -1;
        RequestParams params = ApiClient.newParams();
        params.add(this.industryCode, "gyoshuCd");
        ArrayList shortParams = params.items;


        if (TextUtils.equals(this.industryCode, "01")) {
            // Industry "01": with no chosen areas the whole han is searched. Otherwise each area
            // adds its area code, or its han code when the area code is blank, and entries with
            // neither are skipped. Example: areas A1 and A2 give area=A1 and area=A2.
            if (this.areas == null || this.areas.isEmpty()) {
                shortParams.add(new QueryParam("han", this.selectedHan.hanCd));
            } else {
                Iterator it;
                for (it = this.areas.iterator(); it.hasNext(); ) {
                    Area area = (AreaDto) it.next();
                    if (MiscUtils.isNotBlank(area.areaCd)) {
                        shortParams.add(new QueryParam("area", area.areaCd));
                    } else if (MiscUtils.isNotBlank(area.hanCd)) {
                        shortParams.add(new QueryParam("han", area.hanCd));
                    }
                }
            }
        } else if (TextUtils.equals(this.industryCode, "02")) {
            // Industry "02" adds one resortSpot parameter per spot that has a code; with no spots,
            // no location parameter is sent.
            if (this.resortSpots != null && !this.resortSpots.isEmpty()) {
                Iterator resortSpotIterator;
                for (resortSpotIterator = this.resortSpots.iterator(); resortSpotIterator.hasNext(); ) {
                    ResortSpotEntity resortSpot = (ResortSpotDto) resortSpotIterator.next();
                    if (MiscUtils.isNotBlank(resortSpot.resortSpotCd)) {

                        shortParams.add(new QueryParam("resortSpot", resortSpot.resortSpotCd));
                    }
                }
            }
        }
        // lightpackFlg=1 is added only for "01", when WeddingUtils finds a tkch code in the
        // selection and lightpackChecker reports it as a ninzu setting.
        String validTkchCodeOrNull = WeddingUtils.findValidClientTkchCd(this.selectedClientTkchs);
        if (TextUtils.equals(this.industryCode, "01") && validTkchCodeOrNull != null && this.lightpackChecker.isNinzuSetting(validTkchCodeOrNull)) {
            ParamUtils.intoEmptyList("lightpackFlg", "1", shortParams);
        }


        if ("01".equals(this.industryCode)) {

            ParamUtils.intoEmptyList("clusterShoninzuKbn", "1", shortParams);
        }
        // start=1 and count=1 ask for a single item, since only the total count is read from the
        // response.
        shortParams.add(new QueryParam("start", "1"));
        shortParams.add(new QueryParam("count", "1"));

        if (!(this.selectedClientTkchs == null || this.selectedClientTkchs.isEmpty())) {
            for (ClientTkchEntity tkch : this.selectedClientTkchs) {
                // Each selected tkch becomes a parameter named by its category for the current
                // industry and han; a tkch for which findByCodes returns null is left out.
                ClientTkchMCategory category = ClientTkchMCategory.findByCodes(tkch.clientTkchCtgrMCd, this.industryCode, this.selectedHan.hanCd);
                if (category != null) {
                    shortParams.add(new QueryParam(category.getParam(), tkch.clientTkchCd));
                }
            }
        }

                ArrayList<QueryParam> melrozaParams = new ArrayList<>(this.melrozaTags.size());

            // Melroza tags are sent only for "01", one melrozaTag parameter per tag code.
            if (!this.melrozaTags.isEmpty() && "01".equals(this.industryCode)) {
                Iterator melrozaTagIterator = this.melrozaTags.iterator();
                while (melrozaTagIterator.hasNext()) {
                    melrozaParams.add(new QueryParam("melrozaTag", ((SearchClientConditionMelrozaTagDto) melrozaTagIterator.next()).code));
                }
            }
            if (!melrozaParams.isEmpty()) {
                shortParams.addAll(melrozaParams);
            }

            // The previous request is cancelled before the new one starts, so only the latest
            // request is left uncancelled.
            if (this.searchTask != null && !this.searchTask.canceled) {
                this.searchTask.cancel();
            }
            shortParams.add(new QueryParam("dispType", "0"));
            Context mContext = getApplicationContext();
            var requestFactory = new ListRequestFactory(0, mContext, shortParams);
            // The activity, which implements RequestCallback, is passed as the first argument, and
            // onSuccess and onError handle the result.
            searchTask = this.requestData(this, requestFactory,
                    false, false);
    }
}
