/*
 * Base holder for photo rows; each subclass decides how bindPhoto fills its views from a PhotoDto.
 */
package app.hall.ui;

import android.view.View;

import net.Zenrorex.dto.hall.weddingClientTop.PhotoDto;

import recycler.BaseViewHolder;
public abstract class PhotoViewHolder extends BaseViewHolder {
    public PhotoViewHolder(final View viewRoot) { super(viewRoot); }

    public abstract void bindPhoto(final PhotoDto photoDto);
}
