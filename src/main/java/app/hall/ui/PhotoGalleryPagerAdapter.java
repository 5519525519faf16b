/*
 * Builds each ViewPager page from one ClientPhotoDto. A page is a vertical LinearLayout that
 * stacks one inflated cassette layout for each entry of photoCasetteList, chosen by its
 * cassetteType string. Types 1 to 6 go through bindCassettePhotos, types 7 to 10 through
 * bindSimplePhotos, and the movie type loads a thumbnail and needs movieLayout. The page layout is
 * itself the key object, so isViewFromObject compares identity and destroyItem removes that same
 * view.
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

import app.common.MiscUtils;
import app.callbacks.SwitchClickListener;
import display.DisplayUtils;
import pager.ViewPagerAdapterBase;
import app.util2.PhotoCassetteUtils;
import net.Zenrorex.R;
import net.Zenrorex.dto.hall.ClientPhotoDto;
import net.Zenrorex.dto.hall.tran.ClientPhotoListTranDto;
import net.Zenrorex.ui.SliderPhotoMovieGalleryLayout;

/**
 * フォトギャラリー画像表示用
 */
public final class PhotoGalleryPagerAdapter extends ViewPagerAdapterBase {

    public final Context context;
    public final List<ClientPhotoDto> dtoList;
    public final SliderPhotoMovieGalleryLayout galleryLayout;
    /**
     * Must be non-null for any page that contains a movie cassette; instantiateItem throws
     * IllegalStateException when it meets one and this is null.
     */
    public final SliderPhotoMovieGalleryLayout movieLayout;

    public PhotoGalleryPagerAdapter(Context context, List<ClientPhotoDto> dtoList,
                                    SliderPhotoMovieGalleryLayout galleryLayout, SliderPhotoMovieGalleryLayout movieLayout) {
        this.context = context;
        this.dtoList = dtoList;
        this.galleryLayout = galleryLayout;
        this.movieLayout = movieLayout;
    }

    @Override
    public int getCount() {
        // There is one page per ClientPhotoDto, so an empty list gives a pager with no pages.
        return dtoList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(final ViewPager container, int position) {
        final ClientPhotoDto clientPhotoDto = dtoList.get(position);
        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);

        // 未知のカセット種別は表示しない
        View cassetteView = null;
        // i is the cassette's position within this page. It is passed to
        // ClientPhotoListTranDto.fromPhotoDto and also decides the top margin below. An empty
        // photoCasetteList still yields an empty page.
        for (int i = 0; i < clientPhotoDto.photoCasetteList.size(); i++) {
            final ClientPhotoDto.PhotoCasette photoCasette = clientPhotoDto.photoCasetteList.get(i);
            switch (photoCasette.cassetteType) {
                case "CASSETTE_TYPE_1":
                    // Inflating with the page layout as parent and attachToRoot set to false gives
                    // the cassette LinearLayout margin params from its XML without adding it. This
                    // lets the margin be changed before addView below.
                    cassetteView = LayoutInflater.from(context).inflate(R.layout.hall_client_photo_gallery_cassette_type_a, layout, false);
                    // Types 1 to 6 pass matching image-id and frame-id tables from
                    // PhotoCassetteUtils; the URL array must have at least as many entries as the
                    // image-id table.
                    bindCassettePhotos(cassetteView, PhotoCassetteUtils.imageIdsType1, PhotoCassetteUtils.frameIdsType1,
                                       photoCasette.photoCasetteImageUrl, i, clientPhotoDto, position);
                    break;
                case "CASSETTE_TYPE_2":
                    cassetteView = LayoutInflater.from(context).inflate(R.layout.hall_client_photo_gallery_cassette_type_b, layout, false);
                    bindCassettePhotos(cassetteView, PhotoCassetteUtils.imageIdsType2, PhotoCassetteUtils.frameIdsType2,
                                       photoCasette.photoCasetteImageUrl, i, clientPhotoDto, position);
                    break;
                case "CASSETTE_TYPE_3":
                    cassetteView = LayoutInflater.from(context).inflate(R.layout.hall_client_photo_gallery_cassette_type_c, layout, false);
                    bindCassettePhotos(cassetteView, PhotoCassetteUtils.imageIdsType3, PhotoCassetteUtils.frameIdsType3,
                                       photoCasette.photoCasetteImageUrl, i, clientPhotoDto, position);
                    break;
                case "CASSETTE_TYPE_4":
                    cassetteView = LayoutInflater.from(context).inflate(R.layout.hall_client_photo_gallery_cassette_type_d, layout, false);
                    bindCassettePhotos(cassetteView, PhotoCassetteUtils.imageIdsType4, PhotoCassetteUtils.frameIdsType4,
                                       photoCasette.photoCasetteImageUrl, i, clientPhotoDto, position);
                    break;
                case "CASSETTE_TYPE_5":
                    cassetteView = LayoutInflater.from(context).inflate(R.layout.hall_client_photo_gallery_cassette_type_e, layout, false);
                    bindCassettePhotos(cassetteView, PhotoCassetteUtils.imageIdsType5, PhotoCassetteUtils.frameIdsType5,
                                       photoCasette.photoCasetteImageUrl, i, clientPhotoDto, position);
                    break;
                case "CASSETTE_TYPE_6":
                    cassetteView = LayoutInflater.from(context).inflate(R.layout.hall_client_photo_gallery_cassette_type_f, layout, false);
                    bindCassettePhotos(cassetteView, PhotoCassetteUtils.imageIdsType6, PhotoCassetteUtils.frameIdsType6,
                                       photoCasette.photoCasetteImageUrl, i, clientPhotoDto, position);
                    break;
                case "CASSETTE_TYPE_7":
                    cassetteView = LayoutInflater.from(context).inflate(R.layout.hall_client_photo_gallery_cassette_type_g, layout, false);
                    // Types 7 to 10 have no frame table, so clicks are attached to the image views
                    // directly.
                    bindSimplePhotos(cassetteView, PhotoCassetteUtils.imageIdsType7,
                                     photoCasette.photoCasetteImageUrl, i, clientPhotoDto, position);
                    break;
                case "CASSETTE_TYPE_8":
                    cassetteView = LayoutInflater.from(context).inflate(R.layout.hall_client_photo_gallery_cassette_type_h, layout, false);
                    bindSimplePhotos(cassetteView, PhotoCassetteUtils.imageIdsType8,
                                     photoCasette.photoCasetteImageUrl, i, clientPhotoDto, position);
                    break;
                case "CASSETTE_TYPE_9":
                    cassetteView = LayoutInflater.from(context).inflate(R.layout.hall_client_photo_gallery_cassette_type_i, layout, false);
                    bindSimplePhotos(cassetteView, PhotoCassetteUtils.imageIdsType9,
                                     photoCasette.photoCasetteImageUrl, i, clientPhotoDto, position);
                    break;
                case "CASSETTE_TYPE_10":
                    cassetteView = LayoutInflater.from(context).inflate(R.layout.hall_client_photo_gallery_cassette_type_j, layout, false);
                    bindSimplePhotos(cassetteView, PhotoCassetteUtils.imageIdsType10,
                                     photoCasette.photoCasetteImageUrl, i, clientPhotoDto, position);
                    break;
                case "CASSETTE_TYPE_MOVIE":
                    cassetteView = LayoutInflater.from(context).inflate(R.layout.hall_client_photo_gallery_cassette_type_movie, layout, false);
                    // The movie cassette is bound only when movieLayout was supplied; otherwise
                    // building this page throws IllegalStateException.
                    boolean isBindSuccess = this.movieLayout != null;
                    if (isBindSuccess) {
                        final ImageView thumbnailView = (ImageView) cassetteView.findViewById(R.id.thumbnail_view);
                        MiscUtils.loadImageInto(clientPhotoDto.clientMovie.getThumbnailUrl(), thumbnailView);
                        // Thumbnail taps go to SwitchClickListener with code 22, this adapter and
                        // the page's ClientPhotoDto.
                        thumbnailView.setOnClickListener(new SwitchClickListener(22, this, clientPhotoDto));
                    } else {
                        throw new IllegalStateException("Please use to another constructor for init PhotoGalleryPagerAdapter");
                    }
                    break;
                default:
                    // The reset to null matters here. Without it, an unknown type would leave the
                    // previous iteration's view in cassetteView, and adding that already-attached
                    // view again would throw IllegalStateException.
                    cassetteView = null;
                    break;
            }
            // Every cassette with i above zero gets a 1dp top margin, converted to pixels for the
            // screen density. The test uses i, not the number of views already added. For types
            // [unknown, TYPE_1], the TYPE_1 view is first on the page but still gets the margin.
            if (i > 0 && cassetteView != null) {
                ViewGroup.LayoutParams l = cassetteView.getLayoutParams();
                if (l instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) l).topMargin = DisplayUtils.dpToPx(context, 1);
                }
            }
            if (cassetteView != null) {
                layout.addView(cassetteView);
            }
        }
        // The page is attached to the pager here, as instantiateItem must do, and removed again in
        // destroyItem.
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewPager container, int position, Object object) {
        container.removeView((View) object);
    }

    public final void bindCassettePhotos(View cassetteView, int[] imageIds, int[] frameIds, String[] imageUrls, int i, ClientPhotoDto clientPhotoDto, int position) {
        // This is a one-based page number: position 0 gives 1.
        int currentIndex = position + 1;
        for (int k = 0; k < imageIds.length; k++) {
            ImageView imageView = (ImageView) cassetteView.findViewById(imageIds[k]);
            MiscUtils.loadImageInto(imageUrls[k], imageView);
            FrameLayout frameLayout = (FrameLayout) cassetteView.findViewById(frameIds[k]);

            // Each slot k gets its own transfer DTO built from the photo DTO, the cassette index i
            // and PhotoCassetteUtils.CASSETTE_INDEXES[k]. imageUrls, frameIds and CASSETTE_INDEXES
            // must each be at least imageIds.length long, or this loop throws
            // ArrayIndexOutOfBoundsException.
            ClientPhotoListTranDto data = ClientPhotoListTranDto.fromPhotoDto(clientPhotoDto, i, PhotoCassetteUtils.CASSETTE_INDEXES[k]);
            String imageUrl = imageUrls[k];
            // The listener sits on the slot's FrameLayout and gets a last argument of 0;
            // bindSimplePhotos passes 1 and uses the ImageView instead.
            frameLayout.setOnClickListener(new CassetteClickListener(this, data, imageUrl, currentIndex, clientPhotoDto, 0));
        }
    }

    /**
     * Same loop as bindCassettePhotos but without a frame table; imageUrls and CASSETTE_INDEXES
     * must cover every entry of imageIds.
     */
    public final void bindSimplePhotos(View cassetteView, int[] imageIds, String[] imageUrls, int i, ClientPhotoDto clientPhotoDto, int position) {
        int currentIndex = position + 1;
        for (int k = 0; k < imageIds.length; k++) {
            ImageView imageView = (ImageView) cassetteView.findViewById(imageIds[k]);
            MiscUtils.loadImageInto(imageUrls[k], imageView);

            ClientPhotoListTranDto data = ClientPhotoListTranDto.fromPhotoDto(clientPhotoDto, i, PhotoCassetteUtils.CASSETTE_INDEXES[k]);
            String imageUrl = imageUrls[k];
            imageView.setOnClickListener(new CassetteClickListener(this, data, imageUrl, currentIndex, clientPhotoDto, 1));
        }
    }
}
