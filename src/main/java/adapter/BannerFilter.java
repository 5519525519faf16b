package adapter;

import java.util.function.Predicate;

import net.Zenrorex.dto.home.HomeDto;

/**
 * Picks home list rows by kind: 0 keeps the bunched banner slider row.
 */
public final class BannerFilter implements Predicate<HomeDto> {
    public final int kind;

    public BannerFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(HomeDto homeDto) {
        return homeDto.type == HomeDto.HOME_ITEM_TYPE.BUNCHED_BANNER_SLIDER;
    }
}
