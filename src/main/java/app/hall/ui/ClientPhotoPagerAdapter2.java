/*
 * Builds each pager page in code as a vertical stack of cassette layouts, one for each entry in
 * that page's photo cassette list. For every entry, instantiateItem picks a layout and a matching
 * pair of view-id arrays by cassette type. bindCassetteImages then loads each URL into its image
 * view and gives the surrounding frame a click listener carrying a transfer object for that photo.
 * The page view is itself the key returned to the pager, which isViewFromObject compares against
 * and destroyItem removes.
 */
package app.hall.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

import app.callbacks.SwitchClickListener;
import app.common.MiscUtils;
import app.util2.PhotoCassetteUtils;
import app.util3.AppUtils2;
import net.Zenrorex.R;
import net.Zenrorex.dto.hall.ClientPhotoDto;
import net.Zenrorex.dto.hall.tran.ClientPhotoListTranDto;

public final class ClientPhotoPagerAdapter2
        extends pager.ViewPagerAdapterBase {

    public final Context context;

    /**
     * One element per page; getCount reads the size on every call, so the count follows changes to
     * this list.
     */
    public final List photos;

    public final ClientPhotoClickListener listener;

    public ClientPhotoPagerAdapter2(final Context context,
                                    final List photos,
                                    final ClientPhotoClickListener listener) {
        super();

        this.context = context;
        this.photos = photos;
        this.listener = listener;
    }

    @Override
    public final int getCount() {
        return photos.size();
    }

    @Override
    public final boolean isViewFromObject(final View v, final Object o) {
        // Holds because instantiateItem returns the page view itself as its key.
        return v == o;
    }

    @Override
    public final void destroyItem(final ViewPager container, final int position, final Object object) {
        // The object is the LinearLayout returned by instantiateItem, so the cast to View holds.
        container.removeView((View) object);
    }

    @Override
    public final Object instantiateItem(final ViewPager container, final int position) {
        // Each list element must be a ClientPhotoDto, or this cast throws.
        final ClientPhotoDto photoDto = (ClientPhotoDto) photos.get(position);

        final LinearLayout containerLayout = new LinearLayout(context);
        containerLayout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        containerLayout.setOrientation(LinearLayout.VERTICAL);
        containerLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        // Declared outside the loop, so it still holds the previous entry's view at the start of
        // each iteration; the default branch leaves with continue before that stale value is used.
        View cassetteView = null;
        int imageIds[];
        int frameIds[];
        String photoUrls[];
        // An empty cassette list gives an empty page layout, which is still added to the pager.
        for (int i = 0; i < photoDto.photoCasetteList.size(); i++) {
            final ClientPhotoDto.PhotoCasette photoCassette = photoDto.photoCasetteList.get(i);

            // A String switch compares with equals, so a null cassetteType throws
            // NullPointerException.
            switch (photoCassette.cassetteType) {
                case "CASSETTE_TYPE_1":
                    // Inflated against the page layout without attaching, so the view gets
                    // LinearLayout params, which are margin params, and is added further down.
                    cassetteView = LayoutInflater.from(context).inflate(
                            R.layout.hall_client_photo_gallery_cassette_type_a, containerLayout,
                            false);
                    // Each of the six types pairs a layout with its own image-id and frame-id
                    // arrays. bindCassetteImages indexes both arrays and photoUrls with one
                    // counter, so photoUrls must be at least as long as imageIds.
                    imageIds = PhotoCassetteUtils.imageIdsType1;
                    frameIds = PhotoCassetteUtils.frameIdsType1;
                    photoUrls = photoCassette.photoCasetteImageUrl;
                    bindCassetteImages(cassetteView, imageIds, frameIds, photoUrls, i, photoDto);
                    break;
                case "CASSETTE_TYPE_2":
                    cassetteView = LayoutInflater.from(context)
                            .inflate(R.layout.hall_client_photo_gallery_cassette_type_b,
                                    containerLayout, false);
                    imageIds = PhotoCassetteUtils.imageIdsType2;
                    frameIds = PhotoCassetteUtils.frameIdsType2;
                    photoUrls = photoCassette.photoCasetteImageUrl;
                    bindCassetteImages(cassetteView, imageIds, frameIds, photoUrls, i, photoDto);
                    break;
                case "CASSETTE_TYPE_3":
                    cassetteView = LayoutInflater.from(context)
                            .inflate(R.layout.hall_client_photo_gallery_cassette_type_c,
                                    containerLayout, false);
                    imageIds = PhotoCassetteUtils.imageIdsType3;
                    frameIds = PhotoCassetteUtils.frameIdsType3;
                    photoUrls = photoCassette.photoCasetteImageUrl;
                    bindCassetteImages(cassetteView, imageIds, frameIds, photoUrls, i, photoDto);
                    break;
                case "CASSETTE_TYPE_4":
                    cassetteView = LayoutInflater.from(context)
                            .inflate(R.layout.hall_client_photo_gallery_cassette_type_d,
                                    containerLayout, false);
                    imageIds = PhotoCassetteUtils.imageIdsType4;
                    frameIds = PhotoCassetteUtils.frameIdsType4;
                    photoUrls = photoCassette.photoCasetteImageUrl;
                    bindCassetteImages(cassetteView, imageIds, frameIds, photoUrls, i, photoDto);
                    break;
                case "CASSETTE_TYPE_5":
                    cassetteView = LayoutInflater.from(context)
                            .inflate(R.layout.hall_client_photo_gallery_cassette_type_e,
                                    containerLayout, false);
                    imageIds = PhotoCassetteUtils.imageIdsType5;
                    frameIds = PhotoCassetteUtils.frameIdsType5;
                    photoUrls = photoCassette.photoCasetteImageUrl;
                    bindCassetteImages(cassetteView, imageIds, frameIds, photoUrls, i, photoDto);
                    break;
                case "CASSETTE_TYPE_6":
                    cassetteView = LayoutInflater.from(context)
                            .inflate(R.layout.hall_client_photo_gallery_cassette_type_f,
                                    containerLayout, false);
                    imageIds = PhotoCassetteUtils.imageIdsType6;
                    frameIds = PhotoCassetteUtils.frameIdsType6;
                    photoUrls = photoCassette.photoCasetteImageUrl;
                    bindCassetteImages(cassetteView, imageIds, frameIds, photoUrls, i, photoDto);
                    break;
                default:
                    // Unknown types add nothing; continue also skips the margin and addView steps
                    // for this entry.
                    continue;
            }

            // Every entry after the first gets a 1 dp top margin as a thin gap. Because i counts
            // list entries, a cassette following a skipped first entry still gets the margin: with
            // types [unknown, 1], the type-1 view at i = 1 is spaced.
            if (i > 0 && cassetteView != null) {
                final ViewGroup.LayoutParams layoutParams = cassetteView.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = AppUtils2.dpToPx(context, 1);
                }
            }

            containerLayout.addView(cassetteView);
        }

        // The adapter attaches the page itself here, and destroyItem removes the same view.
        container.addView(containerLayout);
        return containerLayout;
    }

    /**
     * For each slot, loads photoUrls[slot] into the image found by imageIds[slot] and makes the
     * frame at frameIds[slot] clickable. The position argument is the cassette's index in the
     * page's list, not the pager position. For example, slot 2 of the second cassette builds its
     * transfer object from dto, 1 and CASSETTE_INDEXES[2], so that array must be at least as long
     * as imageIds.
     */
    public final void bindCassetteImages(final View cassetteView,
                                         final int[] imageIds,
                                         final int[] frameIds,
                                         final String[] photoUrls,
                                         final int position,
                                         final ClientPhotoDto dto) {
        ClientPhotoListTranDto clientPhotoTransSingle;
        for (int cassetteIndex = 0; cassetteIndex < imageIds.length; cassetteIndex++) {
            final ImageView image = cassetteView.findViewById(imageIds[cassetteIndex]);
            MiscUtils.loadImageInto(photoUrls[cassetteIndex], image);

            final FrameLayout frame = cassetteView.findViewById(frameIds[cassetteIndex]);
            clientPhotoTransSingle = ClientPhotoListTranDto.fromPhotoDto(dto, position,
                    PhotoCassetteUtils.CASSETTE_INDEXES[cassetteIndex]);
            // A new transfer object and listener are made for each frame, so each tap carries its
            // own photo along with code 21 and this adapter.
            frame.setOnClickListener(new SwitchClickListener(21, this, clientPhotoTransSingle));
        }
    }
}
