/*
 * Shows each bitmap of the list as one ViewPager page, fitted and centered in a full-size
 * ImageView. The pager asks getCount for the page total, has instantiateItem build and attach a
 * page's view, and has destroyItem detach it. isViewFromObject matches a view to its page by
 * identity, because the ImageView itself is the page key.
 */
package base.app.ui.dandori.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * The pages of a planning task's photos, one fitted image a page, in the list's order.
 */
public final class DandoriPhotoPagerAdapter extends PagerAdapter {
    public final Context context;
    public final List<Bitmap> bitmaps;

    public DandoriPhotoPagerAdapter(Context context, List<Bitmap> bitmaps) {
        this.context = context;
        this.bitmaps = bitmaps;
    }

    @Override
    public int getCount() {
        return bitmaps.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // position indexes bitmaps directly, so the list and getCount must stay in step while the
        // pager shows it.
        image.setImageBitmap(bitmaps.get(position));
        container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity works because instantiateItem returns the ImageView it added as the page key.
        return view == object;
    }
}
