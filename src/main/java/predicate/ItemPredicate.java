package predicate;

import java.util.function.Predicate;

import net.Zenrorex.dto.clip.ClipCatalogDto;

/**
 * Picks clipped catalog items by kind: 2 keeps the wedding-hall (gyoshu "01") items, whose image
 * comes from the hall's own data.
 */
public final class ItemPredicate implements Predicate<Object> {
    public final int kind;

    public ItemPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object item) {
        return "01".equals(((ClipCatalogDto) item).gyoshuCd);
    }
}
