/*
 * Callbacks for cancel and detail clicks, each given the clicked reservation's ReserveHistoryDto.
 */
package app.ralnezo;

import net.Zenrorex.dto.reserveHistory.ReserveHistoryDto;

public interface ReserveHistoryListener {
    void onCancelClick(ReserveHistoryDto reserveHistoryDto);

    void onDetailClick(ReserveHistoryDto reserveHistoryDto);
}
