/*
 * Adapts a RecyclerView to one of two clip lists, chosen once by the constructor's viewType: 0
 * shows EstheListDto rows, and any other value shows RingListDto rows. getItemViewType reads each
 * row's type.code, and onCreateViewHolder and onBindViewHolder branch on that code: 1 is a header
 * row, 2 or 3 is an item row, and any other code is a loading/retry footer. Binding sets padding
 * by position, fills the views and attaches click listeners that carry an action index; the ring
 * listener calls back into the static open methods. Those methods build a page URL, hand tracking
 * values to TrackingHelper and start a WebViewLauncher from parentFragment. The owner must assign
 * context, items, the padding fields, loginChecker and both fragments before rows are created or
 * tapped.
 */
package app.clicks2;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import com.google.android.gms.internal.measurement.ClientPageHelpers;
import com.google.protobuf.RequestHelpers;

import app.launch2.WebViewLauncher;
import app.launch.ActivityLauncher;

import app.util2.ClickThrottle;
import app.param.base.PackLink;
import app.home2.UserAgentConstants;
import app.common.MiscUtils;
import app.clicks.ClickDispatcher;
import app.clip2.CassetteClipType;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.Zenrorex.R;
import net.Zenrorex.activity.clip.fragment.ClipBaseFragment;
import net.Zenrorex.activity.clip.fragment.ClipEsteFragment;
import net.Zenrorex.activity.clip.fragment.ClipRingFragment;
import net.Zenrorex.dto.clip.EstheListDto;
import net.Zenrorex.dto.clip.RingListDto;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.ui.BorderImageView;
import net.Zenrorex.ui.ZexyImageView;

public final class ClipListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 0: エステ, それ以外: 指輪
    public final int viewType;
    /**
     * Read without a null check by onCreateViewHolder for LayoutInflater and by onBindViewHolder
     * for drawables, so it must be set before the first layout pass.
     */
    public Context context;
    /**
     * Every listener action, whether it opens a page or shows a delete dialog, runs only when
     * tryAcquire() on this object returns true.
     */
    public ClickThrottle loginChecker;

    /**
     * A raw list whose elements are cast to RingListDto or EstheListDto depending on viewType, so
     * it must hold only the matching DTO type; null counts as empty.
     */
    public ArrayList items;

    /**
     * Applied left and right to header and item rows; footer rows never call setPadding and keep
     * their layout padding.
     */
    public int sidePadding;

    // 1件目
    public int firstPaddingTop;
    // 2件目以降
    public int middlePaddingTop;
    // 商品
    public int productPaddingTop;
    // 最終件
    public int lastPaddingBottom;

    /**
     * The open methods cast this to the mode's fragment type and do nothing when it is null; ring
     * delete confirmations also go through it.
     */
    public ClipBaseFragment parentFragment;

    /**
     * Consulted only when binding the footer, for its loading flag; when null the footer's
     * progress bar and retry button keep whatever visibility they already had.
     */
    public ClipBaseFragment clipFragment;

    // 指定したエステのページを開く
    public static void openEsthe(ClipListAdapter adapter, EstheListDto estheListDto) {
        // In ring mode this cast throws ClassCastException, so openEsthe must only be reached from
        // an esthe-mode adapter.
        ClipEsteFragment fragment = (ClipEsteFragment)adapter.parentFragment;
        if (fragment == null) {
            return;
        }

        String url;
        // prop24 is filled in both branches and handed to TrackingHelper before the page is
        // started.
        PackLink packLink = new PackLink();
        // The branches differ in URL and tracking. One builds an https URL on the ClientPageHelpers.estheBrandPath path,
        // adds productCd as courseProductCd and tracks four codes. The other tracks only client
        // and salon. A member's salon row holds its salon code as productCd too, so the row type
        // decides.
        if (estheListDto.type == CassetteClipType.ESTHE_TYPE_CASSETTE_COURSE_CLIP) {
            String path = ClientPageHelpers.estheBrandPath(estheListDto.clientCd);
            Uri.Builder builder = new Uri.Builder().scheme("https").authority("wedding.example").path(path);
            builder.appendQueryParameter("courseProductCd", estheListDto.productCd);
            url = builder.build().toString();

            // The tracking values are the list label followed by clientCd, salonCd and productCd,
            // in that order.
            packLink.prop24 = TrackingHelper.getParametersSemicolon(new String[] { "クリップエステ一覧", estheListDto.clientCd, estheListDto.salonCd, estheListDto.productCd });
        } else {
            url = RequestHelpers.buildUrl("https", "wedding.example", ClientPageHelpers.estheSalonPath(estheListDto.clientCd, estheListDto.salonCd));
            packLink.prop24 = TrackingHelper.getParametersSemicolon(new String[] { "クリップエステ一覧", estheListDto.clientCd, estheListDto.salonCd });
        }

        // getActivity() returns null while the fragment is detached, in which case the tracking
        // value is not recorded.
        Activity activity = fragment.getActivity();
        if (null != activity) {
            TrackingHelper.setGetParam(activity.getApplication(), packLink);
        }

        // requireActivity() supplies the launching Activity; startActivityNow() on the launcher
        // returned by launch() opens the page.
        new WebViewLauncher(fragment.requireActivity(),  url).launch().startActivityNow();
    }

    // 指定した指輪ブランドのページを開く
    public static void openRingBrand(ClipListAdapter adapter, RingListDto ringListDto) {
        // Same cast rule as openEsthe, here for ring mode.
        ClipRingFragment fragment = (ClipRingFragment)adapter.parentFragment;
        if (fragment == null) {
            return;
        }

        // The brand page depends only on clientCd, and the tracking values are just the list label
        // and clientCd.
        String url = RequestHelpers.buildUrl("https", "wedding.example", ClientPageHelpers.hallPath(ringListDto.clientCd));
        // The launcher is built now but only started after setGetParam, so the tracking value is
        // recorded before the page opens.
        ActivityLauncher launcher = new WebViewLauncher(fragment.requireActivity(), url).launch();
        PackLink packLink = new PackLink();
        packLink.prop24 = TrackingHelper.getParametersSemicolon(new String[] { "クリップ指輪一覧", ringListDto.clientCd });

        Activity activity = fragment.getActivity();
        if (null != activity) {
            TrackingHelper.setGetParam(activity.getApplication(), packLink);
        }

        launcher.startActivityNow();
    }

    // 指定した指輪商品のページを開く
    public static void openRingProduct(ClipListAdapter adapter, RingListDto ringListDto) {
        // Ring mode only: the cast fails for an esthe fragment.
        ClipRingFragment fragment = (ClipRingFragment)adapter.parentFragment;
        if (fragment == null) {
            return;
        }

        // The path is ClientPageHelpers.ringPath when subId equals UserAgentConstants.SUB_ID and ClientPageHelpers.brandShopRingPath otherwise.
        // equals is called on the constant, so a null subId takes the t path.
        String url = RequestHelpers.buildUrl("https", "wedding.example",
                UserAgentConstants.defaultFlag.equals(ringListDto.subId) ? ClientPageHelpers.ringPath(ringListDto.clientCd, ringListDto.productCd)
                : ClientPageHelpers.brandShopRingPath(ringListDto.clientCd, ringListDto.productCd));
        PackLink packLink = new PackLink();
        // productCd is tracked with either path choice.
        packLink.prop24 = TrackingHelper.getParametersSemicolon(new String[] { "クリップ指輪一覧", ringListDto.clientCd, ringListDto.productCd });

        Activity activity = fragment.getActivity();
        if (null != activity) {
            TrackingHelper.setGetParam(activity.getApplication(), packLink);
        }

        new WebViewLauncher(fragment.requireActivity(), url).launch().startActivityNow();
    }

    /**
     * Only the mode is set here; every other public field starts as null or 0 until the owner
     * assigns it.
     */
    public ClipListAdapter(int viewType)
    {
        super();

        this.viewType = viewType;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context mContext = this.context;
        if (this.viewType != 0) {
            if (viewType == 1) {
                View cell = LayoutInflater.from(mContext).inflate(R.layout.clip_ring_brand, parent, false);
                // Views are looked up once here and cached on the holder, so binding a recycled
                // holder needs no findViewById calls.
                ClipRingBrandHolder holder = new ClipRingBrandHolder(cell);
                holder.brandImage = cell.findViewById(R.id.clip_ring_brand_item_img);
                holder.brandName = cell.findViewById(R.id.clip_ring_brand_item_brand_name_textView);
                holder.imageFrame = cell.findViewById(R.id.clip_ring_brand_item_img_frame);
                holder.infoFrame = cell.findViewById(R.id.clip_ring_brand_item_info_frame);
                holder.bookmarkFrame = cell.findViewById(R.id.clip_ring_brand_item_bookmark_frame);
                return holder;
            } else if (viewType == 2 || viewType == 3) {
                View cell = LayoutInflater.from(mContext).inflate(R.layout.clip_ring_item, parent, false);

                ClipRingProductHolder holder = new ClipRingProductHolder(cell);
                holder.productImage = cell.findViewById(R.id.clip_ring_shop_product_item_imageView);
                holder.productName = cell.findViewById(R.id.clip_ring_shop_product_item_name_textView);
                holder.imageFrame = cell.findViewById(R.id.clip_ring_shop_product_item_image_frame);
                holder.infoFrame = cell.findViewById(R.id.clip_ring_shop_product_item_info_frame);
                holder.bookmarkFrame = cell.findViewById(R.id.clip_ring_shop_product_item_bookmark);
                holder.titleIcon = cell.findViewById(R.id.clip_ring_shop_product_item_title_icon);
                return holder;
            }
        } else {
            if (viewType == 1) {
                View cell = LayoutInflater.from(mContext).inflate(R.layout.clip_esthe_shop, parent, false);

                TitleHolder holder = new TitleHolder(cell);
                holder.titleText = cell.findViewById(R.id.clip_esthe_shop_name_textView);
                holder.topView = cell.findViewById(R.id.clip_esthe_shop_info_frame);
                holder.bottomView = cell.findViewById(R.id.clip_esthe_shop_bookmark);
                return holder;
            } else if (viewType == 2 || viewType == 3) {
                View cell = LayoutInflater.from(mContext).inflate(R.layout.clip_esthe_plan, parent, false);

                EstheItemHolder holder = new EstheItemHolder(cell);
                holder.image = cell.findViewById(R.id.clip_esthe_salon_course_item_img);
                holder.nameText = cell.findViewById(R.id.clip_esthe_salon_course_item_name_textView);
                holder.itemLayout = cell.findViewById(R.id.clip_esthe_salon_course_item_img_frame);
                holder.bookmarkView = cell.findViewById(R.id.clip_esthe_salon_course_item_info_frame);
                holder.bookmarkFrame = cell.findViewById(R.id.clip_esthe_salon_course_item_bookmark_frame);
                holder.badgeIcon = cell.findViewById(R.id.clip_esthe_salon_course_item_title_icon);
                return holder;
            }
        }

        // フッター(読み込み中・リトライ)
        View cell = LayoutInflater.from(mContext).inflate(R.layout.clip_footer_item, parent, false);
        // Both modes inflate the same footer layout, but the holder class differs so
        // onBindViewHolder can cast it by mode.
        if (this.viewType != 0) {
            ClipRingFooterHolder holder = new ClipRingFooterHolder(cell);
            holder.progressBar = cell.findViewById(R.id.clip_item_progressBar);
            holder.retryButton = cell.findViewById(R.id.clip_item_retry);
            return holder;
        } else {
            ClipLoadingHolder holder = new ClipLoadingHolder(cell);
            holder.progressBar = cell.findViewById(R.id.clip_item_progressBar);
            holder.retryButton = cell.findViewById(R.id.clip_item_retry);
            return holder;
        }
    }

    @Override
    public final int getItemViewType(int position) {
        if (this.viewType != 0) {
            return ((RingListDto)items.get(position)).type.code;
        } else {
            return ((EstheListDto)items.get(position)).type.code;
        }
    }

    @Override
    public final int getItemCount() {
        if (this.viewType != 0) {
            ArrayList list = this.items;
            return list == null ? 0 : list.size();
        } else {
            ArrayList list = this.items;
            return list == null ? 0 : list.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int bottom = lastPaddingBottom;
        ArrayList list = this.items;
        int side = sidePadding;
        Context mContext = this.context;
        int i = holder.getItemViewType();
        if (this.viewType != 0) {
            if (i != 1) {
                if (i == 2 || i == 3) {
                    ClipRingProductHolder targetItem = (ClipRingProductHolder) holder;

                    View itemView = targetItem.itemView;
                    int padding = productPaddingTop;
                    RingListDto ringListDto = (RingListDto)list.get(position);
                    // Item rows always use productPaddingTop on top and add lastPaddingBottom only
                    // on the final row; with 5 rows, position 4 gets the bottom padding and
                    // positions 0 to 3 get 0.
                    if (position == list.size() - 1) {
                        itemView.setPadding(side, padding, side, bottom);
                    } else {
                        itemView.setPadding(side, padding, side, 0);
                    }

                    BorderImageView imageView = targetItem.productImage;
                    ZexyImageView iconView = targetItem.titleIcon;
                    String imageUrl = ringListDto.productImageUrl;
                    // The radius, stroke padding and background are reset on every bind because
                    // holders are recycled across rows.
                    imageView.cardView.setRadius(imageView.cornerRadius);
                    imageView.strokeLayout.setPadding(0, 0, 0, 0);
                    imageView.strokeLayout.setBackground(null);
                    imageView.loadImage(imageUrl);
                    targetItem.productName.setText(ringListDto.productNm);
                    // Code 2 shows the ring_product icon and code 3 the ring_shop icon.
                    if (i == 2) {
                        iconView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ring_product));
                    } else {
                        iconView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ring_shop));
                    }
                    // Indices 3 and 4 open the product page and 5 asks to delete the clip, as
                    // dispatched in ClipRingClickListener.
                    targetItem.imageFrame.setOnClickListener(new ClipRingClickListener(this, ringListDto, 3));
                    targetItem.infoFrame.setOnClickListener(new ClipRingClickListener(this, ringListDto, 4));
                    targetItem.bookmarkFrame.setOnClickListener(new ClipRingClickListener(this, ringListDto, 5));
                } else {
                    ClipRingFooterHolder targetItem2 = (ClipRingFooterHolder) holder;

                    Button button = targetItem2.retryButton;
                    ProgressBar progressBar = targetItem2.progressBar;
                    // While loadingMore is true the spinner shows and retry is hidden; otherwise
                    // retry is shown and wired to ClickDispatcher with code 24.
                    ClipRingFragment ringFragment = (ClipRingFragment)this.clipFragment;
                    if (ringFragment != null) {
                        if (ringFragment.loadingMore) {
                            progressBar.setVisibility(View.VISIBLE);
                            button.setVisibility(View.GONE);
                        } else {
                            progressBar.setVisibility(View.GONE);
                            button.setVisibility(View.VISIBLE);
                            button.setOnClickListener(new ClickDispatcher(24, this));
                        }
                    }
                }
            } else {
                ClipRingBrandHolder targetItem3 = (ClipRingBrandHolder) holder;

                View itemView = targetItem3.itemView;
                int padding = middlePaddingTop;
                RingListDto ringListDto = (RingListDto)list.get(position);
                // Position 0 wins over the last-row check, so a one-row list gets firstPaddingTop
                // with a bottom padding of 0.
                if (position == 0) {
                    itemView.setPadding(side, firstPaddingTop, side, 0);
                } else if (position == list.size() - 1) {
                    itemView.setPadding(side, padding, side, bottom);
                } else {
                    itemView.setPadding(side, padding, side, 0);
                }

                MiscUtils.loadImageInto(ringListDto.clientImageUrl, targetItem3.brandImage);
                targetItem3.brandName.setText(ringListDto.clientNm);
                // Indices 0 and 1 open the brand page; 2 asks to delete the brand clip.
                targetItem3.imageFrame.setOnClickListener(new ClipRingClickListener(this, ringListDto, 0));
                targetItem3.infoFrame.setOnClickListener(new ClipRingClickListener(this, ringListDto, 1));
                targetItem3.bookmarkFrame.setOnClickListener(new ClipRingClickListener(this, ringListDto, 2));
            }
        } else {
            if (i == 1) {
                TitleHolder targetItem4 = (TitleHolder) holder;

                View itemView = targetItem4.itemView;
                int padding = middlePaddingTop;
                EstheListDto estheListDto = (EstheListDto)list.get(position);
                // Same padding order as ring header rows: the first row takes firstPaddingTop and
                // never the last-row bottom padding.
                if (position == 0) {
                    itemView.setPadding(side, firstPaddingTop, side, 0);
                } else if (position == list.size() - 1) {
                    itemView.setPadding(side, padding, side, bottom);
                } else {
                    itemView.setPadding(side, padding, side, 0);
                }

                targetItem4.titleText.setText(estheListDto.clientNm);
                targetItem4.topView.setOnClickListener(new EstheClickListener(this, estheListDto, 0));
                targetItem4.bottomView.setOnClickListener(new EstheClickListener(this, estheListDto, 1));
            } else if (i == 2 || i == 3) {
                EstheItemHolder targetItem5 = (EstheItemHolder) holder;

                View itemView = targetItem5.itemView;
                int padding = productPaddingTop;
                EstheListDto estheListDto = (EstheListDto)list.get(position);
                // Same rule as ring items: top padding is productPaddingTop, and only the final
                // row gets lastPaddingBottom.
                if (position == list.size() - 1) {
                    itemView.setPadding(side, padding, side, bottom);
                } else {
                    itemView.setPadding(side, padding, side, 0);
                }

                // 写真
                MiscUtils.loadImageInto(estheListDto.productImageUrl, targetItem5.image);

                //商品名
                targetItem5.nameText.setText(estheListDto.productNm);

                // Code 2 shows the esthe_salon badge; code 3 shows esthe_course.
                if (i == 2) {
                    targetItem5.badgeIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.esthe_salon));
                } else {
                    targetItem5.badgeIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.esthe_course));
                }

                targetItem5.itemLayout.setOnClickListener(new EstheClickListener(this, estheListDto, 2));
                targetItem5.bookmarkView.setOnClickListener(new EstheClickListener(this, estheListDto, 3));
                targetItem5.bookmarkFrame.setOnClickListener(new EstheClickListener(this, estheListDto, 4));
            } else {
                ClipLoadingHolder targetItem6 = (ClipLoadingHolder) holder;

                Button button = targetItem6.retryButton;
                ProgressBar progressBar = targetItem6.progressBar;
                ClipEsteFragment fragment = (ClipEsteFragment)clipFragment;
                if (fragment != null) {
                    // Same footer toggle as ring mode, but driven by loadMoreVisible and with
                    // ClickDispatcher code 23 on retry.
                    if (fragment.loadMoreVisible) {
                        progressBar.setVisibility(View.VISIBLE);
                        button.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.GONE);
                        button.setVisibility(View.VISIBLE);
                        button.setOnClickListener(new ClickDispatcher(23, this));
                    }
                }
            }
        }
    }
}
