/*
 * Builds the rows of an expandable list from the historyList held by the first fragment. Each
 * HistoryListDto becomes a group, and its productHistoryDto entries become that group's children.
 * getGroupType and getChildType pick a layout for each row, either a session heading, a client
 * row, a ring/esthe child or a fair child. getGroupView and getChildView keep view holders in the
 * view tag, bind the DTO fields, put the DTO on the clickable view's tag and write the row view
 * back into the DTO. Row taps go to hallFragment, and button taps come back to onClick, which
 * starts a launcher through clickFragment. Every count and lookup reads fragment.historyList live,
 * with no copy kept in the adapter.
 */
package app.ralnezo;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util2.AppUtils;
import app.util2.CommonUtil;

import analytics.ClipCompanyFaceListButton;

import app.common.MiscUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.Zenrorex.R;
import net.Zenrorex.activity.couple.fragment.CoupleNoteClipFragment;
import net.Zenrorex.dto.history.HistoryListDto;
import net.Zenrorex.dto.history.ProductHistoryDto;

import app.imageconfig.EmptyList;
import app.imageconfig.ListUtils;

import app.media.ImageLoadOptions;
import app.media.ImageSize;

import app.media.ImageTransform;

import app.clicks.ClickDispatcher;
import app.support.TaggedHolder;
import app.home2.UserAgentConstants;
import app.launch2.ClientRalneZoLauncher;

import display.DisplayUtils;

import gyoshu.GyoshuType;


import net.Zenrorex.sc.TrackingHelper;

import calvizo.core.view.EllipsizingTextView;

/**
 * アプリ版のクリップ・履歴一覧を作成するadapter
 */
public final class ClipHistoryAdapter extends BaseExpandableListAdapter implements View.OnClickListener {

    /**
     * Codes compared against ProductHistoryDto.productType. Codes "2" and "3" also make
     * getChildType return 1. A literal "4" is handled separately in getChildView and in the arrow
     * rule.
     */
    private static final String PRODUCT_TYPE_FAIR = "1";
    private static final String PRODUCT_TYPE_RING_FAIR = "2";
    private static final String PRODUCT_TYPE_ESTHE_BRIDAL_FAIR = "3";

    /**
     * Owner of historyList. Every count, lookup and row-type decision in this adapter reads that
     * list, so its size and contents must match the positions the list view asks for.
     */
    public final CoupleNoteClipFragment fragment;
    /**
     * Click listener for group rows and child rows, passed in as a fragment that also acts as a
     * View.OnClickListener.
     */
    public final CoupleNoteClipFragment hallFragment;
    /**
     * Used only by onClick, for its activity when tracking the tap and building the launcher.
     */
    public final CoupleNoteClipFragment clickFragment;
    public final LayoutInflater inflater;
    public final Context context;
    /**
     * Asked in getChildView whether a productCd and clientCd pair was browsed, as part of the
     * new-icon decision for shimidashi children.
     */
    public final TaggedHolder favoriteChecker;

    /**
     * Chooses between the clip layouts and view ids and the browsing-history ones in both view
     * methods. The constructor sets it to true.
     */
    public final boolean clipMode;

    public ClipHistoryAdapter(Context context, final CoupleNoteClipFragment fragment, final CoupleNoteClipFragment hallFragment,
                              final CoupleNoteClipFragment clickFragment) {
        new ClickDispatcher(3, this);

        // Taken from the context's system service once, then reused for every row inflation.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.clipMode = true;
        this.fragment = fragment;
        this.hallFragment = hallFragment;
        this.clickFragment = clickFragment;
        this.context = context;
        this.favoriteChecker = new TaggedHolder(26, context);
    }


    /**
     * A null historyList counts as zero groups. getChildrenCount, getGroup, getChild and the view
     * methods have no such guard, so they assume the list is set and the index is in range.
     */
    @Override
    public int getGroupCount() {
        if (fragment.historyList != null) {
            return fragment.historyList.size();
        }
        return 0;
    }

    /**
     * A group whose productHistoryDto is null has no children. groupPosition must still be a valid
     * index into historyList.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        if (fragment.historyList.get(groupPosition).productHistoryDto != null) {
            return fragment.historyList.get(groupPosition).productHistoryDto.size();
        }
        return 0;
    }

    /**
     * Returns the DTO itself, the same object the view methods bind and put on view tags.
     */
    @Override
    public Object getGroup(int groupPosition) {
        return fragment.historyList.get(groupPosition);

    }

    /**
     * Both indexes must be in range, and the group must have a non-null productHistoryDto.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return fragment.historyList.get(groupPosition).productHistoryDto.get(childPosition);
    }

    /**
     * Every id is 0 and hasStableIds reports false, so the list has no ids to follow rows across
     * data changes. Positions are the only identity.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /*
    * isSessionでセッションモードのレイアウトを変える
    * */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        // Session groups (type 1) get a single heading text. Because getGroupTypeCount reports two
        // types, the list hands back a convertView only from the same type, so the tag cast below
        // matches the holder created for that layout.
        long groupType = getGroupType(groupPosition);
        if (groupType == 1) {
            ItemViewsHolder holder;
            HistoryListDto dto;
            if (convertView == null) {
                // Inflated with a null parent, so the root's XML layout params are not applied to
                // this view.
                convertView = inflater.inflate(R.layout.bookmark_history_session, null);

                holder = new ItemViewsHolder();
                holder.sessionText = (TextView) convertView.findViewById(R.id.bookmark_history_session_textview);
                convertView.setTag(holder);
            }
            // The holder is read back from the tag in both cases, whether the view was just
            // created or recycled.
            holder = (ItemViewsHolder) convertView.getTag();
            dto = fragment.historyList.get(groupPosition);
            holder.sessionText.setText(dto.sessionTitle);
            return convertView;
        }
        HistoryItemViews itemViews;
        if (convertView == null) {
            // The group layout depends on the mode, and each holder field looked up below must
            // exist in the layout chosen here.
            if (clipMode == true) {
                convertView = inflater.inflate(R.layout.clip_hall_and_item_fragment_fair_group, null);
            } else {
                convertView = inflater.inflate(R.layout.hall_searchclienttop_clip_history_fair_group, null);
            }

            itemViews = new HistoryItemViews();
            itemViews.layout = (FrameLayout) convertView.findViewById(R.id.bookmark_history_item_layout);
            itemViews.webIconImage = (ImageView) convertView.findViewById(R.id.bookmark_history_item_webimageview);
            itemViews.textView1 = (TextView) convertView.findViewById(R.id.bookmark_history_item_sub_textview);
            itemViews.checkBox = (CheckBox) convertView.findViewById(R.id.bookmark_history_item_checkBox);
            itemViews.arrowImage = (ImageView) convertView.findViewById(R.id.bookmark_history_item_arrow_imageview);
            itemViews.paddingView = convertView.findViewById(R.id.bookmark_history_item_padding_view);
            // In clip mode the main text is an EllipsizingTextView, and the cash, capacity and
            // wedding-style rows are looked up. The other mode looks up the button instead. Fields
            // a mode does not look up stay null in that holder.
            if (clipMode == true) {
                itemViews.textView2 = (EllipsizingTextView) convertView.findViewById(R.id.bookmark_history_item_main_textview);
                itemViews.cashLayout = convertView.findViewById(R.id.bookmark_history_item_cash_layout);
                itemViews.cashTextView = (TextView) convertView.findViewById(R.id.bookmark_history_item_cash_textview);
                itemViews.capacityNinzuLayout = convertView.findViewById(R.id.bookmark_history_item_capacity_ninzu_layout);
                itemViews.capacityNinzuTextView = (TextView) convertView.findViewById(R.id.bookmark_history_item_capacity_ninzu_textview);
                itemViews.weddingStyleLayout = convertView.findViewById(R.id.bookmark_history_item_wedding_style_layout);
                itemViews.weddingStyleTextView = (TextView) convertView.findViewById(R.id.bookmark_history_item_wedding_style_textview);
            } else {
                itemViews.textView2 = (TextView) convertView.findViewById(R.id.bookmark_history_item_main_textview);
                itemViews.deleteRalnezoButton = (Button) convertView.findViewById(R.id.bookmark_history_item_ralnezo_button);
            }
            convertView.setTag(itemViews);
        }
        // This local shadows the field and holds hallFragment, so group-row clicks go to
        // hallFragment while the data still comes from this.fragment (the coupleNoteClipFragment
        // local).
        final CoupleNoteClipFragment fragment = hallFragment;
        final Context context = this.context;
        final CoupleNoteClipFragment coupleNoteClipFragment = this.fragment;
        boolean clipMode = this.clipMode;
        if (clipMode == true) {
            //クリップ・履歴モード
            LinearLayout view = (LinearLayout) convertView;
            HistoryListDto historyListDto = coupleNoteClipFragment.historyList.get(groupPosition);
            HistoryItemViews historyItemViews = (HistoryItemViews) view.getTag();
            // The first group has no top padding, and every later group shows it.
            if (groupPosition <= 0) {
                historyItemViews.paddingView.setVisibility(View.GONE);
            } else {
                historyItemViews.paddingView.setVisibility(View.VISIBLE);
            }
            // The client image loads only for clientType "2" or "3", or when clientOnFlag is set.
            // Any other row gets the base background colour, which also replaces an image left
            // over from a recycled view.
            if (MiscUtils.equalsNullable(historyListDto.clientType, "2") || MiscUtils.equalsNullable(historyListDto.clientType, "3") || historyListDto.clientOnFlag) {
                Integer placeholder = R.color.base_bg;
                List defaultSizes = MiscUtils.asList(ImageTransform.DEFAULT);
                // Wedding-gyoshu clients ask for the 272x272 transform, and every other client
                // uses the default transform list. The base background colour goes into all three
                // leading drawable slots of ImageLoadOptions.
                String clientGyoshuCd = historyListDto.clientGyoshuCd;
                // 式場の場合は正方形の画像を使う
                List sizes = GyoshuType.fromCode(clientGyoshuCd) == GyoshuType.WEDDING
                        ? ListUtils.listOf(new ImageTransform[]{ImageSize.SIZE_272_272}) : defaultSizes;
                MiscUtils.loadImageSized(historyListDto.clientImageUrl, historyItemViews.webIconImage,
                        new ImageLoadOptions(placeholder, placeholder, placeholder, sizes, false, EmptyList.INSTANCE, null, null, null));
            } else {
                historyItemViews.webIconImage.setImageResource(R.color.base_bg);
            }
            // Max lines is set again on every bind because the view may be recycled from another
            // row.
            historyItemViews.textView2.setMaxLines(2);
            historyItemViews.textView2.setText(historyListDto.clientNm);
            // The checkbox carries the DTO as its tag but stays hidden. Its listener is cleared
            // before setChecked, so restoring the saved state fires no callback.
            historyItemViews.checkBox.setTag(historyListDto);
            historyItemViews.checkBox.setVisibility(View.GONE);
            historyItemViews.checkBox.setOnCheckedChangeListener(null);
            historyItemViews.checkBox.setChecked(historyListDto.checked);
            historyItemViews.checkBox.setOnCheckedChangeListener(null);
            // Client types "2" and "3" show only the category label and hide all three detail
            // rows.
            if (MiscUtils.equalsNullable(historyListDto.clientType, "2") || MiscUtils.equalsNullable(historyListDto.clientType, "3")) {
                TextView categoryTextView = historyItemViews.textView1;
                categoryTextView.setText(AppUtils.getCategoryLabel(historyListDto.clientType));
                historyItemViews.cashLayout.setVisibility(View.GONE);
                historyItemViews.capacityNinzuLayout.setVisibility(View.GONE);
                historyItemViews.weddingStyleLayout.setVisibility(View.GONE);
            } else {
                //カテゴリラベル取る
                String categoryLabel = AppUtils.getCategoryLabel(historyListDto.clientType);
                //最寄駅取る
                String clientAccessStation = historyListDto.clientAccessStation;
                //初期化
                StringBuilder sb = new StringBuilder();
                // 作成するtextview1
                if (!TextUtils.isEmpty(categoryLabel)) {
                    sb.append(categoryLabel);
                }
                //カテゴリラベルも最寄駅も両方設定している場合、間に「/」を追加する
                if (!TextUtils.isEmpty(categoryLabel) && !TextUtils.isEmpty(clientAccessStation)) {
                    sb.append(" / ");
                }
                //最寄駅を追加する
                if (!TextUtils.isEmpty(clientAccessStation)) {
                    sb.append(clientAccessStation);
                }
                // For example, label "A" and station "B" give "A / B". A station alone gives "B",
                // a label alone gives "A", and neither gives an empty text. Backslashes are then
                // passed through CommonUtil.replaceBackslashWithYen.
                historyItemViews.textView1.setText(CommonUtil.replaceBackslashWithYen(sb.toString()));

                // An empty or null chargeExample hides the cash row with GONE. The capacity and
                // wedding-style rows below use INVISIBLE instead, so those two rows keep their
                // space.
                if (!TextUtils.isEmpty(historyListDto.chargeExample)) {
                    historyItemViews.cashTextView.setText(historyListDto.chargeExample);
                    historyItemViews.cashLayout.setVisibility(View.VISIBLE);
                } else {
                    historyItemViews.cashLayout.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(historyListDto.clientCapacityNinzu)) {
                    // If the ninzu string is X, a capacity text such as "10X、20X" becomes "10X",
                    // then a line break, then "20X". Each figure after the first starts on its own
                    // line.
                    final String replace = context.getResources().getString(R.string.ninzu) + "、";
                    final String replacement = context.getResources().getString(R.string.ninzu) + "\n";
                    historyItemViews.capacityNinzuTextView.setText(historyListDto.clientCapacityNinzu.replace(replace, replacement));
                    historyItemViews.capacityNinzuLayout.setVisibility(View.VISIBLE);
                } else {
                    historyItemViews.capacityNinzuLayout.setVisibility(View.INVISIBLE);
                }

                if (!TextUtils.isEmpty(historyListDto.clientWeddingStyle)) {
                    historyItemViews.weddingStyleTextView.setText(historyListDto.clientWeddingStyle);
                    historyItemViews.weddingStyleLayout.setVisibility(View.VISIBLE);
                } else {
                    historyItemViews.weddingStyleLayout.setVisibility(View.INVISIBLE);
                }

            }
            // The click listener reads the DTO from this tag. The DTO's view field then points at
            // this row layout, so it holds whichever row bound it last.
            historyItemViews.layout.setTag(historyListDto);
            historyItemViews.layout.setOnClickListener(fragment);
            historyItemViews.arrowImage.setVisibility(View.VISIBLE);

            historyListDto.view = historyItemViews.layout;
            return convertView;
        } else {
            //閲覧履歴モード
            LinearLayout view = (LinearLayout) convertView;
            HistoryListDto historyListDto = coupleNoteClipFragment.historyList.get(groupPosition);
            HistoryItemViews historyItemViews = (HistoryItemViews) view.getTag();
            // History-mode group row: the arrow always shows, and the image loads without size
            // options.
            historyItemViews.arrowImage.setVisibility(View.VISIBLE);
            // In history mode the padding is also hidden right after a session heading, not only
            // for the first group.
            if (groupPosition <= 0 || coupleNoteClipFragment.historyList.get(groupPosition - 1).isSession) {
                historyItemViews.paddingView.setVisibility(View.GONE);
            } else {
                historyItemViews.paddingView.setVisibility(View.VISIBLE);
            }
            MiscUtils.loadImageInto(historyListDto.clientImageUrl, historyItemViews.webIconImage);
            historyItemViews.textView2.setText(historyListDto.clientNm);
            historyItemViews.textView1.setText(AppUtils.getCategoryLabel(historyListDto.clientType));
            historyItemViews.checkBox.setTag(historyListDto);
            historyItemViews.checkBox.setVisibility(View.GONE);
            historyItemViews.checkBox.setOnCheckedChangeListener(null);
            historyItemViews.checkBox.setChecked(historyListDto.checked);
            historyItemViews.checkBox.setOnCheckedChangeListener(null);
            List<ProductHistoryDto> list = historyListDto.productHistoryDto;
            // size is the index of the last product, or -1 when the list is null. For example,
            // three products give 2, and an empty list also gives -1.
            int size = list != null ? list.size() - 1 : -1;
            // The button shows only for clientType "1" groups whose last product is shimidashi
            // with a non-blank clientNm. clientType must be non-null here, because equals is
            // called on it. Otherwise the button is INVISIBLE and keeps its space.
            if (historyListDto.clientType.equals("1") && size >= 0 && historyListDto.productHistoryDto.get(size).shimidashi && !MiscUtils.isBlank(historyListDto.productHistoryDto.get(size).clientNm)) {
                historyItemViews.deleteRalnezoButton.setVisibility(View.VISIBLE);
            } else {
                historyItemViews.deleteRalnezoButton.setVisibility(View.INVISIBLE);
            }
            // The tag is the group DTO, which onClick casts back to HistoryListDto.
            historyItemViews.deleteRalnezoButton.setOnClickListener(this);
            historyItemViews.deleteRalnezoButton.setTag(historyListDto);
            historyItemViews.layout.setTag(historyListDto);
            historyItemViews.layout.setOnClickListener(fragment);
            historyListDto.view = historyItemViews.layout;
            return convertView;
        }
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView,
                             final ViewGroup parent) {
        // childType 1 means product type "2" or "3". getChildTypeCount reports two types, so a
        // recycled child view always comes from the same layout branch chosen below.
        final int childType = this.getChildType(groupPosition, childPosition);

        // True when parentSimilarFairCd is null or empty. Children that do have a parent code take
        // the similar-fair branch further down, which tests !isSimilarFair.
        final boolean isSimilarFair = TextUtils.isEmpty(fragment.historyList.get(groupPosition).productHistoryDto.get(childPosition).parentSimilarFairCd);

        ChildItemViews childItemViews;

        if (convertView == null) {
            if (clipMode == true) {
                // Clip layouts are inflated against the parent with attachToRoot false, so their
                // XML layout params apply. The history layout is inflated with no parent.
                if (childType == 1) {
                    convertView = inflater.inflate(R.layout.clip_hall_and_item_fragment_fair_child_item_ring_esthe, parent, false);
                } else {
                    convertView = inflater.inflate(R.layout.clip_hall_and_item_fragment_fair_child_item, parent, false);
                }
            } else {
                convertView = inflater.inflate(R.layout.hall_searchclienttop_clip_history_fair_child_item, null);
            }

            childItemViews = new ChildItemViews();
            if (clipMode == true) {
                childItemViews.layout = convertView.findViewById(R.id.clip_hall_and_child_item_layout);
                childItemViews.checkBox = (CheckBox) convertView.findViewById(R.id.clip_hall_and_child_item_checkBox);
                childItemViews.textView = (EllipsizingTextView) convertView.findViewById(R.id.clip_hall_and_child_item_textview);
                childItemViews.textView2 = (TextView) convertView.findViewById(R.id.clip_hall_and_child_item_title_textview);
                childItemViews.arrowImage = (ImageView) convertView.findViewById(R.id.clip_hall_and_child_item_arrow_imageview);
                // Type-1 holders get only the web image. Type-0 holders get the fair widgets and
                // no web image, which is why the fair branch checks webIconImage and deadlineImage
                // for null.
                if (childType == 1) {
                    childItemViews.webIconImage = (ImageView) convertView.findViewById(R.id.clip_hall_and_child_item_webimageview);
                } else {
                    childItemViews.esthe_shoperIcon = (ImageView) convertView.findViewById(R.id.clip_hall_and_child_item_ichioshi_imageview);
                    childItemViews.deadlineImage = convertView.findViewById(R.id.clip_hall_and_child_item_deadline_imageview);
                    childItemViews.new_icon = (ImageView) convertView.findViewById(R.id.clip_hall_and_child_item_icon_new);
                    childItemViews.remainderImage = (ImageView) convertView.findViewById(R.id.clip_hall_and_child_item_remainder_imageview);
                    childItemViews.openTimeLayout = convertView.findViewById(R.id.clip_hall_and_child_item_flag_area);
                    childItemViews.esthe_shop_view = convertView.findViewById(R.id.clip_hall_and_child_item_date_time);
                    childItemViews.esthe_shop_time_day = (TextView) convertView.findViewById(R.id.clip_hall_and_child_item_date_title_textview);
                    childItemViews.esthe_shop_time_day_week = (TextView) convertView.findViewById(R.id.clip_hall_and_child_item_weekdays_title_textview);
                    childItemViews.esthe_shop_time = (TextView) convertView.findViewById(R.id.clip_hall_and_child_item_time_title_textview);
                    childItemViews.ralnezoButton = convertView.findViewById(R.id.clip_hall_and_item_ralnezo_button);
                    childItemViews.contentLayout = convertView.findViewById(R.id.clip_hall_and_child_item_content_layout);
                    childItemViews.lineDivider = convertView.findViewById(R.id.clip_hall_and_item_line_divider);
                    childItemViews.dataTimeFlag = convertView.findViewById(R.id.clip_hall_and_child_item_date_time_flag);
                    childItemViews.esthe_shop_time_day_similar = (TextView) convertView.findViewById(R.id.clip_hall_and_child_item_similar_date_title_textview);
                    childItemViews.esthe_shop_time_day_week_similar = (TextView) convertView.findViewById(R.id.clip_hall_and_child_item_similar_weekdays_title_textview);
                    childItemViews.esthe_shop_text_similar = (TextView) convertView.findViewById(R.id.clip_hall_and_child_item_similar_textview);
                    childItemViews.similar_layout = convertView.findViewById(R.id.clip_hall_and_child_item_similar_layout);
                    childItemViews.similar_arrow_Image = convertView.findViewById(R.id.clip_hall_and_child_item_similar_arrow_imageview);
                }
            } else {
                childItemViews.layout = convertView.findViewById(R.id.bookmark_history_item_child_layout);
                childItemViews.webIconImage = (ImageView) convertView.findViewById(R.id.bookmark_history_child_item_webimageview);
                childItemViews.checkBox = (CheckBox) convertView.findViewById(R.id.bookmark_history_child_item_checkBox);
                childItemViews.textView = (TextView) convertView.findViewById(R.id.bookmark_history_child_item_textview);
                childItemViews.textView2 = (TextView) convertView.findViewById(R.id.bookmark_history_child_item_title_textview);
                childItemViews.arrowImage = (ImageView) convertView.findViewById(R.id.history_item_arrow_imageview);
                childItemViews.loadingLayout = convertView.findViewById(R.id.bookmark_history_child_item_loading_layout);
                childItemViews.iconImage = (ImageView) convertView.findViewById(R.id.bookmark_history_child_item_icon_imageview);
                childItemViews.esthe_shoperIcon = (ImageView) convertView.findViewById(R.id.bookmark_history_child_item_ichioshi_imageview);
                childItemViews.new_icon = (ImageView) convertView.findViewById(R.id.bookmark_history_child_icon_new);
            }
            // The holder is stored once per inflated view and read back through getTag on every
            // later bind.
            convertView.setTag(childItemViews);

        }
        // These locals shadow the fields. From here on, fragment means this.fragment again, unlike
        // the hallFragment alias in getGroupView.
        CoupleNoteClipFragment fragment = this.fragment;
        Context context = this.context;
        TaggedHolder favoriteChecker = this.favoriteChecker;
        CoupleNoteClipFragment hallFragment = this.hallFragment;
        boolean clipMode = this.clipMode;

        // Both stay empty when date parsing fails, and the empty text is then shown as is.
        String weekDay = "";
        String date = "";
        if (clipMode) {
            //クリップ・履歴
            if (childType == 1) {
                // Ring/esthe child. The title depends on the product type together with productCd
                // or subId.
                HistoryListDto historyListDto = (HistoryListDto) fragment.historyList.get(groupPosition);
                ProductHistoryDto productHistoryDto = (ProductHistoryDto) historyListDto.productHistoryDto.get(childPosition);
                ChildItemViews productItemViews = (ChildItemViews) convertView.getTag();
                productItemViews.layout.setEnabled(true);
                productItemViews.layout.setOnClickListener(hallFragment);
                productItemViews.textView2.setVisibility(View.VISIBLE);
                productItemViews.textView.setVisibility(View.VISIBLE);
                // Esthe: a blank productCd picks the shop title, otherwise the plan title. Inside
                // this clipMode branch the ternaries always pick the clip_hall_and_item strings.
                if (PRODUCT_TYPE_ESTHE_BRIDAL_FAIR.equals(productHistoryDto.productType)) {
                    productItemViews.webIconImage.setVisibility(View.VISIBLE);
                    if (MiscUtils.isBlank(productHistoryDto.productCd)) {
                        productItemViews.textView2.setText(context.getResources().getString(clipMode ? R.string.clip_hall_and_item_title_esthe_shop : R.string.bookmark_history_fair_title_esthe_shop));
                    } else {
                        productItemViews.textView2.setText(context.getResources().getString(clipMode ? R.string.clip_hall_and_item_title_esthe_plan : R.string.bookmark_history_fair_title_esthe_plan));
                    }
                } else if (PRODUCT_TYPE_RING_FAIR.equals(productHistoryDto.productType)) {
                    productItemViews.webIconImage.setVisibility(View.VISIBLE);
                    // Ring: a subId equal to UserAgentConstants.enabledFlag picks the shop title,
                    // otherwise the product title.
                    if (UserAgentConstants.enabledFlag.equals(productHistoryDto.subId)) {
                        productItemViews.textView2.setText(context.getResources().getString(clipMode ? R.string.clip_hall_and_item_title_ring_shop : R.string.bookmark_history_fair_title_ring_shop));
                    } else {
                        productItemViews.textView2.setText(context.getResources().getString(clipMode ? R.string.clip_hall_and_item_title_ring_product : R.string.bookmark_history_fair_title_ring_product));
                    }
                }
                MiscUtils.loadImageInto(productHistoryDto.productImageUrl, productItemViews.webIconImage);
                productItemViews.textView.setMaxLines(2);
                productItemViews.textView.setText(productHistoryDto.productNm);
                productItemViews.layout.setTag(productHistoryDto);
                productItemViews.checkBox.setVisibility(View.GONE);
                productItemViews.arrowImage.setVisibility(View.VISIBLE);
                // The DTO keeps a reference to the child view it was last bound to.
                productHistoryDto.view = convertView;
                return convertView;
            } else if (!isSimilarFair) {
                // Similar-fair row: the normal content, the button and the divider are hidden, and
                // the similar layout takes their place. The whole row passes the child DTO to
                // hallFragment.
                HistoryListDto similarGroup = (HistoryListDto) fragment.historyList.get(groupPosition);
                ProductHistoryDto similarFair = (ProductHistoryDto) similarGroup.productHistoryDto.get(childPosition);
                ChildItemViews similarItemViews = (ChildItemViews) convertView.getTag();
                similarItemViews.layout.setEnabled(true);
                similarItemViews.similar_arrow_Image.setVisibility(View.VISIBLE);
                similarItemViews.contentLayout.setVisibility(View.GONE);
                similarItemViews.ralnezoButton.setVisibility(View.GONE);
                similarItemViews.lineDivider.setVisibility(View.GONE);
                similarItemViews.similar_layout.setVisibility(View.VISIBLE);
                similarItemViews.layout.setTag(similarFair);
                similarItemViews.layout.setOnClickListener(hallFragment);
                similarItemViews.esthe_shop_text_similar.setText(similarFair.productNm);

                // For example, a holdDate that parses to the 3rd of May shows "5/3" plus a day
                // such as "(土)", because both formats use Locale.JAPAN.
                Date holdDate;
                if (!TextUtils.isEmpty(similarFair.holdDate)) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("M/d", Locale.JAPAN);
                    // A parse failure leaves date empty. The same string is then parsed a second
                    // time for the weekday.
                    try {
                        date = simpleDateFormat.format(CommonUtil.parseDateYmd(similarFair.holdDate));
                    } catch (ParseException unused) {
                    }
                    similarItemViews.esthe_shop_time_day_similar.setText(date);
                    // If this second parse fails, the weekday is set to the still-empty weekDay
                    // and both labels stay visible, so the row shows blank date fields rather than
                    // hiding them.
                    try {
                        holdDate = CommonUtil.parseDateYmd(similarFair.holdDate);
                    } catch (ParseException unused) {
                        similarItemViews.esthe_shop_time_day_week_similar.setText(weekDay);
                        similarItemViews.esthe_shop_time_day_similar.setVisibility(View.VISIBLE);
                        similarItemViews.esthe_shop_time_day_week_similar.setVisibility(View.VISIBLE);
                        return convertView;
                    }
                    weekDay = new SimpleDateFormat("(E)", Locale.JAPAN).format(holdDate);
                    similarItemViews.esthe_shop_time_day_week_similar.setText(weekDay);
                    similarItemViews.esthe_shop_time_day_similar.setVisibility(View.VISIBLE);
                    similarItemViews.esthe_shop_time_day_week_similar.setVisibility(View.VISIBLE);
                    return convertView;
                }
                // With no holdDate, both date labels are removed from the layout.
                similarItemViews.esthe_shop_time_day_similar.setVisibility(View.GONE);
                similarItemViews.esthe_shop_time_day_week_similar.setVisibility(View.GONE);
                return convertView;
            } else {
                // Standard fair child. First the content, button and divider are reset to visible,
                // and the similar layout is hidden, undoing a similar-fair bind on a recycled
                // view.
                HistoryListDto fairGroup = (HistoryListDto) fragment.historyList.get(groupPosition);
                ProductHistoryDto fair = fairGroup.productHistoryDto.get(childPosition);
                ChildItemViews fairItemViews = (ChildItemViews) convertView.getTag();
                fairItemViews.contentLayout.setVisibility(View.VISIBLE);
                fairItemViews.ralnezoButton.setVisibility(View.VISIBLE);
                fairItemViews.lineDivider.setVisibility(View.VISIBLE);
                fairItemViews.similar_layout.setVisibility(View.GONE);
                // A shimidashi child with a blank clientNm is disabled and unclickable, and its
                // content is emptied. textView becomes INVISIBLE, so the row keeps its height.
                if (fair.shimidashi && MiscUtils.isBlank(fair.clientNm)) {
                    fairItemViews.layout.setEnabled(false);
                    fairItemViews.layout.setOnClickListener(null);
                    // webIconImage is null in type-0 holders, hence the check.
                    if (fairItemViews.webIconImage != null) {
                        fairItemViews.webIconImage.setVisibility(View.GONE);
                    }
                    fairItemViews.esthe_shoperIcon.setVisibility(View.GONE);
                    fairItemViews.remainderImage.setVisibility(View.GONE);
                    fairItemViews.textView.setText("");
                    fairItemViews.textView.setVisibility(View.INVISIBLE);
                    fairItemViews.new_icon.setVisibility(View.GONE);
                    fairItemViews.ralnezoButton.setVisibility(View.GONE);
                    fairItemViews.openTimeLayout.setVisibility(View.GONE);
                } else {
                    fairItemViews.textView.setVisibility(View.VISIBLE);
                    fairItemViews.contentLayout.setVisibility(View.VISIBLE);
                    // The remainder icon shows only when realTimeYoyakuFlg is set and
                    // getRemainderIcon returns a non-zero resource. A result of 0 means no icon.
                    int remainderIcon = AppUtils.getRemainderIcon(fair.remainderCd);
                    if (fair.realTimeYoyakuFlg && remainderIcon != 0) {
                        fairItemViews.remainderImage.setImageResource(remainderIcon);
                        fairItemViews.remainderImage.setVisibility(View.VISIBLE);
                    } else {
                        fairItemViews.remainderImage.setVisibility(View.GONE);
                    }
                    fairItemViews.textView.setMaxLines(2);
                    fairItemViews.textView.setText(fair.productNm);
                    // The ichioshi icon follows hallIchioshiFlg directly.
                    fairItemViews.esthe_shoperIcon.setVisibility(fair.hallIchioshiFlg ? View.VISIBLE : View.GONE);
                    // 締切アイコンはレイアウトに無い場合がある
                    if (AppUtils.isNearDeadline(fair)) {
                        if (fairItemViews.deadlineImage != null) {
                            fairItemViews.deadlineImage.setVisibility(View.VISIBLE);
                        }
                    } else if (fairItemViews.deadlineImage != null) {
                        fairItemViews.deadlineImage.setVisibility(View.GONE);
                    }
                    // The date/time block needs holdDate, startTime and endTime all non-empty. The
                    // time reads start, a fullwidth tilde, then end, for example "10:00～12:00".
                    // Each date part falls back to an empty text if parsing fails.
                    if (!TextUtils.isEmpty(fair.holdDate) && !TextUtils.isEmpty(fair.startTime)
                            && !TextUtils.isEmpty(fair.endTime)) {
                        String holdDay = "";
                        try {
                            holdDay = new SimpleDateFormat("M/d", Locale.JAPAN).format(CommonUtil.parseDateYmd(fair.holdDate));
                        } catch (ParseException e) {
                        }
                        fairItemViews.esthe_shop_time_day.setText(holdDay);
                        String holdWeekDay = "";
                        try {
                            holdWeekDay = new SimpleDateFormat("(E)", Locale.JAPAN).format(CommonUtil.parseDateYmd(fair.holdDate));
                        } catch (ParseException e) {
                        }
                        fairItemViews.esthe_shop_time_day_week.setText(holdWeekDay);
                        fairItemViews.esthe_shop_time.setText(fair.startTime + "\uff5e" + fair.endTime);
                        fairItemViews.esthe_shop_view.setVisibility(View.VISIBLE);
                    } else {
                        fairItemViews.esthe_shop_view.setVisibility(View.GONE);
                    }
                    // The button is hidden here and shown again only for product type "4" below.
                    fairItemViews.ralnezoButton.setVisibility(View.GONE);
                    // Shimidashi fairs show the date-time flag and the date block, and hide the
                    // open-time layout, content and divider.
                    if (fair.shimidashi) {
                        fairItemViews.dataTimeFlag.setVisibility(View.VISIBLE);
                        fairItemViews.openTimeLayout.setVisibility(View.GONE);
                        fairItemViews.esthe_shop_view.setVisibility(View.VISIBLE);
                        fairItemViews.contentLayout.setVisibility(View.GONE);
                        fairItemViews.lineDivider.setVisibility(View.GONE);
                        if (favoriteChecker.hasBrowsedItem(fair.productCd, fair.clientCd)) {
                            fairItemViews.new_icon.setVisibility(View.GONE);
                        } else {
                            fairItemViews.new_icon.setVisibility(View.GONE);
                        }
                    } else {
                        // Product type "1" shows the date-time flag and the divider.
                        if (PRODUCT_TYPE_FAIR.equals(fair.productType)) {
                            fairItemViews.dataTimeFlag.setVisibility(View.VISIBLE);
                            fairItemViews.new_icon.setVisibility(View.GONE);
                            fairItemViews.lineDivider.setVisibility(View.VISIBLE);
                        } else if ("4".equals(fair.productType)) {
                            // フェア一覧ボタンを表示し、押下時はグループの情報で遷移する
                            fairItemViews.contentLayout.setVisibility(View.GONE);
                            fairItemViews.ralnezoButton.setVisibility(View.VISIBLE);
                            fairItemViews.ralnezoButton.setClickable(true);
                            fairItemViews.ralnezoButton.setOnClickListener(this);
                            fairItemViews.ralnezoButton.setTag(fairGroup);
                            fairItemViews.new_icon.setVisibility(View.GONE);
                            fairItemViews.dataTimeFlag.setVisibility(View.GONE);
                            // The divider is hidden when the previous child is shimidashi. The
                            // first child always shows it, which also keeps childPosition - 1 from
                            // going below zero.
                            if (childPosition != 0 && fairGroup.productHistoryDto.get(childPosition - 1).shimidashi) {
                                fairItemViews.lineDivider.setVisibility(View.GONE);
                            } else {
                                fairItemViews.lineDivider.setVisibility(View.VISIBLE);
                            }
                        }
                        // A type "1" fair with fairOnFlag false shows openTimeLayout in place of
                        // the date block. Every other non-shimidashi case shows the date block,
                        // overriding the visibility chosen above.
                        if (!fair.fairOnFlag && PRODUCT_TYPE_FAIR.equals(fair.productType)) {
                            fairItemViews.openTimeLayout.setVisibility(View.VISIBLE);
                            fairItemViews.esthe_shop_view.setVisibility(View.GONE);
                        } else {
                            fairItemViews.openTimeLayout.setVisibility(View.GONE);
                            fairItemViews.esthe_shop_view.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // The DTO on the tag is what hallFragment reads when the row is clicked.
                fairItemViews.layout.setTag(fair);
                // 8dp converted to pixels for the display density. For example, density 2 gives
                // 16px.
                int marginStart = DisplayUtils.dpToPx(context, 8);
                // The row is clickable and shows the arrow unless it is type "4", a shimidashi
                // placeholder with a blank client name, or a type "1" fair that has fairOnFlag
                // false and is not shimidashi. For example, a closed fair
                // of type "1" gets no arrow and no clicks.
                if (!"4".equals(fair.productType) && !(fair.shimidashi && MiscUtils.isBlank(fair.clientNm))
                        && (fair.fairOnFlag || !PRODUCT_TYPE_FAIR.equals(fair.productType) || fair.shimidashi)) {
                    fairItemViews.layout.setEnabled(true);
                    fairItemViews.arrowImage.setVisibility(View.VISIBLE);
                } else {
                    fairItemViews.layout.setEnabled(false);
                    fairItemViews.arrowImage.setVisibility(View.GONE);
                }
                fairItemViews.checkBox.setVisibility(View.GONE);
                // The button's alpha and enabled state are restored on every bind, since a
                // recycled view may have changed them elsewhere.
                fairItemViews.ralnezoButton.setAlpha(1.0F);
                fairItemViews.ralnezoButton.setEnabled(true);
                fairItemViews.layout.setOnClickListener(hallFragment);
                // The margins go on the divider's parent. Its layout params are cast to
                // LinearLayout.LayoutParams, so that parent must sit inside a LinearLayout.
                View lineParent = (View) fairItemViews.lineDivider.getParent();
                ViewGroup.MarginLayoutParams layoutParams = (LinearLayout.LayoutParams) lineParent.getLayoutParams();
                layoutParams.setMargins(marginStart, 0, DisplayUtils.dpToPx(context, 8), 0);
                lineParent.setLayoutParams(layoutParams);
                // A group whose only child is type "4" hides the divider, overriding every divider
                // choice above.
                if (getChildrenCount(groupPosition) <= 1 && "4".equals(fair.productType)) {
                    fairItemViews.lineDivider.setVisibility(View.GONE);
                }
                fair.view = convertView;
                return convertView;
            }
        }
        // History-mode child: the holder fields come from the bookmark_history layout, which
        // includes the loading layout and the icon image.
        HistoryListDto historyGroup = (HistoryListDto) fragment.historyList.get(groupPosition);
        ProductHistoryDto historyProduct = (ProductHistoryDto) historyGroup.productHistoryDto.get(childPosition);
        ChildItemViews historyItemViews = (ChildItemViews) convertView.getTag();
        // A shimidashi child with a blank clientNm shows the loading layout. Its row is disabled
        // and unclickable, and its texts are cleared but kept INVISIBLE so the row keeps its
        // height.
        if (historyProduct.shimidashi && MiscUtils.isBlank(historyProduct.clientNm)) {
            historyItemViews.loadingLayout.setVisibility(View.VISIBLE);
            historyItemViews.layout.setEnabled(false);
            historyItemViews.layout.setOnClickListener(null);
            historyItemViews.webIconImage.setVisibility(View.GONE);
            historyItemViews.iconImage.setVisibility(View.GONE);
            historyItemViews.esthe_shoperIcon.setVisibility(View.GONE);
            historyItemViews.textView2.setText("");
            historyItemViews.textView.setText("");
            historyItemViews.textView2.setVisibility(View.INVISIBLE);
            historyItemViews.textView.setVisibility(View.INVISIBLE);
            historyItemViews.new_icon.setVisibility(View.GONE);
        } else {
            historyItemViews.loadingLayout.setVisibility(View.GONE);
            historyItemViews.layout.setEnabled(true);
            historyItemViews.layout.setOnClickListener(hallFragment);
            historyItemViews.textView2.setVisibility(View.VISIBLE);
            historyItemViews.textView.setVisibility(View.VISIBLE);
            // Shimidashi child: productDate becomes the title, and the icon image replaces the web
            // image. In clip mode the new icon shows only when favoriteChecker reports the pair as
            // not browsed.
            if (historyProduct.shimidashi) {
                historyItemViews.webIconImage.setVisibility(View.GONE);
                historyItemViews.iconImage.setVisibility(View.VISIBLE);
                historyItemViews.textView2.setText(historyProduct.productDate);
                historyItemViews.textView.setText(historyProduct.productNm);
                if (historyProduct.hallIchioshiFlg) {
                    historyItemViews.esthe_shoperIcon.setVisibility(View.VISIBLE);
                } else {
                    historyItemViews.esthe_shoperIcon.setVisibility(View.GONE);
                }
                if (clipMode) {
                    if (favoriteChecker.hasBrowsedItem(historyProduct.productCd, historyProduct.clientCd)) {
                        historyItemViews.new_icon.setVisibility(View.GONE);
                    } else {
                        historyItemViews.new_icon.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Type "1" hides the web image and uses the fair title. The esthe and ring cases
                // pick their titles the same way as the clip branch.
                if (PRODUCT_TYPE_FAIR.equals(historyProduct.productType)) {
                    historyItemViews.webIconImage.setVisibility(View.GONE);
                    historyItemViews.textView2.setText(context.getResources().getString(clipMode ? R.string.clip_hall_and_item_title_fair : R.string.bookmark_history_fair_title_fair));
                } else if (PRODUCT_TYPE_ESTHE_BRIDAL_FAIR.equals(historyProduct.productType)) {
                    historyItemViews.webIconImage.setVisibility(View.VISIBLE);
                    if (MiscUtils.isBlank(historyProduct.productCd)) {
                        historyItemViews.textView2.setText(context.getResources().getString(clipMode ? R.string.clip_hall_and_item_title_esthe_shop : R.string.bookmark_history_fair_title_esthe_shop));
                    } else {
                        historyItemViews.textView2.setText(context.getResources().getString(clipMode ? R.string.clip_hall_and_item_title_esthe_plan : R.string.bookmark_history_fair_title_esthe_plan));
                    }
                } else if (PRODUCT_TYPE_RING_FAIR.equals(historyProduct.productType)) {
                    historyItemViews.webIconImage.setVisibility(View.VISIBLE);
                    if (UserAgentConstants.enabledFlag.equals(historyProduct.subId)) {
                        historyItemViews.textView2.setText(context.getResources().getString(clipMode ? R.string.clip_hall_and_item_title_ring_shop : R.string.bookmark_history_fair_title_ring_shop));
                    } else {
                        historyItemViews.textView2.setText(context.getResources().getString(clipMode ? R.string.clip_hall_and_item_title_ring_product : R.string.bookmark_history_fair_title_ring_product));
                    }
                }
                historyItemViews.iconImage.setVisibility(View.GONE);
                historyItemViews.esthe_shoperIcon.setVisibility(View.GONE);
                MiscUtils.loadImageInto(historyProduct.productImageUrl, historyItemViews.webIconImage);
                historyItemViews.textView.setText(historyProduct.productNm);
                historyItemViews.new_icon.setVisibility(View.GONE);
            }
        }
        // The tag, hidden checkbox, arrow and DTO back-reference are set the same way for every
        // history-mode child.
        historyItemViews.layout.setTag(historyProduct);
        historyItemViews.checkBox.setVisibility(View.GONE);
        historyItemViews.arrowImage.setVisibility(View.VISIBLE);
        historyProduct.view = convertView;
        return convertView;
    }

    /**
     * Children are never reported as selectable. Taps reach hallFragment only through each row
     * layout's own click listener.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * 1 for session headings, 0 otherwise. The result must stay within 0 to getGroupTypeCount() -
     * 1 for the list's view recycling.
     */
    @Override
    public int getGroupType(int groupPosition) {
        if (fragment.historyList.get(groupPosition).isSession == true) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getGroupTypeCount() {
        return 2;
    }

    /**
     * Returns 1 for product types "2" and "3", matching the ring/esthe layout inflated in
     * getChildView. This method and that inflation must agree, or a recycled view would carry the
     * wrong holder fields.
     */
    @Override
    public int getChildType(int groupPosition, int childPosition) {
        ProductHistoryDto dto = this.fragment.historyList.get(groupPosition).productHistoryDto.get(childPosition);
        if ("2".equals(dto.productType) || "3".equals(dto.productType)) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getChildTypeCount() {
        return 2;
    }

    /**
     * Handles the group button in history mode and the type "4" child button in clip mode. Both
     * set a HistoryListDto as the tag, which the cast below needs.
     */
    @Override
    public void onClick(View v) {
        final HistoryListDto tag = (HistoryListDto) v.getTag();
        CoupleNoteClipFragment fragment = this.clickFragment;
        // When AppUtils.isClickAllowed refuses the tap, nothing happens: no tracking and no
        // launch. The cast above still runs first.
        if (!AppUtils.isClickAllowed()) {
            return;
        }
        // The tap is tracked on the application before the launcher is built and started.
        TrackingHelper.track(fragment.requireActivity().getApplication(), new ClipCompanyFaceListButton());
        // The launcher gets the group's clientGyoshuCd and clientCd. The client name is added only
        // when it is non-null.
        ClientRalneZoLauncher launcher = new ClientRalneZoLauncher(fragment.requireActivity(), tag.clientGyoshuCd, tag.clientCd);
        String clientNm = tag.clientNm;
        if (clientNm != null) {
            launcher.setClientName(clientNm);
        }
        launcher.build().start();
    }
}
