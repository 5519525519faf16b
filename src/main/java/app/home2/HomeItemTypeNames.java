package app.home2;

import net.Zenrorex.dto.home.HomeDto;

public abstract class HomeItemTypeNames {
    /**
     * Any item type other than these three maps to an empty string.
     */
    public static String typeCodeOf(HomeDto.HOME_ITEM_TYPE itemType) {
        switch (itemType) {
            case RECOMMEND:
                return "rec";
            case HISTORY:
                return "his";
            case TODOFUKEN_RANKING:
                return "pop";
            default:
                return "";
        }
    }
}
