package app.ralnezo;

import net.Zenrorex.dto.history.ArticleHistoryDto;
import net.Zenrorex.dto.history.HistoryListDto;

/**
 * Gets history data.
 */
public interface HistoryDataSource {

    /**
     * @return the count of history items
     */
    int getCount();

    /**
     * @param position position of data
     * @return HistoryListDto
     */
    HistoryListDto getHistoryList(final int position);

    /**
     * @param position position of data
     * @return ArticleHistoryDto
     */
    ArticleHistoryDto getArticleHistory(final int position);
}
