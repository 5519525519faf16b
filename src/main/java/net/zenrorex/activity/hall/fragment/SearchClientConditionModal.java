/*
 * Bottom sheet for narrowing a hall search. It loads the wedding style, hall type, budget, guest
 * and content condition lists and restores earlier selections from its arguments. It then builds
 * toggle icons, tag rows, sliders and a melroza tag grid over those lists. A toggle such as
 * onHallTypeClicked flips the checked flag on the shared DTOs, collectChecked rebuilds
 * conditionList from those flags, and scheduleSearch debounces a search limited to one result.
 * requestSearch turns the han or areas, the checked conditions and the selected melroza tags into
 * query params. A queued task and any in-flight request are cancelled before each new search and
 * on detach.
 */
package net.Zenrorex.activity.hall.fragment;

import app.player.events.MultiRoleHolder;
import app.player.events.SwitchCallback;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.DelayedSearchTask;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.MultiTypeHolder;
import app.action.ActivityActionTask;
import app.action.ResultCallback;
import app.api.ApiClient;
import app.api.ApiRequests;
import app.api.WeddingUtils;
import app.callbacks.LayoutCallback;
import app.callbacks.SwitchClickListener;
import app.delegate.MultiTypeDelegate;
import app.delegate.ServiceHolder;
import app.dispatch4.ResponseHandler;
import app.hall.adapter.SearchListAdapter;
import app.imageconfig.CollectionUtils;
import app.interceptor.HttpRequest;
import app.preference.ninzu.NinzuSettings;
import collection.ListHelper;
import app.util2.AppUtils;
import app.util2.CommonUtil;
import helper.DisplayUtils;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import recycler.BaseListAdapter;

import io.repro.android.Repro;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import sheet.ModalDismissListener;
import config.ApiConfig;
import app.util6.QueryParam;
import request.RequestParams;
import holder.ActivityHolder;
import net.Zenrorex.R;
import net.Zenrorex.ZexyApplication;
import net.Zenrorex.activity.hall.SearchClientListActivity;
import net.Zenrorex.activity.hall.TaskDispatchRunnable;
import net.Zenrorex.ds.entity.Area;
import net.Zenrorex.dto.hall.AreaDto;
import net.Zenrorex.dto.hall.ClientTkchDto;
import net.Zenrorex.dto.hall.ClientTkchMCategory;
import net.Zenrorex.dto.hall.HanDto;
import net.Zenrorex.dto.hall.ResortSpotDto;
import net.Zenrorex.dto.hall.SearchClientConditionMelrozaTagDto;
import net.Zenrorex.dto.melrozaTag.MelrozaTagDto;
import net.Zenrorex.preference.AppPreferences;
import net.Zenrorex.ui.IndicatorSeekBar;

public class SearchClientConditionModal extends BottomSheetDialogFragment {

    /**
     * Icons are picked by position in hallTypeList, so that list must have at most five entries,
     * in the same order as this array.
     */
    public static final int[] hallTypeIcons = {R.drawable.hall_searchclientlist_guest_button, R.drawable.hall_searchclientlist_hotel_button, R.drawable.hall_searchclientlist_restaurant_button, R.drawable.hall_searchclientlist_wedding_hall_button, R.drawable.hall_searchclientlist_on_board_button};
    /**
     * Han taken from KEY_HAN. Its hanCd picks the industry code and the guest categories, and it
     * is the fallback han param when no areas are given.
     */
    public HanDto han;
    /**
     * Sent as area or han params when industryCd is "01"; areaResortList below is sent as
     * resortSpot params when it is "02".
     */
    public ArrayList areaHallList = new ArrayList();
    public ArrayList areaResortList = new ArrayList();
    /**
     * "02" when han.hanCd is RESORT, otherwise "01"; stays null if the fragment has no arguments.
     */
    public String industryCd;
    /**
     * Checked conditions, minus the unspecified slider entries. It starts as the
     * KEY_CONDITION_LIST argument and is rebuilt by collectChecked after each change.
     */
    public ArrayList conditionList = new ArrayList();
    /**
     * The five category lists hold the DTOs whose checked flags the views read and toggle;
     * gatherConditions concatenates them.
     */
    public ArrayList weddingStyleList = new ArrayList();
    public ArrayList hallTypeList = new ArrayList();
    public ArrayList budgetList = new ArrayList();
    public ArrayList guestList = new ArrayList();
    public ArrayList contentList = new ArrayList();
    /**
     * Latest count search; cancelled while in flight before a new one starts and on detach.
     */
    public HttpRequest searchRequest;
    /**
     * 93% of the usable screen height, set in onAttach and used as the sheet's peek height.
     */
    public int sheetHeight = 0;
    /** The condition list's measured height; 0 until LayoutCallback measures it. */
    public int listHeight = 0;
    /**
     * Host activity, set only when it is a SearchClientListActivity and cleared in onDetach.
     */
    public SearchClientListActivity listActivity;
    /**
     * Main-looper handler created in onCreateDialog; it runs the task posted by scheduleSearch.
     */
    public Handler handler;
    public MultiTypeHolder conditionRepository;
    public MultiRoleHolder conditionHolder;
    public boolean openFirstTime;
    public RecyclerView tagList;
    public SearchListAdapter tagAdapter;
    public FlexboxLayoutManager tagLayoutManager;

    /**
     * Task posted by scheduleSearch, kept so that cancelPending can remove it before it runs.
     */
    public DelayedSearchTask pendingHide;
    /**
     * Reset to -1 at the start of each requestSearch.
     */
    public int selectedIndex = -1;
    public int offset = 0;


    /**
     * Shows the on icon for a checked DTO and the off icon otherwise. Called when the tag rows are
     * built and again after clearing.
     */
    public static void bindCheckIcon(ClientTkchDto data, ImageView imageView) {
        int imageSrc = R.drawable.ic_check_off;
        if (data.checked) {
            imageSrc = R.drawable.ic_check_on;
        }

        imageView.setImageResource(imageSrc);
    }

    /**
     * Removes the queued task and cancels a running search, so an older search never overlaps a
     * newer one or outlives detach. pendingHide is only set by scheduleSearch, which already needs
     * handler.
     */
    public final void cancelPending() {
        if (pendingHide != null) handler.removeCallbacks(pendingHide);
        if (searchRequest != null && searchRequest.inFlight)
            searchRequest.cancel();
    }

    @NonNull
    public final ArrayList gatherConditions() {
        ArrayList resultConditionList = new ArrayList();
        resultConditionList.addAll(weddingStyleList);
        resultConditionList.addAll(budgetList);
        resultConditionList.addAll(hallTypeList);
        resultConditionList.addAll(guestList);
        resultConditionList.addAll(contentList);
        return resultConditionList;
    }

    /**
     * The count text is reset, then query params are built from the area, the conditions and the
     * melroza tags. conditionHolder.tertiary must be non-null because its size is read.
     */
    public final void requestSearch() {
        // Drops any queued task and in-flight request first, so only the search built here can
        // report a count.
        cancelPending();


        // Inside onCreateDialog getDialog() is still null, so this reset is skipped there and the
        // caller sets the text on the view itself.
        if (getDialog() != null) {
            TextView hallCount = getDialog().findViewById(R.id.hall_count_text);
            hallCount.setText(R.string.label_hall_default_value_number_of_result);
        }
        selectedIndex = -1;
        String industryCd = this.industryCd;
        HanDto targetHan = han;
        List areaHalls = areaHallList;
        List areaResorts = areaResortList;
        List conditions = conditionList;
        List melrozaTags = (List) conditionHolder.tertiary;

        RequestParams requestParams = ApiClient.newParams();
        requestParams.add(industryCd, "gyoshuCd");
        // params is the item list inside requestParams, so everything appended below follows the
        // gyoshuCd entry and is what gets sent.
        ArrayList params = requestParams.items;
        // Only industry "01" sends area or han params; "02" sends resort spots instead.
        if (TextUtils.equals(industryCd, "01")) {
            ArrayList areaParams = new ArrayList();
            // An area with an areaCd adds an area param; one with only a hanCd adds a han param;
            // one with neither adds nothing. An empty or null list falls back to the modal's own
            // han. Example: an area with areaCd A and another with only hanCd H give area=A and
            // han=H.
            if (areaHalls != null && !areaHalls.isEmpty()) {
                Iterator iterator = areaHalls.iterator();
                while (iterator.hasNext()) {
                    Area area = (AreaDto) iterator.next();
                    if (!TextUtils.isEmpty(area.areaCd)) {
                        areaParams.add(new QueryParam("area", area.areaCd));
                        continue;
                    }
                    if (!TextUtils.isEmpty(area.hanCd)) {
                        areaParams.add(new QueryParam("han", area.hanCd));
                    }
                }
            } else {
                areaParams.add(new QueryParam("han", targetHan.hanCd));
            }
            // When the checked conditions yield a valid code that counts as a ninzu setting,
            // lightpackFlg=1 is appended with the area params.
            String conditionCode = WeddingUtils.findValidClientTkchCd(conditions);
            if (conditionCode != null && NinzuSettings.isNinzuSetting(conditionCode)) {
                ListHelper.addParam("lightpackFlg", "1", areaParams);
            }
            if (!areaParams.isEmpty()) {
                params.addAll(areaParams);
            }
        } else if (TextUtils.equals(industryCd, "02")) {
            ArrayList resortParams = new ArrayList();
            // Only non-empty resort spot codes are sent. With no spots, no location param is added
            // at all, unlike the han fallback above.
            if (areaResorts != null && !areaResorts.isEmpty()) {
                Iterator iterator = areaResorts.iterator();
                while (iterator.hasNext()) {
                    ResortSpotDto spot = (ResortSpotDto) iterator.next();
                    if (!TextUtils.isEmpty(spot.resortSpotCd)) {
                        resortParams.add(new QueryParam("resortSpot", spot.resortSpotCd));
                    }
                }
            }
            if (!resortParams.isEmpty()) {
                params.addAll(resortParams);
            }
        }
        // 件数だけを知るため1件分のみ取得する
        params.add(new QueryParam("start", "1"));
        params.add(new QueryParam("count", "1"));
        ArrayList conditionParams = new ArrayList();
        // Each checked condition is sent under the param name of its category for this industry
        // and han. Conditions whose category is not found are skipped.
        if (conditions != null && !conditions.isEmpty()) {
            Iterator iterator = conditions.iterator();
            while (iterator.hasNext()) {
                ClientTkchDto condition = (ClientTkchDto) iterator.next();
                ClientTkchMCategory category = ClientTkchMCategory.findByCodes(condition.clientTkchCtgrMCd, industryCd, targetHan.hanCd);
                if (category == null) {
                    continue;
                }
                conditionParams.add(new QueryParam(category.getParam(), condition.clientTkchCd));
            }
        }
        if (!conditionParams.isEmpty()) {
            params.addAll(conditionParams);
        }
        ArrayList melrozaParams = new ArrayList(melrozaTags.size());
        // Melroza tags are sent only for industry "01", even when some are selected.
        if (!melrozaTags.isEmpty() && "01".equals(industryCd)) {
            for (SearchClientConditionMelrozaTagDto dto : (List<SearchClientConditionMelrozaTagDto>) melrozaTags) {
                melrozaParams.add(new QueryParam("melrozaTag", dto.code));
            }
        }
        if (!melrozaParams.isEmpty()) {
            params.addAll(melrozaParams);
        }
        HttpRequest request = searchRequest;
        if (request != null && request.inFlight) {
            request.cancel();
        }
        // Without an activity no request is made, and searchRequest keeps its previous value.
        if (getActivity() != null) {
            searchRequest = ApiRequests.searchClient(getActivity().getApplicationContext(), new ResultCallback(23, this), params, true);
        }
    }

    /**
     * Debounces searches. Each call removes the previous task and cancels any running search, then
     * posts a new task 500 ms out. Example: calls at 0, 200 and 400 ms leave one task, due at 900
     * ms.
     */
    public final void scheduleSearch() {
        cancelPending();
        pendingHide = new DelayedSearchTask(27, this);
        handler.postDelayed(pendingHide, 500);
    }


    // 選択中が今回の1件だけなら、横スクロールを右端まで送る
    public final void scrollToChecked(ArrayList list, int idx, int id) {
        // idx must be a valid position in list. Nothing scrolls while getDialog() is null.
        int s = 0;
        for (ClientTkchDto it : (ArrayList<ClientTkchDto>) list) {
            if (it.checked)
                s += 1;
        }
        if (s == 1 && ((ClientTkchDto) list.get(idx)).checked) {

            if (getDialog() != null) {
                HorizontalScrollView scrollView = getDialog().findViewById(id);
                scrollView.fullScroll(View.FOCUS_RIGHT);
            }

        }
    }


    /**
     * Labels each step with its DTO name and starts at the last checked index, or at 0 when none
     * is checked. For budget and guest, index 0 is the unspecified entry, so a cleared list lands
     * there. Example: entries checked at 2 and 4 give progress 4.
     */
    public final void setupSeekBar(IndicatorSeekBar seekBar, ArrayList<ClientTkchDto> dtos) {

        ArrayList<String> strings = new ArrayList<>();
        int currentIndex = 0;
        for (int i = 0; i < dtos.size(); i++) {
            strings.add(dtos.get(i).clientTkchNm);
            if (dtos.get(i).checked) currentIndex = i;
        }
        seekBar.setEntries(strings);
        seekBar.setOnSeekBarChangeListener(new SwitchCallback(18, this, dtos));
        seekBar.setProgress(currentIndex);
    }

    /** A hall type icon: toggles the type at the icon's tag position and searches again. */
    public final void onHallTypeClicked(View view) {
        // The view tag is the index set when the icons were built in onCreateDialog.
        ClientTkchDto data = (ClientTkchDto) hallTypeList.get((Integer) view.getTag());
        data.checked = !data.checked;
        view.setSelected(data.checked);
        // conditionList must be rebuilt before the search is queued, since requestSearch reads it.
        collectChecked();
        scheduleSearch();
    }

    /**
     * The clear button: every condition is unchecked and the sheet's icons, tags and sliders are
     * shown unchecked again before the count is searched anew.
     */
    public final void clearConditions(View sheetView) {
        // Unchecking goes through the shared DTOs; collectChecked then leaves conditionList empty.
        for (ClientTkchDto data : (ArrayList<ClientTkchDto>) gatherConditions()) {
            data.checked = false;
        }
        collectChecked();
        ViewGroup hallTypes = sheetView.findViewById(R.id.hall_type_layout);
        for (int i = 0; i < hallTypes.getChildCount(); i++) {
            hallTypes.getChildAt(i).setSelected(false);
        }
        // Tags in both rows carry their list index as view tag, so each is rebound from its DTO.
        int[] tagLayouts = {R.id.wedding_style_layout, R.id.content_selection_layout};
        for (int id : tagLayouts) {
            ViewGroup layout = sheetView.findViewById(id);
            ArrayList list = id == R.id.wedding_style_layout ? weddingStyleList : contentList;
            for (int i = 0; i < layout.getChildCount(); i++) {
                View tagView = layout.getChildAt(i);
                ClientTkchDto data = (ClientTkchDto) list.get((Integer) tagView.getTag());
                bindCheckIcon(data, tagView.findViewById(R.id.check_icon));
                bindTextColor(data, tagView.findViewById(R.id.tag_text));
            }
        }
        // With nothing checked, setupSeekBar moves each slider back to index 0, the unspecified
        // entry.
        setupSeekBar(sheetView.findViewById(R.id.seek_bar_budget), budgetList);
        // guestList is empty for RESORT, where the guest slider is never set up.
        if (!guestList.isEmpty()) {
            setupSeekBar(sheetView.findViewById(R.id.seek_bar_guest), guestList);
        }
        scheduleSearch();
    }

    /**
     * Pink text for a checked DTO, base color otherwise; no theme is passed to getColor.
     */
    public final void bindTextColor(ClientTkchDto data, TextView textView) {
        textView.setTextColor(getResources().getColor(data.checked ? R.color.zexy_pink : R.color.base, null));
    }

    /**
     * Before the melroza section is built, tagAdapter is null and this does nothing.
     */
    public final void submitTags(List tags) {
        final BaseListAdapter tagAdapter = this.tagAdapter;
        if (tagAdapter == null)
            return;

        tagAdapter.submitList(
                (List) AppUtils.convertViaGson(tags, new MelrozaTagListType().getType())
        );
    }

    public final void collectChecked() {
        // A new list is built on each call. DTOs named with the unspecified string are left out,
        // which drops the placeholder at the start of the budget and guest lists; a real entry
        // with that exact name would be dropped too.
        conditionList = new ArrayList<>();
        for (ClientTkchDto it : (ArrayList<ClientTkchDto>) gatherConditions()) {
            if (it.checked && !TextUtils.equals(it.clientTkchNm, getString(R.string.unspecified))) {
                conditionList.add(it);
            }
        }
    }

    /**
     * Checks each entry of list whose clientTkchCd equals that of any entry in conditionList;
     * nothing is unchecked here. Matching by code lets the DTOs from the arguments mark the
     * separately loaded lists.
     */
    public final void syncChecked(ArrayList list) {
        for (ClientTkchDto data : (ArrayList<ClientTkchDto>) this.conditionList) {
            for (ClientTkchDto datas : (ArrayList<ClientTkchDto>) list) {
                if (TextUtils.equals(datas.clientTkchCd, data.clientTkchCd)) {
                    datas.checked = true;
                }
            }
        }
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // listActivity stays null when the host is another activity.
        if (context instanceof SearchClientListActivity)
            this.listActivity = (SearchClientListActivity) context;
        // Example: a usable height of 2000 px gives round(1860.0) = 1860.
        this.sheetHeight = (int) Math.round(CommonUtil.getUsableScreenSize(context).y * 0.93);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int MODEL = 17;
        // Registered with this fragment as LifecycleOwner, so the back-press callback is removed
        // when the fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(
                this, new ActivityActionTask(MODEL, this));
    }


    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without an activity a plain dialog is returned, and none of the setup below runs.
        if (getActivity() == null) return super.onCreateDialog(savedInstanceState);

        handler = new Handler(Looper.getMainLooper()); java.util.ArrayList melrozaTagMasterList = new java.util.ArrayList();
        java.util.ArrayList melroza = new java.util.ArrayList();

        // KEY_HAN must be present, because han.hanCd is read below without a null check.
        if (getArguments() != null) {
            han = getArguments().getParcelable("KEY_HAN");
            areaHallList = getArguments().getParcelableArrayList("KEY_AREA_HALL_LIST");
            areaResortList = getArguments().getParcelableArrayList("KEY_AREA_RESORT_LIST");
            conditionList = getArguments().getParcelableArrayList("KEY_CONDITION_LIST");
            melroza = getArguments().getParcelableArrayList("KEY_MELROZA_TAG_LIST");
            melrozaTagMasterList = getArguments().getParcelableArrayList("KEY_MELROZA_TAG_MASTER_LIST");
            industryCd = "RESORT".equals(han.hanCd) ? "02" : "01";
            openFirstTime = getArguments().getBoolean("KEY_OPEN_FIRST_TIME");
        }



        // Going by the casts below, the primary is used as a ServiceHolder to load condition lists
        // and the secondary as a MultiTypeDelegate for resources.
        ZexyApplication app = ZexyApplication.getInstance();
        conditionRepository = new MultiTypeHolder(
                new ServiceHolder(app),
                new MultiTypeDelegate(app),
                new NinzuSettings(
                        new ResponseHandler(
                                new ApiConfig(19, AppPreferences.Companion.getInstance(app))
                        )
                )
        );

        // Built with this modal, the melroza master list and the selected tags. Below, primary is
        // read back as this modal, the size of secondary decides whether the tag section shows,
        // tertiary holds the selected tags and quaternary holds the tag items.
        conditionHolder = new MultiRoleHolder(this, melrozaTagMasterList, melroza);
        // Same mapping as the field; this local supplies the category codes below.
        String industryCd = "RESORT".equals(this.han.hanCd) ? "02" : "01";

        ServiceHolder serviceHolder = (ServiceHolder) conditionRepository.getPrimary();
        ClientTkchMCategory category = ClientTkchMCategory.WEDDING_STYLE;
        String[] categories = new String[]{category.getCodeFor(industryCd)};
        weddingStyleList = serviceHolder.service.listClientTkchByCategories(categories);

        serviceHolder = (ServiceHolder) conditionRepository.getPrimary();
        category = ClientTkchMCategory.HALL_TYPE;
        String[] categoriesHall = new String[]{category.getCodeFor(industryCd)};
        hallTypeList = serviceHolder.service.listClientTkchByCategories(categoriesHall);

        // Index 0 is an unspecified entry that has only a name. collectChecked leaves it out of
        // conditionList, so picking it sends no budget param. The charge entries follow it.
        ArrayList budgetData = new ArrayList();
        ClientTkchDto unspecifiedBudget = new ClientTkchDto();
        unspecifiedBudget.clientTkchNm = ((Resources) ((MultiTypeDelegate) conditionRepository.getSecondary()).getResources()).getString(R.string.unspecified);
        budgetData.add(unspecifiedBudget);
        serviceHolder = (ServiceHolder) conditionRepository.getPrimary();
        category = ClientTkchMCategory.CHARGE;
        String[] categoriesBudget = new String[]{category.getCodeFor(industryCd)};
        budgetData.addAll(serviceHolder.service.listClientTkchByCategories(categoriesBudget));
        budgetList = budgetData;

        serviceHolder = (ServiceHolder) conditionRepository.getPrimary();
        category = ClientTkchMCategory.KODAWARI;
        String[] categoriesContent = new String[]{category.getCodeFor(industryCd)};
        contentList = serviceHolder.service.listClientTkchByCategories(categoriesContent);

        String hanCd = han.hanCd;
        ArrayList guestData = new ArrayList();
        // Guests get the same unspecified first entry, then the results of one query per code from
        // buildSearchCodes, appended in that order. For RESORT guestList stays empty.
        if (!TextUtils.equals(hanCd, "RESORT")) {
            ClientTkchDto unspecifiedGuest = new ClientTkchDto();
            unspecifiedGuest.clientTkchNm = ((Resources) ((MultiTypeDelegate) conditionRepository.getSecondary()).getResources()).getString(R.string.unspecified);
            guestData.add(unspecifiedGuest);
            Iterator iterator = ClientTkchMCategory.GUEST.buildSearchCodes(hanCd).iterator();
            while (iterator.hasNext()) {
                String[] categoriesGuest = new String[]{(String) iterator.next()};
                guestData.addAll(((ServiceHolder) conditionRepository.getPrimary()).service.listClientTkchByCategories(categoriesGuest));
            }
        }
        guestList = guestData;


        // Restores checked flags from the conditions passed in; conditionList itself is not
        // rebuilt here.
        if (!AppUtils.isCollectionEmpty(conditionList)) {
            syncChecked(weddingStyleList);
            syncChecked(hallTypeList);
            syncChecked(guestList);
            syncChecked(budgetList);
            syncChecked(contentList);
        }

        BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.BottomSheetDialog);
        View bottomSheetView = View.inflate(getActivity(), R.layout.fragment_search_client_condition_modal, null);
        dialog.setContentView(bottomSheetView);
        // Touching outside the sheet does not cancel it.
        dialog.setCanceledOnTouchOutside(false);

        /** クリアボタン押下 */
        TextView clearButton = bottomSheetView.findViewById(R.id.clear_filter_modal);
        clearButton.setOnClickListener(new SwitchClickListener(16, this, bottomSheetView));

        /** 閉じるボタン押下 */
        ImageView closeButton = bottomSheetView.findViewById(R.id.close_filter_modal);
        closeButton.setOnClickListener(new SearchConditionClickListener(this, 0));

        // ホール種別
        if (getActivity() != null) {
            // Each icon's view tag is its index, read back by onHallTypeClicked. The first icon
            // gets 20 dp on the left and the rest 8 dp; the last gets 20 dp on the right. With
            // three icons the left margins are 20, 8, 8 and the right ones 0, 0, 20.
            LinearLayout hallTypeLayout = bottomSheetView.findViewById(R.id.hall_type_layout);
            hallTypeLayout.removeAllViews();
            for (int i = 0; i < hallTypeList.size(); i++) {
                ImageView imageView = new ImageView(getContext());
                imageView.setImageResource(hallTypeIcons[i]);  // 画像をセット
                imageView.setForeground(getActivity().getDrawable(R.drawable.foreground_corner_4dp));
                imageView.setSelected(((ClientTkchDto) hallTypeList.get(i)).checked);
                imageView.setTag(i);
                imageView.setOnClickListener(new SwitchClickListener(15, this, imageView));


                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );

                int marginStart = CommonUtil.dpToPx(getActivity(), 20); // 20dp
                int marginBetween = CommonUtil.dpToPx(getActivity(), 8); // 8dp
                int marginLeft, marginRight;

                if (i == 0) {
                    // 最初の要素なので左にも margin をつける
                    marginLeft = marginStart;
                } else {
                    // 通常のマージン
                    marginLeft = marginBetween;
                }

                if (i == hallTypeList.size() - 1) {
                    // 最後の要素なので右にも margin をつける
                    marginRight = marginStart;
                } else {
                    marginRight = 0;
                }


                params.setMargins(marginLeft, 0, marginRight, 0);
                imageView.setLayoutParams(params);


                hallTypeLayout.addView(imageView);
            }
        }

        // 婚礼スタイル
        if (getActivity() != null) {
            LinearLayout weddingStyleLayout = bottomSheetView.findViewById(R.id.wedding_style_layout);
            weddingStyleLayout.removeAllViews();
            // The swap reorders the stored list itself, so view tags, gatherConditions and
            // everything reading weddingStyleList use the swapped order. The list needs at least
            // three entries.
            Collections.swap(weddingStyleList, 1, 2);
            for (int i = 0; i < weddingStyleList.size(); i++) {

                int marginStart = CommonUtil.dpToPx(getActivity(), 20); // 20dp
                int marginBetween = CommonUtil.dpToPx(getActivity(), 8); // 8dp
                int marginLeft, marginRight;
                if (i == 0) {
                    // 最初の要素なので左にも margin をつける
                    marginLeft = marginStart;
                } else {
                    // 通常のマージン
                    marginLeft = marginBetween;
                }

                if (i == weddingStyleList.size() - 1) {
                    // 最後の要素なので右にも margin をつける
                    marginRight = marginStart;
                } else {
                    marginRight = 0;
                }

                ClientTkchDto data = (ClientTkchDto) weddingStyleList.get(i);
                View tagView = LayoutInflater.from(getActivity()).inflate(R.layout.tag_view_hall_filter_modal, weddingStyleLayout, false);
                tagView.setForeground(getActivity().getDrawable(R.drawable.foreground_corner_4dp));

                tagView.setTag(i);
                ImageView checkIcon = tagView.findViewById(R.id.check_icon);
                TextView tagText = tagView.findViewById(R.id.tag_text);

                tagView.setOnClickListener(new TagItemClickListener(this, tagView, checkIcon, (TextView) tagText, 0));
                bindCheckIcon(data, checkIcon);
                tagText.setText(data.clientTkchNm);
                bindTextColor(data, (TextView) tagText);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );

                params.setMargins(marginLeft, 0, marginRight, 0);
                tagView.setLayoutParams(params);

                weddingStyleLayout.addView(tagView);
            }
        }

        CardView cardView = bottomSheetView.findViewById(R.id.search_modal_layout);
        cardView.setOnClickListener(new SearchConditionClickListener(this, 1));


        // The melroza tag section is hidden for resort or when the master tag list is empty.
        // Otherwise a wrapping flex list is built.
        if (this.industryCd != null
                && (this.industryCd.equals("02") || ((List) conditionHolder.secondary).size() == 0)) {
            LinearLayout melrozaTagLayout = bottomSheetView.findViewById(R.id.melroza_tag_layout);
            melrozaTagLayout.setVisibility(View.GONE);
        } else {
            final Context context = requireContext();
            tagList = bottomSheetView.findViewById(R.id.modal_tag_contents_list);
            tagLayoutManager = new FlexboxLayoutManager(context);
            // Tags run in rows and wrap onto new lines as the width fills.
            tagLayoutManager.setFlexDirection(FlexDirection.ROW);
            tagLayoutManager.setFlexWrap(FlexWrap.WRAP);
            tagLayoutManager.setJustifyContent(FlexboxLayout.SHOW_DIVIDER_NONE);
            tagList.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutCallback(2, this));
            tagAdapter = new SearchListAdapter(new ActivityHolder(13, this));

            final RecyclerView tagList = this.tagList;
            tagList.setAdapter(tagAdapter);
            tagList.setLayoutManager(tagLayoutManager);

            final int spacingPx = CommonUtil.dpToPixels(context, 8);
            tagList.addItemDecoration(new UniformSpacingDecoration(spacingPx, 0));
            // No item animator, so a tag whose checked state changes is redrawn without a change
            // animation.
            tagList.setItemAnimator(null);

            MultiRoleHolder holder = conditionHolder;
            final List itemList = (List) holder.quaternary;
            final List keys = (List) holder.tertiary;

            // Each tag item is checked only when its melrozaTagCd is among the selected codes.
            // Example: selected codes a and c with items a, b, c mark a and c. With no selected
            // tags, the items keep their flags as given.
            if (!keys.isEmpty()) {
                final ArrayList accumulated = new ArrayList(CollectionUtils.collectionSizeOrDefault(keys, 10));
                for (final Object element : keys) {
                    final SearchClientConditionMelrozaTagDto tag = (SearchClientConditionMelrozaTagDto) element;
                    accumulated.add(tag.code);
                }

                for (final Object element : itemList) {
                    final MelrozaTagDto tagItem = (MelrozaTagDto) element;
                    tagItem.setChecked(accumulated.contains(tagItem.getMelrozaTagCd()));
                }
            }
            SearchClientConditionModal modal = (SearchClientConditionModal) holder.primary;
            // tagAdapter is already set at this point, so submitTags does not return early.
            modal.submitTags(itemList);

        }


        /** 予算設定のスライダー処理 */
        ClientTkchDto hallDto = (ClientTkchDto) budgetList.get(5);
        // budgetList.get(5) needs at least six entries. That entry's label is replaced before
        // setupSeekBar reads the names.
        hallDto.clientTkchNm = "400万以上";

        IndicatorSeekBar customSeekBar = (IndicatorSeekBar) bottomSheetView.findViewById(R.id.seek_bar_budget);
        setupSeekBar(customSeekBar, budgetList);

        /** ゲスト人数のスライダー処理 */
        if (!TextUtils.equals(han.hanCd, "RESORT")) {
            // The guest slider is shown and set up only for a han other than RESORT.
            bottomSheetView.findViewById(R.id.guest_layout).setVisibility(View.VISIBLE);
            customSeekBar = (IndicatorSeekBar) bottomSheetView.findViewById(R.id.seek_bar_guest);
            setupSeekBar(customSeekBar, guestList);
        }

        // こだわり内容
        if (getActivity() != null) {
            FlexboxLayout contentLayout = bottomSheetView.findViewById(R.id.content_selection_layout);
            contentLayout.removeAllViews();
            // The three swaps reorder the stored list: a, b, c, d, e becomes b, a, c, d, e, then
            // c, a, b, d, e, then c, a, b, e, d. At least five entries are needed, and the view
            // tags follow this order.
            Collections.swap(contentList, 0, 1);
            Collections.swap(contentList, 0, 2);
            Collections.swap(contentList, 3, 4);

            int marginRight = DisplayUtils.dpToPx(getActivity(), 8);
            int c1 = 0;
            int c2 = 0;
            // c1 sums the first four tags' measured widths plus 8 dp each, and c2 sums the rest
            // the same way. Example, with 8 px gaps: widths 100, 120, 90, 110 give c1 = 452, and
            // widths 200, 150 give c2 = 366.
            for (int i = 0; i < contentList.size(); i++) {
                ClientTkchDto data = (ClientTkchDto) contentList.get(i);

                View tagView = LayoutInflater.from(getActivity()).inflate(R.layout.tag_view_hall_filter_modal, contentLayout, false);
                TextView tagText = tagView.findViewById(R.id.tag_text);
                ImageView checkIcon = tagView.findViewById(R.id.check_icon);
                tagView.setForeground(getActivity().getDrawable(R.drawable.foreground_corner_4dp));

                tagView.setTag(i);

                tagView.setOnClickListener(new TagItemClickListener(this, tagView, checkIcon, tagText, 1));
                bindCheckIcon(data, checkIcon);
                tagText.setText(data.clientTkchNm);
                bindTextColor(data, tagText);

                /** 動的な横幅設定 */
                tagView.measure(0, 0);
                contentLayout.addView(tagView);

                if (i < 4) {
                    c1 += tagView.getMeasuredWidth() + marginRight;
                } else {
                    c2 += tagView.getMeasuredWidth() + marginRight;
                }
            }

            /** 横幅調整 */
            ViewGroup.LayoutParams lp = contentLayout.getLayoutParams();
            // The row width becomes the larger sum, 452 in the example above, so the wider group
            // fits across it.
            lp.width = Math.max(c1, c2);
            contentLayout.setLayoutParams(lp);

        }

        dialog.getBehavior().addBottomSheetCallback(new ModalDismissListener(2, this));
        if (getActivity() != null) {
            dialog.getBehavior().setPeekHeight(sheetHeight);

            dialog.setOnShowListener(new SearchConditionShowListener(this));
        }

        ((TextView) bottomSheetView.findViewById(R.id.hall_count_text)).setText(R.string.label_hall_default_value_number_of_result);
        // The count text above is set on the view directly, because getDialog() is still null
        // inside onCreateDialog and requestSearch skips its own reset. The first count search
        // starts before the dialog is shown.
        requestSearch();

        // Posted to the view's queue, so it runs only after onCreateDialog has returned.
        bottomSheetView.post(new TaskDispatchRunnable(4, this, bottomSheetView));

        return dialog;
    }

    @Override
    public final void onDetach(){
        super.onDetach();
        // Clears the activity reference so the detached fragment holds none; cancelPending then
        // stops the queued task and any in-flight search.
        listActivity = null;
        cancelPending();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Logs an event to Repro on every resume, so returning to the modal counts again.
        Repro.track("ハコ_エリア検索_絞込みモーダル");
    }
}
