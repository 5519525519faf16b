package widget;

import net.Zenrorex.dto.hall.SearchClientMelrozaTagDto;

/**
 * Told when a tag of the search header is tapped (the tag has just been taken off the header).
 */
public interface KimeteTagHeaderListener {
    void onMelrozaTagHeaderClick(SearchClientMelrozaTagDto dto);
}
