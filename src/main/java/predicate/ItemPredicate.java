package predicate;

import java.util.function.Predicate;

import net.Zenrorex.dto.clip.ClipCatalogDto;
import net.Zenrorex.dto.hall.ClientPhotoDto;
import net.Zenrorex.dto.ws.client.ProductType;

/**
 * Picks items by kind: 1 keeps a client's available fair products (the photo list's normal fair
 * button); 2 keeps the clipped wedding-hall (gyoshu "01") catalog items, whose image
 * comes from the hall's own data; 3 keeps the photo gallery entries that are movies.
 */
public final class ItemPredicate implements Predicate<Object> {
    public final int kind;

    public ItemPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object item) {
        if (kind == 1) {
            return "fair".equals(((ProductType) item).typeName) && ((ProductType) item).available;
        }
        if (kind == 3) {
            // Kind 3 keeps the gallery entries that hold a movie.
            return ((ClientPhotoDto) item).clientMovie != null;
        }
        return "01".equals(((ClipCatalogDto) item).gyoshuCd);
    }
}
