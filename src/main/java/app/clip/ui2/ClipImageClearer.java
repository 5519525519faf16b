/*
 * Clears the image path of each catalog DTO it receives by setting imgPath to null.
 */
package app.clip.ui2;

import java.util.function.Consumer;

import net.Zenrorex.dto.clip.ClipCatalogDto;

public final class ClipImageClearer implements Consumer<ClipCatalogDto> {
    @Override
    public final void accept(ClipCatalogDto _item) {
        _item.imgPath = null;
    }
}
