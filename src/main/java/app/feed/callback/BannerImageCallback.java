/*
 * Once the ranking banner bitmap loads, shows its container, puts the bitmap in the image view and
 * makes the whole container a tap target that opens the ranking banner through BannerClickListener
 * kind 1.
 */
package app.feed.callback;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.media.BitmapCallback;

import net.Zenrorex.activity.feed.fragment.FeedTopFragment;

public final class BannerImageCallback implements BitmapCallback {
   public final FeedTopFragment fragment;
   public final ViewGroup container;
   public final ImageView image;

   public BannerImageCallback(FeedTopFragment fragment, ViewGroup container, ImageView image) {
      this.fragment = fragment;
      this.container = container;
      this.image = image;
   }

   @Override
   public void onSuccess(Bitmap bitmap) {
      FeedTopFragment fragment = this.fragment;
      ViewGroup container = this.container;
      ImageView image = this.image;
      container.setVisibility(View.VISIBLE);
      image.setImageBitmap(bitmap);
      // The listener is set only after a successful load, so a banner that never loaded cannot be
      // tapped.
      container.setOnClickListener(new BannerClickListener(fragment, 1));
   }
}
