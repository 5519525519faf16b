/*
 * One list adapter serves three screens, and the constructor used fixes type for the adapter's
 * lifetime: 0 for the category list, 1 for the task list, 2 for the shop list. The fields context
 * and extra are filled differently by each constructor. getView casts them to whatever that type's
 * constructor stored. Rows are recycled through holder objects kept in the view tag, and each bind
 * sets every displayed property again so recycled rows don't keep old values.
 */
package app.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.MiscUtils;
import app.feed.FeedClickListener;
import app.ui.ClientItemViews;
import app.util2.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import net.Zenrorex.R;
import net.Zenrorex.activity.guide.GuideCategoryListActivity;
import net.Zenrorex.activity.guide.GuideCategoryTopActivity;
import net.Zenrorex.dto.guide.GuideCategoryDto;
import net.Zenrorex.dto.guide.GuideTaskDto;
import net.Zenrorex.dto.map.ClientShopDto;
import net.Zenrorex.ui.ZexyTextView;

/**
 * ダンドリのカスタムアダプター
 */
public final class GuideListAdapter extends ArrayAdapter<Object> {

    /**
     * 表示タイプ（0: カテゴリリスト、1: タスクリスト、その他: 店舗リスト）
     */
    public final int type;

    /**
     * データ
     */
    public List<Object> items;

    /**
     * 各画面特有のコンテクスト
     */
    public Object context;

    /**
     * 各画面特有の追加した情報
     */
    public Object extra;

    /**
     * レイアウトインフレータ
     */
    public LayoutInflater inflater;

    /**
     * コンストラクタ
     *
     * @param context 各画面のコンテクスト
     * @param categories カテゴリ情報リスト
     * @param extraAddition 各画面で追加した情報
     */
    public GuideListAdapter(GuideCategoryListActivity context, ArrayList categories, GuideCategoryListActivity extraAddition) {
        // Type 0: context holds the category-list activity, which getView later casts back to
        // resolve thumbnail drawables.
        super(context, 0, categories);
        type = 0;
        this.context = context;
        this.items = categories;
        this.extra = extraAddition;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * コンストラクタ
     *
     * @param context 各画面のコンテクスト
     * @param tasks 各ダンドリタスクリスト
     * @param taskCheckListActivity ダンドリトップ画面のインスタンス
     */
    public GuideListAdapter(GuideCategoryTopActivity context, ArrayList tasks, GuideCategoryTopActivity taskCheckListActivity) {
        super(context, 0, tasks);
        // Type 1 stores the first argument in extra and the second in context. getView reads extra
        // as the GuideCategoryTopActivity used for colours and drawables.
        type = 1;
        this.extra = context;
        this.items = tasks;
        this.context = taskCheckListActivity;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * コンストラクタ
     *
     * @param layoutId レイアウトファイル指定
     * @param context 各画面のコンテクスト
     * @param categoriesToShow 表示データリスト
     */
    public GuideListAdapter(int layoutId, Context context, List categoriesToShow) {
        // Type 2 sets only the layout and the list on ArrayAdapter, so getCount falls through to
        // super.getCount for it.
        super(context, layoutId, categoriesToShow);
        type = 2;
    }

    /**
     * データの個数
     *
     * @return リストサイズ
     */
    @Override
    public int getCount() {

        // Types 0 and 1 count items, which is the same list given to the superclass. The default
        // branch asks ArrayAdapter directly.
        switch (type) {
            case 0:
                return items.size();
            case 1:
                return items.size();
            default:
                return super.getCount();
        }
    }

    /**
     * 画面表示するViewをリスト内の各要素同士でパーツを再利用しながら作り込む。
     *
     * @param position List内の要素の位置
     * @param convertView 利用可能な場合には再生成するViewオブジェクト
     * @param parent 親ViewGroup
     * @return Viewパーツに設定を行い実際に表示させるViewを返す
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Each case handles one type value. Cases 0 and 1 return from inside their blocks, so the
        // trailing return is reached only by the default branch.
        switch (type) {
            // ダンドリのカテゴリリスト
            case 0 : {

                // Holder pattern
                CategoryViewHolder holder;

                // 内容の更新
                if (convertView == null) {
                    // 再利用できるViewが渡されていない場合
                    // 新しく再利用可能なViewを作成し、そこにHolderのパターンを利用してデータとViewパーツを紐付ける
                    convertView = inflater.inflate(R.layout.guide_category_list_item, parent, false);

                    // A holder is created only when a new row is inflated. On reuse, the same
                    // holder comes back from the tag.
                    holder = new CategoryViewHolder();
                    holder.name = (TextView) convertView.findViewById(R.id.guide_category_list_item_title);
                    holder.desc = (TextView) convertView.findViewById(R.id.guide_category_list_item_desc);
                    holder.thumbnail = (ImageView) convertView.findViewById(R.id.guide_category_list_item_thumbnail);
                    holder.badge = (ImageView) convertView.findViewById(R.id.guide_category_list_item_badge_finish);

                    convertView.setTag(holder);

                } else {

                    holder = (CategoryViewHolder) convertView.getTag();
                }

                // Items for type 0 must be GuideCategoryDto, or this cast fails.
                GuideCategoryDto guideCategory = (GuideCategoryDto) items.get(position);

                // Set item views based on your views and data model
                holder.name.setText(guideCategory.categoryNm);
                // Every occurrence of the literal token "_kaigyo_" is removed before display.
                holder.desc.setText(guideCategory.categoryDescription.replace("_kaigyo_", ""));
                // GONE rather than INVISIBLE, so incomplete categories leave no empty gap where
                // the badge would sit.
                holder.badge.setVisibility(guideCategory.isComplete ? View.VISIBLE : View.GONE);

                // サムネイル画像の取得
                final int drawableResId = CommonUtil.getDrawableResId((GuideCategoryListActivity) context, guideCategory.categoryThumbnail);

                // A result of 0 means the thumbnail name resolved to no drawable. The row then
                // shows the plain base_bg colour instead.
                if (drawableResId != 0) {
                     holder.thumbnail.setImageResource(drawableResId);
                } else {
                    holder.thumbnail.setImageResource(R.color.base_bg);
                }

                // Click kind 2 marks a category row. Kind 3 marks a task row.
                convertView.setOnClickListener(new FeedClickListener(this, position, 2));

                return convertView;
            }
            // ダンドリトップ画面のダンドリリスト
            case 1 : {

                // Holder pattern
                TaskViewHolder holder;
                // Holds the activity that the type 1 constructor stored in extra. All colours and
                // drawables below are resolved through it.
                GuideCategoryTopActivity activity = (GuideCategoryTopActivity) extra;

                // 内容の更新
                if (convertView == null) {
                    // 再利用できるViewが渡されていない場合
                    // 新しく再利用可能なViewを作成し、そこにHolderのパターンを利用してデータとViewパーツを紐付ける
                    convertView = inflater.inflate(R.layout.guide_category_top_task_item, parent, false);

                    holder = new TaskViewHolder();
                    holder.row = (LinearLayout) convertView.findViewById(R.id.guide_category_top_task_area_item);
                    holder.title = (ZexyTextView) convertView.findViewById(R.id.guide_category_top_task_title);
                    holder.diamond = (ImageView) convertView.findViewById(R.id.guide_category_top_task_diamond);

                    convertView.setTag(holder);

                } else {

                    holder = (TaskViewHolder) convertView.getTag();
                }

                 // Items for type 1 must be GuideTaskDto.
                 GuideTaskDto guideTask = (GuideTaskDto) items.get(position);

                // Set item views based on your views and data model
                holder.row.setBackgroundColor(guideTask.isDiamondActive ? activity.getColor(R.color.base_bright): activity.getColor(R.color.guide_task_background));
                holder.title.setText(guideTask.taskNm);
                holder.title.setTextColor(guideTask.isDiamondActive? activity.getColor(R.color.base) : activity.getColor(R.color.text_navi));
                // isDiamondActive drives background, text colour and icon together. For example,
                // true gives base_bright, base and diamond_on. All three are always set so a
                // reused row cannot keep a previous task's look.
                holder.diamond.setImageDrawable(guideTask.isDiamondActive?  activity.getDrawable(R.drawable.guide_ic_diamond_on) : activity.getDrawable(R.drawable.guide_ic_diamond_off));

                convertView.setOnClickListener(new FeedClickListener(this, position, 3));

                return convertView;
            }
            default : {
                ClientItemViews holder = null;
                // Items in this branch must be ClientShopDto.
                ClientShopDto item = (ClientShopDto) ((ArrayList) items).get(position);

                if (convertView == null) {
                    LayoutInflater inflater = this.inflater;
                    // Inflated with a null parent, unlike the other branches, so layout parameters
                    // from a parent are not applied.
                    convertView = inflater.inflate(R.layout.map_shoplist_item, null);

                    holder = new ClientItemViews();
                    holder.layout = (LinearLayout) convertView.findViewById(R.id.map_shoplist_item_base_linearlayout);
                    holder.title = (TextView) convertView.findViewById(R.id.map_shoplist_item_shopname_textview);
                    holder.image = (ImageView) convertView.findViewById(R.id.map_shoplist_item_webimage);
                    holder.subtitle = (TextView) convertView.findViewById(R.id.map_shoplist_item_area_textview);
                    holder.detail = (TextView) convertView.findViewById(R.id.map_shoplist_item_maincatch_textview);
                    holder.caption = (TextView) convertView.findViewById(R.id.map_shoplist_item_access_textview);

                    convertView.setTag(holder);
                } else {
                    holder = ((ClientItemViews) convertView.getTag());
                }

                // Applied on every bind, not only on inflation, so recycled rows get the
                // background set again each time.
                CommonUtil.setRepeatingBackground(holder.layout);

                MiscUtils.loadImageInto(item.shopImageUrl, holder.image);

                holder.title.setText(item.shopNm);
                // context and extra are used here as format strings, receiving the area name and
                // the first access text respectively.
                holder.subtitle.setText(String.format((String) context, item.areaName));
                holder.detail.setText(item.mainCatch);
                holder.caption.setText(String.format((String) extra, item.access1));
            }
            return convertView;
        }
    }
}
