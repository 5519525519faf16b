/*
 * Carousel adapter over the photos in mainPhoto. The item count is the size of its photo list, or
 * 0 when mainPhoto or the list is null. Each photo gets view type 1 when its isBlur is true and 0
 * otherwise, and the type chooses between a plain item holder and a blur holder that receives this
 * adapter. photoListener and blurPhotoListener are public callbacks set from outside.
 */
package app.hall.ui;

import android.view.ViewGroup;

import java.util.List;

import app.callback.ZeroArgCallback;
import recycler.BaseViewHolder;
import app.recycler.CarouselAdapterHolder;
import app.imageconfig.EmptyList;
import app.text.AppCommonUtils;

import net.Zenrorex.R;
import net.Zenrorex.dto.hall.weddingClientTop.MainPhotoDto;
import net.Zenrorex.dto.hall.weddingClientTop.PhotoDto;

public final class MainPhotoAdapter extends CarouselAdapterHolder {
    /**
     * getItemViewType and onBindViewHolder dereference this without a check. That holds only
     * because getItemCount returns 0 while it is null, so no positions are requested.
     */
    public MainPhotoDto mainPhoto;
    public ZeroArgCallback photoListener;
    public ZeroArgCallback blurPhotoListener;

    @Override
    public int getItemCount() {
        List list = mainPhoto == null ? null : mainPhoto.getPhotoDtoList();
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A null list or a null element falls back to type 0, the plain layout.
        List list = mainPhoto.getPhotoDtoList();
        if (list != null) {
            PhotoDto photo = (PhotoDto) list.get(position);
            if (photo == null) {
                return 0;
            }
            return photo.isBlur() ? 1 : 0;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The cast relies on every holder from onCreateViewHolder being a PhotoViewHolder.
        PhotoViewHolder viewHolder = (PhotoViewHolder) holder;
        List list = mainPhoto.getPhotoDtoList();
        if (list == null) {
            list = EmptyList.INSTANCE;
        }
        // When the list is missing it becomes an empty list, and nothing is bound.
        if (!list.isEmpty()) {
            viewHolder.bindPhoto((PhotoDto) list.get(position));
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 gets the plain layout. Any other type gets the blur layout with a holder that
        // holds this adapter.
        if (viewType == 0) {
            return new WeddingPhotoViewHolder(
                    AppCommonUtils.inflateLayout(parent, R.layout.main_photo_item, parent, false)
            );
        }
        return new WeddingPhotoActionViewHolder(
                this, AppCommonUtils.inflateLayout(parent, R.layout.main_photo_blur_item, parent, false)
        );
    }
}
