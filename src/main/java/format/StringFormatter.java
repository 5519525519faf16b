package format;

import java.util.List;

import net.Zenrorex.dto.hall.HanDto;
import net.Zenrorex.dto.hall.tran.FeelingTranDto;

/**
 * Checks the conditions of a search by feeling words.
 */
public final class StringFormatter {
    private StringFormatter() {
    }

    /**
     * 1 when no feeling word is chosen, 2 when no han, 3 when no area, 4 when the search can run.
     */
    public static int validate(FeelingTranDto feeling, HanDto han, List<?> areas) {
        if (feeling == null || feeling.isFeelingWordListEmpty()) {
            return 1;
        }
        if (han == null) {
            return 2;
        }
        if (areas == null || areas.isEmpty()) {
            return 3;
        }
        return 4;
    }
}
