/*
 * Adapts product DTOs into either a two-column grid (mode 0) or one product per row (any other
 * mode). In grid mode, adapter row p shows items 2p and 2p+1, so `getCount` halves the item count,
 * rounding up, and `isEnabled` turns off whole-row selection. Clicks and clip changes go to the
 * fragment listeners given to the constructor. Clip state is re-read through `AppUtils.isClipped`
 * on every bind, and `updateClipAnimation` plays the clip animation when a change was stamped
 * recently. Images load at a size chosen from the client's gyoshu code.
 */
package app.catalog.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.common.MiscUtils;
import gyoshu.GyoshuType;
import app.imageconfig.EmptyList;
import app.imageconfig.ListUtils;
import app.media.ImageLoadOptions;
import app.media.ImageSize3;
import app.media.ImageTransform;
import app.task.ActivityTransitions;
import app.util2.AppUtils;

import java.util.List;

import net.Zenrorex.R;
import net.Zenrorex.activity.catalog.fragment.CatalogListFragment;
import net.Zenrorex.dto.catalog.ShohinDto;

public final class ShohinListAdapter extends ArrayAdapter<ShohinDto>
{
	// Plays the clip animation only when it was triggered within the last 200 ms
	public static void updateClipAnimation(final ShohinDto shohin, final CheckBox clipView)
	{
		final long currentTime = System.currentTimeMillis();
		final long animationTime = shohin.animationTime;

		// A stamp of 0 means no pending clip change. After handling, the stamp is reset to 0, so a
		// later rebind neither replays the animation nor touches the progress bar again.
		if (animationTime != 0L)
		{
			// The window covers both sides of now. At now = 10,000, a stamp of 9,850 passes (9,800
			// < 9,850 < 10,200), while 9,700 fails and skips the animation.
			if ((currentTime - 200L) < animationTime
				&& (currentTime + 200L) > animationTime)
			{
				final Animation animation = AnimationUtils.loadAnimation(
					clipView.getContext(), R.anim.clip_zoom_out);
				clipView.startAnimation(animation);
			}

			// The checkbox is shown and the progress bar hidden whether or not the animation
			// played. The bar is found through the checkbox's parent, so that layout must contain
			// `catalogListClipProgressbar`.
			clipView.setVisibility(View.VISIBLE);

			((View) clipView.getParent())
				.findViewById(R.id.catalogListClipProgressbar)
				.setVisibility(View.GONE);

			shohin.animationTime = 0L;
		}
	}

	/**
	 * Loads the product image at the size mapped from the client's gyoshu code, passing the base
	 * background color for all three resource slots of the options. The list branch of `getView`
	 * repeats these steps inline.
	 */
	public static void loadImage(final ShohinDto shohin, final ImageView image)
	{
		final String url = shohin.shohinImageUrl;
		final Integer defaultResId = R.color.base_bg;
		MiscUtils.prepare(ImageTransform.INSTANCE);
		final String gyoshuCd = shohin.clientInfo.gyoshuCd;
		final ImageSize3 size = ActivityTransitions.sizeFor(GyoshuType.findByCode(gyoshuCd));
		final List<ImageSize3> sizes = ListUtils.listOf(new ImageSize3[] {size});
		final ImageLoadOptions options = new ImageLoadOptions(defaultResId, defaultResId,
			defaultResId, sizes, false, EmptyList.INSTANCE, null, null, null);
		MiscUtils.loadImageSized(url, image, options);

	}

	/**
	 * 0 selects the grid layout; any other value selects the list layout.
	 */
	public final int mode;
	/**
	 * `clickListener` takes taps on cells, items and the share icon. `itemListener` is stored on
	 * each bound DTO. `checkListener` takes clip checkbox changes and is filled from the
	 * constructor's `clipListener`.
	 */
	public final CatalogListFragment clickListener;
	public final CatalogListFragment itemListener;
	public final CatalogListFragment checkListener;

	public ShohinListAdapter(
		final Context context,
		final CatalogListFragment clickListener,
		final CatalogListFragment itemListener,
		final CatalogListFragment clipListener,
		final int mode)
	{
		// Resource 0 is passed because both branches of `getView` inflate their own layouts, so
		// the adapter's default view creation is never used.
		super(context, 0);
		this.mode = mode;
		this.clickListener = clickListener;
		this.itemListener = itemListener;
		this.checkListener = clipListener;
	}

	@Override
	public int getCount()
	{
		switch (mode)
		{
		case 0:
			// Grid mode shows two items per row
			final int size = super.getCount();
			// Rounds up for a half-filled last row: 5 items give 2 + 1 = 3 rows, 4 items give 2,
			// and 0 gives 0.
			return size > 0 ? (size & 1) == 0 ? size / 2 : (size / 2) + 1 : size;

		default:
			return super.getCount();
		}
	}

	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent)
	{
		switch (mode)
		{
		case 0:
			final CatalogListFragment checkListener = this.checkListener;
			final CatalogListFragment clickListener = this.clickListener;
			final CatalogListFragment itemListener = this.itemListener;
			final View view;
			GridItemHolder vHolder;

			if (convertView == null)
			{
				view = LayoutInflater.from(getContext()).inflate(
					R.layout.catalog_grid_item2, parent, false);

				vHolder = new GridItemHolder(view);
				view.setTag(vHolder);
			}
			else
			{
				view = convertView;
				vHolder = (GridItemHolder) convertView.getTag();
			}

			// Row p maps to items 2p and 2p+1. For example, row 2 shows items 4 and 5.
			final int position1 = position * 2;
			final ShohinDto shohin1 = getItem(position1);
			final FrameLayout layout1 = vHolder.layout1;
			final FrameLayout layout2 = vHolder.layout2;
			final CheckBox clip2 = vHolder.clip2;
			final CheckBox clip1 = vHolder.clip1;

			layout1.setTag(shohin1);
			vHolder.layout1.setOnClickListener(clickListener);

			loadImage(shohin1, vHolder.image1);

			clip1.setTag(shohin1);
			clip1.setEnabled(!shohin1.isClipLoad);
			shohin1.listener = itemListener;
			updateClipAnimation(shohin1, clip1);
			final boolean isClip1 = AppUtils.isClipped(getContext(),
				shohin1.clientInfo.clientCd, shohin1.productCd);
			// The listener is detached before `setChecked`, so restoring the stored clip state
			// during bind is not reported to the fragment as a change.
			clip1.setOnCheckedChangeListener(null);
			clip1.setChecked(isClip1);
			clip1.setOnCheckedChangeListener(checkListener);

			// This is true only for the last row of an odd count. With 5 items, row 2 has
			// `position1` = 4, and 4 ≤ 5 with 5 odd, so the second cell is hidden. Row 1 has 4 ≤ 3
			// false, so it shows both cells.
			if (super.getCount() - 1 <= (position1 + 1) && (super.getCount() % 2) != 0)
			{
				layout2.setVisibility(View.INVISIBLE);
			}
			else if (position < super.getCount())
			{
				// Visibility is set explicitly because a recycled row may have had its second cell
				// hidden.
				layout2.setVisibility(View.VISIBLE);

				final ShohinDto shohin2 = getItem(position1 + 1);
				layout2.setTag(shohin2);
				layout2.setOnClickListener(clickListener);

				loadImage(shohin2, vHolder.image2);

				clip2.setTag(shohin2);
				clip2.setEnabled(!shohin2.isClipLoad);
				shohin2.listener = itemListener;
				updateClipAnimation(shohin2, clip2);
				final boolean isClip2 = AppUtils.isClipped(getContext(),
					shohin2.clientInfo.clientCd, shohin2.productCd);
				clip2.setOnCheckedChangeListener(null);
				clip2.setChecked(isClip2);
				clip2.setOnCheckedChangeListener(checkListener);
			}
			return view;

		default:
			final View listRowView;
			ListItemHolder listHolder;

			if (convertView == null)
			{
				listRowView = LayoutInflater.from(getContext()).inflate(
					R.layout.catalog_list_item, parent, false);
				listHolder = new ListItemHolder(listRowView);
				listRowView.setTag(listHolder);
			}
			else
			{
				listRowView = convertView;
				listHolder = (ListItemHolder) convertView.getTag();
			}

			// List mode maps the adapter position straight to the item.
			final ShohinDto listShohin = getItem(position);
			final View itemView = listHolder.itemView;
			final View shareView = listHolder.shareView;
			final CheckBox clipView = listHolder.clipView;

			itemView.setTag(listShohin);
			// The item area and the share icon both report to `clickListener`, and each view's tag
			// carries the DTO so the listener knows which product was tapped.
			listHolder.itemView.setOnClickListener(this.clickListener);

			listHolder.titleView.setText(listShohin.shohinNm);

			// Same image-loading steps as `loadImage`.
			final String url = listShohin.shohinImageUrl;
			final Integer defaultResId = R.color.base_bg;
			MiscUtils.prepare(ImageTransform.INSTANCE);
			final String gyoshuCd = listShohin.clientInfo.gyoshuCd;
			final ImageSize3 size = ActivityTransitions.sizeFor(GyoshuType.findByCode(gyoshuCd));
			final List<ImageSize3> sizes = ListUtils.listOf(new ImageSize3[] {size});
			final ImageLoadOptions options = new ImageLoadOptions(defaultResId, defaultResId,
				defaultResId, sizes, false, EmptyList.INSTANCE, null, null, null);
			MiscUtils.loadImageSized(url, listHolder.image, options);

			shareView.setTag(listShohin);
			shareView.setOnClickListener(this.clickListener);

			clipView.setTag(listShohin);
			clipView.setEnabled(!listShohin.isClipLoad);
			// The DTO's listener reference is reassigned on every bind, as in the grid cells.
			listShohin.listener = this.itemListener;
			updateClipAnimation(listShohin, clipView);
			final boolean isClip = AppUtils.isClipped(getContext(), listShohin.clientInfo.clientCd,
				listShohin.productCd);
			clipView.setOnCheckedChangeListener(null);
			clipView.setChecked(isClip);
			clipView.setOnCheckedChangeListener(this.checkListener);

			return listRowView;
		}
	}

	@Override
	public boolean isEnabled(final int position)
	{
		switch (mode)
		{
		case 0:
			// Grid rows are never selectable as a whole. Taps reach the fragment only through the
			// per-cell click listeners.
			return false;

		default:
			return super.isEnabled(position);
		}
	}
}
